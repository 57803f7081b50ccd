/*
 * Reports the device's language. The simple checks read the JVM default locale, while
 * getLocaleName reads the locale of the app's resource configuration, so the two can differ when
 * the app overrides its configuration.
 */
package com.huawei.hvi.ability.util;

import java.util.Locale;

/**
 * Locale util
 *
 */
public final class LocaleUtils {
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isChinese() {
        return "zh".equals(getLanguage());
    }

    public static boolean isEnglish() {
        return "en".equals(getLanguage());
    }

    /**
     * get locale name
     *
     * @return language and country, each cut to two letters, joined by "_"
     */
    public static String getLocaleName()  {
        Locale locale = ResourceUtils.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();

        // locale maybe language_country or language-script_country
        String leftLanguage = language;
        if (null != language && language.length() > 2){
            leftLanguage = StringUtils.substring(language, 0, 2);
        }

        String rightCountry = country;
        if (null != country && country.length() > 2){
            rightCountry = StringUtils.substring(country, 0, 2);
        }

        // A null part becomes empty, so an empty country gives "zh_", and "zh" with "CN" gives
        // "zh_CN".
        return StringUtils.trimToEmpty(leftLanguage) + "_" + StringUtils.trimToEmpty(rightCountry);
    }
}
