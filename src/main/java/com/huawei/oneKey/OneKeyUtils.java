/*
 * Polls the media server for one-key diagnosis data on a background thread, turns each non-empty
 * string into a DiagnoseModel through SqmLiteHelp and collects the models in a synchronized list.
 * Each string is parsed on its own short-lived thread, which appends the model and then calls the
 * registered listener. Context, binder and player id are static and replaced by every getInstance
 * call, which must run before start(). Readers get a copy from getmList, and clean() empties the
 * shared list.
 */
package com.huawei.oneKey;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLog;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.remoteplayer.RemoteParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OneKeyUtils {
	private static final String TAG = "Haplayer_OneKeyUtils";

	private SqmLiteHelp sqmLiteHelp;

	/**
	 * Synchronized because parser threads add records while getmList copies them on another
	 * thread.
	 */
	private List<DiagnoseModel> mList = Collections.synchronizedList(new ArrayList<DiagnoseModel>());

	private static Context mContext;

	private OnLogChangeListener mLogListener;

	/**
	 * Volatile so that stop(), called on another thread, ends the polling loop.
	 */
	private volatile boolean mIsRead = false;

	private static ClientBinder mClient;

	private static int mId = 0;

	private static volatile OneKeyUtils mOneKeyUtils = null;

	private OneKeyUtils() {
		DmpLog.i(TAG, "OneKeyUtils");
		sqmLiteHelp = SqmLiteHelp.getInstance(mContext);
	}

	Thread mThread;

	public void start() {
		// A second start() while a poller exists does nothing; stop() clears mThread so a later
		// start() creates a new one.
		if (mThread != null) {
			return;
		}
		mIsRead = true;
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Ends when stop() clears the flag or the server returns null. Empty data keeps
				// polling after a 10 ms pause, while a RemoteException retries at once without
				// pausing.
				while (mIsRead) {
					try {
						RemoteParameter parameter = mClient.getMediaServer().getParameter(mId,
								HAGetParam.ONE_KEY_DATA.getValue());
						DmpLog.i(TAG, "get one key data:" + parameter);
						if (parameter != null) {
							String data = (String) parameter.getInnerData();
							DmpLog.i(TAG, "data:" + data);
							if (!TextUtils.isEmpty(data)) {
								addLogInfo(data);
							}
							try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								Log.w(TAG, "Thread sleep 10 ms failed ,because: " + e.getMessage());
							}
						} else {
							break;
						}
					} catch (RemoteException e) {
						Log.w(TAG, "start: " + e.getMessage());
					}

				}
			}
		});

		mThread.start();
	}

	public List<DiagnoseModel> getmList() {
		ArrayList<DiagnoseModel> tmpList = new ArrayList<>();
		tmpList.addAll(mList);

		return tmpList;
	}

	/**
	 * Only the first call constructs the instance, so only the first context reaches SqmLiteHelp;
	 * later calls just replace the binder and id used by the poller.
	 */
	public static OneKeyUtils getInstance(Context context, ClientBinder clients, int id) {
		DmpLog.i(TAG, "getInstance");
		mContext = context;
		if (mOneKeyUtils == null) {
			synchronized (OneKeyUtils.class) {
				if (mOneKeyUtils == null) {
					mOneKeyUtils = new OneKeyUtils();
				}
			}
		}
		mClient = clients;
		mId = id;
		return mOneKeyUtils;
	}

	public void stop() {
		mIsRead = false;
		mThread = null;
	}

	public void clean() {
		if (mList != null) {
			mList.clear();
		}
	}

	/**
	 * Splits on "|" and looks up the third field, so "a|b|K|c" looks up K, passing every field on
	 * to the model. Records with fewer than three fields or an unknown key are dropped without
	 * calling the listener.
	 */
	private void addLogInfo(final String logInfo) {
		DmpLog.i(TAG, "addLogInfo()1");
		new Thread(new Runnable() {
			public void run() {
				String data = logInfo;
				String[] array = data.split("\\|");
				if (array.length < 3) {
					DmpLog.i(TAG, "record has too few fields");
					return;
				}
				String seedKey = array[2];
				DiagnoseModel diagnoseModle = sqmLiteHelp.queryDiagnoseFromDatabase(seedKey, array);
				if (diagnoseModle == null) {
					DmpLog.i(TAG, "diagnoseModle object is null");
					return;
				} else {
					DmpLog.i(TAG, "addLogInfo:" + diagnoseModle.toString());
					mList.add(diagnoseModle);
					if (mLogListener != null) {
						mLogListener.onLogChanged();
					}
				}
			}

		}).start();
	}

	/**
	 * 监听器
	 */
	protected interface OnLogChangeListener {
		public void onLogChanged();
	}

	public void setOnLogChangeListener(OnLogChangeListener l) {
		mLogListener = l;
	}
}
