/*
 * Fetches one page of the user's orders from the cloud and turns each order into a PurchaseEntity
 * for a PurchaseListCallback. doExecute sends the page query with this task as listener. On
 * success, orders that have an SP video id but no video id first go through a TransVodIdReq, whose
 * TransVodCallback fills in the missing ids, and then deliverOrders converts and reports them. If
 * there is nothing to convert, or the conversion fails or returns nothing, the orders are
 * delivered as they are. Each path reports to the callback once, together with the total from the
 * order response.
 */
package com.huawei.hvi.logic.impl.subscribe.task.purchase;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.subscribe.bean.OrderProductType;
import com.huawei.hvi.logic.api.subscribe.bean.PurchaseEntity;
import com.huawei.hvi.logic.api.subscribe.callback.PurchaseListCallback;
import com.huawei.hvi.logic.impl.subscribe.error.ErrorMessages;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.logic.impl.subscribe.util.OrderUtil;
import com.huawei.hvi.request.api.cloudservice.bean.Product;
import com.huawei.hvi.request.api.cloudservice.event.QueryOrderListEvent;
import com.huawei.hvi.request.api.cloudservice.event.TransVodIdEvent;
import com.huawei.hvi.request.api.cloudservice.request.QueryOrderListReq;
import com.huawei.hvi.request.api.cloudservice.request.TransVodIdReq;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;
import com.huawei.hvi.request.api.cloudservice.resp.QueryOrderListResp;
import com.huawei.hvi.request.api.cloudservice.resp.TransVodIdResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分页查询订单列表，缺少vodId的订单先转换spVodId，再转换为PurchaseEntity列表
 */
public class QueryPurchaseOrdersTask extends RetryTask
        implements ResponseListener<QueryOrderListEvent, QueryOrderListResp> {
    /**
     * Page number and page size are passed through to the request unchanged; this task does not
     * check their range.
     */
    private int page;

    private int pageSize;

    private QueryOrderListReq orderRequest;

    private PurchaseListCallback callback;

    /**
     * 获取已支付订单列表.
     *
     * @param page int
     * @param pageSize int
     * @param callback PurchaseListCallback
     */
    public QueryPurchaseOrdersTask(int page, int pageSize,
                                   PurchaseListCallback callback) {
        this.page = page;
        this.pageSize = pageSize;

        this.callback = callback;
    }

    @Override
    public void onFailure(QueryOrderListEvent event,
                        int errorCode,
                        String errorMsg) {
        HviLogger.warn(getLogTag(), "onError, errorCode: " + errorCode + ", errMsg:" + errorMsg);

        // The server's error text is dropped, and the message comes from ErrorMessages by error
        // code instead.
        callback.onFailure(errorCode, ErrorMessages.getErrorMessage(errorCode));
    }

    @Override
    public void onSuccess(QueryOrderListEvent event, QueryOrderListResp resp) {
        List<AddOrderResp.Order> orderList = resp.getOrders();
        int total = resp.getTotal();
        HviLogger.info(getLogTag(), "onComplete. total is " + total);

        // An empty or missing order list gives the caller an empty list, not null, along with the
        // server total.
        if (CollectionUtils.isEmpty(orderList)) {
            HviLogger.info(getLogTag(), "query purchase success, but order list is null or empty.");
            callback.onPurchasesLoaded(new ArrayList<PurchaseEntity>(), total);
            return;
        }

        List<String> orderNoticeVodIdList = new ArrayList<>();
        for (AddOrderResp.Order order : orderList) {
            // Only orders with an empty video id and a non-empty SP video id need conversion;
            // TransVodCallback uses the same test to pick them again.
            if (StringUtils.isEmpty(order.getVodId()) && !StringUtils.isEmpty(order.getSpVodId())) {
                orderNoticeVodIdList.add(order.getSpVodId());
            }
        }

        if (!CollectionUtils.isEmpty(orderNoticeVodIdList)) {
            List<TransVodIdEvent.SPVodInfo> spVodInfoList = new ArrayList<>();
            for (String spVodId : orderNoticeVodIdList) {
                TransVodIdEvent.SPVodInfo spVodInfo = new TransVodIdEvent.SPVodInfo();
                spVodInfo.setSpId(2);
                spVodInfo.setSpVodId(spVodId);
                spVodInfoList.add(spVodInfo);
            }

            TransVodIdEvent transEvent = new TransVodIdEvent();
            transEvent.setSpVodInfoList(spVodInfoList);

            // The callback keeps the full order list and total so it can deliver all orders,
            // converted or not, when the conversion answers.
            TransVodIdReq transVodIdReq = new TransVodIdReq(new TransVodCallback(orderList, total));
            transVodIdReq.request(transEvent);
        } else {
            deliverOrders(orderList, total);
        }
    }


    @Override
    protected void doExecute() {
        QueryOrderListEvent event = new QueryOrderListEvent();
        event.setPage(page);
        event.setSize(pageSize);

        orderRequest = new QueryOrderListReq(this);
        orderRequest.request(event);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_CloudQueryOrderListTask";
    }

    /**
     * Converts the orders in their original order, one entity per order, with null orders included
     * as empty entities.
     */
    private void deliverOrders(List<AddOrderResp.Order> orderList, int total) {
        List<PurchaseEntity> purchaseEntityList = new ArrayList<>();
        for (AddOrderResp.Order order : orderList) {
            purchaseEntityList.add(toPurchaseEntity(order));
        }

        callback.onPurchasesLoaded(purchaseEntityList, total);
    }

    private PurchaseEntity toPurchaseEntity(AddOrderResp.Order order) {
        PurchaseEntity entity = new PurchaseEntity();
        // A null order still yields an entity, so the result list matches the order list in size.
        if (order == null) {
            HviLogger.info(getLogTag(), "invalid order, order is null.");
            return entity;
        }

        Product product = order.getProduct();
        // Without a product the entity keeps only its defaults; its type, name and content name
        // are not set.
        if (product == null) {
            HviLogger.info(getLogTag(), "no product in order: " + order.getOrderId());
            return entity;
        }

        entity.setProductName(product.getName());
        entity.setProductId(order.getPrice());
        entity.setPackageId(order.getCurrencyCode());
        entity.setEndTime(order.getCompleteTimeUTC());

        if (order.getOrderType() == null) {
            entity.setCount(1);
        } else {
            entity.setCount(order.getOrderType());
        }

        // Product type 1 becomes CP when OrderUtil.hasGiftRight reports a gift right and VIP
        // otherwise; 2 becomes TVOD, 3 becomes VIP, 4 depends on the catalog, and any other value
        // becomes UNRECOGNIZED.
        switch (product.getType()) {
            case 1:
                entity.setProductType(OrderUtil.hasGiftRight(order)
                        ? OrderProductType.ORDER_PRODUCT_TYPE_CP
                        : OrderProductType.ORDER_PRODUCT_TYPE_VIP);
                break;
            case 2: // Tvod
                entity.setProductId(order.getVodEndTime());
                // Activated rights are looked up only when the order lists right infos.
                if (!CollectionUtils.isEmpty(order.getOrderRightInfos())) {
                    entity.findActivatedRight(order.getOrderRightInfos());
                }

                entity.setProductType(OrderProductType.ORDER_PRODUCT_TYPE_TVOD);
                break;
            case 3:
                entity.setProductType(OrderProductType.ORDER_PRODUCT_TYPE_VIP);
                break;
            case 4:
                String productCatalog = product.getProductCatalog();
                // Catalog "6" maps to a TVOD package and "7" to a series package, and both copy
                // the order's right infos; any other catalog becomes UNRECOGNIZED.
                if (StringUtils.equals(productCatalog, "6")) {
                    entity.setProductType(OrderProductType.ORDER_PRODUCT_TYPE_TVOD_PACKAGE);
                    entity.convertRightInfos(order.getOrderRightInfos());

                } else if (StringUtils.equals(productCatalog, "7")) {
                    entity.setProductType(OrderProductType.ORDER_PRODUCT_TYPE_SERIES_PACKAGE);
                    entity.convertRightInfos(order.getOrderRightInfos());

                } else {
                    entity.setProductType(OrderProductType.ORDER_PRODUCT_TYPE_UNRECOGNIZED);
                }

                break;
            default:
                entity.setProductType(OrderProductType.ORDER_PRODUCT_TYPE_UNRECOGNIZED);
                break;
        }

        // The video id, possibly filled in by TransVodCallback, becomes the content name that
        // PurchaseDetailTask later uses as its content id.
        entity.setContentName(order.getVodId());    // 此项有可能为空
        // Only the first voucher pay info, taken by index 0, is stored.
        entity.setVoucherPayInfo(CollectionUtils.getOrNull(order.getVoucherPayInfos(), 0));
        entity.setDescription(product.getVersionCode());

        return entity;
    }

    /**
     * Handles the id conversion answer for one order page; it holds the orders and total so that
     * every outcome still ends in deliverOrders.
     */
    private class TransVodCallback implements ResponseListener<TransVodIdEvent, TransVodIdResp> {
        private List<AddOrderResp.Order> orders;

        private int total;

        TransVodCallback(List<AddOrderResp.Order> orders, int total) {
            this.orders = orders;
            this.total = total;
        }

        @Override
        public void onFailure(TransVodIdEvent event, int errCode, String errMsg) {
            HviLogger.warn(getLogTag(), "trans vod error,errCode : " + errCode);

            // A failed conversion is not reported as an error; the orders go out with their video
            // ids still empty.
            deliverOrders(orders, total);
        }

        @Override
        public void onSuccess(TransVodIdEvent event, TransVodIdResp resp) {
            HviLogger.info(getLogTag(), "trans vod success.");

            if (resp == null) {
                HviLogger.warn(getLogTag(), "trans vod return is null");
                deliverOrders(orders, total);
                return;
            }

            if (CollectionUtils.isEmpty(resp.getVodList())) {
                HviLogger.warn(getLogTag(), "trans vod, vodList is null.");
                deliverOrders(orders, total);
                return;
            }

            // Maps SP video id to video id; if the response repeats an SP id, the later entry
            // wins.
            Map<String, String> map = new HashMap<>();
            for (TransVodIdResp.AggregationVodInfo info : resp.getVodList()) {
                if (info != null) {
                    map.put(info.getSpVodId(), info.getVodId());
                }
            }

            // Orders whose SP id is absent from the map get a null video id from map.get, so they
            // stay without one.
            for (AddOrderResp.Order order : orders) {
                if (StringUtils.isEmpty(order.getVodId()) && !StringUtils.isEmpty(order.getSpVodId())) {
                    order.setVodId(map.get(order.getSpVodId()));
                }
            }

            deliverOrders(orders, total);
        }
    }
}
