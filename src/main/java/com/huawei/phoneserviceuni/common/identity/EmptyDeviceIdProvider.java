package com.huawei.phoneserviceuni.common.identity;

/**
 * Provider that has no device id and no card type.
 */
public class EmptyDeviceIdProvider implements DeviceIdProvider {

	@Override
	public String getDeviceId(int slotID) {
		return "";
	}

	@Override
	public CardType getCardType() {
		// Callers must handle null, since no card type is reported.
		return null;
	}

}
