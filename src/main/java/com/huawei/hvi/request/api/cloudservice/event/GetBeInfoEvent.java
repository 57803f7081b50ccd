package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;

/**
 * BE info get event
 * BE信息获取
 *
 */
public class GetBeInfoEvent extends HttpEvent {

    /**
     * Static, so one value is shared by every GetBeInfoEvent; setting it through any path changes
     * what all later events read.
     */
    private static String country;

    private String vendorCountry;

    private String cotaType;

    /**
     * Defaults to 0 when never set.
     */
    private int clientOnlineCache;

    /**
     * constructed
     * 构造函数
     */
    public GetBeInfoEvent() {
        // Binds this event to the GET_BE_INFO interface. Only the interface is fixed here; every
        // other field stays null or 0 until set.
        super(InterfaceEnum.GET_BE_INFO);
    }

    /**
     * get country info of application
     * 获取应用实际所属国家或地区
     *
     * @return country info of application
     */
    public static String getCountry() {
        return country;
    }

    /**
     * set country info of application
     * 设置应用实际所属国家或地区
     *
     * @param countryInfo country info
     */
    public static void setCountry(String countryInfo) {
        // Class-wide write: the value stays in place for all instances until the next call.
        country = countryInfo;
    }

    /**
     * get vendor country info
     * 获取供应商服务国家
     *
     * @return vendor country info
     */
    public String getVendorCountry() {
        return vendorCountry;
    }

    /**
     * set vendor country info
     * 设置供应商服务国家
     *
     * @param vendorCountry vendor country
     */
    public void setVendorCountry(String vendorCountry) {
        this.vendorCountry = vendorCountry;
    }

    /**
     * get cota type
     * 获取COTA系统接口对接类型
     *
     * @return COTA
     */
    public String getCotaType() {
        return cotaType;
    }

    /**
     * set cota type
     * 设置COTA系统接口对接类型
     *
     * @param cotaType cota type
     */
    public void setCotaType(String cotaType) {
        this.cotaType = cotaType;
    }

    /**
     * get the online data cache setting
     *
     * @return online data cache steps
     */
    public int getClientOnlineCache() {
        return clientOnlineCache;
    }

    /**
     * set the online data cache setting
     *
     * @param cache online data cache steps
     */
    public void setClientOnlineCache(int cache) {
        // Stored without a range check.
        this.clientOnlineCache = cache;
    }

}
