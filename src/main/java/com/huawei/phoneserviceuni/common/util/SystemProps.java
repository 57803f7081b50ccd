/*
 * Reads Android system properties by reflecting on android.os.SystemProperties. On any caught
 * failure it returns the supplied default, or null in getPropertyValue. The class and method are
 * resolved again on each call. Logger's static initializer relies on getProperty and
 * getBooleanProperty, and failures here are reported back through Logger.error.
 */
package com.huawei.phoneserviceuni.common.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Quick Summary: 读取系统Props数据
 */
public class SystemProps {
    private static final String TAG = "CommonUtils";

    public static String getProperty(String key, String def) {
        // Starting from def means a failed lookup or invocation returns the caller's default
        // unchanged.
        String strReturn = def;
        Class spClass = null;
        Method spGetMethod = null;
        try {
            spClass = Class.forName("android.os.SystemProperties");
            //get
            spGetMethod = spClass.getDeclaredMethod("get", String.class, String.class);
        } catch (ClassNotFoundException e) {
            logException(e, TAG);
        } catch (NoSuchMethodException e) {
            logException(e, TAG);
        }
        if (spGetMethod != null) {
            try {
                // The receiver is ignored because get is static; the result is cast straight to
                // String.
                strReturn = (String) spGetMethod.invoke(spClass, key, def);
            } catch (IllegalAccessException e) {
                logException(e, TAG);
            } catch (IllegalArgumentException e) {
                logException(e, TAG);
            } catch (InvocationTargetException e) {
                logException(e, TAG);
            }
        }
        return strReturn;
    }
    //getBoolean

    public static boolean getBooleanProperty(String key, boolean def) {
        boolean blReturn = def;
        Class spClass = null;
        Method spGetMethod = null;
        try {
            spClass = Class.forName("android.os.SystemProperties");
            //getBoolean(String, boolean)
            spGetMethod = spClass.getDeclaredMethod("getBoolean", String.class, boolean.class);
        } catch (ClassNotFoundException e) {
            logException(e, TAG);
        } catch (NoSuchMethodException e) {
            logException(e, TAG);
        }
        if (spGetMethod != null) {
            try {
                // The boxed Boolean result is unboxed into blReturn.
                blReturn = (Boolean) spGetMethod.invoke(spClass, key, def);
            } catch (IllegalAccessException e) {
                logException(e, TAG);
            } catch (IllegalArgumentException e) {
                logException(e, TAG);
            } catch (InvocationTargetException e) {
                logException(e, TAG);
            }
        }
        return blReturn;
    }

    /**
     * 获取并返回指定属性值.
     *
     * @param key 属性名称.
     * @return 属性值.
     */
    public static String getPropertyValue(String key) {
        String propValue = null;
        Class spClass = null;
        Method spGetMethod = null;
        try {
            spClass = Class.forName("android.os.SystemProperties");
            // The one-argument get takes no default, so this method returns null, not an empty
            // string, when reflection fails.
            spGetMethod = spClass.getDeclaredMethod("get", new Class[]{String.class});
        } catch (ClassNotFoundException e) {
            logException(e, TAG);
        } catch (NoSuchMethodException e) {
            logException(e, TAG);
        }
        if (spGetMethod != null) {
            try {
                Object objReturn = spGetMethod.invoke(spClass, new Object[]{key});
                // A null result leaves propValue null rather than being cast.
                if (objReturn != null) {
                    propValue = (String) objReturn;
                }
            } catch (IllegalAccessException e) {
                logException(e, TAG);
            } catch (IllegalArgumentException e) {
                logException(e, TAG);
            } catch (InvocationTargetException e) {
                logException(e, TAG);
            }
        }
        return propValue;
    }

    /**
     * Exceptions with a null message are skipped, so such failures leave no log line.
     */
    private static void logException(Exception e, String tag) {
        if (e != null && e.getMessage() != null) {
            Logger.error(tag, e.getMessage());
        }
    }
}
