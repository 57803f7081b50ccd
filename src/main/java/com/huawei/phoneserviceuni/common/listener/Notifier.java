/*
 * Registers state listeners and broadcasts integer state codes to them.
 */
package com.huawei.phoneserviceuni.common.listener;

public interface Notifier {
	void addListener(StateListener listener);

	void removeListener(StateListener listener);

	void notifyListeners(int stateCode);
}
