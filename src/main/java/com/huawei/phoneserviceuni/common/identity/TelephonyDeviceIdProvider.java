/*
 * Reads per-slot device ids from MediaTek's TelephonyManagerEx entirely through reflection, so
 * nothing here refers to that class at compile time. The manager object is fetched once in the
 * constructor and reused by every getDeviceId call.
 */
package com.huawei.phoneserviceuni.common.identity;

import com.huawei.phoneserviceuni.common.util.Logger;
import com.huawei.phoneserviceuni.common.util.ReflectUtils;

/**
 * Reads device ids through MediaTek's TelephonyManagerEx.
 */
public class TelephonyDeviceIdProvider implements DeviceIdProvider {

	private static final String tag = TelephonyDeviceIdProvider.class
			.getSimpleName();
	private Object telephonyManager = null;

	public TelephonyDeviceIdProvider() {
		this.telephonyManager = createTelephonyManager();
	}

	/*
	 * Returns the IMEI of the given slot on MediaTek multi-card devices.
	 */
	@Override
	public String getDeviceId(int slotID) {
		// A missing class or a null result leaves this empty string, so callers get "" rather than
		// null.
		String imei = "";
		Class<?> telephonyMgrEx = null;
		try {
			telephonyMgrEx = Class
					.forName("com.mediatek.telephony.TelephonyManagerEx");
			Object object = ReflectUtils.invokeMethod(telephonyMgrEx,
					this.telephonyManager, "getDeviceId",
					new Class[] { int.class }, new Object[] { slotID });
			if (object != null) {
				imei = (String) object;
			}

		} catch (ClassNotFoundException e) {
			Logger.debug(tag, "imei ClassNotFoundException exception:");
		}

		if (imei == null) {
			imei = "";
		}
		return imei;
	}

	@Override
	public CardType getCardType() {
		// Reported unconditionally, even when the MediaTek class is absent.
		return CardType.MutiCardMTK;
	}

	private Object createTelephonyManager() {
		Object objTelephonyManagerEx = ReflectUtils.invokeStaticMethod(
				"com.mediatek.telephony.TelephonyManagerEx", "getDefault",
				new Class[] {}, new Object[] {});
		return objTelephonyManagerEx;

	}
}
