/*
 * Keeps process-wide references to the Application, a separate Context and an enabled flag in one
 * eagerly created instance. It also uses the Application for a network check and for a lazily
 * cached, optionally themed context.
 */
package com.huawei.phoneserviceuni.common.appcontext;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ContextThemeWrapper;

public final class AppContextHolder {
	private Context themedContext;
	/**
	 * Null arguments to setApplication are ignored, so once set this stays non-null.
	 * isNetworkAvailable and getThemedContext need setApplication to have run first.
	 */
	private Application application = null;
	private Context context = null;
	private boolean enabled = false;
	private static AppContextHolder instance = new AppContextHolder();

	private AppContextHolder() {
	}

	static public AppContextHolder getInstance() {
		return instance;
	}

	public void setApplication(Application application) {
		if (application != null)
			this.application = application;
	}

	public Application getApplication() {
		return application;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) application
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = null;
		if (connectivityManager != null) {
			activeNetInfo = connectivityManager.getActiveNetworkInfo();
		}
		// Gives true only when a connectivity service exists and its active network reports
		// available; no active network gives false.
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			return true;
		}
		return false;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Returns the application context, wrapped in the EMUI light theme when that theme exists.
	 */
    public Context getThemedContext() {
        // The result is built once and cached. While application is unset this returns null and
        // tries again on the next call, and a later setApplication does not replace a cached
        // value.
        if (themedContext == null && application != null) {
            int styleId = application.getResources().getIdentifier("androidhwext:style/Theme.Emui.Light",null, null);
            Context appContext = application.getApplicationContext();
            if (styleId != 0) {
                themedContext =  new ContextThemeWrapper(appContext, styleId);
            } else {
                themedContext = appContext;
            }
        }
        return themedContext;
    }
}
