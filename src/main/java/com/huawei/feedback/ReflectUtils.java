/*
 * Resolves Android resource IDs by name through reflection on an app's generated R classes, and
 * calls a static method by name on a class loaded at run time. getResourceId takes the package
 * from FeedbackConfigManager's repackage name, falling back to the context's own package, and the
 * typed getters only pick a ResourceType for it. Reflection failures are logged and swallowed:
 * lookups then return 0, and reportEvent simply returns.
 */
package com.huawei.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.feedback.logic.config.FeedbackConfigManager;
import com.huawei.phoneserviceuni.common.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    private static final String TAG = "ReflectUtils";

    /**
     * Each constant's toString gives the nested R class name; getResourceId concatenates it
     * directly, so these strings must match the generated class names.
     */
    public enum ResourceType {
        RES_TYPE_ID("id"),

        RES_TYPE_LAYOUT("layout"),

        RES_TYPE_STRING("string"),

        RES_TYPE_DRAWABLE("drawable"),

        RES_TYPE_STYLE("style"),

        RES_TYPE_COLOR("color"),

        RES_TYPE_DIMEN("dimen"),

        RES_TYPE_MENU("menu"),

        RES_TYPE_ARRAY("array");

        private String value;

        private ResourceType(String str) {
            this.value = str;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    /**
     * Returns the int value of the static field resName in that R class, or 0 if the class or
     * field is missing or inaccessible; exceptions outside the four caught here, such as a
     * NumberFormatException for a non-integer value, reach the caller.
     */
    public static final int getResourceId(Context context, ResourceType resType, String resName) {
        int ret = 0;
        try {
            String repackageName = FeedbackConfigManager.getInstance().getRepackageName(context);
            // fall back to the app's own package name when none is configured
            String pkgname = TextUtils.isEmpty(repackageName) ? context.getPackageName() : repackageName;
            // R's resource groups are nested classes, whose binary names use '$', as Class.forName
            // needs; e.g. package com.example.app with RES_TYPE_LAYOUT gives
            // com.example.app.R$layout.
            String resourceType = pkgname + ".R$" + resType;
            Class<?> cls = Class.forName(resourceType);
            Field idFiled = cls.getField(resName);
            // For a static field the argument to get is ignored, so passing the field's name still
            // reads the static value.
            String idStr = idFiled.get(idFiled.getName()).toString();
            ret = Integer.parseInt(idStr);
        } catch (ClassNotFoundException e) {
            Logger.error("ReflectUtils", "reflect ClassNotFoundException! resourceType=" + resType + "--resourceName="
                    + resName);
        } catch (NoSuchFieldException e) {
            Logger.error("ReflectUtils", "reflect NoSuchFieldException! resourceType=" + resType + "--resourceName="
                    + resName);
        } catch (IllegalArgumentException e) {
            Logger.error("ReflectUtils", "reflect IllegalArgumentException! resourceType=" + resType + "--resourceName="
                    + resName);
        } catch (IllegalAccessException e) {
            Logger.error("ReflectUtils", "reflect IllegalAccessException! resourceType=" + resType + "--resourceName="
                    + resName);
        }

        // Stays 0 when any caught exception occurs; Android uses 0 to mean no resource.
        return ret;
    }

    /**
     * Each wrapper below fixes the resource type and returns getResourceId's result, including its
     * 0 on failure.
     */
    public static final int getId(Context context, String resName) {
        return getResourceId(context, ResourceType.RES_TYPE_ID, resName);
    }

    public static final int getString(Context context, String resName) {
        return getResourceId(context, ResourceType.RES_TYPE_STRING, resName);
    }

    public static final int getLayout(Context context, String resName) {
        return getResourceId(context, ResourceType.RES_TYPE_LAYOUT, resName);
    }

    public static final int getStyle(Context context, String resName) {
        return getResourceId(context, ResourceType.RES_TYPE_STYLE, resName);
    }

    public static final int getColor(Context context, String resName) {
        return getResourceId(context, ResourceType.RES_TYPE_COLOR, resName);
    }

    public static final int getDrawable(Context context, String resName) {
        return getResourceId(context, ResourceType.RES_TYPE_DRAWABLE, resName);
    }

    public static final int getDimen(Context context, String resName) {
        return getResourceId(context, ResourceType.RES_TYPE_DIMEN, resName);
    }

    public static final int getMenu(Context context, String resName) {
        return getResourceId(context, ResourceType.RES_TYPE_MENU, resName);
    }

    public static final int getArray(Context context, String resName) {
        return getResourceId(context, ResourceType.RES_TYPE_ARRAY, resName);
    }

    /**
     * Finds a public method methodName(Context) on the loaded class and calls it with ctx. invoke
     * ignores its receiver for a static method, so passing the Class object works only if the
     * target is static; otherwise IllegalArgumentException is thrown and logged. Exceptions from
     * the target arrive wrapped in InvocationTargetException and are logged rather than thrown.
     */
    public static void reportEvent(Context ctx, String methodName) {
        try {
            String classname = "com.huawei.phoneservice." + "logic.hianalytics." + "PhoneServiceHiAnalytics";
            Class<?> clsObj = Class.forName(classname);
            Method method = clsObj.getMethod(methodName, new Class[] { Context.class });
            method.invoke(clsObj, new Object[] { ctx });
        } catch (ClassNotFoundException cnfe) {
            Logger.error("ReflectUtils", "report ClassNotFoundException");
        } catch (NoSuchMethodException nsme) {
            Logger.error("ReflectUtils", "report NoSuchMethodException");
        } catch (IllegalArgumentException iae) {
            Logger.error("ReflectUtils", "report IllegalArgumentException");
        } catch (IllegalAccessException iae2) {
            Logger.error("ReflectUtils", "report IllegalAccessException");
        } catch (InvocationTargetException ite) {
            Logger.error("ReflectUtils", "report InvocationTargetException");
        }
    }
}
