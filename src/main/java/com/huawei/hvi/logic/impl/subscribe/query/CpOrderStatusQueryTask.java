/*
 * Order status query for CP products: once the base class has loaded the cloud order, it follows
 * up with an SvodRightsTask for the product's cpTitle.
 */
package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.subscribe.bean.CpProductInfo;
import com.huawei.hvi.logic.api.subscribe.bean.OrderRequest;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.api.subscribe.listener.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CpOrderStatusQueryTask extends OrderStatusQueryTask {
    public CpOrderStatusQueryTask(String orderId, OrderRequest orderRequest, RetryStringCallback callback) {
        super(orderId, orderRequest, callback);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryCpOrderStatusTask";
    }

    @Override
    protected RefreshListener createCloudTask() {
        // A null result tells the base class there is no follow-up, and it then reports success at
        // once.
        RefreshListener task = null;
        // Any other OrderRequest type, or an empty cpTitle, leaves task null.
        if (orderInfo instanceof CpProductInfo) {
            CpProductInfo info = (CpProductInfo) orderInfo;
            if (StringUtils.isEmpty(info.getCpTitle())) {
                HviLogger.warn(getLogTag(), "packageId is empty.");
            } else {
                List<String> packageIds = new ArrayList<>();
                // The list always holds exactly one entry, the cpTitle.
                packageIds.add(info.getCpTitle());
                task = new SvodRightsTask(packageIds, this);
            }
        }
        return task;
    }
}
