/*
 * Singleton that gates an action behind an optional processor looked up by a fixed
 * permission-check name. proceed runs the continuation at once when no such processor exists, and
 * otherwise hands it to that processor.
 */
package com.huawei.hvi.logic.framework.block;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public final class BlockTaskManager {
    private static final BlockTaskManager INSTANCE = new BlockTaskManager();

    private Map<String, BlockProcessor> processors = new HashMap<>();

    private BlockTaskManager() {
    }

    public static BlockTaskManager getInstance() {
        return INSTANCE;
    }

    public BlockProcessor getProcessor(String processName) {
        // A null or empty name returns null without reading the map.
        if (StringUtils.isEmpty(processName)) {
            return null;
        }
        return processors.get(processName);
    }

    /**
     * 继续后面的操作
     */
    public void proceed(BlockProcessor.ContinueProcessor continueProcessor) {
        if (continueProcessor == null) {
            HviLogger.warn("BlockTaskManager", "continueProcessor is null");
            return;
        }
        BlockProcessor processor = getProcessor("BLOCK_CHECK_PERMISSION");
        if (processor == null) {
            continueProcessor.onContinue();
        } else {
            // The processor then owns the continuation; if it never calls onContinue, the action
            // never runs.
            processor.process(continueProcessor);
        }
    }
}
