package com.huawei.phoneserviceuni.common.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * The list to hold the listeners. It registers and removes the listeners
 * and notifies them of state codes.
 */

final class ListenerList implements Notifier {
	private final List<StateListener> listeners = new ArrayList<StateListener>();

	@Override
	synchronized public void addListener(StateListener listener) {
		synchronized(listeners){
			// Null and duplicate listeners are ignored.
			if (listener != null && !listeners.contains(listener))
			{
				listeners.add(listener);
			}
		}		
	}

	public void removeListener(StateListener listener) {
		synchronized(listeners){
			listeners.remove(listener);
		}		
	}

	public void notifyListeners(int state) {
		synchronized(listeners){
			// The list lock is held while listeners run. Adding or removing a listener from inside
			// the callback throws ConcurrentModificationException.
			for (StateListener listener : listeners)
			{
				listener.onStateChanged(state);
			}		
		}
		
	}
}
