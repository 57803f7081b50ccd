/*
 * Shows the diagnosis records gathered by OneKeyUtils as a list in a popup centred over the given
 * view, and opens a detail dialog when a row is tapped. start() begins polling, binds the adapter
 * and schedules a refresh 100 ms later. Each onLogChanged callback posts UPDATA_LIST to a
 * main-looper Handler, which copies the current records into mList, refreshes the adapter and
 * shows the popup. notifyRelease() detaches the listener before stop(), and stop() then also
 * clears the shared records before dismissing.
 */
package com.huawei.oneKey;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLog;

import java.util.List;

public class OneKeyPopWindow extends PopupWindow implements AdapterView.OnItemClickListener,
		OneKeyUtils.OnLogChangeListener {
	private static final String TAG = "Haplayer_OneKeyPopWindow";

	/**
	 * Snapshot copy of the records from OneKeyUtils; getCount, getView and the detail dialog all
	 * index into it, so it is set before the adapter is attached.
	 */
	private List<DiagnoseModel> mList;

	private Context mContext;

	private Handler mHandler;

	private static final int UPDATA_LIST = 0;

	private ListView mListView;

	private View SurfaceView;

	private OneKeyUtils mOneKeyUtils;

	private boolean mIsRelease = false;

	/**
	 * Selects which text of each record is shown; only CHINA (0) and ENGLISH (1) produce text, so
	 * any other value gives rows with no text and makes isSupport() false.
	 */
	private int mLanguageType = -1;

	private static final int CHINA = 0;

	private static final int ENGLISH = 1;

	public OneKeyPopWindow(Context context, View view, ClientBinder clientBinder, int id, int languageType) {
		// The content is a new ListView, and the popup is two thirds of the anchor view's current
		// size by integer division: a 900x600 view gives 600x400. A view that has not been laid
		// out yet reports 0 and gives a 0x0 popup.
		super(new ListView(context), view.getWidth() - view.getWidth() / 3, view.getHeight() - view.getHeight() / 3);
		DmpLog.i(TAG, "OneKeyPopWindow");
		mLanguageType = languageType;

		mListView = (ListView) super.getContentView();
		mContext = context;
		SurfaceView = view;
		createHandler();
		registeListener();
		// OneKeyUtils is a process-wide singleton, and this call also replaces its binder and id,
		// so every popup shares one record list.
		mOneKeyUtils = OneKeyUtils.getInstance(mContext.getApplicationContext(), clientBinder, id);
		mOneKeyUtils.setOnLogChangeListener(this);
		setPopupWindowFacade();
	}

	// 是否支持此弹框
	public boolean isSupport() {
		return mLanguageType == CHINA || mLanguageType == ENGLISH;
	}

	private void registeListener() {
		mListView.setOnItemClickListener(this);
	}

	private void setPopupWindowFacade() {
		setOutsideTouchable(false);
		setAnimationStyle(android.R.style.Animation_Dialog);
		update();
		setTouchable(true);
		// Not focusable, so key input stays with the window underneath, while touches still reach
		// the list for item clicks.
		setFocusable(false);
	}

	private void setAdapter() {
		DmpLog.i(TAG, "setAdapter()1");
		mList = mOneKeyUtils.getmList();
		mListView.setAdapter(mAdapter);
		DmpLog.i(TAG, "setAdapter()2");
	}

	/**
	 * updataView calls this on every refresh, centring the popup on the anchor view with no
	 * offset.
	 */
	private void show() {
		DmpLog.i(TAG, "show");
		if (SurfaceView != null) {
			showAtLocation(SurfaceView, Gravity.CENTER, 0, 0);
		} else {
			DmpLog.e(TAG, "show() view is null");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		showDialogInfo(position);
	}

	public void start() {
		DmpLog.i(TAG, "start");
		mOneKeyUtils.start();
		mList = mOneKeyUtils.getmList();
		setAdapter();
		// The delayed first refresh shows the popup even if no record arrives, because the poller
		// calls onLogChanged only after adding a record.
		mHandler.sendEmptyMessageDelayed(UPDATA_LIST, 100);
	}

	private void createHandler() {
		// Bound to the main looper so that adapter and popup changes run on the UI thread,
		// although onLogChanged is called from OneKeyUtils worker threads.
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case UPDATA_LIST:

						// getmList returns a new ArrayList each time, so the adapter never reads
						// the list the worker threads append to.
						mList = mOneKeyUtils.getmList();
						if (mList != null) {
							DmpLog.d(TAG, "present list size is :" + mList.size());
							updataView();
						}

						break;
				}
			}
		};
	}

	public void updataView() {
		DmpLog.i(TAG, "updataView()");
		mAdapter.notifyDataSetChanged();
		mListView.requestLayout();
		show();
	}

	private BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position, not the record.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// A new row is inflated on every call and convertView is not used.
			View v = inflater.inflate(android.R.layout.simple_list_item_1, null);
			if (v != null) {
				TextView t = (TextView) v.findViewById(android.R.id.text1);
				if (t != null) {
					DiagnoseModel diagnoseModel = mList.get(position);
					String text = null;
					// Blank text in the chosen language shows the fallback "no detail info"; other
					// language types leave the text null.
					switch (mLanguageType) {
						case CHINA:
							text = TextUtils.isEmpty(diagnoseModel.getDetailInfo()) ? "no detail info"
									: diagnoseModel.getDetailInfo();
							break;

						case ENGLISH:
							text= TextUtils.isEmpty(diagnoseModel.getDetailEnglish()) ? "no detail info"
									: diagnoseModel.getDetailEnglish();
							break;
					}
					t.setText(text);
					int level = diagnoseModel.getLogLevel();
					// Log levels 0 to 3 (error) pick the text colour. Any other level keeps the
					// default colour.
					switch (level) {
						case 0:
							t.setTextColor(Color.BLUE);
							break;
						case 1:
							t.setTextColor(Color.GREEN);
							break;
						case 2:
							t.setTextColor(Color.RED);
							break;
						case 3:
							t.setTextColor(Color.MAGENTA);
							break;
					}
					// The alpha applies to the whole row, so the text fades along with the white
					// background.
					v.setBackgroundColor(Color.WHITE);
					//设置半透明效果
					v.setAlpha(0.6f);
					return v;
				}
			}
			return null;
		}

	};

	/**
	 * Marks the owner as releasing so that the next stop() also clears the shared list; dropping
	 * the listener and pending refreshes here stops redraws before then.
	 */
	public void notifyRelease() {
		mIsRelease = true;
		mOneKeyUtils.setOnLogChangeListener(null);
		mHandler.removeMessages(UPDATA_LIST);
	}

	public void stop() {
		mOneKeyUtils.stop();
		mHandler.removeMessages(UPDATA_LIST);

		if (mIsRelease) {
			mOneKeyUtils.setOnLogChangeListener(null);
			mOneKeyUtils.clean();
		}

		dismiss();
	}

	@Override
	public void onLogChanged() {
		// Runs on a OneKeyUtils worker thread, so it only posts a message and leaves the view work
		// to the handler.
		mHandler.sendEmptyMessage(UPDATA_LIST);
	}

	/**
	 * Builds the detail view for one row: description, solution and time as 15 sp magenta
	 * TextViews sharing one LayoutParams with 5 px margins, stacked on a white panel at alpha 0.7.
	 */
	private View gerInfoSolutionView(int position) {
		if (mContext == null) {
			return null;
		}
		DiagnoseModel diagnoseModel = mList.get(position);

		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		//设置半透明效果
		layout.setAlpha(0.7f);
		//设置控件布局
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		//上下左右边距
		params.setMargins(5, 5, 5, 5);

		TextView infoTextView = new TextView(mContext);
		TextView solutionTextView = new TextView(mContext);
		TextView timeTextView = new TextView(mContext);

		// Other language types leave the description and solution blank; only the time is filled.
		switch (mLanguageType) {
			case CHINA:
				infoTextView.setText(diagnoseModel.getDetailInfo());
				solutionTextView.setText(diagnoseModel.getSolution());
				break;

			case ENGLISH:
				infoTextView.setText(diagnoseModel.getDetailEnglish());
				solutionTextView.setText(diagnoseModel.getSolutionEnglish());
				break;
		}

		timeTextView.setText(diagnoseModel.getTime());

		infoTextView.setLayoutParams(params);
		solutionTextView.setLayoutParams(params);
		timeTextView.setLayoutParams(params);
		//设置颜色
		infoTextView.setTextColor(Color.MAGENTA);
		solutionTextView.setTextColor(Color.MAGENTA);
		timeTextView.setTextColor(Color.MAGENTA);
		//设置字体大小
		infoTextView.setTextSize(15);
		solutionTextView.setTextSize(15);
		timeTextView.setTextSize(15);

		layout.addView(infoTextView);
		layout.addView(solutionTextView);
		layout.addView(timeTextView);
		return layout;
	}

	private void showDialogInfo(int position) {
		// The position from onItemClick indexes the same mList snapshot the adapter drew.
		View layout = gerInfoSolutionView(position);
		if (layout == null) {
			DmpLog.i(TAG, "showDialogInfo() create view failed");
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setView(layout).show();
	}
}
