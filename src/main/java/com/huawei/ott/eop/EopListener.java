package com.huawei.ott.eop;

/**
 * Receives the download events of the EOP library (OTTEop.eopCallbackFunc).
 */
public interface EopListener {
    void onDownloadEvent(String message);
}
