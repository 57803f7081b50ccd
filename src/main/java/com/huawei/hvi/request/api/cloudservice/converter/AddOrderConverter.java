/*
 * Builds the add-order request on top of PayServiceConverter and parses its reply. fillParams
 * copies the order fields from the AddOrderEvent into the request parameters, adding some keys
 * only when their values exist. customizeRequest adds stats parameters after the parent's request
 * changes, and parseResponse maps the body onto AddOrderResp, falling back to an empty instance.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.request.api.cloudservice.bean.VoucherPayInfo;
import com.huawei.hvi.request.api.cloudservice.event.AddOrderEvent;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;

import java.util.List;

/**
 * Converter for adding an order.
 *
 */

public class AddOrderConverter extends PayServiceConverter<AddOrderEvent, AddOrderResp> {
    @Override
    protected AddOrderResp parseResponse(String resp) {
        AddOrderResp addOrderResp = JSON.parseObject(resp, AddOrderResp.class);
        return addOrderResp == null ? new AddOrderResp() : addOrderResp;
    }

    @Override
    protected void fillParams(AddOrderEvent event, JSONObject jsonParam) {
        try {
            // These nine keys are put unconditionally, so a null getter value is stored as a null
            // entry rather than skipped.
            jsonParam.put("classId", event.getClassId());
            jsonParam.put("contentId", event.getContentId());
            jsonParam.put("productType", event.getProductType());
            jsonParam.put("showPrice", event.getShowPrice());
            jsonParam.put("currencyCode", event.getCurrencyCode());
            jsonParam.put("paySDKType", event.getPaySDKType());
            jsonParam.put("resourceCode", event.getResourceCode());
            jsonParam.put("resourceName", event.getResourceName());
            jsonParam.put("resourceType", event.getResourceType());

            // The four optional fields below are added only when non-null; otherwise the key is
            // left out.
            if (event.getVodId() != null) {
                jsonParam.put("vodId", event.getVodId());
            }

            if (event.getSpVodId() != null) {
                jsonParam.put("spVodId", event.getSpVodId());
            }

            if (event.getCustomFields() != null) {
                jsonParam.put("customFields", event.getCustomFields());
            }

            if (event.getActivityId() != null) {
                jsonParam.put("activityId", event.getActivityId());
            }

            // Vouchers are sent only when CollectionUtils.isEmpty reports the list as having
            // entries.
            List<VoucherPayInfo> voucherPayInfos = event.getVoucherPayInfos();
            if (!CollectionUtils.isEmpty(voucherPayInfos)) {
                // Writing the list to a JSON string and parsing it back turns the VoucherPayInfo
                // beans into a JSONArray of plain JSON objects before it is stored.
                String str = JSONArray.toJSONString(voucherPayInfos);
                JSONArray array = JSONArray.parseArray(str);
                jsonParam.put("voucherPayInfos", array);
            }

            // Like the first block, these are put even when null, and serviceToken comes from the
            // event, not the runtime config.
            jsonParam.put("campId", event.getCampId());
            jsonParam.put("orderSourceId", event.getOrderSourceId());
            jsonParam.put("orderSourceType", event.getOrderSourceType());
            jsonParam.put("serviceToken", event.getServiceToken());
        } catch (JSONException e) {
            // The exception is logged and swallowed, so keys put before the failing one remain and
            // the later ones are missing.
            HviLogger.error("AddOrderConverter", "convert failed, " + e.toString());
        }
    }

    @Override
    protected void customizeRequest(HttpRequest request) {
        // Keep the super call first so the tag from UserServiceConverter is kept. Stats
        // parameters are then added.
        super.customizeRequest(request);
        addStatsParams(request);
    }
}
