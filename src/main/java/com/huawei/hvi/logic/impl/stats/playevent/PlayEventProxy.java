/*
 * Turns calls on the PlayEventHandler interface into tasks on an executor, where they are run
 * reflectively against a PlayEventCollector. The collector is built first, then a dynamic proxy
 * implementing PlayEventHandler is created around it, and every notify and handle method goes
 * through that proxy. Callbacks the collector raises through PlayEventCallback are routed back
 * into the same proxy. They are therefore queued behind work already submitted rather than run
 * inside the current task. Callers get null back at once and do not wait for the collector.
 */
package com.huawei.hvi.logic.impl.stats.playevent;

import com.huawei.hvi.ability.component.db.DbItem;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.stats.data.StatsValue;
import com.huawei.hvi.ability.stats.monitor.MonitorMethodHelper;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.ReflectionUtils;
import com.huawei.hvi.logic.api.stats.playevent.constant.ActionScene;
import com.huawei.hvi.logic.api.stats.playevent.constant.MappingKey;
import com.huawei.hvi.logic.impl.stats.playevent.callback.PlayEventCallback;
import com.huawei.hvi.logic.impl.stats.playevent.callback.PlayEventHandler;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.PlayEventList;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.PlayEventRsp;
import com.huawei.hvi.logic.impl.stats.playevent.collector.PlayEventCollector;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Forwards every handler call to the collector on the executor thread.
 */
class PlayEventProxy extends MonitorMethodHelper {

    /**
     * Its methods are invoked only from tasks submitted by the proxy's invoke.
     */
    private PlayEventCollector eventHandler;

    /**
     * Stays null until the constructor's last statement completes; the null checks in the methods
     * below skip calls made before that.
     */
    private PlayEventHandler handlerProxy;

    PlayEventProxy(ExecutorService service) {
        super(service);
        // Must come before the proxy is created, because eventHandler's class loader is used to
        // define it; in the reverse order eventHandler.getClass() would throw
        // NullPointerException.
        initHandler();
        handlerProxy = CastUtils.castTo(Proxy
            .newProxyInstance(eventHandler.getClass().getClassLoader(), new Class[]{PlayEventHandler.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, final Method method, final Object[] args) {
                        // Each call becomes one task. The argument array is captured by reference,
                        // so a map passed to setParams or onStart is read later on the executor
                        // thread, not at the moment of the call.
                        Future<?> future;
                        try {
                            future = executorService.submit(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on the executor thread; with the single-thread executor
                                    // from PlayEventLogic, collector methods never run
                                    // concurrently with one another.
                                    ReflectionUtils.invokeMethod(method, eventHandler, args);
                                }
                            });
                        } catch (RejectedExecutionException e) {
                            // A rejected task means the event is dropped after logging, and the
                            // caller is not told.
                            HviLogger.error("Play_Event_Report PlayEventProxy ", "PlayEventProxy invoke submit: Task is rejected!");
                            return null;
                        }

                        // Checked once, right after submission; it only logs and neither retries
                        // nor waits for the task.
                        if (future.isCancelled()) {
                            HviLogger.warn("Play_Event_Report PlayEventProxy ",
                                "PlayEventProxy invoke submit task,  Future is cancelled");
                        }
                        // Returns null in every case, which works because every PlayEventHandler
                        // method is void; a method returning a primitive would fail when the proxy
                        // unboxes null.
                        return null;
                    }
                }), PlayEventHandler.class);
    }

    private void initHandler() {
        // Each callback is mapped to a handler method with a different name and sent through
        // handlerProxy: onCountRequested goes to onCountSync, onFlushRequested to onFlush, and
        // onReportResult to onReportSubmit. Work the collector requests of itself is therefore
        // queued as a new task instead of re-entering it.
        eventHandler = new PlayEventCollector(new PlayEventCallback() {
            @Override
            public void onCountRequested() {
                PlayEventProxy.this.syncCount();
            }

            @Override
            public void onListFailed(PlayEventList playEventList, int resultCode, String description) {
                PlayEventProxy.this.handleListFailed(playEventList, resultCode, description);
            }

            @Override
            public void onListSucceeded(PlayEventList playEventList, PlayEventRsp playEventRsp) {
                PlayEventProxy.this.handleListSucceeded(playEventList, playEventRsp);
            }

            @Override
            public void onRecordInserted(DbItem dbItem) {
                PlayEventProxy.this.handleRecordInserted(dbItem);
            }

            @Override
            public void onRecordDeleted(DbItem dbItem) {
                PlayEventProxy.this.handleRecordDeleted(dbItem);
            }

            @Override
            public void onListSubmitted(PlayEventList playEventList) {
                PlayEventProxy.this.handleListSubmitted(playEventList);
            }

            @Override
            public void onReportResult(PlayEventList playEventList, PlayEventRsp playEventRsp) {
                PlayEventProxy.this.handleReportResult(playEventList, playEventRsp);
            }

            @Override
            public void onFlushRequested() {
                PlayEventProxy.this.flushEvents();
            }
        });
    }

    void setParams(Map<MappingKey, StatsValue> params) {
        if (handlerProxy != null) {
            handlerProxy.setParams(params);
        }
    }

    void notifyPrepare(long currentTime) {
        if (handlerProxy != null) {
            handlerProxy.onPrepare(currentTime);
        }
    }

    void notifyStart(long currentTime, Map<MappingKey, StatsValue> playEventStatsExtOption) {
        if (handlerProxy != null) {
            handlerProxy.onStart(currentTime, playEventStatsExtOption);
        }
    }

    void notifyPause(long currentTime) {
        if (handlerProxy != null) {
            handlerProxy.onPause(currentTime);
        }
    }

    void notifyPlay(long currentTime) {
        if (handlerProxy != null) {
            handlerProxy.onPlay(currentTime);
        }
    }

    void notifyEnd(long currentTime) {
        if (handlerProxy != null) {
            handlerProxy.onEnd(currentTime);
        }
    }

    void notifyEnterBackground() {
        if (handlerProxy != null) {
            handlerProxy.onEnterBackground();
        }
    }

    void notifyBackToForeground() {
        if (handlerProxy != null) {
            handlerProxy.onBackToForeground();
        }
    }

    void notifyAppStart() {
        if (handlerProxy != null) {
            handlerProxy.onAppStart();
        }
    }

    void notifyActionScene(ActionScene action) {
        if (handlerProxy != null) {
            handlerProxy.onActionScene(action);
        }
    }

    private void syncCount() {
        if (handlerProxy != null) {
            handlerProxy.onCountSync();
        }
    }

    private void handleListFailed(PlayEventList playEventList, int resultCode, String description) {
        if (handlerProxy != null) {
            handlerProxy.onListFail(playEventList, resultCode, description);
        }
    }

    private void handleListSucceeded(PlayEventList playEventList, PlayEventRsp playEventRsp) {
        if (handlerProxy != null) {
            handlerProxy.onListSuccess(playEventList, playEventRsp);
        }
    }

    private void handleRecordInserted(DbItem dbItem) {
        if (handlerProxy != null) {
            handlerProxy.onInsertRecord(dbItem);
        }
    }

    private void handleRecordDeleted(DbItem dbItem) {
        if (handlerProxy != null) {
            handlerProxy.onDeleteRecord(dbItem);
        }
    }

    private void handleListSubmitted(PlayEventList playEventList) {
        if (handlerProxy != null) {
            handlerProxy.onListSubmit(playEventList);
        }
    }

    private void handleReportResult(PlayEventList playEventList, PlayEventRsp playEventRsp) {
        if (handlerProxy != null) {
            handlerProxy.onReportSubmit(playEventList, playEventRsp);
        }
    }

    private void flushEvents() {
        if (handlerProxy != null) {
            handlerProxy.onFlush();
        }
    }
}
