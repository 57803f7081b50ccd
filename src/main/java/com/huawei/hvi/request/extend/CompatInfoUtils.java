/*
 * Decides whether a server-configured item may be shown on this device and app version.
 * getCompatResult turns a CompatInfo into a CompatResult holding four facts: device match, minimum
 * version met, maximum version exceeded and version mode. The private shouldIgnore folds these
 * into one keep-or-drop verdict, used by shouldIgnore, AbstractCompat.needIgnore and
 * getCompatList. A null CompatInfo, or a current version of 0, skips the checks it affects and
 * counts as compatible. The overloads without a version read PackageUtils.getCurrentVersionCode.
 */
package com.huawei.hvi.request.extend;

import android.os.Build;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.cloudservice.bean.CompatInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * CompatUtils
 */
public final class CompatInfoUtils {
    private static final String TAG = "CompatUtils";

    /**
     * Mode value "2" marks a black list and "1" a white list, for both terminal mode and version
     * mode.
     */
    private static final String MODE_BLACK_LIST = "2";

    private static final String MODE_WHITE_LIST = "1";

    private static final List<String> COMPAT_LIST_MODE = Arrays.asList(MODE_BLACK_LIST, MODE_WHITE_LIST);

    /**
     * A current version equal to this value turns off the min and max version checks.
     */
    private static final long DEFAULT_VERSION = 0L;

    private CompatInfoUtils() {

    }

    /**
     * 获取兼容性信息
     *
     * @param compatInfo 兼容性对象
     * @return 兼容性运算结果
     */
    @NonNull
    public static CompatResult getCompatResult(CompatInfo compatInfo) {
        return getCompatResult(compatInfo, PackageUtils.getCurrentVersionCode());
    }

    /**
     * 获取兼容性信息
     *
     * @param compatInfo 兼容性对象
     * @param curVersion 当前版本号
     * @return 兼容性运算结果
     */
    @NonNull
    public static CompatResult getCompatResult(CompatInfo compatInfo, long curVersion) {
        CompatResult compatResult = new CompatResult();
        compatResult.isCompatDevice = isCompatDevice(compatInfo);
        // Any compatMode other than "2", including null, collapses to white-list mode, so
        // versionCompatMode is always "1" or "2".
        compatResult.versionCompatMode = (compatInfo != null && MODE_BLACK_LIST.equals(compatInfo.getCompatMode()))
                ? MODE_BLACK_LIST : MODE_WHITE_LIST;
        compatResult.isMeetMinVersion = isMeetLowVersion(compatInfo, curVersion);
        compatResult.isOverHighVersion = isOverHighVersion(compatInfo, curVersion);
        return compatResult;
    }

    /**
     * get CompatList.
     *
     * @param list original list.
     * @param compat abstractCompat
     * @param <T> T
     * @return List<T>
     */
    @NonNull
    public static <T> List<T> getCompatList(List<T> list, final AbstractCompat<T> compat) {
        return getCompatList(list, compat, PackageUtils.getCurrentVersionCode());
    }

    /**
     * 是否需要更新
     *
     * @param compatInfo 兼容信息
     * @return true: 需要更新 false: 不需要更新
     */
    public static boolean needUpdate(CompatInfo compatInfo) {
        CompatResult result = getCompatResult(compatInfo);
        // An update is wanted only when the app is below minVersion in black-list version mode.
        // That is the one case where a too-old version does not filter the item.
        return !result.isMeetMinVersion() && MODE_BLACK_LIST.equals(result.getVersionCompatMode());
    }

    /**
     * 是否需要过滤
     *
     * @param compatInfo 兼容对象
     * @return true: 需要过滤  false: 不需要过滤
     */
    public static boolean shouldIgnore(CompatInfo compatInfo) {
        return shouldIgnore(getCompatResult(compatInfo));
    }

    /**
     * 判断当是否满足白名单过滤规则
     *
     * @param terminalMode 机型模式
     */

    private static boolean isWhiteListMode(String terminalMode) {
        return !MODE_BLACK_LIST.equals(terminalMode);
    }

    /**
     * 判断是否是黑白名单机型模型
     *
     * @param terminalMode 机型模式
     */
    private static boolean isCompatTerminalMode(String terminalMode) {
        return StringUtils.isEmpty(terminalMode) || COMPAT_LIST_MODE.contains(terminalMode);
    }

    /**
     * 获取过滤后的列表;
     *
     * @param originList 原始列表
     * @param curVersion 当前版本号
     * @param abstractCompat 辅助泛型信息类，用以获取CompatInfo
     * @param <T>  泛型
     * @return 过滤后的列表
     */
    @NonNull
    public static <T> List<T> getCompatList(List<T> originList, AbstractCompat<T> abstractCompat, long curVersion) {
        List<T> result;
        if (CollectionUtils.isEmpty(originList)) {
            result = new ArrayList<>(0);
        } else {
            result = new ArrayList<>(originList.size());
            // Filtering works on a copy, so the caller's list is left unchanged and the result is
            // always a new non-null list.
            result.addAll(originList);
            List<T> needRemoveList = new ArrayList<>(originList.size());
            for (T element : originList) {
                if (element == null) {
                    needRemoveList.add(null);
                    continue;
                }
                CompatInfo compat = abstractCompat.getCompatInfo(element);
                if (abstractCompat.needIgnore(compat, curVersion)) {
                    HviLogger.info(TAG, "getCompatList ," + "This compatInfo should ignore: "
                            + JSON.toJSONString(compat));
                    needRemoveList.add(element);
                }
            }
            // removeAll drops every element equal to a collected one, so all nulls and any
            // duplicates of an ignored element go together.
            result.removeAll(needRemoveList);
        }
        return result;
    }


    /**
     * Keeping an item requires a compatible device, no version above maxVersion, and either
     * minVersion met or black-list version mode. Example: a matching device whose current version
     * is below minVersion is dropped in mode "1" but kept, and reported by needUpdate, in mode
     * "2".
     */
    private static boolean shouldIgnore(@NonNull CompatResult compatResult) {
        // 设备不兼容、白名单模式下版本过低、或超过最高版本时过滤
        return !(compatResult.isCompatDevice
                && ((compatResult.isMeetMinVersion || !MODE_WHITE_LIST.equals(compatResult.versionCompatMode))
                && !compatResult.isOverHighVersion));
    }

    private static boolean matchDevice(String compatDevice) {
        if (StringUtils.isEmpty(compatDevice)) {
            HviLogger.info(TAG, "matchDevice, but deviceString is null");
            return false;
        }
        if ("*".equals(compatDevice)) {
            return true;
        }

        String upperCompatDevice = StringUtils.toUpperCaseLocale(compatDevice); // 转换成相同格式
        // Entries may be separated by semicolons or commas. Tokens are not trimmed, so a space
        // after a separator becomes part of the token. Matching is by upper-cased prefix of the
        // model.
        String[] compatDevs = upperCompatDevice.split("[;,]");
        if (CollectionUtils.isEmpty(compatDevs)) {
            HviLogger.info(TAG, "matchDevice, but candidate devs is null");
            return false;
        }
        String model = Build.MODEL;
        if (StringUtils.isEmpty(model)) {
            HviLogger.warn(TAG, "matchDevice,but no model in Build.MODEL");
            return false;
        }
        model = StringUtils.toUpperCaseLocale(model);
        for (String compatDev : compatDevs) {
            if (model.startsWith(compatDev)) {
                return true;
            }
        }
        HviLogger.info(TAG, "matchDevice false," + "model: " + model + " Support Models: " + upperCompatDevice);
        return false;
    }

    /**
     * The terminal mode must be empty, "1" or "2", otherwise the item is incompatible. After that,
     * white-list mode needs a model match and black-list mode needs no match. Example: mode "2"
     * with compatDevice "ABC" on model "ABC-X" matches, so the device is not compatible. In
     * black-list mode an empty compatDevice matches nothing, so every device passes.
     */
    private static boolean isCompatDevice(CompatInfo compatInfo) {
        // 1.CompatInfo为空 2. 如果是黑白名单统计模式  3.兼容机型匹配
        return compatInfo == null || (isCompatTerminalMode(compatInfo.getTerminalMode())
                && (isWhiteListMode(compatInfo.getTerminalMode()) == matchDevice(compatInfo.getCompatDevice())));
    }

    private static boolean isOverHighVersion(CompatInfo compatInfo, long curVersion) {
        // Only a strictly greater current version exceeds the limit: maxVersion 100 with version
        // 100 passes, while version 101 fails.
        return compatInfo != null && (curVersion != DEFAULT_VERSION) && compatInfo.getMaxVersion() < curVersion;
    }

    /**
     * 是否满足当前最低版本
     *
     * @param compatInfo 过滤对象
     * @param curVersion 当前版本号
     * @return true: 满足最低版本 false: 版本过低
     */
    private static boolean isMeetLowVersion(CompatInfo compatInfo, long curVersion) {
        if (compatInfo == null || curVersion == DEFAULT_VERSION) {
            return true;
        }
        // The bound is inclusive, so minVersion 50 is met by version 50.
        return curVersion >= compatInfo.getMinVersion();
    }

    /**
     * 是否匹配低版本
     *
     * @param minVersion minVersion 低版本
     */
    public static boolean isMeetLowVersion(long minVersion) {
        // Standalone check against a bare minVersion, using the installed version code and the
        // same rule that 0 counts as met.
        long curVersion = PackageUtils.getCurrentVersionCode();
        if (curVersion == DEFAULT_VERSION) {
            return true;
        }
        return curVersion >= minVersion;
    }

    /**
     * 辅助Info类
     */
    public static abstract class AbstractCompat<T> {
        protected boolean needIgnore(CompatInfo compatInfo, long curVersion) {
            return shouldIgnore(getCompatResult(compatInfo, curVersion));
        }

        public abstract CompatInfo getCompatInfo(T element);
    }

    /**
     * 兼容计算结果
     */
    public static class CompatResult {
        private boolean isMeetMinVersion = true;

        private boolean isOverHighVersion = false;

        private String versionCompatMode = MODE_WHITE_LIST;

        private boolean isCompatDevice = true;

        public boolean isMeetMinVersion() {
            return isMeetMinVersion;
        }

        public boolean isOverHighVersion() {
            return isOverHighVersion;
        }

        public String getVersionCompatMode() {
            return versionCompatMode;
        }

        public boolean isCompatDevice() {
            return isCompatDevice;
        }

        /**
         * 是否兼容
         */
        public boolean isCompat() {
            // Unlike the filtering rule, this ignores the version mode. An item below minVersion
            // in black-list mode is therefore not compatible here, yet is not filtered by
            // shouldIgnore.
            return isMeetMinVersion && isCompatDevice && !isOverHighVersion;
        }
    }
}
