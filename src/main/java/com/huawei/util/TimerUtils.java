package com.huawei.util;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimerUtils {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Core thread count is twice the processor count; for example, 4 processors give 8 threads.
     */
    private static final int CORE_POOL_SIZE = (CPU_COUNT * 2);
    private static final ScheduledExecutorService TIMER;

    static {
        // Created once when the class loads and shared by every caller.
        TIMER = Executors.newScheduledThreadPool(CORE_POOL_SIZE);
    }

    /**
     * 创建延迟调度
     *
     * @param command 待执行的任务
     * @param delay delay
     * @param unit timeunit
     * @return handler
     */
    public static ScheduledFuture<?> schedule(@NonNull Runnable command, long delay, @NonNull TimeUnit unit) {
        return TIMER.schedule(command, delay, unit);
    }

    /**
     * 两次任务开始的时间间隔period
     *
     * @param command 命令
     * @param initialDelay 初始化延时
     * @param period 每一次任务开始时间间隔
     * @param unit 时间单位
     * @return schedule future
     */
    public static ScheduledFuture<?> scheduleAtFixedRate(@NonNull Runnable command, long initialDelay, long period,
        @NonNull TimeUnit unit) {
        return TIMER.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    /**
     * 某一次任务结束到下次任务开始的时间间隔delay
     *
     * @param command 命令
     * @param initialDelay 初始化延时
     * @param delay 某一次任务结束到下次任务开始的时间间隔
     * @param unit 时间单位
     * @return schedule future
     */
    public static ScheduledFuture<?> scheduleWithFixedDelay(@NonNull Runnable command, long initialDelay, long delay,
        @NonNull TimeUnit unit) {
        return TIMER.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    /**
     * 停止调度，不接收新的任务，但等待已经提交的任务执行完后，线程池结束
     */
    public static void shutdown() {
        // TIMER is final and built only in the static block, so after shutdown this class cannot
        // schedule anything again.
        TIMER.shutdown();
    }

    /**
     * 立即结束
     *
     * @return list
     */
    public static List<Runnable> shutdownNow() {
        // Returns the tasks that were queued but had not started.
        return TIMER.shutdownNow();
    }

    /**
     * TimerRunnable
     */
    public static class TimerRunnable implements Runnable {
        // 待执行的任务
        private Runnable runnable;

        // 任务名称
        private String name;

        public TimerRunnable(Runnable r, String name) {
            this.runnable = r;
            this.name = name;
        }

        @Override
        public void run() {
            // A null task makes run a no-op.
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
