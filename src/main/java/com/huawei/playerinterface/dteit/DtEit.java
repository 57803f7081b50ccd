/*
 * Keeps a list of events received as JSON strings and decides, for a playback time, which event
 * applies and whether it is new. addEitInfo appends events in increasing time order. getEitInfo
 * finds the matching index, skips the event already reported, and fills one shared EitInfo with a
 * JSON summary, a blackout flag and a seek target. mVideoType picks the time fields: 0 uses start
 * and end offsets in seconds, while other values use absolute start times with no upper end, which
 * update prunes once past their end. getEitSeekTime reuses the lookup to move a position to a
 * blackout's end.
 */
package com.huawei.playerinterface.dteit;

import com.huawei.dmpbase.PlayerLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DtEit {
	private static final String BLACK_OUT = "BlackOut";
	private static final String EVENT_START_TIME_ABSOLUTE = "StartTimeAbsolute";
	private static final String EVENT_END_TIME_ABSOLUTE = "EndTimeAbsolute";
	private static final String EVENTID = "EventId";
	private static final String START_TIME_OFFSET = "StartTimeOffset";
	private static final String EVENT_DURATION = "EventDuration";
	private static final String END_TIME_OFFSET = "EndTimeOffset";
	private static final String EVENT_START_TIME = "EventStartTime";
	private static final String EVENT_NAME = "EventName";
	private static final String EVENT_DESCRIPTION = "EventDescription";
	private static final String PARENT_CONTROL_RATING = "ParentControlRating";
	private static final String TAG = "HAPlayer_DtEit";

	/**
	 * Result object reused across getEitInfo calls. Its fields keep the last event's values, so
	 * mNeedProcess tells whether they were refreshed on this call.
	 */
	public class EitInfo {
		public boolean mNeedProcess = false;
		public String mEitInfoStr = "";
		public boolean mNeedBlack = false;
		/**
		 * Seek target in seconds, or -1 when the event is not a blackout or mVideoType is not 0.
		 */
		public long mBlackSeekTime = -1;

		void clear() {
			mNeedProcess = false;
			mEitInfoStr = "";
			mNeedBlack = false;
			mBlackSeekTime = -1;
		}
	}

	private ArrayList<JSONObject> mBlackEventList = new ArrayList<JSONObject>();
	private EitInfo mEitInfo = new EitInfo();
	/**
	 * Most recent event handed out by getEitInfo, used to avoid reporting it again.
	 */
	private JSONObject lastReportedEvent = null;
	private int mVideoType = 0;
	/**
	 * Start, in ms, of the last reported absolute event; lookups only match events starting after
	 * it. It stays -1 while mVideoType is 0.
	 */
	private long mCurrentEventTime = -1;

	public void setVideoType(int videoType) {
		mVideoType = videoType;
	}
	
	/**
	 * this function is to add Eit info
	 */
	public void addEitInfo(String eitInfo) {
		// Null, empty or unparsable strings are ignored. A compared field missing from the event
		// also ends in the JSONException branch.
		if (eitInfo != null && !eitInfo.equals("")) {
			try {
				JSONObject eitJSon = new JSONObject(eitInfo);
				PlayerLog.i(TAG, "add eit info is :" + eitInfo);
				if (mBlackEventList.isEmpty()) {
					PlayerLog.i(TAG, "add eit to Head Succeed: "+eitInfo);
					mBlackEventList.add(eitJSon);
				} else {
					// Append only events later than the last one
					String startTime = START_TIME_OFFSET;
					// The ordering key depends on mVideoType at the time of the call, so
					// setVideoType should come before events are added.
					if (mVideoType != 0) {
						startTime = EVENT_END_TIME_ABSOLUTE;
					}
					// The new event is kept only if it differs from the last one in the compared
					// fields and its key is strictly greater, so the list grows in increasing
					// order of that key.
					if (!isEqual(eitJSon,
							(JSONObject) mBlackEventList.get(mBlackEventList
									.size() - 1))
							&& eitJSon.getLong(startTime) > ((JSONObject) mBlackEventList
									.get(mBlackEventList.size() - 1))
									.getLong(startTime)) {
						PlayerLog.i(TAG, "add eit to Tail Succeed: "+eitInfo);
						mBlackEventList.add(eitJSon);
					}else{
						PlayerLog.i(TAG, "add eit failed: "+eitInfo);
					}
				}
			} catch (JSONException error) {
				PlayerLog.w(TAG,
						"parse json data error info is :"
								+ error.getLocalizedMessage());
			}
		}
	}

	/**
	 * get the Start time of index event in mBlackEventList
	 */
	private long getEitStartTime(int index) throws NumberFormatException,
			JSONException {
		long startTime = 0;
		if (index >= 0 && index <= mBlackEventList.size()) {
			String startStr = START_TIME_OFFSET;
			if (mVideoType != 0) {
				startStr = EVENT_START_TIME_ABSOLUTE;
			}
			// Stored values are seconds; multiplying by 1000 gives ms to compare with presentation
			// times.
			startTime = Long.parseLong(mBlackEventList.get(index).getString(
					startStr)) * 1000;
		}
		return startTime;
	}

	/**
	 * get end time of index event in the mBlackEventList
	 */
	private long getEitEndTime(int index) throws NumberFormatException,
			JSONException {
		long endTime = 0;
		if (mVideoType != 0) {
			// Events with absolute times have no upper bound here, so any time after their start
			// falls inside them.
			return Long.MAX_VALUE - 1;
		}
		if (index >= 0 && index <= mBlackEventList.size()) {
			endTime = Long.parseLong(mBlackEventList.get(index).getString(
					END_TIME_OFFSET)) * 1000;
		}
		return endTime;
	}
	
	private long getCurrentEventTime() {
		return mCurrentEventTime;
	}
	private void setCurrentEventTime(int index) throws NumberFormatException,
	JSONException {
		if (index >= 0 && index <= mBlackEventList.size()) {
			if (mVideoType != 0) {
				PlayerLog.d(TAG, "setCurrentEventTime index:"+index);
				mCurrentEventTime = Long.parseLong(mBlackEventList.get(index).getString(EVENT_START_TIME_ABSOLUTE))*1000;
				PlayerLog.d(TAG, "setCurrentEventTime time:"+mCurrentEventTime);
			}
		}
	}

	private int getEITIndex(long presentTime) throws NumberFormatException,
			JSONException {
		// Scans from the newest event backwards so the latest matching event wins. i ends at -1
		// when nothing matches or the list is empty.
		int i = mBlackEventList.size() - 1;
		if (mBlackEventList.size() > 0) {
			long startTime;
			long endTime;
 			// Looks 500 ms ahead of presentTime, or 500 ms behind for absolute events during a
 			// blackout. For example, with offsets 10 and 20 s, presentTime 9600 becomes 10100,
 			// which lies inside 10000..20000, so the event matches.
 			int backwindow = 500;
			if (mVideoType != 0 && mEitInfo.mNeedBlack) {
				backwindow = -500;
			}
			while (i >= 0) {
				startTime = getEitStartTime(i);
				endTime = getEitEndTime(i);

				// only events starting after the current event can match
				if ((presentTime + backwindow) >= startTime && (startTime > getCurrentEventTime())
						&& (presentTime + backwindow) < endTime) {
					break;
				}
				i--;
			}
		}
		return i;
	}

	private boolean processEventID(int i) throws JSONException {
		boolean ret = true;
		JSONObject eventInfo = mBlackEventList.get(i);
		// Returns false only when the event equals the last one reported; otherwise it records the
		// event as reported.
		if (lastReportedEvent != null) {
			if (isEqual(lastReportedEvent,eventInfo)) {
				ret = false;
				PlayerLog.i(TAG, "processEventID   isEqual :"+ eventInfo.toString());
			} else {
				lastReportedEvent = eventInfo;
				PlayerLog.i(TAG, "processEventID   not isEqual"+ eventInfo.toString());
			}
		} else {
			lastReportedEvent = eventInfo;
			PlayerLog.i(TAG, "processEventID   lastReportedEvent==null");
		}
		return ret;
	}
	
	private boolean isEqual(JSONObject src,JSONObject dst) throws JSONException{
		boolean ret = false;
		
		if (src != null && dst != null) {
			// The loop body runs once. A mismatch in any of the seven fields returns false, and a
			// field missing from either object throws JSONException.
			while (true) {
				String[] oriTags = new String[] { EVENTID, EVENT_NAME,
						EVENT_DESCRIPTION, EVENT_START_TIME, EVENT_DURATION,
						BLACK_OUT, PARENT_CONTROL_RATING
				};
				for (String tag : oriTags) {
					if (!src.get(tag).equals(dst.get(tag))) {
						return ret;
					}
				}
				ret = true;
				break;
			}
		}
		return ret;
	}

	private boolean processEitInfo(int i) throws JSONException {
		// getInt requires the id, rating, start time and duration fields to be numeric.
		mEitInfo.mEitInfoStr = "{\"event_name\":\""
				+ mBlackEventList.get(i).getString(EVENT_NAME)
				+ "\",\"text_char\":\""
				+ mBlackEventList.get(i).getString(EVENT_DESCRIPTION)
				+ "\",\"EventID\":\"" + mBlackEventList.get(i).getInt(EVENTID)
				+ "\",\"ParentControlCode\":\""
				+ mBlackEventList.get(i).getInt(PARENT_CONTROL_RATING)
				+ "\",\"startTime\":\""
				+ mBlackEventList.get(i).getInt(EVENT_START_TIME)
				+ "\",\"Duration\":\""
				+ mBlackEventList.get(i).getInt(EVENT_DURATION) + "\"}";
		return true;
	}

	private boolean processBlackOut(int i) throws JSONException {
		boolean ret = true;
		// Boolean.valueOf gives true only for "true", ignoring case; any other text clears the
		// blackout flag.
		ret = Boolean.valueOf(mBlackEventList.get(i).getString(BLACK_OUT));
		mEitInfo.mNeedBlack = ret;
		return true;
	}

	private boolean processBlackOutSeekTime(int i) throws JSONException {
		mEitInfo.mBlackSeekTime = getBlackOutSeekTimeByIndex(i);
		return true;
	}

	/**
	 * get the black out segement of the currentTime
	 */
	private long getBlackOutSeekTimeByTime(int currentTime)
			throws NumberFormatException, JSONException {
		long blackOutSeekTime = -1;

		int i = getEITIndex(currentTime);
		if (i != -1) {
			blackOutSeekTime = getBlackOutSeekTimeByIndex(i);
		}
		return blackOutSeekTime;
	}

	private long getBlackOutSeekTimeByIndex(int i) throws JSONException {
		long blackOutSeekTime = -1;
		boolean bBlackOut = Boolean.valueOf(mBlackEventList.get(i).getString(
				BLACK_OUT));
		if (bBlackOut) {
			// Only offset events get a seek target, which is the event's end offset in seconds.
			if (mVideoType == 0) {
				long endTimeSec = Long.parseLong(mBlackEventList.get(i)
						.getString(END_TIME_OFFSET));
				PlayerLog.i(TAG, "GetBlackOutSeekTime endTimeSec is:"
						+ endTimeSec);
				blackOutSeekTime = endTimeSec;
			} else {
				// Live video is not support to seek
				blackOutSeekTime = -1;
			}

		}	
		return blackOutSeekTime;
	}

	/**
	 * currentTime is in ms. Inside a blackout it returns that blackout's end; for example, 15000
	 * inside 10..20 s returns 20000.
	 */
	public int getEitSeekTime(int currentTime) {
		long blackOutSeekTime = 0;
		if (mBlackEventList.size() > 0) {

			try {
				blackOutSeekTime = getBlackOutSeekTimeByTime(currentTime);
				if (blackOutSeekTime < 0) {

					PlayerLog.d(TAG, "blackOutSeekTime<0:"
							+ blackOutSeekTime);
					// Outside a blackout, probes 1000 ms on either side. A blackout just ahead
					// moves the time 1000 ms back; otherwise, one just behind moves it 1000 ms
					// forward. If neither applies, the time is returned unchanged.
					if (getBlackOutSeekTimeByTime(currentTime+1000) > 0) {
						currentTime -= 1000;
					} else if (getBlackOutSeekTimeByTime(currentTime > 1000 ? currentTime - 1000
							: currentTime) > 0) {

						currentTime += 1000;
					}

				} else {
					PlayerLog.d(TAG, "blackOutSeekTime>=0:"
							+ blackOutSeekTime);
					currentTime = (int) blackOutSeekTime * 1000;
				}
			} catch (NumberFormatException error) {
				PlayerLog.w(TAG, "getEitSeekTime() data format is fault");
			} catch (JSONException error) {

				PlayerLog.w(TAG, "getEitSeekTime() json data format is fault");
			}
			PlayerLog.i(TAG, "blackOutSeekTime:" + blackOutSeekTime);
		}
		return currentTime;
	}

	/**
	 * Returns the EIT info for the given presentation time; mNeedProcess is
	 * set when a new event applies.
	 */
	public EitInfo getEitInfo(long presentTime) {
		int i;
		// Cleared first so that a lookup which finds nothing new, or fails on bad data, reports no
		// change.
		mEitInfo.mNeedProcess = false;
		try {
			i = getEITIndex(presentTime);
			if (i == -1)
				return mEitInfo;

			if (!processEventID(i))
				return mEitInfo;

			processEitInfo(i);
			processBlackOut(i);
			processBlackOutSeekTime(i);
			// Set last so the next lookup for absolute events only matches events starting after
			// this one.
			setCurrentEventTime(i);
			mEitInfo.mNeedProcess = true;
			PlayerLog.i(TAG,
					"getEitInfo presentTime:" + (presentTime / 1000)
							+ " eitInfo:"
							+ mBlackEventList.get(i).toString());
		} catch (NumberFormatException error) {
			PlayerLog.w(TAG, "getEitInfo() data format is fault");
		} catch (JSONException error) {
			PlayerLog.w(TAG, "getEitInfo() json data format is fault");
		}
		return mEitInfo;
	}

    public void update(long presentTime){
		// Offset-based lists are never pruned.
		if (mVideoType == 0) {
			return;
		}
		// remove expired event info
		for (int i = 0; i < mBlackEventList.size(); i++) {
			try {
				if (presentTime > mBlackEventList.get(i).getLong(
						EVENT_END_TIME_ABSOLUTE) * 1000) {
					mBlackEventList.remove(i);
				}
			} catch (JSONException error) {
				PlayerLog.w(TAG, "update() json data format is fault");
			}
		}

    }
	/**
	 * Resets lookup and reporting state and sets mVideoType back to 0, but keeps the event list.
	 */
	public void clear() {
		mEitInfo.clear();
		lastReportedEvent = null;
		mCurrentEventTime = -1;
		mVideoType = 0;
	}
}
