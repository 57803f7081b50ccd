/*
 * Serves VIP subscription queries and orders by reading the shared PaymentCache singleton for
 * synchronous answers and by creating query or order tasks for asynchronous ones. Each
 * asynchronous method builds its task, calls refresh() on it at once and returns it as a
 * RefreshListener, so the caller keeps a handle to it. Empty package or column ids are replaced
 * with the cache's defaults before use, and empty SP ids with the literal "2". queryColumnName and
 * queryColumnBySpId both go through queryColumn, which picks either the cache or a
 * ColumnsQueryTask.
 */
package com.huawei.hvi.logic.impl.subscribe;

import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventSubscriber;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.subscribe.IAggregateSubscribeLogic;
import com.huawei.hvi.logic.api.subscribe.callback.ColumnCallback;
import com.huawei.hvi.logic.api.subscribe.callback.StringCallback;
import com.huawei.hvi.logic.api.subscribe.callback.OrderCallback;
import com.huawei.hvi.logic.api.subscribe.callback.AutoRenewalCallback;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.api.subscribe.bean.AutoRenewalInfo;
import com.huawei.hvi.logic.api.subscribe.bean.OrderRequest;
import com.huawei.hvi.logic.api.subscribe.bean.SubscribeState;
import com.huawei.hvi.logic.api.subscribe.bean.VipProductInfo;
import com.huawei.hvi.logic.api.subscribe.listener.RefreshListener;
import com.huawei.hvi.logic.framework.base.BaseLogic;
import com.huawei.hvi.logic.impl.subscribe.util.PaymentCache;
import com.huawei.hvi.logic.impl.subscribe.receiver.LoginEventReceiver;
import com.huawei.hvi.logic.impl.subscribe.cloudorder.CloudActivateProductTask;
import com.huawei.hvi.logic.impl.subscribe.cloudorder.OrderAggregateProductTask;
import com.huawei.hvi.logic.impl.subscribe.query.AutoRenewalInfoQueryTask;
import com.huawei.hvi.logic.impl.subscribe.query.OrderVipExpireTimeTask;
import com.huawei.hvi.logic.impl.subscribe.query.QueryVipExpireTimeTask;
import com.huawei.hvi.logic.impl.subscribe.product.ColumnsQueryTask;
import com.huawei.hvi.request.api.cloudservice.bean.user.Column;
import com.huawei.hvi.request.api.cloudservice.bean.user.Package;

/**
 * 聚合层订阅Logic具体实现类
 */

public class AggregateSubscribeLogic extends BaseLogic implements IAggregateSubscribeLogic {
    /**
     * Log tag used by every log call in this class.
     */
    private final static String TAG = "VIP_TAG_AggregateSubscribeLogic";

    /**
     * 初始化
     */
    @Override
    public void onInit() {
        HviLogger.info(TAG, "Init and register login event");
        LoginEventReceiver receiver = new LoginEventReceiver();
        final EventSubscriber subscriber = EventBusManager.getEventBus().createSubscriber(receiver);
        // Both actions are added before register(), so the receiver gets the login-finished and
        // the account-removal events; the subscriber is kept only in a local variable, so nothing
        // in this class unregisters it.
        subscriber.addAction("com.huawei.hvi.login.LOGIN__FINISH_ACTION");
        subscriber.addAction("com.huawei.hwid.ACTION_REMOVE_ACCOUNT");
        subscriber.register();
    }

    /**
     * 获取全量栏目数据
     */
    @Override
    public void queryColumn(final ColumnCallback columnCallback) {
        HviLogger.info(TAG, "queryColumn");
        // With a valid cached column tree the callback is called directly on the calling thread; a
        // null callback is skipped here but is passed unchanged to ColumnsQueryTask on a cache
        // miss.
        if (PaymentCache.getInstance().isColumnCacheValid()) {
            /* 缓存存在列表，则获取列表的数据 */
            HviLogger.info(TAG, "get column form cache");
            Column column = PaymentCache.getInstance().getColumn();
            if (columnCallback != null) {
                columnCallback.onColumnLoaded(column);
            }
        } else {
            /* 缓存不存在栏目列表，则使用http请求重新获取 */
            (new ColumnsQueryTask(columnCallback)).refresh();
        }
    }

    /**
     * 获取栏目名称
     */
    @Override
    public String queryColumnName(String columnId, final StringCallback callback) {
        HviLogger.info(TAG, "queryColumnName, columnId:" + columnId);
        String columnName = null;
        // An empty id is replaced by the default column id; if that is empty too, null is returned
        // and the callback is never called.
        if (StringUtils.isEmpty(columnId)) {
            columnId = PaymentCache.getInstance().getDefaultColumnId();
        }

        if (StringUtils.isEmpty(columnId)) {
            HviLogger.info(TAG, "columnId is null");
            return columnName;
        }

        // With a valid cache the name is returned directly and the callback is not called, so
        // callers must handle both the return value and the callback.
        if (PaymentCache.getInstance().isColumnCacheValid()) {
            /* 缓存存在列表，则获取列表的数据 */
            HviLogger.info(TAG, "get column form cache");
            columnName = PaymentCache.getInstance().getColumnName(columnId);
            return columnName;
        }

        // columnId was reassigned above, so it is copied into a final local that the anonymous
        // callback can capture.
        final String finalColumnId = columnId;
        // On a cache miss this method returns null, and the name is delivered through
        // callback.onSuccess once queryColumn has loaded the columns, looked up by the same id.
        queryColumn(new ColumnCallback() {
            @Override
            public void onColumnLoaded(Column column) {
                if (callback != null) {
                    callback.onSuccess(PaymentCache.getInstance().getColumnName(finalColumnId));
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A load failure is passed on as onSuccess(null), not as an error, so the caller
                // sees the same result as for an unknown column.
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
        return columnName;
    }

    /**
     * 根据spId获取栏目信息
     */
    @Override
    public void queryColumnBySpId(String spId, ColumnCallback callback) {
        HviLogger.info(TAG, "queryColumnBySpId:" + spId);
        final ColumnCallback columnCallback = callback;
        // Without a callback there is nowhere to send the result, so no column query is started.
        if (columnCallback == null) {
            HviLogger.info(TAG, "queryColumnBySpId callback is null");
            return;
        }
        final String subSpId = spId;

        queryColumn(new ColumnCallback() {
            @Override
            public void onColumnLoaded(Column column) {
                HviLogger.info(TAG, "onGetColumnSuccess");
                boolean hasFind = false;
                // Scans only the direct sub-columns and compares the SP id with the first package
                // of each; for example spId "5" matches a sub-column whose first package has SP id
                // 5, since String.valueOf turns 5 into "5". The first match wins and ends the
                // loop.
                if (column != null && CollectionUtils.isNotEmpty(column.getSubColumns())) {
                    for (Column subColumn : column.getSubColumns()) {
                        // A null result from getOrNull is skipped by the check on the next line.
                        Package aPackage = CollectionUtils.getOrNull(subColumn.getPackages(), 0);
                        if (aPackage != null && StringUtils.equals(subSpId, String.valueOf(aPackage.getSpId()))) {
                            columnCallback.onColumnLoaded(subColumn);
                            hasFind = true;
                            break;
                        }
                    }
                }
                // No match, or a null or empty column tree, is reported as a successful load of
                // null rather than as a failure.
                if (!hasFind) {
                    columnCallback.onColumnLoaded(null);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                HviLogger.info(TAG, "onGetColumnFailed, errorCode:" + errorCode + ", errorMsg:" + message);
                columnCallback.onFailure(errorCode, message);
            }
        });
    }

    /**
     * 当前用户是否是Vip用户
     */
    @Override
    public boolean isVipUserByPackageId(String packageId) {
        String pkgId = packageId;
        // Falls back to the cache's default package id when none is given, then answers from
        // PaymentCache.isInEffect for that package.
        if (StringUtils.isEmpty(pkgId)) {
            pkgId = PaymentCache.getInstance().getDefaultPackageId();
        }
        return PaymentCache.getInstance().isInEffect(pkgId);
    }

    /**
     * 根据SPID当前用户是否是Vip用户
     */
    @Override
    public boolean isVipUserBySpId(String spId) {
        String spid = spId;
        if (StringUtils.isEmpty(spid)) {
            // An empty SP id falls back to the literal "2"; findPackageId maps the SP id to a
            // package id, and that package's effect state is returned.
            spid = "2";
        }

        String packId = PaymentCache.getInstance().findPackageId(spid);
        return PaymentCache.getInstance().isInEffect(packId);
    }

    /**
     * 获取VIP到期时间
     *
     * @param packageId 套餐id
     * @return vip到期时间
     */
    @Override
    public String getVipExpireTimeByPackageId(String packageId) {
        String pkgId = packageId;
        if (StringUtils.isEmpty(pkgId)) {
            pkgId = PaymentCache.getInstance().getDefaultPackageId();
        }
        // Reads the expiry time held in the cache; queryVipExpireTimeByPackageId is the method
        // that starts a refresh through QueryVipExpireTimeTask.
        return PaymentCache.getInstance().getStatusExpireTime(pkgId);
    }

    /**
     * 异步刷新根据packageId获取VIP到期时间，如果packageId为空，则查询默认套餐
     *
     * @param packageId packageId
     */
    @Override
    public RefreshListener queryVipExpireTimeByPackageId(String packageId, final RetryStringCallback callback) {
        HviLogger.info(TAG, "queryVipExpireTimeByPackageId:" + packageId);
        String pkgId = packageId;
        if (StringUtils.isEmpty(pkgId)) {
            pkgId = PaymentCache.getInstance().getDefaultPackageId();
        }
        // refresh() is called before the task is returned, so the query starts without any further
        // call from the caller.
        RefreshListener task = new QueryVipExpireTimeTask(pkgId, callback);
        task.refresh();
        return task;
    }

    /**
     * 获取自动续订信息
     *
     * @param packageId 套餐id
     * @return 返回续订信息
     */
    @Override
    public AutoRenewalInfo getAutoRenewalInfoByPackageId(String packageId) {
        String pkgId = packageId;
        if (StringUtils.isEmpty(pkgId)) {
            pkgId = PaymentCache.getInstance().getDefaultPackageId();
        }
        return PaymentCache.getInstance().getAutoRenewal(pkgId);
    }

    /**
     * 异步获取自动续订信息，如果packageId为空，则查询默认套餐
     */
    @Override
    public RefreshListener queryAutoRenewalInfoByPackageId(String packageId, final AutoRenewalCallback callback) {
        HviLogger.info(TAG, "queryAutoRenewalInfoByPackageId:" + packageId);
        String pkgId = packageId;
        if (StringUtils.isEmpty(pkgId)) {
            pkgId = PaymentCache.getInstance().getDefaultPackageId();
        }
        // Same pattern as queryVipExpireTimeByPackageId: default package fallback, then the task
        // is refreshed before it is returned.
        RefreshListener autoRenewalInfoQueryTask = new AutoRenewalInfoQueryTask(pkgId, callback);
        autoRenewalInfoQueryTask.refresh();

        return autoRenewalInfoQueryTask;
    }

    /**
     * 异步获取栏目信息，如果columnId为空，则查询默认栏目
     */
    @Override
    public RefreshListener queryColumnInfo(String columnId, final ColumnCallback callback) {
        HviLogger.info(TAG, "queryColumnInfo, columnId:" + columnId);
        String cId = columnId;
        if (StringUtils.isEmpty(cId)) {
            // 没有手动设置columnId，则取默认值
            cId = PaymentCache.getInstance().getDefaultColumnId();
        }
        // Written with its fully qualified name because ProductColumnTask is not imported; like
        // the other tasks it is refreshed before being returned.
        RefreshListener queryColumnInfoTask =
            new com.huawei.hvi.logic.impl.subscribe.product.ProductColumnTask(cId, callback);
        queryColumnInfoTask.refresh();

        return queryColumnInfoTask;
    }

    /**
     * 获取订阅状态
     *
     * @param packageId 套餐id
     * @return SubscribeState 套餐订阅状态
     */
    @Override
    public SubscribeState getVipStatus(String packageId) {
        String pkgId = packageId;
        if (StringUtils.isEmpty(pkgId)) {
            pkgId = PaymentCache.getInstance().getDefaultPackageId();
        }
        // Same default-package fallback as the other package queries, followed by a plain cache
        // read.
        return PaymentCache.getInstance().getStatus(pkgId);
    }

    /**
     * 清扫Vip缓存数据
     */
    @Override
    public void clearVipInfo() {
        HviLogger.info(TAG, "clearVipInfo");
        // Only clearStatusCache is called here; no request is started to reload the status.
        PaymentCache.getInstance().clearStatusCache();
    }

    /**
     * 异步重复查询vip到期时间
     *
     * @param callback 查询回调
     * @return 查询任务
     */
    @Override
    public RefreshListener queryVipExpireTimeRepeat(final RetryStringCallback callback) {
        HviLogger.info(TAG, "queryVipExpireTimeRepeat");

        // Unlike the other package queries, this one takes no package id and always uses the
        // default package.
        String pkgId = PaymentCache.getInstance().getDefaultPackageId();
        RefreshListener listener = new OrderVipExpireTimeTask(pkgId, callback);
        listener.refresh();
        return listener;
    }

    /**
     * 异步订购聚合VIP产品
     *
     * @param request  VIP产品订购参数
     * @param callBack 订购回调监听器
     * @return 订购聚合VIP产品任务实体
     */
    @Override
    public RefreshListener orderVipProduct(OrderRequest request, final OrderCallback callBack) {
        HviLogger.info(TAG, "orderVipProduct");
        // The request is not validated here; it is handed to OrderAggregateProductTask as given.
        RefreshListener task = new OrderAggregateProductTask(request, callBack);
        task.refresh();
        return task;
    }

    /**
     * 获取默认栏目ID
     *
     * @return 默认栏目ID
     */
    @Override
    public String getDefaultColumnId() {
        return PaymentCache.getInstance().getDefaultColumnId();
    }

    /**
     * 根据SP ID获取对应栏目ID
     *
     * @param spId 产品SP ID
     * @return 栏目ID
     */
    @Override
    public String getColumnIdBySpId(String spId) {
        String spid = spId;
        if (StringUtils.isEmpty(spid)) {
            // Same "2" fallback as isVipUserBySpId, so both methods resolve an empty SP id to the
            // same cached entry.
            spid = "2";
        }
        return PaymentCache.getInstance().findColumnId(spid);
    }

    /**
     * 激活赠送的VIP产品权益
     *
     * @param vipProductInfo 赠送的VIP产品信息
     * @param callback       订购回调
     * @return RefreshListener
     */
    @Override
    public RefreshListener activateVoucherProduct(VipProductInfo vipProductInfo, final OrderCallback callback) {
        HviLogger.info(TAG, "activateVoucherProduct");
        // Follows the same create, refresh and return pattern as orderVipProduct, passing the gift
        // product info through unchanged.
        RefreshListener task = new CloudActivateProductTask(vipProductInfo, callback);
        task.refresh();
        return task;
    }

    /**
     * 获取一级栏目id
     */
    @Override
    public String getLevelOneColumnId() {
        Column data = PaymentCache.getInstance().getColumn();
        // Returns the id of the root column in the cache, or null when no column is cached; unlike
        // queryColumn it neither checks cache validity nor starts a load.
        return data == null ? null : data.getColumnId();
    }
}
