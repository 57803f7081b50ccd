package com.huawei.hvi.request.api.config.device;

/**
 * 设备信息适配接口: the app hands an implementation to AppContext.getAppConfig(), and the request
 * layer reads the device identity from it.
 */
public interface IDeviceInfo {
    /**
     * 获取root状态
     *
     * @return root状态
     */
    String getRootStatus();

    /**
     * 获取设备序列号
     *
     * @return 设备序列号
     */
    String getDeviceSerial();

    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    String getDeviceId();

    /**
     * 获取设备ID类型
     *
     * @return 设备ID类型
     */
    String getDeviceIdType();
}
