/*
 * Formats player events into comma-separated trace records and hands each one to
 * DmpBase.writeEventTrace under the session uuid given at construction. A TRACE_EVENT_TYPE_BEGIN
 * call starts the trace for that uuid, and TRACE_EVENT_TYPE_END writes a final record and then
 * stops it, so other event types are expected between the two. Most records combine a playback
 * position, DmpBase.getUpTime() and caller-supplied params. Buffer and CPU/memory samples are
 * instead collected across calls in per-instance builders and written as one batch. Nothing is
 * reported until playerLogic says it is initialised.
 */
package com.huawei.playerinterface;

import android.os.Build;
import android.util.Base64;

import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.DmpLock;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.parameter.PlayerPara;
import com.huawei.playerinterface.version.PlayerVersion;

import java.nio.charset.Charset;

public class TraceReporter {
	private static final String TAG="TraceReporter";
	/**
	 * Separator between the fields of one record; lists of samples inside a single field use ";"
	 * instead.
	 */
	private static final String SQM_CONNECT = ",";
	private PlayerPara playPara;
	private String uuid;
	/**
	 * Guards the buffer-sample builder and its counter in the TRACE_EVENT_TYPE_BUFFER branch.
	 */
	private DmpLock traceLock=new DmpLock();
	private PlayerLogic playerLogic = null;

	/**
	 * Buffer, CPU and memory samples pending since the last flush, each followed by ";".
	 */
	private StringBuilder bufferBuider = new StringBuilder();
	private StringBuilder cpuBuilder = new StringBuilder();
	private StringBuilder memBuilder = new StringBuilder();

	/**
	 * Counts calls since the last flush of the matching builder and is reset to 0 on each flush.
	 */
	private int bufferTick = 0;
	private int cpuMemTick = 0;
	/**
	 * Makes the media-info record a one-off for the life of this reporter; only the constructor
	 * clears it.
	 */
	private boolean hasReportMediaInfo = false;

	public TraceReporter(PlayerLogic playerLogic,PlayerPara playPara,String uuid){
		this.playPara=playPara;
		this.uuid=uuid;
		this.playerLogic = playerLogic;
		hasReportMediaInfo = false;
	}

	/**
	 * Builds the record for type from playPara, playerLogic and params, writes it, then logs it.
	 * params must carry the entries each branch reads by index, with Integer values wherever the
	 * branch casts them.
	 */
	public void report(TraceEventType type,Object[] params) {
		int contentType = playPara.getContentType();
		String value = null;
		StringBuilder builder = null;
		// Returns before anything is written, including starting the trace, when the player is not
		// initialised.
		if (!playerLogic.isInitialed()) {
			return;
		}
		builder = new StringBuilder();
		switch (type) {
		case TRACE_EVENT_TYPE_BEGIN:
			int decodeType = 0;
			// Maps the configured decode type to the reported code: 0 becomes 1, 1 becomes 2, and
			// anything else becomes 0.
			switch (playPara.getDecodeType()) {
			case 0:
				decodeType = 1;
				break;
			case 1:
				decodeType = 2;
				break;
			default:
				decodeType = 0;
				break;
			}

			// The trace for uuid is started before its first record is written.
			DmpBase.startEventTrace(uuid);
			PlayerLog.d(TAG,"TRACE_EVENT_TYPE_BEGIN start event trace ok");
			// Ten fields. The play URL is Base64-encoded with NO_WRAP, so it holds no line breaks
			// and no commas that would split the record.
			value = builder
					.append(playPara.getObjectProperties(HASetParam.SET_SUBSCRIBE_ID) + SQM_CONNECT)
					.append(DmpBase.getDevUid() + SQM_CONNECT)
					.append(playPara.getObjectProperties(HASetParam.SET_PHYSICAL_DEVICE_ID)+ SQM_CONNECT)
					.append(playPara.getObjectProperties(HASetParam.SET_CONTENT_CODE)+ SQM_CONNECT)
					.append(Build.MODEL + SQM_CONNECT)
					.append(Build.HARDWARE + SQM_CONNECT)
					.append(DmpBase.getUpTime() + SQM_CONNECT)
					.append(Base64.encodeToString(playPara.getPlayUrl().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP)+ SQM_CONNECT)
					.append(decodeType + SQM_CONNECT)
					.append(PlayerVersion.PLAYER_VERSION).toString();
			PlayerLog.d(TAG,"TRACE_EVENT_TYPE_BEGIN write event trace.");
			DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
			PlayerLog.d(TAG,"TRACE_EVENT_TYPE_BEGIN write event trace ok.");
			break;
		case TRACE_EVENT_TYPE_END:
			// The first field is 2 if any error was counted for this play, else 1. The record is
			// written before stopEventTrace is called for the uuid.
			value = (playPara.getErrReportCnt() > 0 ? "2" : "1")
					+ SQM_CONNECT + DmpBase.getUpTime();
			DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
			DmpBase.stopEventTrace(uuid);
			break;
		case TRACE_EVENT_MEDIA_INFO:
			if (!hasReportMediaInfo) {
				hasReportMediaInfo = true;
				builder.append(contentType + SQM_CONNECT);
				// Content types 0, 2 and 3 report the media duration divided by 1000; other types
				// report 0.
				if (contentType == 0 || contentType == 3 || contentType == 2) {
					builder.append(playPara.getMediaDuration() / 1000
							+ SQM_CONNECT);
				} else {
					builder.append("0" + SQM_CONNECT);
				}
				builder.append(params[0] + SQM_CONNECT);
				int[] oriVideoBitrate = (int[]) playerLogic.getProperties(
						HAGetParam.MEDIA_BITRATES);// value is a array.
				StringBuilder tmp = new StringBuilder();
				// Joins the bitrates with ";" and drops the trailing one, so {800, 1500} gives
				// "800;1500". A null or empty array leaves the field empty.
				if (oriVideoBitrate != null) {
					for (int item : oriVideoBitrate) {
						tmp.append(item + ";");
					}
				}
				builder.append(tmp.length() > 0 ? tmp.substring(0,
						tmp.length() - 1) : "");
				value = builder.toString();
				DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
			}
			break;
		case TRACE_EVENT_SWITCH_BANDWIDTH:
			value = builder
					.append(playerLogic.getCurrentPosition() + SQM_CONNECT)
					.append(DmpBase.getUpTime() + SQM_CONNECT)
					.append(playPara.getObjectProperties(HASetParam.DESIGNATED_BITRATE) + SQM_CONNECT)
					.append("0") // switchDuration
					.toString();
			DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
			break;
		case TRACE_EVENT_SEEK:
			// Only content type 0 reports the current position; other types put 0 in that field.
			// The pause, play, suspend, resume, smooth-switch, bitrate-range and bandwidth
			// branches below use the same rule.
			if (contentType == 0) {
				builder.append(playerLogic.getCurrentPosition() + SQM_CONNECT);
			} else {
				builder.append("0" + SQM_CONNECT);
			}
			value = builder.append(DmpBase.getUpTime() + SQM_CONNECT)
					.append("0") // seekDuration
					.toString();
			DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
			break;
		case TRACE_EVENT_SWITCH_AUDIO:
			value = builder.append(DmpBase.getUpTime() + SQM_CONNECT)
					.append(params[0] + SQM_CONNECT) // oldTrace
					.append(params[1] + SQM_CONNECT) // newTrace
					.append("0") // switch_duration
					.toString();
			DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
			break;
		case TRACE_EVENT_SWITCH_SBUTITLE:
			value = builder.append(DmpBase.getUpTime() + SQM_CONNECT)
					.append(params[0] + SQM_CONNECT) // oldTrace
					.append(params[1] + SQM_CONNECT) // newTrace
					.append("0") // switch_duration
					.toString();
			DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
			break;
		case TRACE_EVENT_PAUSE:
			if (contentType == 0) {
				builder.append(playerLogic.getCurrentPosition() + SQM_CONNECT);
			} else {
				builder.append("0" + SQM_CONNECT);
			}
			value = builder.append(DmpBase.getUpTime() + SQM_CONNECT)
					.append("0") // duration
					.toString();
			DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
			break;
		case TRACE_EVENT_PLAY:
			if (contentType == 0) {
				builder.append(playerLogic.getCurrentPosition() + SQM_CONNECT);
			} else {
				builder.append("0" + SQM_CONNECT);
			}
			value = builder.append(DmpBase.getUpTime() + SQM_CONNECT)
					.append("0") // duration
					.toString();
			DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
			break;
		case TRACE_EVENT_SUSPEND:
			if (contentType == 0) {
				builder.append(playerLogic.getCurrentPosition() + SQM_CONNECT);
			} else {
				builder.append("0" + SQM_CONNECT);
			}
			value = builder.append(DmpBase.getUpTime() + SQM_CONNECT)
					.append("0") // duration
					.toString();
			DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
			break;
		case TRACE_EVENT_RESUME:
			if (contentType == 0) {
				builder.append(playerLogic.getCurrentPosition() + SQM_CONNECT);
			} else {
				builder.append("0" + SQM_CONNECT);
			}
			value = builder.append(DmpBase.getUpTime() + SQM_CONNECT)
					.append("0") // duration
					.toString();
			DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
			break;
		case TRACE_EVENT_SMOOTH_SWITCH_BANDWIDTH:
			if (contentType == 0) {
				builder.append(playerLogic.getCurrentPosition() + SQM_CONNECT);
			} else {
				builder.append("0" + SQM_CONNECT);
			}
			value = builder.append(DmpBase.getUpTime() + SQM_CONNECT)
					.append(params[0] + SQM_CONNECT) // new bitrate
					.append("0") // smoothDuration
					.toString();
			DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
			break;
		case TRACE_EVENT_BITRATE_RANGE:
			if (contentType == 0) {
				builder.append(playerLogic.getCurrentPosition() + SQM_CONNECT);
			} else {
				builder.append("0" + SQM_CONNECT);
			}
			value = builder.append(DmpBase.getUpTime() + SQM_CONNECT)
					.append(params[0] + SQM_CONNECT) // MinBitrate
					.append(params[1]).toString(); // MaxBitrate
			DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
			break;
		case TRACE_EVENT_TYPE_BUFFER:
			Object local = playerLogic.getProperties(
					HAGetParam.BUFFER_LENTH);
			// A null buffer length skips the sample entirely, without advancing bufferTick.
			if (local != null) {
				int buffer = (Integer) local;
				synchronized (traceLock) {
					value = null;
					bufferTick++;
					// Samples accumulate until the tenth call, or until params[0] is 1, which
					// forces an immediate flush. For example, nine calls with params[0] = 0 only
					// append, and the tenth writes all ten values as "a;b;...;j".
					if (bufferTick < 10 && (Integer)params[0] != 1) {
						bufferBuider.append(buffer + ";");
					} else {
						bufferTick = 0;
						bufferBuider.append(buffer + ";");
						// Cuts the trailing ";" of the last appended sample. The builder is then
						// replaced so the next batch starts empty.
						String tmp = bufferBuider.substring(0,
								bufferBuider.length() - 1); // buffer string;
						value = tmp;
						DmpBase.writeEventTrace(uuid,
								type.getKeyValue(), value);
						bufferBuider = new StringBuilder();
					}
				}
			}
			break;
		case TRACE_EVENT_BANDWIDTH_CHANGE:
			if (contentType == 0) {
				builder.append(playerLogic.getCurrentPosition() + SQM_CONNECT);
			} else {
				builder.append("0" + SQM_CONNECT);
			}
			value = builder.append(DmpBase.getUpTime() + SQM_CONNECT)
					.append(params[0] + SQM_CONNECT)
					// measureSpeed
					.append("0") // bandwidth_status
					.toString();
			DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
			break;
		case TRACE_EVENT_ON_EERROR:
			// params[0] and params[1] must be Integers; they are also written as the first two
			// fields.
			String errorDesc = PlayerLogic.printErrorReason((Integer) params[0],
					(Integer) params[1], 1, null);
			value = builder.append(params[0] + SQM_CONNECT) // mainErr
					.append(params[1] + SQM_CONNECT) // vendorErr
					.append(errorDesc + SQM_CONNECT) // errMsg
					.append(DmpBase.getUpTime())
					.toString();
			DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
			break;

		case TRACE_EVENT_CPU_MEM:
			value = null;
			cpuMemTick++;
			// Uses the same batching as the buffer branch: the tenth call or params[0] == 1
			// flushes, writing "cpu samples,memory samples,0".
			if (cpuMemTick < 10 && (Integer)params[0] != 1) {
				// Free memory as a whole percentage of total, truncated; for example, 512 free of
				// 2048 gives 25.
				int mem = (int) (DmpBase.getFreeMemory() * 100.0f / DmpBase
						.getTotalMemory());
				memBuilder.append(mem + ";");
				cpuBuilder.append(DmpBase.getCpuUsage() + ";");
			} else {
				cpuMemTick = 0;
				int mem = (int) (DmpBase.getFreeMemory() * 100.0f / DmpBase
						.getTotalMemory());
				memBuilder.append(mem + ";");
				cpuBuilder.append(DmpBase.getCpuUsage() + ";");
				String cpu = cpuBuilder.substring(0, cpuBuilder.length() - 1);
				String memory = memBuilder.substring(0, memBuilder.length() - 1);
				value = builder.append(cpu + SQM_CONNECT)
						.append(memory + SQM_CONNECT)
						.append("0")
						.toString();
				DmpBase.writeEventTrace(uuid, type.getKeyValue(), value);
				memBuilder = new StringBuilder();
				cpuBuilder = new StringBuilder();
			}
			break;
		default:
			break;
		}
		// value stays null when a sample was only buffered, when media info was already reported,
		// or for unhandled types, so nothing is logged in those cases.
		if (value != null) {
			PlayerLog.d(TAG,type.toString() + " key:" + type.getKeyValue() + " value:"
					+ value);
		}
	}
}
