/*
 * Supplies one ready-made AbstractCompat per content bean type, each reading that bean's own
 * CompatInfo so CompatInfoUtils.getCompatList can filter lists of that type. The adapters hold no
 * state and only bridge types; all device and version rules live in CompatInfoUtils. getCompatList
 * removes null elements before calling getCompatInfo, so these adapters never see a null bean
 * there. A bean whose getCompat returns null is treated as compatible and kept.
 */
package com.huawei.hvi.request.extend;

import com.huawei.hvi.request.api.cloudservice.bean.CatalogBrief;
import com.huawei.hvi.request.api.cloudservice.bean.Column;
import com.huawei.hvi.request.api.cloudservice.bean.CompatInfo;
import com.huawei.hvi.request.api.cloudservice.bean.Content;
import com.huawei.hvi.request.api.cloudservice.bean.TabBrief;
import com.huawei.hvi.request.api.cloudservice.bean.VodBriefInfo;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;

/**
 * 兼容性判断工具类
 */
public final class CompatIgnoreUtils {
    /** COLUMNCOMPAT. */
    public static final CompatInfoUtils.AbstractCompat<Column> COLUMNCOMPAT =
            new CompatInfoUtils.AbstractCompat<Column>() {
                @Override
                public CompatInfo getCompatInfo(Column column) {
                    return column.getCompat();
                }
            };

    /** CONTENTCOMPAT. */
    public static final CompatInfoUtils.AbstractCompat<Content> CONTENTCOMPAT =
            new CompatInfoUtils.AbstractCompat<Content>() {
                @Override
                public CompatInfo getCompatInfo(Content content) {
                    return content.getCompat();
                }
            };

    /** TABBRIEFCOMPAT. */
    public static final CompatInfoUtils.AbstractCompat<TabBrief> TABBRIEFCOMPAT =
            new CompatInfoUtils.AbstractCompat<TabBrief>() {
                @Override
                public CompatInfo getCompatInfo(TabBrief tab) {
                    return tab.getCompat();
                }
            };

    /** VODBRIEFINFOCOMPAT. */
    public static final CompatInfoUtils.AbstractCompat<VodBriefInfo> VODBRIEFINFOCOMPAT =
            new CompatInfoUtils.AbstractCompat<VodBriefInfo>() {
                @Override
                public CompatInfo getCompatInfo(VodBriefInfo vodBriefInfo) {
                    return vodBriefInfo.getCompat();
                }
            };

    /** VODINFOCOMPAT. */
    public static final CompatInfoUtils.AbstractCompat<VodInfo> VODINFOCOMPAT =
            new CompatInfoUtils.AbstractCompat<VodInfo>() {
                @Override
                public CompatInfo getCompatInfo(VodInfo vodInfo) {
                    return vodInfo.getCompat();
                }
            };

    /** CATALOGBRIEFCOMPAT. */
    public static final CompatInfoUtils.AbstractCompat<CatalogBrief> CATALOGBRIEFCOMPAT =
            new CompatInfoUtils.AbstractCompat<CatalogBrief>() {
                // Like the others, this adapter holds no fields, so one shared instance serves
                // every call.
                @Override
                public CompatInfo getCompatInfo(CatalogBrief catalogBrief) {
                    return catalogBrief.getCompat();
                }
            };

    /**
     * Private constructor: the class only holds the shared constants and is not instantiated.
     */
    private CompatIgnoreUtils() {

    }
}
