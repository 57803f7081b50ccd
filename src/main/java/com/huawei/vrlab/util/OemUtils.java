/*
 * Reports whether the device's OEM name system property starts with a fixed prefix; it reads the
 * property once and caches the answer.
 */
package com.huawei.vrlab.util;

import android.text.TextUtils;

import com.huawei.hvi.ability.util.SystemPropertyUtils;

/**
 * oem工具类
 *
 * 
 */
public final class OemUtils
{
	/**
	 * OEM名称的系统属性名
	 */
    private static final String PROPERTY_OEM_NAME_KEY = "ro.hw.oemName";
    private static final String DEFAULT_PROPERTY_OEM_NAME = "";
    private static final String OEM_NAME_DURA_PREFIX = "DURA-";
    /**
     * Null means the property has not been read yet; an absent or empty property caches false.
     */
    private static Boolean duraDeviceCache = null;
    
    /**
     * 判断是否为杜拉手机
     * @return true = 是，false = 否
     */
    public static boolean isDuraDevice()
    {
        if(null == duraDeviceCache)
        {
            String oemName = SystemPropertyUtils.get(PROPERTY_OEM_NAME_KEY, DEFAULT_PROPERTY_OEM_NAME);
            duraDeviceCache = !TextUtils.isEmpty(oemName) && oemName.startsWith(OEM_NAME_DURA_PREFIX);
        }
        
        return duraDeviceCache;
    }
}
