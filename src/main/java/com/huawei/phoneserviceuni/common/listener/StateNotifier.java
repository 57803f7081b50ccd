/*
 * A lazily created singleton forwards integer state codes to one static ListenerList, either as
 * any code through dispatch or as fixed codes through the notifyCodeN shortcuts. Listeners
 * register through getDispatcher, which returns that same shared list.
 */
package com.huawei.phoneserviceuni.common.listener;

public final class StateNotifier {

	/**
	 * Each constant equals its own suffix. dispatch accepts any int, including values outside this
	 * set.
	 */
	public interface StateCodes {
		public static final int EVENT_0 = 0;
		public static final int EVENT_1 = 1;
		public static final int EVENT_2 = 2;
		public static final int EVENT_3 = 3;
		public static final int EVENT_4 = 4;
		public static final int EVENT_5 = 5;
		public static final int EVENT_6 = 6;
		public static final int EVENT_7 = 7;
		public static final int EVENT_8 = 8;
		public static final int EVENT_9 = 9;
		public static final int EVENT_10 = 10;
		public static final int EVENT_11 = 11;
		public static final int EVENT_12 = 12;
	}

	private static StateNotifier instance = null;
	/**
	 * Static, so it exists before any instance and is shared by getDispatcher and every instance
	 * method. Listeners are called on the caller's thread while the list's lock is held.
	 */
	private static Notifier dispatcher = new ListenerList();

	private StateNotifier() {
	}

	static synchronized public StateNotifier getInstance() {
		if (instance == null)
			instance = new StateNotifier();
		return instance;
	}

	public void dispatch(int stateCode) {
		dispatcher.notifyListeners(stateCode);
	}

	public void notifyCode1() {	
		dispatcher.notifyListeners(StateCodes.EVENT_1);
	}

	public void notifyCode0() {
		dispatcher.notifyListeners(StateCodes.EVENT_0);
	}

	public void notifyCode2() {
		dispatcher.notifyListeners(StateCodes.EVENT_2);
	}

	public void notifyCode5() {
		dispatcher.notifyListeners(StateCodes.EVENT_5);
	}
	
	public void notifyCode6() {
		dispatcher.notifyListeners(StateCodes.EVENT_6);
	}

	
	public void notifyCode7() {
		dispatcher.notifyListeners(StateCodes.EVENT_7);
	}

	public void notifyCode9() {
		dispatcher.notifyListeners(StateCodes.EVENT_9);
	}

	public void notifyCode8() {
		dispatcher.notifyListeners(StateCodes.EVENT_8);
	}

	public void notifyCode11() {
		dispatcher.notifyListeners(StateCodes.EVENT_11);
	}

	
	static public Notifier getDispatcher() {
		return dispatcher;
	}

	public void notifyCode10() {
		dispatcher.notifyListeners(StateCodes.EVENT_10);
	}
}
