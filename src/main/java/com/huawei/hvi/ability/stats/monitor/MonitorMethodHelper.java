/*
 * Base holder for an ExecutorService that subclasses reach through a protected field. A null
 * service is only logged, not rejected, so subclasses must cope with executorService being null.
 */
package com.huawei.hvi.ability.stats.monitor;

import com.huawei.hvi.ability.component.logging.HviLogger;

import java.util.concurrent.ExecutorService;

public class MonitorMethodHelper {
    protected ExecutorService executorService = null;

    public MonitorMethodHelper(ExecutorService executorService) {
        if (executorService == null) {
            HviLogger.error("HVI_STATS Shell ", "MonitorMethodHelper input srv is null");
        }
        this.executorService = executorService;
    }
}
