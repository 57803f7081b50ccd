/*
 * Runs a cloud order from start to end. doExecute checks the request, and a sub-task creates the
 * order. The created order then decides whether a pay task, a withhold task or a status query runs
 * next. Each sub-task starts through runTask and reports back to this object through one of its
 * callback interfaces, so callbacks drive the chain rather than direct calls. orderResp, orderId
 * and orderResult are filled from the add-order response and must be set before the pay, withhold
 * and query steps read them.
 */
package com.huawei.hvi.logic.impl.subscribe.cloudorder;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.logic.api.pay.callback.PayCallback;
import com.huawei.hvi.logic.api.subscribe.bean.OrderRequest;
import com.huawei.hvi.logic.api.subscribe.bean.OrderResult;
import com.huawei.hvi.logic.api.subscribe.callback.OrderCallback;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.api.subscribe.listener.RefreshListener;
import com.huawei.hvi.logic.impl.subscribe.callback.AddOrderCallback;
import com.huawei.hvi.logic.impl.subscribe.callback.TvodRightCallback;
import com.huawei.hvi.logic.impl.subscribe.error.ErrorMessages;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.logic.impl.subscribe.query.AutoRenewalStatusQueryTask;
import com.huawei.hvi.logic.impl.subscribe.query.CpOrderStatusQueryTask;
import com.huawei.hvi.logic.impl.subscribe.query.QueryVipOrderStatusTask;
import com.huawei.hvi.logic.impl.subscribe.query.TvodOrderStatusTask;
import com.huawei.hvi.logic.impl.subscribe.util.ProductUtil;
import com.huawei.hvi.logic.impl.subscribe.util.UserVoucherUtil;
import com.huawei.hvi.request.api.cloudservice.bean.Product;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp.Order;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp.OrderRightInfo;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserTvodRightResp.UserTvodRight;

import java.util.ArrayList;
import java.util.List;

/**
 * 云端下单任务：下单、支付或代扣，再查询订单结果
 */
public class CloudOrderProductTask extends RetryTask implements PayCallback, RetryStringCallback,
    AddOrderCallback, TvodRightCallback {

    protected OrderRequest orderParam; // 下单参数
    protected OrderCallback callback;
    /**
     * Holds the sub-tasks started by runTask. Tasks are appended under a lock on the list itself.
     */
    private final List<RefreshListener> taskList = new ArrayList<RefreshListener>();
    /**
     * Set when an order of type 3 is sent to payment, so the next pay success starts a withhold
     * instead of a query. startWithhold clears it, so the withhold's own success goes on to the
     * query.
     */
    private boolean withholdAfterPay = false;

    /**
     * Taken from the created order and passed to each status query task.
     */
    protected String orderId = null;
    /**
     * Filled in across the add-order, gift and query callbacks, then handed to
     * callback.onOrderResult at the end.
     */
    protected OrderResult orderResult = new OrderResult();
    /**
     * Set at the start of onSuccess(AddOrderResp). isWithholdOrder, the withhold-after-pay step
     * and the TVOD right callback all dereference it, so they depend on the order having been
     * created first.
     */
    protected AddOrderResp orderResp;

    /**
     * 构造函数
     *
     * @param orderParam 下单参数
     * @param callback 回调
     */
    public CloudOrderProductTask(OrderRequest orderParam, OrderCallback callback) {
        super();
        this.orderParam = orderParam;
        this.callback = callback;
    }

    @Override
    protected void doExecute() {
        // Without a callback nothing can be reported, so the task stops with only a log line.
        if (null == callback) {
            HviLogger.warn(getLogTag(), "callback is null.");
            return;
        }
        if (orderParam == null) {
            HviLogger.warn(getLogTag(), "mOrderParam is null.");
            callback.onFailure(1, "orderParam is null.");
            return;
        }
        Product product = orderParam.getProduct();
        if (product == null) {
            callback.onFailure(1, "product is null.");
            return;
        }

        // The product name is used as both the product name and the content name of the result.
        orderResult.setProductName(product.getName());
        orderResult.setContentName(product.getName());

        // Starts the chain; the add-order sub-task reports back to onSuccess(AddOrderResp) or
        // onFailure(int).
        addOrder();
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_CloudOrderProductTask";
    }

    private void addOrder() {
        runTask(new SubscribeAddOrderTask(orderParam, this));
    }

    private void startPay(AddOrderResp resp) {
        HviLogger.info(getLogTag(), "startPay start.");
        // The pay task reports back through onSuccess() or onError, the same methods the withhold
        // task uses.
        RefreshListener task = createPayTask(resp);
        runTask(task);
    }

    private RefreshListener createPayTask(AddOrderResp resp) {
        return new HmsOrderPayTask(resp, this);
    }

    private void startWithhold(AddOrderResp resp) {
        HviLogger.info(getLogTag(), "startWithhold start.");
        // Cleared before the withhold starts, so the withhold's success takes the query path
        // instead of starting another withhold.
        withholdAfterPay = false;
        RefreshListener createWithholdTask = createWithholdTask(resp);
        runTask(createWithholdTask);
    }

    private RefreshListener createWithholdTask(AddOrderResp resp) {
        return new CloudOrderWithholdTask(resp, this);
    }

    private void queryOrder() {
        // Checked here as well as in runTask, so that after cancellation no query task is built.
        // For an unknown product type it also means no onCheckFailure is sent.
        if (isCanceled()) {
            HviLogger.info(getLogTag(), "startTask, canceled.");
            return;
        }

        HviLogger.info(getLogTag(), "queryOrder start.");
        RefreshListener task = createQueryTask();
        runTask(task);
    }

    private RefreshListener createQueryTask() {
        RefreshListener task;
        // Withhold orders use the auto-renewal query whatever their product type.
        if (isWithholdOrder()) {
            HviLogger.info(getLogTag(), "start query order, this is withhold order.");
            task = createWithholdQueryTask();
        } else {
            HviLogger.info(getLogTag(), "start query order, this is normal pay order.");
            HviLogger.info(getLogTag(), "orderProductType is " + orderParam.getProductType());
            // The product type matters only here: it picks which status query runs and which
            // callback receives its result.
            switch (orderParam.getProductType()) {
                case ORDER_PRODUCT_TYPE_VIP:
                    task = createVipQueryTask();
                    break;
                case ORDER_PRODUCT_TYPE_TVOD:
                    // This object implements both TvodRightCallback and RetryStringCallback, so
                    // the cast picks the constructor overload. TVOD results then arrive in
                    // onSuccess(UserTvodRight) and series results in onSuccess(String).
                    task = new TvodOrderStatusTask(orderId, orderParam, (TvodRightCallback) this);
                    break;
                case ORDER_PRODUCT_TYPE_SERIES:
                    task = new TvodOrderStatusTask(orderId, orderParam,
                        (RetryStringCallback) CloudOrderProductTask.this);
                    break;
                case ORDER_PRODUCT_TYPE_CP:
                    task = new CpOrderStatusQueryTask(orderId, orderParam, this);
                    break;
                default:
                    HviLogger.warn(getLogTag(), "unrecognized orderProductType");
                    // A null task makes runTask log and skip, so the check failure sent here is
                    // the only outcome.
                    task = null;
                    callback.onCheckFailure(900009, "order error.");
                    break;
            }
        }
        return task;
    }

    /**
     * Overridable so that a subclass can pass extra query data; OrderAggregateProductTask adds a
     * package id.
     */
    protected RefreshListener createVipQueryTask() {
        return new QueryVipOrderStatusTask(orderId, orderParam, this);
    }

    protected RefreshListener createWithholdQueryTask() {
        return new AutoRenewalStatusQueryTask(orderId, null, orderParam, this);
    }

    /**
     * 记录并启动子任务
     *
     * @param task 子任务
     */
    protected void runTask(RefreshListener task) {
        // Once the task is canceled, no further sub-task starts, which ends the callback chain.
        if (isCanceled()) {
            HviLogger.info(getLogTag(), "startTask canceled.");
            return;
        }

        if (null == task) {
            HviLogger.info(getLogTag(), "startTask task is null.");
            return;
        }

        // The task is recorded in the list, under the list's own monitor, before refresh() starts
        // it.
        synchronized (this.taskList) {
            this.taskList.add(task);
        }

        task.refresh();
    }

    /**
     * 是否为代扣订单
     *
     * @return 订单类型为3时返回true
     */
    protected boolean isWithholdOrder() {
        // Reads orderResp, so it is valid only after the order has been created.
        return (orderResp.getOrder().getOrderType() == 3);
    }

    @Override
    public void onSuccess() {
        HviLogger.info(getLogTag(), "onPaySuccess");
        // Reached when either the pay task or the withhold task succeeds. For example, a type 3
        // order with a pay request pays first with withholdAfterPay true, so this branch starts
        // the withhold. The withhold's success then finds the flag false, so it calls onStart and
        // queries.
        if (withholdAfterPay) {
            startWithhold(orderResp);
        } else {
            callback.onStart();
            queryOrder();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        HviLogger.info(getLogTag(), "onPayFailed, errorCode: " + errorCode + ", errorMsg: " + errorMsg);
        // Failures of both the pay task and the withhold task are reported as pay failures.
        callback.onPayFailure(errorCode, errorMsg);
    }

    @Override
    public void onFailure3(int errCode, String errorMessage) {
        HviLogger.info(getLogTag(), "onQueryTvodRightFailed, errorCode: " + errCode + ", errorMsg: " + errorMessage);
        callback.onCheckFailure(errCode, errorMessage);
    }

    @Override
    public void onSuccess(UserTvodRight rightRet) {
        HviLogger.info(getLogTag(), "onQueryTvodRightSuccess.");
        // A null right still produces a result, only without end time, activation state or right
        // data.
        if (rightRet != null) {
            orderResult.setEndTime(rightRet.getEndTime());
            orderResult.setActivateState(rightRet.getActivateState());
            orderResult.setRightMaxDuration(rightRet.getRightMaxDuration());
            // The first order right of type "1" or "9" supplies the unit and value; any later
            // match is ignored.
            if (!CollectionUtils.isEmpty(orderResp.getOrder().getOrderRightInfos())) {
                for (OrderRightInfo rightInfo : orderResp.getOrder().getOrderRightInfos()) {
                    if ("1".equals(rightInfo.getRightType()) || "9".equals(rightInfo.getRightType())) {
                        orderResult.setRightUnit(rightInfo.getRightUnit());
                        orderResult.setRightValue(rightInfo.getRightValue());
                        break;
                    }
                }
            }
        }
        callback.onOrderResult(orderResult);
    }

    @Override
    public void onFailure2(int errCode, String errorMessage) {
        HviLogger.info(getLogTag(), "onQueryOrderFailed, errorCode: " + errCode + ", errorMsg: " + errorMessage);
        callback.onCheckFailure(errCode, errorMessage);
    }

    @Override
    public void onSuccess(String endTime) {
        HviLogger.info(getLogTag(), "onQueryOrderSuccess.");
        orderResult.setEndTime(endTime);
        callback.onOrderResult(orderResult);
    }

    @Override
    public void onFailure(int errorCode) {
        HviLogger.info(getLogTag(), "onAddOrderFailed, errorCode: " + errorCode);
        // The error code is mapped to a message through ErrorMessages. The same path handles a
        // created order that has no order data.
        callback.onFailure(errorCode, ErrorMessages.getErrorMessage(errorCode));

    }

    @Override
    public void onSuccess(AddOrderResp resp) {
        HviLogger.info(getLogTag(), "onAddOrderSuccess. this is cloud order.");
        // Stored before anything else so that later steps and callbacks can read the response.
        this.orderResp = resp;
        int action = -1;
        Order order = resp.getOrder();
        if (order == null) {
            onFailure(300704);
            return;
        }
        // check whether hcoin rights included
        List<OrderRightInfo> orderRightInfos = order.getOrderRightInfos();
        // Any right of type "4" marks the result as including an hcoin gift; one match is enough.
        if (!CollectionUtils.isEmpty(orderRightInfos)) {
            for (OrderRightInfo orderRightInfo : orderRightInfos) {
                if ("4".equals(orderRightInfo.getRightType())) {
                    HviLogger.info(getLogTag(), "This order contains hcoin rights");
                    orderResult.setGiftHcoin(true);
                    break;
                }
            }
        }

        fillGiftFlags(order, orderResult);

        // Must be set before any query task is created, because each query task receives it.
        this.orderId = order.getOrderId();

        // needsPayOrWithhold is tested first, so an order of type 1, 3 or 4 in status 1 never
        // reaches noPayNeeded. For example, type 1 in status 2 fails the first test and passes the
        // second, giving action 2 and a direct query. Type 8 in status 1 fails both and leaves -1.
        if (needsPayOrWithhold(order)) {
            HviLogger.info(getLogTag(), "need to pay or withhold.");
            action = resolveOrderAction(resp);
        } else if (noPayNeeded(order)) {
            HviLogger.info(getLogTag(), "No need to pay or withhold.");
            action = 2;
        }

        // An unrecognised combination fails before onOrderCreated, so onOrderCreated fires only
        // for orders that go on to pay, withhold or query.
        if (action == -1) {
            HviLogger.warn(getLogTag(), "unrecognized orderType:" + order.getOrderType());
            callback.onFailure(900009, "order error.");
            return;
        }
        callback.onOrderCreated(resp);
        switch (action) {
            case 0:
                // A type 3 order is paid first when the server sent pay data; the flag then chains
                // the withhold after payment.
                withholdAfterPay = (resp.getOrder().getOrderType() == 3); // 代扣订单支付后再代扣
                startPay(resp);
                break;
            case 1:
                startWithhold(resp);
                break;
            case 2:
                queryOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Without the voucher gift switch, both voucher flags are forced false. With it, rights of
     * type "5" set the movie voucher flag and rights of type "6" set the cash voucher flag. When
     * such a right has unit "6", its value is parsed as a count, and a count of 0 clears the flag
     * again. For example, a type "5" right with unit "6" and value "abc" parses to 0, so the movie
     * flag ends false with count 0. The loop does not stop at a match, so a later matching right
     * overwrites an earlier one.
     */
    private void fillGiftFlags(Order order, OrderResult orderResult) {
        if (UserVoucherUtil.isVoucherGiftEnabled()) {
            List<OrderRightInfo> orderRightInfos = order.getOrderRightInfos();
            if (!CollectionUtils.isEmpty(orderRightInfos)) {
                for (OrderRightInfo orderRightInfo : orderRightInfos) {
                    if ("5".equals(orderRightInfo.getRightType())) {
                        HviLogger.info(getLogTag(), "This order contains movie voucher rights");
                        orderResult.setGiftMovieVoucher(true);
                        if ("6".equals(orderRightInfo.getRightUnit())) {
                            int voucherCount = NumberUtils.parseIntOrDefault(orderRightInfo.getRightValue(), 0);
                            if (voucherCount == 0) {
                                orderResult.setGiftMovieVoucher(false);
                            }
                            orderResult.setMovieVoucherCount(voucherCount);
                        }
                    } else if ("6".equals(orderRightInfo.getRightType())) {
                        HviLogger.info(getLogTag(), "This order contains cash voucher rights");
                        orderResult.setGiftCashVoucher(true);
                        if ("6".equals(orderRightInfo.getRightUnit())) {
                            int voucherCount = NumberUtils.parseIntOrDefault(orderRightInfo.getRightValue(), 0);
                            if (voucherCount == 0) {
                                orderResult.setGiftCashVoucher(false);
                            }
                            orderResult.setCashVoucherCount(voucherCount);
                        }
                    }
                }
            }
            // When no right left a flag set, the product's own voucher data decides, with 1 passed
            // in the movie case and 2 in the cash case.
            if (!orderResult.isGiftMovieVoucher()) {
                orderResult.setGiftMovieVoucher(ProductUtil.hasVoucher(order.getProduct(), 1));
            }

            if (!orderResult.isGiftCashVoucher()) {
                orderResult.setGiftCashVoucher(ProductUtil.hasVoucher(order.getProduct(), 2));
            }
        } else {
            orderResult.setGiftMovieVoucher(false);
            orderResult.setGiftCashVoucher(false);
        }
    }

    /**
     * True only for order types 1, 3 and 4 in status 1.
     */
    private boolean needsPayOrWithhold(Order order) {
        return (order.getOrderType() == 1 || order.getOrderType() == 3
            || order.getOrderType() == 4) && order.getStatus() == 1;
    }

    /**
     * Types 2, 5, 6 and 7 count as no-pay in any status, and status 2 or 3 counts as no-pay for
     * any type.
     */
    private boolean noPayNeeded(Order order) {
        return order.getOrderType() == 2 || order.getOrderType() == 5
            || order.getOrderType() == 6 || order.getOrderType() == 7
            || order.getStatus() == 2 || order.getStatus() == 3;
    }

    /**
     * 根据服务器返回值，计算应该采取哪个操作
     *
     * @param resp 服务器返回的下单成功的resp
     * @return 1 代扣收费；0 支付；-1 无法处理
     */
    private int resolveOrderAction(AddOrderResp resp) {
        int action = -1;
        // Pay data wins over the withhold type: a type 3 order with a pay request yields 0, and
        // type 3 yields 1 only when there is no pay data. A type 1 or 4 order without pay data
        // yields -1, which onSuccess reports as an order error.
        if (resp.getPayReq() != null || resp.getPayInfo() != null) {
            action = 0;
        } else if (resp.getOrder().getOrderType() == 3) { // 3：代扣订单
            action = 1;
        }

        return action;
    }
}
