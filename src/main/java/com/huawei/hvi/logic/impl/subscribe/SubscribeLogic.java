/*
 * Serves the subscribe API by building one task per call, starting it with refresh() and returning
 * it as a RefreshListener, while results go to the callback the caller passed in. onInit registers
 * a login listener on the event bus. After a successful CBG login it starts the VIP expire-time
 * and auto-renewal queries unless SubscribeInfoStore's forbid flags block them, and each query
 * publishes an end event. On logout or a non-CBG login it resets AutoRenewalManager instead. The
 * synchronous getters return AutoRenewalManager's current state, and getConfig exposes the shared
 * store so callers can switch those login queries off.
 */
package com.huawei.hvi.logic.impl.subscribe;

import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventListener;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.event.EventSubscriber;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.result.LoginResult;
import com.huawei.hvi.logic.api.subscribe.ISubscribeLogic;
import com.huawei.hvi.logic.api.subscribe.SubscribeObserver;
import com.huawei.hvi.logic.api.subscribe.callback.AutoRenewalCallback;
import com.huawei.hvi.logic.api.subscribe.callback.CancelRenewalCallback;
import com.huawei.hvi.logic.api.subscribe.callback.EntityListCallback;
import com.huawei.hvi.logic.api.subscribe.callback.MessageCallback;
import com.huawei.hvi.logic.api.subscribe.callback.OrderCallback;
import com.huawei.hvi.logic.api.subscribe.callback.ProductCallback;
import com.huawei.hvi.logic.api.subscribe.callback.ProductGroupCallback;
import com.huawei.hvi.logic.api.subscribe.callback.ProductListCallback;
import com.huawei.hvi.logic.api.subscribe.callback.PurchaseListCallback;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.api.subscribe.callback.SingleProductCallback;
import com.huawei.hvi.logic.api.subscribe.callback.TextCallback;
import com.huawei.hvi.logic.api.subscribe.callback.TripleProductCallback;
import com.huawei.hvi.logic.api.subscribe.callback.VoucherListCallback;
import com.huawei.hvi.logic.api.subscribe.bean.AutoRenewalInfo;
import com.huawei.hvi.logic.api.subscribe.bean.CpProductInfo;
import com.huawei.hvi.logic.api.subscribe.bean.OrderRequest;
import com.huawei.hvi.logic.api.subscribe.bean.SeriesProductInfo;
import com.huawei.hvi.logic.api.subscribe.bean.SubscribeState;
import com.huawei.hvi.logic.api.subscribe.bean.TvodProductInfo;
import com.huawei.hvi.logic.api.subscribe.listener.RefreshListener;
import com.huawei.hvi.logic.framework.base.BaseLogic;
import com.huawei.hvi.logic.impl.subscribe.voucher.UserVoucherQueryTask;
import com.huawei.hvi.logic.impl.subscribe.cloudorder.CancelRenewalTask;
import com.huawei.hvi.logic.impl.subscribe.cloudorder.CloudOrderProductTask;
import com.huawei.hvi.logic.impl.subscribe.product.CpColumnInfoTask;
import com.huawei.hvi.logic.impl.subscribe.product.CpProductInfoTask;
import com.huawei.hvi.logic.impl.subscribe.product.OrderArgsTask;
import com.huawei.hvi.logic.impl.subscribe.product.PackageListTask;
import com.huawei.hvi.logic.impl.subscribe.product.ProductByIdTask;
import com.huawei.hvi.logic.impl.subscribe.product.TvodProductQueryTask;
import com.huawei.hvi.logic.impl.subscribe.task.purchase.PurchaseListCollector;
import com.huawei.hvi.logic.impl.subscribe.task.purchase.QueryPurchaseOrdersTask;
import com.huawei.hvi.logic.impl.subscribe.task.purchase.QueryTvodOrderListTask;
import com.huawei.hvi.logic.impl.subscribe.query.AutoRenewalInfoQueryTask;
import com.huawei.hvi.logic.impl.subscribe.query.CloudVipExpireTimeTask;
import com.huawei.hvi.logic.impl.subscribe.query.SvodRightsByClassTask;
import com.huawei.hvi.logic.impl.subscribe.query.TvodRightQueryTask;
import com.huawei.hvi.logic.impl.subscribe.query.UnSignTimeTask;
import com.huawei.hvi.logic.impl.subscribe.query.VipExpireTimeQueryTask;
import com.huawei.hvi.logic.impl.subscribe.util.AutoRenewalManager;
import com.huawei.hvi.logic.impl.subscribe.util.OrderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscribe logic
 *
 */
public class SubscribeLogic extends BaseLogic implements ISubscribeLogic {
    /**
     * Log tag shared by the listener and every method below.
     */
    private static final String TAG = "VIP_TAG_SubscribeLogic";

    /**
     * 登录事件监听器
     */
    private static class LoginEventListener implements EventListener {
        @Override
        public void onEventMessageReceive(EventMessage message) {
            // Checked before the action is looked at, so in the aggregate flow even a logout
            // leaves AutoRenewalManager untouched.
            if (SubscribeInfoStore.getInstance().isAggregateSubscribe()) {
                HviLogger.info(TAG, "new aggregate subscribe flow, skip.");
                return;
            }

            // 账号移除（登出）通知
            if ("com.huawei.hwid.ACTION_REMOVE_ACCOUNT".equals(message.getAction())) {
                HviLogger.info(TAG, "Receive logout event, clear vip info");
                // This reset is what the getters isVipUser, getVipExpireTime, getAutoRenewalInfo
                // and getVipStatus read from afterwards.
                AutoRenewalManager.getInstance().reset();
            } else if ("com.huawei.hvi.login.LOGIN__FINISH_ACTION".equals(message.getAction())) {
                LoginResult result = LoginResult.parse(message);
                // If parse returns null, the listener returns here with no reset and no query.
                if (result == null) {
                    HviLogger.warn(TAG, "LoginResult is null.");
                    return;
                }
                ILoginLogic.LoginStatus loginStatus = result.getLoginStatus();
                // A failed login changes nothing, so whatever VIP state was held before stays as
                // it is.
                if (!result.isSuccess()) {
                    // 登录失败, 不处理
                    HviLogger.info(TAG, "Receive login fail event");
                } else {
                    // Only the CBG status starts the queries; any other successful login status
                    // goes to the reset branch below.
                    if (loginStatus == ILoginLogic.LoginStatus.CBG_LOGIN) {
                        // CBG登录成功
                        HviLogger.info(TAG, "Receive login success event and has CBG login");
                        // The flag is true only after a caller disabled this query through
                        // getConfig(), for example with setSubscribeEnabled(false).
                        if (!SubscribeInfoStore.getInstance().isForbidQueryVipTime()) {
                            // 设置VIP过期时间
                            new VipExpireTimeQueryTask(new RetryStringCallback() {
                                @Override
                                public void onFailure2(int errorCode, String errorMsg) {
                                    notifyEnd();
                                }

                                @Override
                                public void onSuccess(String resultStr) {
                                    notifyEnd();
                                }

                                // A helper declared only inside this anonymous callback, not an
                                // override, and shared by both outcomes.
                                protected void notifyEnd() {
                                    // 通知VIP过期时间设置结束
                                    EventMessage event = new EventMessage("com.huawei.setvipexpiretime.end");
                                    EventBusManager.getEventBus().getPublisher().publish(event);
                                }
                            }).refresh();
                        }

                        // This check is separate from the VIP-time one, so either query, both or
                        // neither may be started for one login.
                        if (!SubscribeInfoStore.getInstance().isForbidQueryAutoRenewal()) {
                            // 设置自动续费信息
                            AutoRenewalInfoQueryTask autoRenewalInfoQueryTask =
                                    new AutoRenewalInfoQueryTask(null, new AutoRenewalCallback() {
                                        @Override
                                        public void onFailure(int errorCode, String errorMsg) {
                                            notifyEnd();
                                        }

                                        @Override
                                        public void onAutoRenewalLoaded(AutoRenewalInfo autoRenewalInfo) {
                                            notifyEnd();
                                        }

                                        protected void notifyEnd() {
                                            // 通知自动续费信息设置结束
                                            EventMessage event = new EventMessage("com.huawei.setautorenewal.end");
                                            EventBusManager.getEventBus().getPublisher().publish(event);
                                        }
                                    });
                            autoRenewalInfoQueryTask.refresh();
                        }
                    } else {
                        // 非CBG登录，清除VIP信息
                        HviLogger.info(TAG, "Receive login event and not CBG login, clear vip info");
                        // Resets the same state a logout does, so a non-CBG account is not left
                        // with VIP data held from before.
                        AutoRenewalManager.getInstance().reset();
                    }
                }
            }
        }
    }

    /**
     * 订阅模块初始化工作
     */
    @Override
    public void onInit() {
        HviLogger.info(TAG, "Init and register login event");
        // A new listener and subscriber are made on each onInit call.
        LoginEventListener listener = new LoginEventListener();
        EventSubscriber subscriber = EventBusManager.getEventBus().createSubscriber(listener);
        // The subscriber is given the two actions the listener tests before register() is called;
        // any other action falls through both branches without effect.
        subscriber.addAction("com.huawei.hvi.login.LOGIN__FINISH_ACTION");
        subscriber.addAction("com.huawei.hwid.ACTION_REMOVE_ACCOUNT");
        subscriber.register();
    }

    @Override
    public SubscribeObserver getConfig() {
        // Callers get the singleton store itself, so their setForbidQueryVipTime and setForbidQueryAutoRenewal
        // calls change what LoginEventListener checks.
        return SubscribeInfoStore.getInstance();
    }

    @Override
    public RefreshListener orderVipProduct(OrderRequest request, OrderCallback callback) {
        HviLogger.info(TAG, "orderVipProduct");
        // Same pattern in every query method: the task starts before it is returned, and its
        // result arrives only through the callback, not through the return value.
        RefreshListener task = new CloudOrderProductTask(request, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener orderTvodProduct(TvodProductInfo productInfo, OrderCallback callback) {
        HviLogger.info(TAG, "orderTvodProduct");
        // CloudOrderProductTask is overloaded on the argument type; here and in the next two
        // methods only the product bean type differs.
        RefreshListener task = new CloudOrderProductTask(productInfo, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener orderCpProduct(CpProductInfo productInfo, OrderCallback callback) {
        HviLogger.info(TAG, "orderCpProduct");
        RefreshListener task = new CloudOrderProductTask(productInfo, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener orderSeriesProduct(SeriesProductInfo productInfo, OrderCallback callback) {
        HviLogger.info(TAG, "orderSeriesProduct");
        RefreshListener task = new CloudOrderProductTask(productInfo, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener getArgs(String appId, TextCallback callback) {
        HviLogger.info(TAG, "getArgs");
        RefreshListener task = new OrderArgsTask(appId, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener getVipProductList(ProductListCallback callback) {
        HviLogger.info(TAG, "getVipProductList");
        // The product list query passes in the version OrderUtil reports at call time.
        RefreshListener task = new PackageListTask(OrderUtil.getConfigVersion(), callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener getVipProductInfo(String vodId, SingleProductCallback callback) {
        HviLogger.info(TAG, "getVipProductInfo. productId:" + vodId);
        RefreshListener task = new ProductByIdTask(vodId, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener getTvodProducts(String spVodId, TripleProductCallback callback) {
        HviLogger.info(TAG, "getTvodProducts. packageId:" + spVodId);
        // Same task and constructor as getSeriesProducts; only the parameter name and the log text
        // differ.
        RefreshListener task = new TvodProductQueryTask(spVodId, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener getSeriesProducts(String vodId, TripleProductCallback callback) {
        HviLogger.info(TAG, "getSeriesProducts. packageId:" + vodId);
        RefreshListener task = new TvodProductQueryTask(vodId, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener getCpProductInfo(String productId, SingleProductCallback callback) {
        HviLogger.info(TAG, "getCpProductInfo. packageId:" + productId);
        RefreshListener task = new CpProductInfoTask(productId, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener getCpColumnInfo(String columnId, ProductCallback callback) {
        HviLogger.info(TAG, "getCpColumnInfo. packageId:" + columnId);
        RefreshListener task = new CpColumnInfoTask(columnId, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener queryVipExpireTime(RetryStringCallback callback) {
        HviLogger.info(TAG, "queryVipExpireTime..");
        // The plain expire-time query; queryVipExpireTimeRepeat uses CloudVipExpireTimeTask
        // instead.
        RefreshListener task = new VipExpireTimeQueryTask(callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener queryVipExpireTimeRepeat(RetryStringCallback callback) {
        HviLogger.info(TAG, "queryVipExpireTimeRepeat..");
        RefreshListener task = new CloudVipExpireTimeTask(callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener queryAutoRenewalInfo(AutoRenewalCallback callback) {
        HviLogger.info(TAG, "queryAutoRenewalInfo..");
        // Built exactly as the login listener builds it, but here the caller's callback receives
        // the result.
        RefreshListener task = new AutoRenewalInfoQueryTask(null, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener queryCpProductRight(String productId, RetryStringCallback callback) {
        HviLogger.info(TAG, "queryCpProductRight");
        // SvodRightsByClassTask takes a list, so the single id is wrapped; for productId "p1" the
        // task gets the one-element list ["p1"], and a null id becomes a list holding null.
        List<String> productIdList = new ArrayList<>();
        productIdList.add(productId);
        RefreshListener task = new SvodRightsByClassTask(productIdList, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener querySeriesProductRight(String spId, String spVodId, String productCode,
        RetryStringCallback callback) {
        HviLogger.info(TAG, "querySeriesProductRight");
        // All three identifiers are passed to TvodRightQueryTask unchanged and in order.
        RefreshListener task = new TvodRightQueryTask(spId, spVodId, productCode, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener cancelAutoRenewal(String productId, CancelRenewalCallback callback) {
        HviLogger.info(TAG, "cancelAutoRenewal");
        RefreshListener task = new CancelRenewalTask(productId, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener getValidCoupon(int pageIndex, int pageNum, VoucherListCallback callback) {
        HviLogger.info(TAG, "getValidCoupon, pageNo:" + pageIndex + ", pageSize:" + pageNum);
        // getValidCoupon passes 1 where getInvalidCoupon passes 2; the paging values go through
        // unchanged in both.
        RefreshListener task = new UserVoucherQueryTask(1, pageIndex, pageNum, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener getInvalidCoupon(int pageIndex, int pageNum, VoucherListCallback callback) {
        HviLogger.info(TAG, "getInvalidCoupon, pageNo:" + pageIndex + ", pageSize:" + pageNum);
        RefreshListener task = new UserVoucherQueryTask(2, pageIndex, pageNum, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener queryUnSignTime(MessageCallback callback) {
        HviLogger.info(TAG, "queryUnSignTime");
        RefreshListener task = new UnSignTimeTask(callback);
        task.refresh();
        return task;
    }

    @Override
    public boolean isVipUser() {
        // Reads the state AutoRenewalManager holds now, so the answer reflects the most recent
        // query or reset and starts no request.
        return AutoRenewalManager.getInstance().isValid();
    }

    @Override
    public String getVipExpireTime() {
        // Like isVipUser, this is a synchronous read of held state, so it returns whatever the
        // last query or reset left.
        return AutoRenewalManager.getInstance().getExpireTime();
    }

    @Override
    public AutoRenewalInfo getAutoRenewalInfo() {
        return AutoRenewalManager.getInstance().getRenewalInfo();
    }

    @Override
    public void clearVipInfo() {
        // The same reset the logout and non-CBG login paths perform.
        AutoRenewalManager.getInstance().reset();
    }

    @Override
    public RefreshListener queryOrderList(int pageIndex, int pageSize, PurchaseListCallback callback) {
        HviLogger.info(TAG, "queryOrderList with page: " + pageIndex + ", size: " + pageSize);
        // The collector wraps the caller's callback, and the order task reports to the collector
        // rather than to the callback directly.
        PurchaseListCollector collector = new PurchaseListCollector(false, callback);
        RefreshListener task =
            new QueryPurchaseOrdersTask(pageIndex, pageSize, collector);
        task.refresh();
        return task;
    }

    @Override
    public SubscribeState getVipStatus() {
        // Also read from held state, so it changes only after a query or reset has run.
        return AutoRenewalManager.getInstance().getStatus();
    }

    @Override
    public RefreshListener getTvodPackageProducts(String packageId, String spId, String spVodId, ProductGroupCallback callback) {
        HviLogger.info(TAG, "getTvodPackageProducts, packageId: " + packageId + " spId: " + spId + " spVodId: " + spVodId);
        RefreshListener task = new TvodProductQueryTask(packageId, spId, spVodId, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener orderTvodPackageProduct(OrderRequest request, OrderCallback callback) {
        HviLogger.info(TAG, "orderTvodPackageProduct");
        // Changes the caller's request object in place before ordering, then orders through the
        // same task as orderVipProduct; a null request throws NullPointerException here.
        request.setPackageProduct(false);
        RefreshListener task = new CloudOrderProductTask(request, callback);
        task.refresh();
        return task;
    }

    @Override
    public RefreshListener queryTvodOrderList(int rightType, int pageIndex, int pageSize, EntityListCallback callback) {
        HviLogger.info(TAG, "queryTvodOrderList, rightType:" + rightType + ", pageNo:" + pageIndex + ", pageSize:" + pageSize);
        // rightType and the paging values are forwarded unchanged; no range checks are done before
        // the task starts.
        RefreshListener task = new QueryTvodOrderListTask(rightType, pageIndex, pageSize, callback);
        task.refresh();
        return task;
    }
}
