/*
 * Creates cloud orders the same way as CloudOrderProductTask, but adds a package id to the VIP and
 * withhold status queries. Both overridden factories call findPackageId. It scans the created
 * order's rights and also stores the id in the order result, so the same id goes to the query and
 * to the final result.
 */
package com.huawei.hvi.logic.impl.subscribe.cloudorder;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.subscribe.bean.OrderRequest;
import com.huawei.hvi.logic.api.subscribe.callback.OrderCallback;
import com.huawei.hvi.logic.api.subscribe.listener.RefreshListener;
import com.huawei.hvi.logic.impl.subscribe.query.AutoRenewalStatusQueryTask;
import com.huawei.hvi.logic.impl.subscribe.query.QueryVipOrderStatusTask;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp.OrderRightInfo;

import java.util.List;

/**
 * 聚合下单任务，查询订单时带上权益的package id
 */
public class OrderAggregateProductTask extends CloudOrderProductTask {
    /**
     * 构造函数
     *
     * @param orderRequest orderRequest
     * @param callback     callback
     */
    public OrderAggregateProductTask(OrderRequest orderRequest, OrderCallback callback) {
        super(orderRequest, callback);
    }

    /**
     * 获取权益类型为2、7或9的第一个package id，并记录到订单结果中
     *
     * @return package id
     */
    private String findPackageId() {
        // orderResp is set when the order is created, which happens before any query task is
        // built.
        List<OrderRightInfo> orderRightInfos = orderResp.getOrder().getOrderRightInfos();
        String packageId = null;
        if (CollectionUtils.isNotEmpty(orderRightInfos)) {
            for (OrderRightInfo info : orderRightInfos) {
                // The first right that has a package id and type "2", "7" or "9" wins. For
                // example, a type "2" right with no package id followed by a type "7" right with
                // package "p1" gives "p1". With no match, null is stored and passed on.
                if (info.getPackageId() != null && ("2".equals(info.getRightType())
                    || "7".equals(info.getRightType()) || "9".equals(info.getRightType()))) {
                    packageId = info.getPackageId();
                    break;
                }
            }
        }
        HviLogger.info(getLogTag(), "get packageId:" + packageId);
        // Recorded on each call, so the result carries whichever id the query used.
        orderResult.setPackageId(packageId);
        return packageId;
    }

    @Override
    protected RefreshListener createVipQueryTask() {
        return new QueryVipOrderStatusTask(orderId, findPackageId(), orderParam, this);
    }

    @Override
    protected RefreshListener createWithholdQueryTask() {
        return new AutoRenewalStatusQueryTask(orderId, findPackageId(), orderParam, this);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_OrderAggregateProductTask";
    }
}
