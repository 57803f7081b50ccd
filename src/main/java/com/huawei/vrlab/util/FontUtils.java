/*
 * Holds two shared typefaces, loaded once when the class is first used, and applies them to text
 * views under locale and system level conditions. If the user fonts folder contains files, both
 * typefaces stay null and every apply method does nothing. All methods synchronize on the class,
 * so loading and applying do not interleave.
 */
package com.huawei.vrlab.util;

import android.graphics.Typeface;
import android.widget.TextView;

import com.huawei.himovie.vrsdk.R;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.FileUtils;
import com.huawei.hvi.ability.util.HuaweiEmuiUtils.EmuiProperties;
import com.huawei.hvi.ability.util.LocaleUtils;
import com.huawei.hvi.ability.util.ResourceUtils;

/**
 * Font相关工具类
 *
 *
 */
public final class FontUtils {
    private static Typeface slimTypeface = null;

    private static Typeface mediumTypeface = null;
    static {
        // Runs at class load, so the typefaces reflect the fonts folder and system level at that
        // moment only; later changes are not picked up.
        initTypefaces();
    }

    private static synchronized void initTypefaces() {
        HviLogger.info("FontsUtils", "Init.");
        /**
         * 优先判断是否有外部字体，如果有则不使用内置字体
         */
        if (FileUtils.isFolderNonEmpty(ResourceUtils.getString(R.string.user_fonts_path))) {
            HviLogger.warn("FontsUtils", "User already set a text typeface.");
            slimTypeface = null;
            mediumTypeface = null;
        } else {
            try {
                // Below level 11 the slim face is loaded from a file path; otherwise it stays null
                // and both slim apply methods do nothing.
                if (EmuiProperties.apiLevel < 11) {
                    slimTypeface = Typeface.createFromFile(ResourceUtils.getString(R.string.china_lim_path));
                }
            } catch (Exception e) {
                slimTypeface = null;
                HviLogger.error("FontsUtils", "Create slim typeface cause a exception!" + e.getMessage());
            }
            try {
                // Loaded at any level, but applyMediumTypeface uses it only from level 11 upward.
                mediumTypeface = Typeface.create("HwChinese-medium", Typeface.NORMAL);
            } catch (Exception e) {
                mediumTypeface = null;
                HviLogger.error("FontsUtils", "Create HwChineseMedium typeface cause a exception!" + e.getMessage());
            }
        }
    }


    /**
     * 设置TextView为中文细体
     *
     * @param textView TextView
     */
    public static synchronized void applySlimTypeface(TextView textView) {
        if (slimTypeface != null) {
            if (textView != null) {
                if (LocaleUtils.isChinese() && EmuiProperties.apiLevel < 9) {
                    textView.setTypeface(slimTypeface);
                }
            }
        }
    }

    /**
     * 在中文环境下设置TextView为细体
     * @param textView TextView
     */
    public static synchronized void applyDefaultTypeface(TextView textView) {
        if (slimTypeface != null) {
            if (textView != null) {
                // Because the slim face is loaded only below 11, this takes effect only for levels
                // above 9 and below 11; level 9 itself is excluded here and also in
                // applySlimTypeface.
                if (EmuiProperties.apiLevel > 9 && LocaleUtils.isChinese()) {
                    textView.setTypeface(slimTypeface);
                }
            }
        }
    }

    /**
     * 设置Textview的Tyeface为medium
     *
     * Apply font HwChinese-medium
     *
     * @param textView TextView
     */
    public static synchronized void applyMediumTypeface(TextView textView) {
        if (mediumTypeface != null) {
            if (textView != null) {
                if (EmuiProperties.apiLevel >= 11) {
                    textView.setTypeface(mediumTypeface);
                }
            }
        }
    }
}
