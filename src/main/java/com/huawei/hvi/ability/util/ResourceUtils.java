package com.huawei.hvi.ability.util;

import android.content.res.Resources;

public final class ResourceUtils {
	
    /**
     * get Resources object
     *
     * @return Resources object
     */
    public static Resources getResources() {
        return AppContext.getAppContext().getResources();
    }

    /**
     * get string from resource file
     *
     * @param id - resource id
     * @return string
     */
    public static String getString(int id) {
        return AppContext.getAppContext().getString(id);
    }

    /**
     * get formatted string from resource file
     *
     * @param id - resource id
     * @param args - format args
     * @return string
     */
    public static String getFormattedString(int id, Object... args) {
        // args are applied as format arguments with the locale of the current configuration.
        return AppContext.getAppContext().getString(id, args);
    }

    public static int getDimensionPixelSize(int id) {
        return AppContext.getAppContext().getResources().getDimensionPixelSize(id);
    }

    public static float getDimension(int rid) {
        return AppContext.getAppContext().getResources().getDimension(rid);
    }

    public static int getColor(int id) {
        return AppContext.getAppContext().getResources().getColor(id);
    }

    public static int[] getIntArray(int arrayResId) {
        return AppContext.getAppContext().getResources().getIntArray(arrayResId);
    }

    /**
     * @param dp - dp
     * @return px
     */
    public static int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest. At density 2.625, 10 dp gives 26.25 + 0.5
        // = 26.75, so 26 px. At density 1.5, 3 dp gives 4.5 + 0.5 = 5 px.
        return (int) (dp * density + 0.5f);
    }
}
