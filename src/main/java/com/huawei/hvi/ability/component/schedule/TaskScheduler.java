package com.huawei.hvi.ability.component.schedule;

import android.support.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Creates and executes delayed task.
 *
 * <p>Usage:
 * <pre>
 *      ScheduledFuture future = TaskScheduler.schedule(runnable, 1, TimeUnit.SECONDS);
 * </pre>
 *
 */
public final class TaskScheduler {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * Two threads per reported processor, e.g. 8 on a 4-core device. The pool is built once, when
     * the class loads, and every caller shares it.
     */
    private static final int poolSize = cpuCount * 2;

    private static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(poolSize);

    /**
     * Submits the specified
     * task with a one-shot time delay.
     *
     * @param action task to schedule.
     * @param delay the delay.
     * @param unit the time unit of the delay.
     *
     * @return an {@link ScheduledFuture ScheduledFuture} representing completion of the task and
     * whose <tt>get()</tt> method will return <tt>null</tt> upon completion.
     */
    public static ScheduledFuture<?> schedule(@NonNull Runnable action, long delay, @NonNull TimeUnit unit) {
        // The delay counts from this call. A zero or negative delay runs the task as soon as a
        // pool thread is free.
        return executor.schedule(action, delay, unit);
    }
}
