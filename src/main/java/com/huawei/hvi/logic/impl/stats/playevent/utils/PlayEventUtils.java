/*
 * Provides static helpers for play-event reporting, built around a fixed table that gives each
 * MappingKey its value type and JSON field name. putInfoInMap wraps a raw value through
 * createTypeBase, which checks it against that table and drops mismatches. addCommonData uses it
 * to copy shared fields from StatsManager into an event map, and PlayEvent.toJson reads the field
 * names through getMappingInfo. The config getters read the login custom config and fall back to a
 * default when it is absent, unparseable or out of range. The class also builds random event ids
 * and reports network state as a code string.
 */
package com.huawei.hvi.logic.impl.stats.playevent.utils;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.stats.StatsManager;
import com.huawei.hvi.ability.stats.data.CommonData;
import com.huawei.hvi.ability.stats.data.IntStatsValue;
import com.huawei.hvi.ability.stats.data.StatsItem;
import com.huawei.hvi.ability.stats.data.StatsValue;
import com.huawei.hvi.ability.stats.data.StringStatsValue;
import com.huawei.hvi.ability.stats.data.ValueType;
import com.huawei.hvi.ability.stats.util.HVIStatsUtil;
import com.huawei.hvi.ability.util.DeviceInfoUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.network.NetworkStartup;
import com.huawei.hvi.logic.api.login.LoginCustomConfig;
import com.huawei.hvi.logic.api.login.LoginInfo;
import com.huawei.hvi.logic.api.stats.playevent.constant.MappingKey;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.logic.api.login.ILoginLogic;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.EnumMap;
import java.util.Map;

public final class PlayEventUtils {
    private static final String TAG = "Play_Event_Report PlayEventUtils";

    /**
     * Filled once in the static block and only read afterwards. A key missing here has no type and
     * no JSON name.
     */
    private static final Map<MappingKey, StatsItem> keyMappings = new EnumMap<>(MappingKey.class);
    static {
        keyMappings.put(MappingKey.PLAY_EVENT_ID, new StatsItem(ValueType.TYPE_STRING, "playEventId"));
        keyMappings.put(MappingKey.SUB_PLAY_EVENT_ID, new StatsItem(ValueType.TYPE_STRING, "subPlayEventId"));
        keyMappings.put(MappingKey.ACTION, new StatsItem(ValueType.TYPE_INT, "action"));
        keyMappings.put(MappingKey.ACTION_TIME, new StatsItem(ValueType.TYPE_STRING, "actionTime"));
        keyMappings.put(MappingKey.VOD_ID, new StatsItem(ValueType.TYPE_STRING, "vodId"));
        keyMappings.put(MappingKey.VOD_TYPE, new StatsItem(ValueType.TYPE_STRING, "vodType"));
        keyMappings.put(MappingKey.CATEGORY_TYPE, new StatsItem(ValueType.TYPE_STRING, "categoryType"));
        keyMappings.put(MappingKey.VIDEO_TYPE, new StatsItem(ValueType.TYPE_INT, "videoType"));
        keyMappings.put(MappingKey.VOLUME_ID, new StatsItem(ValueType.TYPE_STRING, "volumeId"));
        keyMappings.put(MappingKey.SP_ID, new StatsItem(ValueType.TYPE_STRING, "spId"));
        keyMappings.put(MappingKey.CP_ID, new StatsItem(ValueType.TYPE_STRING, "cpId"));
        keyMappings.put(MappingKey.SP_VOD_ID, new StatsItem(ValueType.TYPE_STRING, "spVodId"));
        keyMappings.put(MappingKey.SP_VOLUME_ID, new StatsItem(ValueType.TYPE_STRING, "spVolumeId"));
        keyMappings.put(MappingKey.PAY_TYPE, new StatsItem(ValueType.TYPE_INT, "payType"));
        keyMappings.put(MappingKey.SETTLEMENT_TYPE, new StatsItem(ValueType.TYPE_INT, "settlementType"));
        keyMappings.put(MappingKey.PLAY_START_TIME, new StatsItem(ValueType.TYPE_STRING, "playStartTime"));
        keyMappings.put(MappingKey.PLAY_END_TIME, new StatsItem(ValueType.TYPE_STRING, "playEndTime"));
        keyMappings.put(MappingKey.DURATION, new StatsItem(ValueType.TYPE_INT, "duration"));
        keyMappings.put(MappingKey.VOD_DURATION, new StatsItem(ValueType.TYPE_INT, "vodDuration"));
        keyMappings.put(MappingKey.PLAY_MODE, new StatsItem(ValueType.TYPE_INT, "playMode"));
        keyMappings.put(MappingKey.AUTH_TRANS_ID, new StatsItem(ValueType.TYPE_STRING, "authTransId"));
        keyMappings.put(MappingKey.PRODUCT_ID, new StatsItem(ValueType.TYPE_STRING, "productId"));
        keyMappings.put(MappingKey.SP_PRODUCT_ID, new StatsItem(ValueType.TYPE_STRING, "spProductId"));
        keyMappings.put(MappingKey.DELAY_TAG, new StatsItem(ValueType.TYPE_INT, "delayTag"));
        keyMappings.put(MappingKey.ACTIVE_ID, new StatsItem(ValueType.TYPE_STRING, "activeId"));
        keyMappings.put(MappingKey.CHANNEL_TYPE, new StatsItem(ValueType.TYPE_STRING, "channelType"));
        keyMappings.put(MappingKey.CHANNEL_ID, new StatsItem(ValueType.TYPE_STRING, "channelId"));
        keyMappings.put(MappingKey.PLAY_SOURCE_ID, new StatsItem(ValueType.TYPE_STRING, "playSourceId"));
        keyMappings.put(MappingKey.PLAY_SOURCE_TYPE, new StatsItem(ValueType.TYPE_STRING, "playSourceType"));
        keyMappings.put(MappingKey.EXTRA, new StatsItem(ValueType.TYPE_STRING, "extra"));
        keyMappings.put(MappingKey.ACTION_SCENE, new StatsItem(ValueType.TYPE_INT, "actionScene"));
        keyMappings.put(MappingKey.NET_TYPE, new StatsItem(ValueType.TYPE_STRING, "netType"));
        keyMappings.put(MappingKey.VOD_NAME, new StatsItem(ValueType.TYPE_STRING, "vodName"));
        keyMappings.put(MappingKey.ARTIST_NAME, new StatsItem(ValueType.TYPE_STRING, "artistName"));
        keyMappings.put(MappingKey.FILE_SIZE, new StatsItem(ValueType.TYPE_INT, "fileSize"));
        keyMappings.put(MappingKey.RATING_AGE, new StatsItem(ValueType.TYPE_INT, "ratingAge"));
        keyMappings.put(MappingKey.PACKAGE_ID, new StatsItem(ValueType.TYPE_STRING, "packageId"));
        keyMappings.put(MappingKey.PACKAGE_TYPE, new StatsItem(ValueType.TYPE_INT, "packageType"));
        keyMappings.put(MappingKey.SUBPACKAGE_TYPE, new StatsItem(ValueType.TYPE_INT, "subPackageType"));
        keyMappings.put(MappingKey.CASTSCREEN_TYPE, new StatsItem(ValueType.TYPE_STRING, "castScreenType"));

    }

    /*
     * map param start
     */

    private static StatsValue createTypeBase(MappingKey key, Object val) {
        // Picks the wrapper from the key's declared type: TYPE_INT needs an Integer and
        // TYPE_STRING needs a non-blank String. Anything else returns null, e.g. the string "5"
        // for DURATION or "" for VOD_ID.
        StatsValue eventInfo = null;
        // The key must have a table entry, because a null mapping would fail on getType.
        ValueType type = keyMappings.get(key).getType();
        if (ValueType.TYPE_INT == type && val instanceof Integer) {
            eventInfo = new IntStatsValue((Integer) val);
        } else if (ValueType.TYPE_STRING == type && val instanceof String && StringUtils.isNotBlank((String) val)) {
            eventInfo = new StringStatsValue((String) val);
        } else {
            HviLogger.info(TAG, "create TypeBase input val illegal key : " + key + " val " + val);
        }

        return eventInfo;
    }

    /**
     * 创建EventUUID
     */
    public static String generatePlayEventUuid() {
        HviLogger.info(TAG, "getPlayEventUUID");
        StringBuilder uuidStr = new StringBuilder();
        // A random id plus the current millisecond time is hashed, so the result does not expose
        // either input directly.
        uuidStr.append(DeviceInfoUtils.newRandomId()).append(System.currentTimeMillis());
        String suidSha256Str = "";
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("SHA-256");
            // Digests the UTF-8 bytes of the joined string and hex-encodes the 32-byte hash.
            byte[] hashbyte = msgDigest.digest(uuidStr.toString().getBytes("UTF-8"));
            suidSha256Str = HVIStatsUtil.byteToHex(hashbyte);
        } catch (NoSuchAlgorithmException nsaExp) {
            HviLogger.error(TAG, "getPlayEventUUID NoSuchAlgorithmException" + nsaExp);
        } catch (UnsupportedEncodingException uee) {
            HviLogger.error(TAG, "getPlayEventUUID UnsupportedEncodingException" + uee);
        }

        // If either exception was caught, suidSha256Str keeps its initial value and that value is
        // returned.
        HviLogger.info(TAG, "getPlayEventUUID " + suidSha256Str);
        return suidSha256Str;
    }

    /**
     * A null map is skipped. A value rejected by createTypeBase leaves any existing entry for the
     * key untouched rather than removing it.
     */
    public static void putInfoInMap(Map<MappingKey, StatsValue> cfgMap, MappingKey key, Object val) {
        if (null == cfgMap) {
            HviLogger.info(TAG, "modifyInfoInMap input map is null");
            return;
        }

        StatsValue statsInfo = createTypeBase(key, val);
        if (null != statsInfo) {
            HviLogger.debug(TAG, "modifyInfoInMap input key " + key + " val " + val);
            cfgMap.put(key, statsInfo);
        }
    }

    /**
     * Copies each common field only when it is non-empty. A null map or null common data returns
     * with no change.
     */
    public static void addCommonData(Map<MappingKey, StatsValue> eventMap) {
        if (null == eventMap) {
            HviLogger.info(TAG, "addComDataInMap eventMap is null");
            return;
        }

        CommonData comData = StatsManager.getCommonData();
        if (null == comData) {
            HviLogger.info(TAG, "addComDataInMap comData is null");
            return;
        }

        // 活动ID
        if (StringUtils.isNotEmpty(comData.getActiveId())) {
            putInfoInMap(eventMap, MappingKey.ACTIVE_ID, comData.getActiveId());
        }

        // 订阅频道类型
        if (StringUtils.isNotEmpty(comData.getChannelType())) {
            putInfoInMap(eventMap, MappingKey.CHANNEL_TYPE, comData.getChannelType());
        }

        // 订阅的类型ID
        if (StringUtils.isNotEmpty(comData.getChannelTypeId())) {
            putInfoInMap(eventMap, MappingKey.CHANNEL_ID, comData.getChannelTypeId());
        }

        // 分级范围
        if (StringUtils.isNotEmpty(comData.getRatingAge())) {
            // RATING_AGE is int-typed, so the string is parsed first: "12" is stored as 12, and
            // text parseIntOrDefault cannot parse is stored as 0.
            putInfoInMap(eventMap, MappingKey.RATING_AGE,
                    NumberUtils.parseIntOrDefault(comData.getRatingAge(), 0));
        }
    }


    /*
     * map param end
     */

    /*
     * media config params start
     */

    private static int parseLegalInt(int def, int max, int min, String val) {
        // Note the argument order: default, max, min. A null string gives def, and a parsed value
        // outside [min, max] also gives def. For example, with def 30, max 600 and min 10, "5"
        // gives 30, "120" gives 120 and "700" gives 30.
        int target = def;

        if (null != val) {
            target = NumberUtils.parseIntOrDefault(val, def);
            if (target < min || target > max) {
                target = def;
                HviLogger.info(TAG, "getLegalVal input val illegal use the def.");
            }
        }

        return target;
    }

    /**
     * 获取本地评率数据的最大数量
     */
    public static int getCacheLimit() {
        // Assumes the login logic and its config are available, since getConfig's result is used
        // without a null check.
        LoginInfo loginInfo = LogicManager.getLogic(ILoginLogic.class).getConfig();
        LoginCustomConfig customConfig = loginInfo.getCustomConfig();

        // Limit is kept between 100 and 10000, defaulting to 1000.
        return null == customConfig ? 1000 :
                parseLegalInt(1000, 10000, 100, customConfig.getCacheLimit());
    }

    /**
     * 获取上传的间隔评率 S为单位
     */
    public static int getReportIntervalSec() {
        LoginInfo loginInfo = LogicManager.getLogic(ILoginLogic.class).getConfig();
        LoginCustomConfig customConfig = loginInfo.getCustomConfig();

        // The interval is in seconds, between 10 and 600, defaulting to 30.
        return null == customConfig ? 30 :
                parseLegalInt(30,
                        600,
                        10, customConfig.getReportInterval());
    }

    /**
     * 获取分析数据的保存天数
     */
    public static int getKeepDays() {
        LoginInfo loginInfo = LogicManager.getLogic(ILoginLogic.class).getConfig();
        LoginCustomConfig customConfig = loginInfo.getCustomConfig();

        // Days are between 0 and 30, defaulting to 7. "0" is accepted as a legal value.
        return null == customConfig ? 7 :
                parseLegalInt(7,
                        30,
                        0, customConfig.getKeepDays());
    }

    /**
     * 获取最大失败次数
     */
    public static int getMaxFailedCount() {
        LoginInfo loginInfo = LogicManager.getLogic(ILoginLogic.class).getConfig();
        LoginCustomConfig customConfig = loginInfo.getCustomConfig();

        // Count is between 0 and 10000, defaulting to 1000.
        return null == customConfig ? 1000 :
                parseLegalInt(1000,
                        10000,
                        0, customConfig.getMaxFailedCount());
    }

    /**
     * Returns null for a key with no table entry, and toJson skips such keys.
     */
    public static StatsItem getMappingInfo(MappingKey key) {
        return keyMappings.get(key);
    }

    public static String getNetType() {
        // Returns "3" when no network is available, "2" when one is available but not connected,
        // and "1" otherwise.
        String netType = "1";
        boolean isAvailable = NetworkStartup.isNetworkAvailable();
        if (!isAvailable) {
            netType = "3";
        } else if (!NetworkStartup.isConnected()) {
            netType = "2";
        }
        return netType;
    }
    /*
     * media config params end
     */

}
