/*
 * Hook that can hold back an action and resume it later by calling ContinueProcessor.onContinue.
 */
package com.huawei.hvi.logic.framework.block;

public interface BlockProcessor {
    void process(ContinueProcessor continueProcessor);

    interface ContinueProcessor {
        void onContinue();
    }
}
