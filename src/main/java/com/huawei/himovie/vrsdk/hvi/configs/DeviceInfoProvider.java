/*
 * Supplies device identity values to the request layer by delegating to DeviceInfoUtils, choosing
 * between two identifiers with one shared test.
 */
package com.huawei.himovie.vrsdk.hvi.configs;

import com.huawei.hvi.ability.util.DeviceInfoUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.config.device.IDeviceInfo;

public class DeviceInfoProvider implements IDeviceInfo {

    @Override
    public String getRootStatus() {
        return DeviceInfoUtils.getRootStatus();
    }

    @Override
    public String getDeviceSerial() {
        return DeviceInfoUtils.getDeviceSerial();
    }

    @Override
    public String getDeviceId() {
        // Returns the device id when the UUID is empty, otherwise the UUID. getDeviceIdType uses
        // the same test and gives "0" or "9" to match.
        return isValidDeviceId() ? DeviceInfoUtils.getDeviceId() : DeviceInfoUtils.getDeviceUuid();
    }

    @Override
    public String getDeviceIdType() {
        return isValidDeviceId() ? "0" : "9";
    }

    private boolean isValidDeviceId() {
        // True only when the UUID is empty.
        return StringUtils.isEmpty(DeviceInfoUtils.getDeviceUuid());
    }
}
