/*
 * Bound service that hands every client the same ExternalOperBinder instance. It initialises the
 * log upload manager with the application when created. The other lifecycle callbacks log and
 * defer to Service.
 */
package com.huawei.logupload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.logupload.common.LogUploadManager;
import com.huawei.logupload.common.LogUtil;

public class ExternalOperService extends Service {
	private static final String logTag = "ExternalOperDataBases";

	/**
	 * Created with this service when the service is constructed, so onBind returns this one
	 * instance.
	 */
	ExternalConnectionDatabase.ExternalConnectionDatabaseStub binder = new ExternalOperBinder(this);;


	@Override
	public IBinder onBind(Intent intent) {
		LogUtil.log(logTag, "onBind");
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Android runs onCreate before onBind, so the manager is initialised before any client
		// receives the binder.
		LogUploadManager.getInstance().init(getApplication());
		LogUtil.log(logTag, "onCreate");
    }

    @Override
    public void onDestroy() {
        LogUtil.log(logTag,"onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.log(logTag, "onUnbind");
        return super.onUnbind(intent);
    }
	
}
