package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.subscribe.bean.OrderRequest;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.api.subscribe.listener.RefreshListener;

/**
 * vip支付结果查询类，使用云侧查询的方式
 */
public class QueryVipOrderStatusTask extends OrderStatusQueryTask {
    private String orderId;

    /**
     * 构造函数.
     *
     * @param requestId requestId
     * @param request order request
     * @param componenet  componenet callback
     */
    public QueryVipOrderStatusTask(String requestId, OrderRequest request,
                                   RetryStringCallback componenet) {
        // This constructor leaves orderId null, so createCloudTask picks CloudVipExpireTimeTask.
        super(requestId, request, componenet);
    }

    /**
     * 构造函数.
     *
     * @param requestId requestId
     * @param orderId orderId
     * @param request order request
     * @param componenet  componenet callback
     */
    public QueryVipOrderStatusTask(String requestId, String orderId, OrderRequest request,
                                   RetryStringCallback componenet) {
        super(requestId, request, componenet);

        this.orderId = orderId;
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryVipOrderStatusTask";
    }

    @Override
    protected RefreshListener createCloudTask() {
        // A null or empty orderId queries through CloudVipExpireTimeTask. Any other value queries
        // that order through OrderVipExpireTimeTask. Both report back to this task.
        return StringUtils.isEmpty(orderId) ? new CloudVipExpireTimeTask(this)
                : new OrderVipExpireTimeTask(orderId, this);
    }
}
