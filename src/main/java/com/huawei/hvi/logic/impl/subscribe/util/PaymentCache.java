/*
 * Process-wide cache for the subscription column tree, per-column subscription states,
 * auto-renewal infos and keyed display values. The column is held in memory and persisted through
 * SubscribeInfoStore under a key built from the locale and country code. It is timestamped on save
 * so that isColumnCacheValid can expire it. Default package and column ids come from the
 * sub-columns, matched by the SP id of each one's first package, and are recomputed when a column
 * is saved. Status and auto-renewal entries are keyed by column id, empty ids are ignored, and
 * cached values are grouped by locale key.
 */
package com.huawei.hvi.logic.impl.subscribe.util;

import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.LocaleUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.subscribe.bean.AutoRenewalInfo;
import com.huawei.hvi.logic.api.subscribe.bean.SubscribeState;
import com.huawei.hvi.logic.impl.subscribe.SubscribeInfoStore;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.bean.user.Column;
import com.huawei.hvi.request.api.cloudservice.bean.user.Package;
import com.huawei.hvi.request.extend.TimeSyncUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缓存栏目，试用状态等
 *
 */
public final class PaymentCache {
    private static final PaymentCache INSTANCE = new PaymentCache();

    private static final String KEY_COLUMN = "payment_sp_key_column";

    /**
     * Loaded lazily from SubscribeInfoStore by getColumn and replaced by saveColumn.
     */
    private Column column;

    /**
     * The locale key at the last saveColumn call, and assigned only there; isColumnCacheValid
     * requires it to match the current key.
     */
    private String cacheKey;

    private String defaultColumnId;

    private String defaultPackageId;

    /**
     * The getCurrentTime value taken at the last saveColumn call; isColumnCacheValid measures the
     * cache's age from it.
     */
    private long columnTime;

    private Map<String, SubscribeState> statusMap = new HashMap<String, SubscribeState>();

    private Map<String, AutoRenewalInfo> autoRenewalMap = new HashMap<String, AutoRenewalInfo>();

    /**
     * The outer key is the locale key from buildCacheKey, so values put under one locale are not
     * seen under another.
     */
    private Map<String, Map<String,String>> cacheValueMap = new HashMap<String, Map<String, String>>();


    private PaymentCache() {
    }

    public static PaymentCache getInstance() {
        return INSTANCE;
    }

    private String buildCacheKey() {
        String countryCode = AppContext.getInstance().getCountryCode();
        if (StringUtils.isEmpty(countryCode)) {
            // An empty country code falls back to "CN"; for example, locale name "en" with no
            // country code gives the key "enCN".
            countryCode = "CN";
        }
        return LocaleUtils.getLocaleName() + countryCode;
    }

    public Column getColumn() {
        // The store is read only while no column is in memory, using the current locale key; a
        // column already held is returned even if the locale has changed since.
        if (column == null) {
            column = SubscribeInfoStore.getInstance().getColumn(KEY_COLUMN + "_" + buildCacheKey());
        }

        return column;
    }

    public void saveColumn(Column column) {
        this.column = column;
        this.cacheKey = buildCacheKey();
        SubscribeInfoStore.getInstance().putColumn(KEY_COLUMN + "_" + cacheKey, column);

        // 缓存默认的defaultColumnId和defaultPackageId
        TimeSyncUtils timeSyncUtils = TimeSyncUtils.getInstance();
        // This and the default recomputation must come after column is assigned, because
        // findPackageId and findColumnId read it through getColumn.
        columnTime = timeSyncUtils.getCurrentTime();
        // Defaults are recomputed from the new column.
        defaultPackageId = findPackageId("2");
        defaultColumnId = findColumnId("2");
    }

    public boolean isColumnCacheValid() {
        if (!StringUtils.equals(cacheKey, buildCacheKey())) {
            return false;
        }

        TimeSyncUtils timeSyncUtils = TimeSyncUtils.getInstance();
        // The cache stays valid while at most 600 * 1000 = 600000 getCurrentTime units have passed
        // since the save and the locale key is unchanged.
        return timeSyncUtils.getCurrentTime() - columnTime <= 600 * 1000;
    }

    public void clearStatusCache() {
        statusMap.clear();
        autoRenewalMap.clear();
    }

    public boolean isInEffect(String columnId) {
        // getStatus returns a copy or null, so this check never alters the cached state.
        SubscribeState status = getStatus(columnId);
        if (status == null || !status.isEnabled() || status.isVisible()
            || !StringUtils.isNotEmpty(status.getMessage())) {
            return false;
        }

        String currentTime = TimeSyncUtils.getInstance().getSyncedCurrentUtcTime();
        // Lexicographic comparison of the expiry string with the synced UTC time, so both must
        // share one format.
        return status.getMessage().compareTo(currentTime) > 0;
    }

    public String getStatusExpireTime(String columnId) {
        SubscribeState status = getStatus(columnId);
        return status == null || !status.isEnabled() ? null : status.getMessage();
    }

    public void putStatus(String columnId, SubscribeState status) {
        if (!StringUtils.isEmpty(columnId)) {
            // Passing null removes the entry, so putting null acts as a delete.
            if (status == null) {
                statusMap.remove(columnId);
            } else {
                statusMap.put(columnId, status);
            }
        }
    }

    public void initStatus(String columnId) {
        // A disabled state is added only when none exists; an existing entry is kept.
        if (!StringUtils.isEmpty(columnId) && statusMap.get(columnId) == null) {
            SubscribeState status = new SubscribeState();
            status.setEnabled(false);
            statusMap.put(columnId, status);
        }
    }

    public SubscribeState getStatus(String columnId) {
        if (StringUtils.isEmpty(columnId)) {
            return null;
        }

        SubscribeState status = statusMap.get(columnId);
        // A copy is returned so callers cannot change the cached entry.
        return status == null ? null : status.copy();
    }

    public void putAutoRenewal(String columnId, AutoRenewalInfo autoRenewalInfo) {
        if (!StringUtils.isEmpty(columnId)) {
            if (autoRenewalInfo == null) {
                autoRenewalMap.remove(columnId);
            } else {
                autoRenewalMap.put(columnId, autoRenewalInfo);
            }
        }
    }

    public AutoRenewalInfo getAutoRenewal(String columnId) {
        if (StringUtils.isEmpty(columnId)) {
            return null;
        }

        AutoRenewalInfo info = autoRenewalMap.get(columnId);
        if (info == null) {
            return null;
        }
        // The stored info itself is given the product name cached under this column id for the
        // current locale before it is copied, so the name follows the locale at read time.
        info.setProductName(getInstance().getCacheValue(columnId));
        return info.copy();
    }

    public String getDefaultPackageId() {
        // Only a non-null result is kept; when no sub-column matches, the search runs again on
        // every call.
        if (defaultPackageId != null) {
            return defaultPackageId;
        }

        defaultPackageId = findPackageId("2");
        return defaultPackageId;
    }

    public String findPackageId(String spId) {
        List<Column> subColumns = getSubColumns();
        if (!CollectionUtils.isEmpty(subColumns)) {
            for (Column item : subColumns) {
                // Only the first package of each sub-column is checked, and its SP id is compared
                // as a string, so "2" matches a numeric 2.
                Package pkg = CollectionUtils.getOrNull(item.getPackages(), 0);
                if (null != pkg && StringUtils.equals(spId, String.valueOf(pkg.getSpId()))) {
                    return pkg.getPackageId();
                }
            }
        }

        return null;
    }

    public String getDefaultColumnId() {
        if (defaultColumnId != null) {
            return defaultColumnId;
        }

        defaultColumnId = findColumnId("2");
        return defaultColumnId;
    }

    public String findColumnId(String spId) {
        List<Column> subColumns = getSubColumns();
        if (!CollectionUtils.isEmpty(subColumns)) {
            for (Column item : subColumns) {
                Package pkg = CollectionUtils.getOrNull(item.getPackages(), 0);
                // Same match rule as findPackageId, but returns the id of the owning sub-column.
                if (null != pkg && StringUtils.equals(spId, String.valueOf(pkg.getSpId()))) {
                    return item.getColumnId();
                }
            }
        }

        return null;
    }

    private List<Column> getSubColumns() {
        Column parentColumn = getColumn();
        return parentColumn == null ? null : parentColumn.getSubColumns();
    }

    public String getColumnName(String columnId) {
        Column parentColumn = getColumn();
        if (parentColumn != null && CollectionUtils.isNotEmpty(parentColumn.getSubColumns())) {
            for (Column item : parentColumn.getSubColumns()) {
                // Returns the name of the first sub-column whose id equals columnId; null when
                // none matches or no column is cached.
                if (StringUtils.equals(columnId, item.getColumnId())) {
                    return item.getColumnName();
                }
            }
        }

        return null;
    }

    /**
     * 分类型进行缓存值
     *
     * @param key   需要缓存值的标记
     * @param value 需要缓存的值
     */
    public void putCacheValue(String key, String value) {
        // Empty keys or values are ignored rather than stored.
        if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
            String cKey = buildCacheKey();
            Map<String, String> map = cacheValueMap.get(cKey);
            if (map == null) {
                map = new HashMap<String, String>();
                cacheValueMap.put(cKey, map);
            }
            map.put(key, value);
        }
    }

    private String getCacheValue(String key) {
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        String cacheKey = buildCacheKey();
        Map<String, String> cValueMap = cacheValueMap.get(cacheKey);
        // Null when the current locale has no values yet or the key is absent.
        return CollectionUtils.isNotEmpty(cValueMap) ? cValueMap.get(key) : null;
    }
}
