/*
 * Static helpers for term signing. They build sign records and requests, convert between server
 * sign info, locally stored records and in-memory SignRecord objects, sort records by sign time,
 * reduce them to the latest one per term type, and derive dialog types from wrapped records. User
 * id and country fall back to fixed defaults when unset, and several helpers read the latest term
 * configuration from TermsConfigStore. The list converters return an empty list for empty input,
 * except unwrapRecords, which returns null.
 */
package com.huawei.hvi.logic.impl.terms.utils;

import com.huawei.hvi.ability.component.codec.Codec;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.LocaleUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.TimeUtils;
import com.huawei.hvi.logic.api.terms.bean.DialogType;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.impl.login.config.LoginConfig;
import com.huawei.hvi.logic.impl.terms.bean.AgrTypeConfig;
import com.huawei.hvi.logic.impl.terms.bean.AgrVerConfig;
import com.huawei.hvi.logic.impl.terms.bean.LocalSignRecord;
import com.huawei.hvi.logic.impl.terms.bean.SignRecordWrapper;
import com.huawei.hvi.logic.impl.terms.config.TermsConfigStore;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.tms.bean.AgrInfo;
import com.huawei.hvi.request.api.tms.bean.SignInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标准协议功能的工具类。
 *
 */
public final class TermUtils {

    private static final String TAG = "TERM_TAG_TermUtils";

    /**
     * 判断本地的用户是否是游客
     *
     * @return true 游客，false 用户
     */
    public static boolean isAnonymousUser() {
        // Also true for a stored id that literally equals the fallback, since the check compares
        // values.
        return "Anonymous".equals(getUserId());
    }

    /**
     * 本地用户id
     *
     * @return 用户id
     */
    public static String getUserId() {
        String userId = AppContext.getInstance().getUserId();
        if (StringUtils.isEmpty(userId)) {
            HviLogger.info(TAG, "userId is empty and set default id.");
            userId = "Anonymous";
        }
        return userId;
    }

    /**
     * 加密后的用户id
     *
     * @return 返回加密后的用户id
     */
    public static String getEncryptedUserId() {
        return Codec.getInstance().encode(getUserId());
    }

    /**
     * 创建签署信息
     *
     * @param isAgree 是否同意
     * @param argType 协议类型
     * @return 签署信息
     */
    private static SignInfo createSignInfo(boolean isAgree, int argType) {
        SignInfo signInfo = new SignInfo();
        signInfo.setAgree(isAgree);
        signInfo.setAgrType(argType);
        // Language and country come from the current environment, not from any stored record.
        signInfo.setLanguage(LocaleUtils.getLocaleName());
        signInfo.setCountry(getCountry());
        return signInfo;
    }

    /**
     * 创建所有协议类型的签署记录
     *
     * @return 签署记录
     */
    public static List<SignRecord> createSignRecordsToSave(List<SignRecord> signRecords, String encryptedUserId,
        boolean isAgree, String signTime) {
        List<SignRecord> saveSignRecords = new ArrayList<>();
        HviLogger.info(TAG, "there is sign record info and create corresponding sign record.");
        // Given records supply only their type and latest version, and each new record's
        // termsVersion is set to that latest version. Without given records, one record is made
        // per configured term, and missing configuration yields an empty list.
        if (CollectionUtils.isNotEmpty(signRecords)) {
            for(SignRecord signRecord : signRecords) {
                // signTime is parsed as a long; unparseable text gives 0.
                saveSignRecords.add(createSignRecord(encryptedUserId, signRecord.getTermsType(), NumberUtils.parseLongOrDefault(signTime, 0), isAgree, signRecord.getLatestVersion()));
            }
            HviLogger.info(TAG, "createSignRecordToSave isNotEmpty signRecords is : " + saveSignRecords);

        } else {
            List<AgrVerConfig> termLatestConfig = TermsConfigStore.getInstance().getTermLatestConfig();

            if (CollectionUtils.isEmpty(termLatestConfig)) {
                HviLogger.warn(TAG,
                        "there is no latest config and return.");
            } else {
                for (AgrVerConfig agrVerConfig : termLatestConfig) {
                    SignRecord signRecord = createSignRecord(encryptedUserId, agrVerConfig.getArgType(), NumberUtils.parseLongOrDefault(signTime, 0), isAgree,
                            NumberUtils.parseLongOrDefault(agrVerConfig.getLatestVersion(), 0));
                    saveSignRecords.add(signRecord);
                }
                HviLogger.info(TAG, "there is has latest terms config and return signRecords is : " + saveSignRecords);
            }
        }
        return saveSignRecords;
    }

    /**
     * 指定某个协议创建签署记录
     *
     * @param encryptedUserId 加密后的用户id
     * @param termsType       协议类型
     * @param signTime        签署时间
     * @param isAgree         是否同意
     * @param latestVersion   最新版本
     * @return 当前用户指定协议的签署记录
     */
    private static SignRecord createSignRecord(String encryptedUserId, String termsType, long signTime, boolean isAgree, long latestVersion) {
        SignRecord signRecord = new SignRecord();
        signRecord.setEncryptedUserId(encryptedUserId);
        signRecord.setTermsType(termsType);
        signRecord.setSignTime(signTime);
        signRecord.setAgree(isAgree);
        signRecord.setTermsVersion(latestVersion);
        return signRecord;
    }

    /**
     * 创建某个协议的基本信息
     *
     * @param argType 协议类型
     * @return 标准协议基本信息
     */
    public static AgrInfo createAgrInfo(int argType) {
        AgrInfo agrInfo = new AgrInfo();
        agrInfo.setAgrType(argType);
        agrInfo.setCountry(getCountry());
        return agrInfo;
    }

    private static String getCountry() {
        String countryCode = LoginConfig.getInstance().getCurrentCountryCode();
        if (StringUtils.isEmpty(countryCode)) {
            // Fallback used whenever no current country code is set, for both sign info and
            // agreement info requests.
            countryCode = "CN";
        }
        return countryCode;
    }

    /**
     * 将签署信息转换成签署记录
     *
     * @param signInfos 签署信息
     * @return 签署记录
     */
    public static List<SignRecord> toSignRecords(List<SignInfo> signInfos) {
        List<SignRecord> signRecords = new ArrayList<>();
        if (CollectionUtils.isEmpty(signInfos)) {
            return signRecords;
        }
        for (SignInfo signInfo : signInfos) {
            SignRecord signRecord = toSignRecord(signInfo);
            if (signRecord != null) {
                signRecords.add(signRecord);
            }
        }
        return signRecords;
    }

    private static SignRecord toSignRecord(SignInfo signInfo) {
        if (signInfo == null) {
            return null;
        }

        SignRecord signRecord = new SignRecord();
        // The type is stored as the decimal text of the integer agreement type, the form
        // toSignInfo parses back. The encrypted id is always the current user's, not taken from
        // signInfo.
        signRecord.setTermsType(String.valueOf(signInfo.getAgrType()));
        signRecord.setAgree(signInfo.isAgree());
        // formatSignTime turns the server time into yyyyMMddHHmmss digits, which are then read as
        // a number, so converted records carry 14-digit times. A negative or unparseable time
        // becomes 0.
        signRecord.setSignTime(NumberUtils.parseLongOrDefault(TermUtils.formatSignTime(signInfo.getSignTime()), 0));
        signRecord.setTermsVersion(signInfo.getVersion());
        signRecord.setLatestVersion(signInfo.getLatestVersion());
        signRecord.setEncryptedUserId(TermUtils.getEncryptedUserId());
        signRecord.setNeedSign(signInfo.isNeedSign());
        return signRecord;
    }

    /**
     * 将签署记录转换成签署信息
     *
     * @param signRecords 用户的签署记录
     * @return 签署信息
     */
    public static List<SignInfo> toSignInfos(List<SignRecord> signRecords) {
        List<SignInfo> signInfos = new ArrayList<>();
        if (CollectionUtils.isEmpty(signRecords)) {
            return signInfos;
        }

        for (SignRecord signRecord : signRecords) {
            SignInfo signInfo = toSignInfo(signRecord);
            if (signInfo != null) {
                signInfos.add(signInfo);
            }
        }

        return signInfos;
    }

    private static SignInfo toSignInfo(SignRecord signRecord) {
        if (signRecord == null) {
            return null;
        }
        // A non-numeric type becomes agreement type 0. Only the agree flag and the type are
        // carried over.
        return createSignInfo(signRecord.isAgree(), NumberUtils.parseIntOrDefault(signRecord.getTermsType(), 0));
    }

    /**
     * 获取本地签署记录
     *
     * @param signRecords 用户的签署记录
     * @return 本地签署记录
     */
    public static List<LocalSignRecord> toLocalSignRecords(List<SignRecord> signRecords) {
        List<LocalSignRecord> localSignRecords = new ArrayList<>();
        if (CollectionUtils.isEmpty(signRecords)) {
            return localSignRecords;
        }
        for (SignRecord signRecord : signRecords) {
            // Null entries still yield an empty LocalSignRecord, so the output keeps the input's
            // size and order.
            localSignRecords.add(toLocalSignRecord(signRecord));
        }
        return localSignRecords;
    }

    private static LocalSignRecord toLocalSignRecord(SignRecord signRecord) {
        LocalSignRecord localSignRecord = new LocalSignRecord();
        if (signRecord != null) {
            localSignRecord.setUserId(signRecord.getEncryptedUserId());
            localSignRecord.setAgrVersion(String.valueOf(signRecord.getTermsVersion()));
            localSignRecord.setIsAgree(signRecord.isAgree());
            localSignRecord.setSignTime(String.valueOf(signRecord.getSignTime()));
            localSignRecord.setAgrType(signRecord.getTermsType());
        }
        return localSignRecord;
    }

    /**
     * 将本地签名记录转换成外部签名记录
     *
     * @param localSignRecords 本地签名记录
     * @return 返回外部签名记录
     */
    public static List<SignRecord> fromLocalSignRecords(List<LocalSignRecord> localSignRecords) {
        List<SignRecord> signRecords = new ArrayList<>();
        if (CollectionUtils.isEmpty(localSignRecords)) {
            return signRecords;
        }
        for (LocalSignRecord localSignRecord : localSignRecords) {
            SignRecord signRecord = new SignRecord();
            // Numeric fields stored as text are parsed with 0 as the fallback. latestVersion and
            // needSign are not stored locally and are not set here.
            signRecord.setSignTime(NumberUtils.parseLongOrDefault(localSignRecord.getSignTime(), 0));
            signRecord.setTermsType(localSignRecord.getAgrType());
            signRecord.setTermsVersion(NumberUtils.parseLongOrDefault(localSignRecord.getAgrVersion(), 0));
            signRecord.setAgree(localSignRecord.getIsAgree());
            signRecord.setEncryptedUserId(localSignRecord.getUserId());
            signRecords.add(signRecord);
        }
        return signRecords;
    }

    /**
     * 签名时间格式化
     *
     * @param time 签名时间
     * @return 格式化后的签名时间
     */
    public static String formatSignTime(String time) {
        // The default of -1 makes unparseable input fall into the negative case.
        long signTime = NumberUtils.parseLongOrDefault(time, -1);
        if (signTime < 0) {
            return "0";
        }
        return TimeUtils.formatUtcTime(signTime, "yyyyMMddHHmmss");

    }

    /**
     * 签署记录降序排序
     *
     * @param records 用户的签署记录
     * @return 降序排序后的签署记录
     */
    public static List<SignRecord> sortByTimeDesc(List<SignRecord> records) {
        // Returns a sorted copy and leaves the caller's list untouched; the elements are the same
        // objects.
        List<SignRecord> results = new ArrayList<>();
        if (!CollectionUtils.isEmpty(records)) {
            results.addAll(records);
            Collections.sort(results, createTimeComparator(Order.DESC));
        }
        return results;
    }

    /**
     * 签署记录升序排序
     *
     * @param records 用户的签署记录
     * @return 升序排序后的签署记录
     */
    public static List<SignRecord> sortByTimeAsc(List<SignRecord> records) {
        List<SignRecord> results = new ArrayList<>();
        if (!CollectionUtils.isEmpty(records)) {
            results.addAll(records);
            Collections.sort(results, createTimeComparator(Order.ASC));
        }
        return results;
    }

    /**
     * Compares sign times as decimal text, so the order matches numeric order only for values with
     * the same digit count, such as two 14-digit times. A null on either side compares equal,
     * leaving its position to the stable sort.
     */
    private static Comparator<SignRecord> createTimeComparator(final Order order) {
        return new Comparator<SignRecord>() {
            @Override
            public int compare(SignRecord recordA, SignRecord recordB) {
                return compareByTime(recordA, recordB);
            }

            public int compareByTime(SignRecord recordA, SignRecord recordB) {
                int result = 0;
                if (recordA == null || recordB == null) {
                    return result;
                }
                String timeA = String.valueOf(recordA.getSignTime());
                String timeB = String.valueOf(recordB.getSignTime());
                if (order.equals(Order.ASC)) {
                    result = timeA.compareTo(timeB);
                } else if (order.equals(Order.DESC)) {
                    result = timeB.compareTo(timeA);
                }
                return result;
            }
        };
    }

    /**
     * 最后一次签署记录
     *
     * @param records 用户签署记录
     * @return 最后一次签署记录
     */
    public static Map<String, SignRecord> toLatestRecordMap(List<SignRecord> records) {
        Map<String, SignRecord> map = new HashMap<>();
        if (CollectionUtils.isEmpty(records)) {
            return map;
        }
        // Ascending order plus an overwriting put leaves the latest-signed record per type. With
        // equal times the later one in the input wins, because Collections.sort is stable.
        for (SignRecord record : sortByTimeAsc(records)) {
            if (record != null) {
                map.put(record.getTermsType(), record);
            }
        }
        return map;
    }

    /**
     * 最后一次签名同意的记录
     *
     * @param records 用户的签署记录
     * @return 最后一次签名同意的记录
     */
    public static Map<String, SignRecord> toAgreedLatestRecordMap(List<SignRecord> records) {
        Map<String, SignRecord> map = new HashMap<>();
        if (CollectionUtils.isEmpty(records)) {
            return map;
        }
        for (SignRecord record : sortByTimeAsc(records)) {
            if (record != null && record.isAgree()) {
                // Sets latestVersion on the caller's record objects themselves, since the sorted
                // copy holds the same references.
                record.setLatestVersion(TermsConfigStore.getInstance().getLatestVersion(record.getTermsType()));
                map.put(record.getTermsType(), record);
            }
        }
        return map;
    }

    /**
     * 对话框类型
     *
     * @param records 用户的签署记录
     * @return 对话框类型
     */
    public static DialogType getDialogType(List<SignRecordWrapper> records) {
        // Priority is confirmB, then confirm, then notice. For example, [notice, confirm] gives
        // confirm, and any confirmB returns at once. Empty or all-null input gives null.
        boolean hasNotice = false;
        boolean hasConfirm = false;
        if (CollectionUtils.isNotEmpty(records)) {
            for (SignRecordWrapper record : records) {
                DialogType type = getDialogTypeOf(record);
                if (DialogType.confirmB == type) {
                    return DialogType.confirmB;
                } else if (DialogType.confirm == type) {
                    hasConfirm = true;
                } else if (DialogType.notice == type) {
                    hasNotice = true;
                }
            }
        }

        return hasConfirm ? DialogType.confirm : (hasNotice ? DialogType.notice : null);
    }

    private static DialogType getDialogTypeOf(SignRecordWrapper record) {
        if (record == null) {
            return null;
        }
        // A created wrapper stands for a missing record and asks for confirmation. An existing
        // refusal gets confirmB, and an agreed record gets confirm only when signing is required.
        if (record.isCreated()) {
            return DialogType.confirm;
        }
        if (!record.isAgree()) {
            return DialogType.confirmB;
        }
        return (record.isNeedSign() ? DialogType.confirm : DialogType.notice);
    }

    /**
     * 签名记录包装
     *
     * @param localRecord 本地的签名记录
     * @param termType    协议类型
     * @param latest      最新版本号
     * @return 签名记录包装
     */
    public static SignRecordWrapper createWrapper(SignRecord localRecord, String termType, long latest) {
        SignRecordWrapper wrapper = toWrapper(localRecord);
        wrapper.setTermsType(termType);
        wrapper.setLatestVersion(latest);
        // Type and latest version come from the arguments and override the record's own. created
        // is true exactly when no record was given.
        wrapper.setCreated(localRecord == null);
        return wrapper;
    }

    public static SignRecordWrapper createWrapperNeedSign(SignRecord localRecord, String termType, long latest,
            boolean needSign) {
        SignRecordWrapper wrapper = toWrapper(localRecord);
        wrapper.setTermsType(termType);
        wrapper.setLatestVersion(latest);
        wrapper.setCreated(localRecord == null);
        // The given needSign replaces the flag copied from the record.
        wrapper.setNeedSign(needSign);
        return wrapper;
    }

    public static SignRecordWrapper toWrapper(SignRecord signRecord) {
        SignRecordWrapper wrapper = new SignRecordWrapper();
        // For null the wrapper keeps its own defaults, and createWrapper and createWrapperNeedSign
        // then set type, version and created.
        if (signRecord == null) {
            return wrapper;
        }
        wrapper.setCreated(false);
        wrapper.setAgree(signRecord.isAgree());
        wrapper.setLatestVersion(signRecord.getLatestVersion());
        wrapper.setTermsType(signRecord.getTermsType());
        wrapper.setEncryptedUserId(signRecord.getEncryptedUserId());
        wrapper.setNeedSign(signRecord.isNeedSign());
        wrapper.setTermsVersion(signRecord.getTermsVersion());
        wrapper.setSignTime(signRecord.getSignTime());
        return wrapper;
    }

    public static List<SignRecord> unwrapRecords(List<SignRecordWrapper> records) {
        if (CollectionUtils.isEmpty(records)) {
            // Returns null rather than an empty list, and callers pass that straight to dialog
            // callbacks. The wrappers themselves are returned as SignRecord, not copied.
            return null;
        }
        List<SignRecord> signRecords = new ArrayList<>();
        for (SignRecordWrapper wrapper : records) {
            if (wrapper != null) {
                signRecords.add(wrapper);
            }
        }
        return signRecords;
    }

    /**
     * 保存协议配置信息
     *
     * @param args 协议配置信息汇总
     * @return 协议类型与协议配置信息集合
     */
    public static Map<String, AgrTypeConfig> toAgrTypeConfigMap(List<AgrTypeConfig> args) {
        Map<String, AgrTypeConfig> argConfigMap = new HashMap<>();
        if (CollectionUtils.isEmpty(args)) {
            return argConfigMap;
        }

        for (AgrTypeConfig argTypeConfig : args) {
            if (argTypeConfig != null) {
                // Duplicate types keep the last entry in the list.
                argConfigMap.put(argTypeConfig.getArgType(), argTypeConfig);
            }
        }
        return argConfigMap;
    }

    /**
     * 保存协议配置信息
     *
     * @param args 协议配置信息汇总
     * @return 协议类型与协议配置信息集合
     */
    public static Map<String, AgrVerConfig> toAgrVerConfigMap(List<AgrVerConfig> args) {
        Map<String, AgrVerConfig> argConfigMap = new HashMap<>();
        if (CollectionUtils.isEmpty(args)) {
            return argConfigMap;
        }

        for (AgrVerConfig argVerConfig : args) {
            if (argVerConfig != null) {
                argConfigMap.put(argVerConfig.getArgType(), argVerConfig);
            }
        }
        return argConfigMap;
    }

    /**
     * 判断签署记录中的版本号和当前版本号的关系
     *
     * @param signRecord    用户的签署记录
     * @param latestVersion 当前版本号
     * @return true-记录版本不低于当前版本 false-记录版本低于当前版本
     */
    public static boolean isVersionAtLeast(SignRecord signRecord, long latestVersion) {
        // A null record counts as version 0. For example, version 3 against latest 5 is false, and
        // null against latest 0 is true.
        long version = signRecord != null ? signRecord.getTermsVersion() : 0;
        return version >= latestVersion;
    }

    /**
     * 判断签署记录是否同意
     *
     * @param signRecord 用户的签署记录
     * @return true-已同意 false-未同意
     */
    public static boolean isAgreed(SignRecord signRecord) {
        return signRecord != null && signRecord.isAgree();
    }

    /**
     * 获取当前的弹窗类型
     *
     * @param records 签名记录包装
     * @return 弹窗类型
     */
    public static DialogType getSignDialogType(List<SignRecordWrapper> records) {
        DialogType dialogType = null;
        if (CollectionUtils.isNotEmpty(records)) {
            // Starts at notice and becomes confirm once any record needs signing; later records
            // cannot lower it again, so [needSign, not needSign] gives confirm.
            dialogType = DialogType.notice;
            for (SignRecordWrapper record : records) {
                dialogType = record.isNeedSign() ? DialogType.confirm : dialogType;
            }
        }
        return dialogType;
    }

    private enum Order {
        DESC, ASC
    }

}
