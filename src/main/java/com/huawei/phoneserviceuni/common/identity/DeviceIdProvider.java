/*
 * Abstracts reading a per-slot device id and the device's card type.
 */
package com.huawei.phoneserviceuni.common.identity;

public interface DeviceIdProvider {
	public String getDeviceId(int slotID);
	
	public CardType getCardType();
}
