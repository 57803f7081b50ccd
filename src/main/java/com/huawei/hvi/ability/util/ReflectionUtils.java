/*
 * Wraps Java reflection lookups and calls so that the failures each method catches are logged
 * through HviLogger and come back as null or false instead of being thrown. getMethod and
 * invokeMethod chain together: a failed lookup yields a null Method, which invokeMethod turns into
 * a logged warning and a null result. Method and field lookups use the public-member APIs, so
 * private or protected members are not found.
 */
package com.huawei.hvi.ability.util;

import android.text.TextUtils;

import com.huawei.hvi.ability.component.logging.HviLogger;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionUtils {
    private static final String TAG = "ReflectionUtils";

    /**
     * Null is ignored so callers can pass a lookup result straight in without checking it.
     */
    public static void setAccessible(AccessibleObject accessibleObject, boolean accessible) {
        if (accessibleObject != null) {
            accessibleObject.setAccessible(accessible);
        }
    }

    /**
     * Loads the class by name with Class.forName, which also initializes it, then finds a public
     * method, declared or inherited, with exactly the given parameter types; any exception returns
     * null.
     */
    public static Method getMethod(String className, String methodName, Class<?>... args) {
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
            HviLogger.warn(TAG, "getMethod param className or methodname can not be null!");
            return null;
        }
        Method method = null;
        try {
            Class<?> clz = Class.forName(className);
            method = clz.getMethod(methodName, args);
        } catch (ClassNotFoundException e1) {
            HviLogger.errorWithMessage(TAG, "getMethod:", e1);
        } catch (NoSuchMethodException e2) {
            HviLogger.errorWithMessage(TAG, "getMethod:", e2);
        } catch (Exception e3) {
            HviLogger.errorWithMessage(TAG, "getMethod:", e3);
        }
        return method;
    }

    /**
     * @param clz - class
     * @param fieldName - field name
     * @param obj - field object
     * @param tClass - field class
     * @return obj
     */
    public static <T> T getFieldValue(Class<?> clz, String fieldName, Object obj, Class<T> tClass) {
        if (null == clz || TextUtils.isEmpty(fieldName) || null == tClass) {
            HviLogger.warn(TAG, "getFieldValue param clz or fieldName can not be null!");
            return null;
        }
        T t = null;
        try {
            Field field = clz.getField(fieldName);
            // A null obj is valid for static fields; for an instance field it makes field.get
            // throw, which is logged and gives null.
            Object value = field.get(obj);
            // A value of another type or a null field value also comes back as null, so a null
            // result does not tell a missing field from a null one.
            t = tClass.isInstance(value) ? tClass.cast(value) : null;
        } catch (NoSuchFieldException e1) {
            HviLogger.errorWithMessage(TAG, fieldName, e1);
        } catch (IllegalArgumentException e2) {
            HviLogger.errorWithMessage(TAG,"IllegalArgumentException", e2);
        } catch (IllegalAccessException e3) {
            HviLogger.errorWithMessage(TAG, "IllegalAccessException", e3);
        } catch (Exception e4) {
            HviLogger.errorWithMessage(TAG, "getFieldValue", e4);
        }
        return t;
    }

    public static Object invokeMethod(Method method, Object obj, Object... args)  {
        if (null == method) {
            HviLogger.warn(TAG, "invoke param method can not be null!");
            return null;
        }

        Object object = null;
        try {
            // Every exception from invoke, including one thrown inside the target and wrapped as
            // InvocationTargetException, is logged and turned into null; a void method also
            // returns null, so null alone does not signal failure.
            object = method.invoke(obj, args);
        } catch (Exception e) {
            HviLogger.errorWithMessage(TAG, method + " invoke ", e);
        }
        return object;
    }

    public static Object newInstance(Class<?> tClass) {
        Object obj = null;
        if (tClass != null) {
            try {
                // Uses the public no-argument constructor; a class without one, an abstract class
                // or an interface logs an error and gives null.
                obj = tClass.newInstance();
            } catch (InstantiationException e1) {
                HviLogger.errorWithMessage(TAG, "newInstance InstantiationException ", e1);
            } catch (IllegalAccessException e2) {
                HviLogger.errorWithMessage(TAG, "newInstance IllegalAccessException ", e2);
            }
        }
        return obj;
    }

    public static boolean isAssignableTo(Class from, Class to) {
        if( from == null || to == null ) {
            return false;
        }
        // Argument order is the reverse of Class.isAssignableFrom: true when a value of type from
        // fits a variable of type to, e.g. isAssignableTo(String.class, Object.class) is true.
        return to.isAssignableFrom(from);
    }

    /**
     * invoke static method
     *
     * @param clz - calss
     * @param methodName - method name
     * @param par - parameter type
     * @param args - parameters in method
     * @return invoke result
     */
    public static Object invokeStaticMethod(Class<?> clz, String methodName, Class<?>[] par, Object... args) {

        if(null == clz || TextUtils.isEmpty(methodName)) {
            HviLogger.warn(TAG, "invoke param className or methodName can not be null!");
            return null;
        }
        Object object = null;
        try {
            Method method = clz.getMethod(methodName, par);
            // Invoked with a null receiver, so the method must be static. Only the three caught
            // exceptions are absorbed; an argument mismatch raises IllegalArgumentException, which
            // reaches the caller.
            object = method.invoke(null, args);
        } catch (NoSuchMethodException e1) {
            HviLogger.errorWithMessage(TAG, "NoSuchMethodException", e1);
        } catch (IllegalAccessException e2) {
            HviLogger.errorWithMessage(TAG, "IllegalAccessException", e2);
        } catch (InvocationTargetException e3) {
            HviLogger.errorWithMessage(TAG, "InvocationTargetException", e3);
        }
        return object;
    }

    /**
     * Calls forNameQuietly with quiet false
     *
     * @param name - class name
     * @return null if append ClassNotFoundException
     */
    public static Class<?> forName(String name) {
        return forNameQuietly(name, false);
    }

    /**
     * classForName
     *
     * @param name - class name
     * @param quiet - when exception is classNotFoundException,if quiet is false,then
     *                will output  error log,or output nothing.
     * @return null if append ClassNotFoundException
     */
    public static Class<?> forNameQuietly(String name, boolean quiet) {
        Class<?> clazz = null;
        if (name != null) {
            try {
                // LinkageError is caught as well, covering classes that are found but fail to link
                // or initialize; both failures return null, logged only when quiet is false.
                clazz = Class.forName(name);
            } catch (ClassNotFoundException e1) {
                if(!quiet) {
                    HviLogger.errorWithMessage(TAG, "ClassNotFoundException：", e1);
                }
            } catch (LinkageError e2) {
                if(!quiet) {
                    HviLogger.error(TAG,"an error occurs during linkage");
                }
            }
        }
        return clazz;
    }
}
