/*
 * Filters columns and packages by the running app's version code. isCompatible compares that code
 * with the optional min and max bounds of a CompatInfo. The two filters keep, in their original
 * order, only the non-null items it accepts.
 */
package com.huawei.hvi.logic.impl.subscribe.util;

import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.request.api.cloudservice.bean.user.Column;
import com.huawei.hvi.request.api.cloudservice.bean.user.CompatInfo;
import com.huawei.hvi.request.api.cloudservice.bean.user.Package;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查 column，Package 是否兼容使用
 *
 */
public final class ProductCompatUtil {
    /**
     * 是否兼容版本检查
     *
     * @param compatInfo CompatInfo
     * @return boolean 是否兼容
     */
    public static boolean isCompatible(CompatInfo compatInfo) {
        boolean isCompatible = true;

        // A null compat info or a null bound sets no limit, so such items are kept.
        if (null != compatInfo) {
            Integer minVersion = compatInfo.getMinVersion();
            Integer maxVersion = compatInfo.getMaxVersion();

            int currentVersionCode = PackageUtils.getCurrentVersionCode();

            // Both bounds are inclusive: with min 100 and max 200, codes 100 through 200 pass,
            // while 99 and 201 fail.
            if ((null != minVersion && minVersion > currentVersionCode) || (null != maxVersion
                && currentVersionCode > maxVersion)) {
                isCompatible = false;
            }
        }

        return isCompatible;
    }

    /**
     * 过滤版本不兼容的 column
     *
     * @param subColumns List<Column>
     * @return List<Column> 需要显示的Columns
     */
    public static List<Column> filterColumns(List<Column> subColumns) {
        // Always a new list, empty rather than null when the input is null or empty.
        List<Column> resultColumns = new ArrayList<Column>();

        if (!CollectionUtils.isEmpty(subColumns)) {
            for (Column column : subColumns) {
                if (null != column && isCompatible(column.getCompat())) {
                    resultColumns.add(column);
                }
            }
        }
        return resultColumns;
    }

    /**
     * 过滤版本不兼容的 Package
     *
     * @param packageList List<Package>
     * @return List<Package> 需要显示的Packages
     */
    public static List<Package> filterPackages(List<Package> packageList) {
        // Same rule as filterColumns, applied to packages.
        List<Package> packages = new ArrayList<Package>();

        if (!CollectionUtils.isEmpty(packageList)) {
            for (Package pkg : packageList) {
                if (null != pkg && isCompatible(pkg.getCompat())) {
                    packages.add(pkg);
                }
            }
        }
        return packages;
    }
}
