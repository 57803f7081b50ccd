/*
 * Rates a colour light when its weighted brightness is above 0.8: grey 210 gives 0.82 and is
 * light, while grey 200 gives 0.78 and is not.
 */
package com.huawei.vrlab.util;

import android.graphics.Color;

/**
 * 颜色转换
 *
 */
public final class ColorUtils
{
    /**
     * 颜色工具类，判断视觉上是否为亮色
     * 
     * 颜色对人眼最为敏感的分量为：红色0.299、绿色0.587、蓝色0.114，Y为灰度值，系数为像素值相对于RGB最大255的比例
     *  
     * @param color color
     * @return boolean
     */
    public static boolean isLightColor(int color) {
        float light = (0.299F * Color.red(color) + 0.587F * Color.green(color) + 0.114F * Color.blue(color)) / 255;
        // 暗度低于20%时认为是亮色
        return 1 - light < 0.2F;
    }

}
