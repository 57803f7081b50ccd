/*
 * Checks URLs against prefixes: isHttpUrl looks for an http prefix in lower case, and
 * isSchemeSupported tests the URL against prefixes read from the scheme.properties asset.
 */
package com.huawei.vrlab.util;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.ability.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * scheme工具类
 *
 * 
 */
public final class SchemeUtils
{
	/**
	 * 是否为http的页面
	 * 
	 * @param url String
	 * @return boolean
	 */
	public static boolean isHttpUrl(String url)
	{
		if (!TextUtils.isEmpty(url))
		{
			// Lowercasing first lets an upper-case HTTP prefix match too.
			String schemeUrl = StringUtils.toLowerCaseLocale(url);
			return schemeUrl.startsWith("http") || schemeUrl.startsWith("https");
		}
		return false;
	}

	/**
	 * 判断Scheme是否支持
	 * 
	 * @param url 链接
	 * @return true:支持 false:不支持
	 */
	public static boolean isSchemeSupported(String url, Context context)
	{
		if (TextUtils.isEmpty(url) || context == null)
		{
			return false;
		}

		boolean isSchemeSupported = false;
		Properties properties = new Properties();
		// 支持的Scheme在scheme.properties中的键
		String schemeStrs[] = { "himovievr", "himovie", "hwvplayer", "hwmediacenter", "hwireader", "nativepage",
				"webpage", "hiapp", "hwlives", "vmall", "skytone", "higame", "himovie_oversea", "hiapplink", "intent" };
		InputStream inputStream = null;
		try
		{
			// The asset is opened and parsed on every call; nothing is cached.
			inputStream = context.getAssets().open("scheme.properties");
			properties.load(inputStream);
			String[] values = new String[schemeStrs.length];
			for (int i = 0; i < values.length; i++)
			{
				values[i] = properties.getProperty(schemeStrs[i]);
			}
			for (String value : values)
			{
				// Keys missing from the file give null and are skipped; matching is case
				// sensitive, and the first matching prefix ends the loop.
				if (!TextUtils.isEmpty(value) && url.startsWith(value))
				{
					isSchemeSupported = true;
					break;
				}
			}
		}
		catch (IOException e)
		{
			// A missing or unreadable asset is logged, and the result stays false.
			HviLogger.error("SchemeUtils", e);
		}
		finally
		{
			CloseUtils.closeQuietly(inputStream);
		}
		return isSchemeSupported;
	}

}
