/*
 * Holds back HTTP requests that need a login until one exists. shouldIntercept settles each
 * request's login code, taking the request's own code or else looking the interface path up in a
 * fixed table, and claims codes 1 and 2. intercept lets a request through when the required login
 * is present, fails it at once when it may not retry, or queues it and starts a login. When
 * LoginEventBus publishes the login finish message, onEventMessageReceive drains the queues,
 * completing or failing each request through the last processor seen in intercept.
 */
package com.huawei.hvi.logic.impl.login;

import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventListener;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.event.EventSubscriber;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.intercept.HttpInterceptProcessor;
import com.huawei.hvi.ability.component.http.accessor.intercept.HttpInterceptor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.login.ILoginLogic.LoginStatus;
import com.huawei.hvi.logic.api.login.result.LoginResult;
import com.huawei.hvi.logic.impl.login.task.LoginManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Login
 *
 */
public class LoginHttpInterceptor implements EventListener, HttpInterceptor {
    private static final String TAG = "LoginHttpInterceptor[login_logs]";
    /**
     * Maps interface paths to login codes: 1 needs at least a guest login, 0 needs none. Paths
     * missing from the table also get 0, so a path listed with 0 behaves the same as an unlisted
     * one.
     */
    private static final Map<String, Integer> LOGIN_CODES = new HashMap<>();

    static {
        initLoginCodes();
    }

    private EventSubscriber eventSubscription = null;
    /**
     * Thread-safe queues, since requests are added in intercept and drained when the login finish
     * message arrives; each is drained in arrival order.
     */
    private Queue<HttpEvent> pendingHvsRequests = new ConcurrentLinkedQueue<>();
    private Queue<HttpEvent> pendingUserRequests = new ConcurrentLinkedQueue<>();
    /**
     * Set on every intercept call and reused for queued requests, so all of them are answered
     * through the most recently seen processor; null until the first intercept.
     */
    private HttpInterceptProcessor httpProcessor = null;

    private static void initLoginCodes() {
        LOGIN_CODES.put("/sysserver/getBeInfo", 0);
        LOGIN_CODES.put("/EPG/JSON/ModifyProfile", 0);
        LOGIN_CODES.put("/productservice/product/getTvodProducts", 0);
        LOGIN_CODES.put("/videosearchservice/search", 0);
        LOGIN_CODES.put("/userservice/user/certificateUser", 0);
        LOGIN_CODES.put("/VSP/V3/QueryRecmContent", 0);
        LOGIN_CODES.put("/poservice/hcoinpay.do", 0);
        LOGIN_CODES.put("/VSP/V3/PlayChannel", 0);
        LOGIN_CODES.put("/getCSAT", 0);
        LOGIN_CODES.put("/rest.root/campaign/getCampList", 0);
        LOGIN_CODES.put("/VSP/V3/GetVODDetail", 0);
        LOGIN_CODES.put("/VSP/V3/PlayVOD", 0);
        LOGIN_CODES.put("/VSP/V3/DownloadVOD", 0);
        LOGIN_CODES.put("/r4/ccrecommend/recsdk/queryRecmSubject", 0);

        LOGIN_CODES.put("/EPG/JSON/VodList", 1);
        LOGIN_CODES.put("/EPG/JSON/SitcomList", 1);
        LOGIN_CODES.put("/EPG/JSON/GetCastDetail", 1);
        LOGIN_CODES.put("/EPG/JSON/QueryProduceZone", 1);
        LOGIN_CODES.put("/EPG/JSON/RecmVodList", 1);
        LOGIN_CODES.put("/EPG/JSON/GetHotKeywords", 1);
        LOGIN_CODES.put("/EPG/JSON/QueryHotKey", 1);
        LOGIN_CODES.put("/EPG/JSON/Search", 1);
        LOGIN_CODES.put("/playserver/vod/playVOD", 1);
        LOGIN_CODES.put("/EPG/JSON/ContentDetail", 1);
        LOGIN_CODES.put("/EPG/JSON/PlayBillList", 1);
        LOGIN_CODES.put("/EPG/JSON/ChannelList", 1);
        LOGIN_CODES.put("/EPG/JSON/CategoryList", 1);
        LOGIN_CODES.put("/EPG/JSON/QueryRecmdRegionContent", 1);
        LOGIN_CODES.put("/EPG/JSON/QueryDynamicRecmFilm", 1);
        LOGIN_CODES.put("/EPG/JSON/PlayRecord", 1);
        LOGIN_CODES.put("/productservice/product/getVipProducts", 1);
        LOGIN_CODES.put("/VSP/V3/GetPlaybillDetail", 1);
        LOGIN_CODES.put("/poservice/addorder.do", 1);
        LOGIN_CODES.put("/poservice/queryorderlist.do", 1);
    }

    LoginHttpInterceptor() {
    }

    /**
     * 注册监听
     */
    void register() {
        eventSubscription = EventBusManager.getEventBus().createSubscriber(this);
        eventSubscription.addAction("com.huawei.hvi.login.LOGIN__FINISH_ACTION");
        eventSubscription.register();
    }

    /**
     * 释放
     */
    void release() {
        // Unsubscribes and drops every queued request without answering it, then reports error
        // 900009 with a null event if a processor has been seen.
        if (eventSubscription != null) {
            eventSubscription.unregister();
            eventSubscription = null;
        }
        pendingUserRequests.clear();
        pendingHvsRequests.clear();
        if (httpProcessor != null) {
            httpProcessor.onError(null, 900009, null);
        }
    }

    @Override
    public boolean shouldIntercept(HttpEvent event) {
        // -1 means the request carries no code of its own. For example, /EPG/JSON/VodList with -1
        // becomes 1 and is intercepted, while an unlisted path becomes 0 and passes.
        int loginCode = event.getLoginCode();
        if (-1 == loginCode) {
            loginCode = getLoginCodeForInterface(event.getInterfaceName());
        }
        HviLogger.info(TAG,
                "interfaceName:" + event.getInterfaceName() + ", dataFrom:" + event.getDataFrom()
                        + ";loginCode:" + loginCode);

        // The resolved code is stored back so intercept reads the same value.
        event.setLoginCode(loginCode);

        return isLoginRequired(loginCode);
    }

    @Override
    public void intercept(HttpInterceptProcessor httpInterceptProcessor, HttpEvent event) {
        if (httpInterceptProcessor == null) {
            HviLogger.warn(TAG, "do intercept, httpProcessor is null...");
            return;
        }

        if (event == null) {
            HviLogger.warn(TAG, "do intercept, event is null...");
            return;
        }

        httpProcessor = httpInterceptProcessor;
        int loginCode = event.getLoginCode();
        // Code 2 needs a user login and code 1 accepts a guest or user login; anything else passes
        // straight through.
        if (loginCode == 2) {
            interceptWithUserLogin(event);
        } else if (loginCode == 1) {
            interceptWithHvsLogin(event);
        } else {
            HviLogger.info(TAG, "do intercept, login code no need to intercept...");
            httpProcessor.onComplete(event);
        }
    }

    @Override
    public void release(HttpEvent event) {
        if (event == null) {
            HviLogger.info(TAG, "InnerEvent is null.");
            return;
        }

        // Each queue is checked for an entry with the same event ID before removal is tried, and
        // the search stops at the first hit.
        if (!CollectionUtils.isEmpty(pendingHvsRequests)) {
            for (HttpEvent each : pendingHvsRequests) {
                if (each.getEventID().equals(event.getEventID())) {
                    pendingHvsRequests.remove(event);
                    break;
                }
            }
        }

        if (!CollectionUtils.isEmpty(pendingUserRequests)) {
            for (HttpEvent each : pendingUserRequests) {
                if (each.getEventID().equals(event.getEventID())) {
                    pendingUserRequests.remove(event);
                    break;
                }
            }
        }
    }

    @Override
    public void onEventMessageReceive(EventMessage event) {
        // Messages that do not yield a LoginResult are ignored.
        LoginResult result = LoginResult.parse(event);
        if (result == null) {
            return;
        }

        LoginStatus loginStatus = result.getLoginStatus();
        // A user login satisfies both queues, but a guest login only the HVS queue, so user-level
        // requests keep waiting.
        if (loginStatus == LoginStatus.CBG_LOGIN) {
            HviLogger.info(TAG, "login finish and user login...");
            notifyUserPending(true);
            notifyHvsPending(true);
        } else if (loginStatus == LoginStatus.GUEST_LOGIN) {
            HviLogger.info(TAG, "login finish and guest login...");
            notifyHvsPending(true);
        } else {
            // After a failed login the queues are emptied with errors only when the manager
            // reports its task idle, so requests stay queued while another login attempt is still
            // running.
            if (LoginManager.getInstance().isTaskIdle()) {
                HviLogger.info(TAG, "login finish but failed, notify failed...");
                notifyUserPending(false);
                notifyHvsPending(false);
            }
        }
    }

    private void interceptWithUserLogin(HttpEvent event) {
        HviLogger.info(TAG, "do intercept with user login.");
        if (LoginManager.getInstance().getLoginStatus() != LoginStatus.CBG_LOGIN) {
            HviLogger.info(TAG, "do intercept with user login, now user is not login...");
            // Requests that cannot be retried fail with 900006 right away; others are queued
            // before loginCbg starts, so they are in place when the finish message arrives.
            if (!event.isNeedRetryAfterLogin()) {
                HviLogger.info(TAG, "do intercept with user login, request not need retry after "
                        + "login, callback error directly...");
                httpProcessor.onError(event, 900006, "");
            } else {
                addToUserPending(event);
                LoginManager.getInstance().loginCbg();
            }
        } else {
            httpProcessor.onComplete(event);
        }
    }

    private void interceptWithHvsLogin(HttpEvent event) {
        HviLogger.info(TAG, "do intercept with login.");
        LoginStatus loginStatus = LoginManager.getInstance().getLoginStatus();
        // Any status other than a guest or user login counts as not logged in here.
        if (loginStatus != LoginStatus.GUEST_LOGIN && loginStatus != LoginStatus.CBG_LOGIN) {
            HviLogger.info(TAG, "do intercept with HVS login, now HVS is not login...");
            if (!event.isNeedRetryAfterLogin()) {
                HviLogger.info(TAG, "do intercept with HVS login, request not need retry after "
                        + "login, callback error directly...");
                httpProcessor.onError(event, 900006, "");
            } else {
                addToHvsPending(event);
                // loginAuto rather than loginCbg, since either kind of login clears this queue.
                LoginManager.getInstance().loginAuto();
            }
        } else {
            httpProcessor.onComplete(event);
        }
    }

    private boolean isLoginRequired(int loginCode) {
        return loginCode == 2
                || loginCode == 1;
    }

    private int getLoginCodeForInterface(String interfaceName) {
        // Looked up only when the event carries -1.
        return LOGIN_CODES.containsKey(interfaceName) ? LOGIN_CODES.get(interfaceName)
                : 0;
    }

    private void addToHvsPending(HttpEvent event) {
        pendingHvsRequests.add(event);
    }

    private void addToUserPending(HttpEvent event) {
        pendingUserRequests.add(event);
    }

    private void notifyHvsPending(boolean isSuccess) {
        // Polls until the queue is empty, so requests added while draining are handled in the same
        // pass.
        HttpEvent event = pendingHvsRequests.poll();
        while (event != null) {
            if (isSuccess) {
                httpProcessor.onComplete(event);
            } else {
                httpProcessor.onError(event, 900006, "");
            }
            event = pendingHvsRequests.poll();
        }
    }

    private void notifyUserPending(boolean isSuccess) {
        HttpEvent event = pendingUserRequests.poll();
        while (event != null) {
            if (isSuccess) {
                httpProcessor.onComplete(event);
            } else {
                httpProcessor.onError(event, 900006, "");
            }
            event = pendingUserRequests.poll();
        }
    }
}
