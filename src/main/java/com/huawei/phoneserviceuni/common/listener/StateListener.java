package com.huawei.phoneserviceuni.common.listener;

/**
 * Receives state change codes.
 */
public interface StateListener {
	/**
	 * Called on the notifying thread and may receive any int code.
	 */
	void onStateChanged(int stateCode);
}
