/*
 * Calls methods and reads static fields of classes named at run time through reflection. It logs
 * caught reflection exceptions through Logger.error and falls back to null or to a caller-supplied
 * default instead of throwing. invokeInstanceMethod builds an object with the no-argument
 * constructor and hands it to invokeMethod. The string-named methods repeat Class.forName and the
 * member lookup on every call, since nothing is cached.
 */
package com.huawei.phoneserviceuni.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    private static final String TAG = "RefectUtilss";

    public static Object invokeStaticMethod(String strClassName, String strFunName, Class<?>[] types, Object[] values) {
        Object objReturn = null;
        // Types and values must pair up one to one, or nothing is looked up. Null is then
        // returned, the same result a failed call or a void method gives, so callers cannot tell
        // these apart.
        if (types == null || values == null || types.length != values.length) {
            Logger.error(TAG, "invokeStaticFun 参数有误");
        } else {
            Class clazz = null;

            try {
                clazz = Class.forName(strClassName);
            } catch (ClassNotFoundException e) {
                logException(e, TAG);
            }

            if (clazz != null) {
                Method techmeth = null;

                try {
                    // getDeclaredMethod finds methods of any access, but only those declared on
                    // this class. Accessibility is not changed, so invoking a non-public method
                    // ends in a logged IllegalAccessException and null.
                    techmeth = clazz.getDeclaredMethod(strFunName, types);
                } catch (NoSuchMethodException e) {
                    logException(e, TAG);
                }

                if (techmeth != null) {
                    try {
                        objReturn = techmeth.invoke(clazz, values);
                    } catch (IllegalAccessException e) {
                        logException(e, TAG);
                    } catch (IllegalArgumentException e) {
                        logException(e, TAG);
                    } catch (InvocationTargetException e) {
                        logException(e, TAG);
                    }
                }
            }
        }
        return objReturn;
    }



    public static Object invokeMethod(Class<?> clazz, Object instance, String strFunName, Class<?>[] types, Object[] values) {
        Object objReturn = null;
        Method techmeth = null;
        try {
            // getMethod sees only public methods, inherited ones included.
            techmeth = clazz.getMethod(strFunName, types);
        } catch (NoSuchMethodException e) {
            logException(e, TAG);
        }
        if (techmeth != null) {
            try {
                //执行方法，并返回结果
                objReturn = techmeth.invoke(instance, values);
            } catch (IllegalAccessException e) {
                logException(e, TAG);
            } catch (IllegalArgumentException e) {
                logException(e, TAG);
            } catch (InvocationTargetException e) {
                logException(e, TAG);
            } catch (NullPointerException e) {
                logException(e, TAG);
            }
        }
        return objReturn;
    }


    /**
     * 创建类的实例并调用其公共方法.
     *
     * @param strClassName 类名称
     * @param strFunName   方法名称
     * @param types        参数-类型数组
     * @param values       参数-变量值数组
     * @return Object 执行结果
     */
    public static Object invokeInstanceMethod(String strClassName, String strFunName, Class<?>[] types, Object[] values) {
        Object objReturn = null;

        Object instance = null;

        // Logged at debug level, so Logcat shows it only when Logger's debug flag is on; a
        // registered log sink still receives it.
        if (types == null || values == null || types.length != values.length) {
            Logger.debug(TAG, "invokeFun params invalid");
        } else {
            Class clazz = null;
            //取得Class 对象
            try {
                clazz = Class.forName(strClassName);
            } catch (ClassNotFoundException e) {
                logException(e, TAG);
            }
            if (clazz != null) {
                try {
                    // Needs an accessible no-argument constructor. If construction fails, instance
                    // stays null and the call below still runs, which can then succeed only for a
                    // static method.
                    instance = clazz.newInstance();
                } catch (InstantiationException e) {
                    logException(e, TAG);
                } catch (IllegalAccessException e) {
                    logException(e, TAG);
                }
                objReturn = invokeMethod(clazz,instance,strFunName,types,values);
            }

        }
        return objReturn;
    }

    //通过反射获取boolean类型数值
    public static boolean getStaticBoolean(String strClassName, String strFunName, boolean rtResult) {
        Class clazz = null;

        //取得Class 对象
        try {
            clazz = Class.forName(strClassName);
        } catch (ClassNotFoundException e) {
            logException(e, TAG);
        }
        if (clazz != null) {
            Field field1 = null;
            try {
                field1 = clazz.getDeclaredField(strFunName);
                if (field1 != null) {
                    field1.setAccessible(true);
                }
                // A null receiver suits a static field. If the field is not boolean, an
                // IllegalArgumentException is logged and rtResult, the caller's default, comes
                // back unchanged.
                rtResult = field1.getBoolean(null);
            } catch (IllegalArgumentException ex) {
                logException(ex, TAG);
            } catch (IllegalAccessException ex) {
                logException(ex, TAG);
            } catch (NoSuchFieldException ex) {
                logException(ex, TAG);
            }
        }
        return rtResult;
    }
    //通过反射获取int类型数值

    public static int getStaticInt(String strClassName, String strFunName, int rtResult) {
        Class clazz = null;
        Field field = null;

        //取得Class 对象
        try {
            clazz = Class.forName(strClassName);
            field = clazz.getDeclaredField(strFunName);
            if (field != null) {
                field.setAccessible(true);
            }
            // The receiver is ignored for a static field. getInt widens byte, short and char
            // fields, so a short field holding 7 returns 7.
            rtResult = field.getInt(clazz);
        } catch (ClassNotFoundException ex) {
            logException(ex, TAG);
        } catch (NoSuchFieldException ex) {
            logException(ex, TAG);
        } catch (IllegalAccessException ex) {
            logException(ex, TAG);
        } catch (IllegalArgumentException ex) {
            logException(ex, TAG);
        } catch (Exception e) {
            logException(e, TAG);
        }
        return rtResult;


    }

    /**
     * An exception with a null message produces no log line.
     */
    private static void logException(Exception e, String tag) {
        if (e != null && e.getMessage() != null) {
            Logger.error(tag, e.getMessage());
        }
    }
}
