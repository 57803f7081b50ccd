/*
 * Implements the ExternalConnectionDatabase stub by passing every call to the LogUploadManager
 * singleton, so all bound clients share one set of uploads. Until the manager's init has run,
 * addUpload returns false.
 */
package com.huawei.logupload;

import com.huawei.logupload.common.LogUploadManager;

import java.util.List;

/**
 * The service's binder: each call goes to the LogUploadManager that the service initialised.
 */
class ExternalOperBinder extends ExternalConnectionDatabase.ExternalConnectionDatabaseStub {
    final ExternalOperService service;

    ExternalOperBinder(ExternalOperService service) {
        this.service = service;
    }

    @Override
    public boolean addUpload(LogUpload upload) {
        // The manager may rewrite the upload's file path to a zip and set its size before keeping
        // it, so callers should read the result back through getUploadByName.
        return LogUploadManager.getInstance().addUpload(upload);
    }

    @Override
    public List<LogUpload> getAllUploads() {
        return LogUploadManager.getInstance().getAllUploads();
    }

    @Override
    public LogUpload getUploadByName(String name) {
        return LogUploadManager.getInstance().getUploadByName(name);
    }

    @Override
    public String getUploadInfo(LogUpload upload) {
        // Looks the upload up by its name only, and returns "name,path,size" of the kept entry, or
        // null when nothing matches.
        return LogUploadManager.getInstance().getUploadInfo(upload);
    }

    @Override
    public void updateUpload(LogUpload upload) {
        LogUploadManager.getInstance().updateUpload(upload);
    }
}
