/*
 * Fills purchase entities with video details from the cloud. startFetch sends all collected
 * content ids in one GetVodDetailReq, and the response callback copies the name, picture, corner
 * tags and VodInfo onto each entity whose content name matches a returned video id. Matched
 * entities have their subscribed flag cleared, and some are retyped as series or single-video
 * purchases. Success and failure both end in notifyCallback, so the caller is answered on both
 * paths.
 */
package com.huawei.hvi.logic.impl.subscribe.task.purchase;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.subscribe.bean.OrderProductType;
import com.huawei.hvi.logic.api.subscribe.bean.PurchaseEntity;
import com.huawei.hvi.request.api.cloudservice.bean.Picture;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;
import com.huawei.hvi.request.api.cloudservice.event.GetVodDetailEvent;
import com.huawei.hvi.request.api.cloudservice.request.GetVodDetailReq;
import com.huawei.hvi.request.api.cloudservice.resp.VodDetailResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询视频的详细信息（影片名、海报、提示标）
 */
public class QueryContentDetailTask extends PurchaseDetailTask
        implements ResponseListener<GetVodDetailEvent, VodDetailResp> {
    private GetVodDetailReq cloudRequest;

    public QueryContentDetailTask(String requestCode,
                                  List<PurchaseEntity> entities,
                                  PurchaseDetailCallback callback) {
        super(requestCode, entities, callback);

        // The request object is built once here with this task as its listener, and startFetch
        // reuses it.
        cloudRequest = new GetVodDetailReq(this);
    }


    @Override
    protected String getLogTag() {
        return "VIP_TAG_CloudQueryContentDetailTask";
    }

    @Override
    protected void startFetch() {
        GetVodDetailEvent event = new GetVodDetailEvent();
        event.setVodIds(contentIds);
        cloudRequest.request(event);
    }

    @Override
    public void onFailure(GetVodDetailEvent event, int errCode, String errorMsg) {
        HviLogger.warn(getLogTag(), "onError: " + errCode + ", errorMsg:" + errorMsg);
        // Failure still returns the entities, unenriched and still marked subscribed as the base
        // constructor left them.
        notifyCallback();
    }

    @Override
    public void onSuccess(GetVodDetailEvent event, VodDetailResp resp) {
        HviLogger.info(getLogTag(), "onComplete, request content id size is "
                + contentIds.size());

        List<VodInfo> respVodList = resp.getVodInfo();
        if (respVodList == null) {
            HviLogger.info(getLogTag(), "onComplete, respVodList is null.");
            respVodList = new ArrayList<>();
        }

        HviLogger.info(getLogTag(), "onComplete, respVodList size is " + respVodList.size());
        for (VodInfo respVod : respVodList) {
            String contentId = respVod.getVodId();
            if (contentId == null) {
                HviLogger.info(getLogTag(), "onComplete, contentId in respVod is null.");
                continue;
            }

            // Scans every entity for each returned video, so several entities that share one
            // content id all receive the same details.
            for (PurchaseEntity entity : purchaseEntities) {
                if (!contentId.equals(entity.getContentName())) {
                    continue;
                }

                entity.setVodInfo(respVod);
                entity.setProductName(respVod.getVodName());
                Picture picture = respVod.getPicture();
                entity.setPicture(picture);
                if (picture != null) {
                    entity.setCornerTags(picture.getTags());
                }

                // Clearing the flag only for matched entities leaves unmatched ones marked
                // subscribed.
                entity.setSubscribed(false);

                // The product type is changed only for videos with pay type 2 and a non-null
                // package; others keep the type they came with.
                if (respVod.getPayType() == null || respVod.getPayType() != 2
                        || respVod.getVodPackage() == null) {
                    continue;
                }

                // 标注物品属于剧集还是单集
                Integer subPackageType = respVod.getVodPackage().getSubPackageType();
                if (subPackageType == null) {
                    continue;
                }

                // Sub-package type 2 becomes SERIES and 1 becomes TVOD; any other value leaves the
                // type as it was.
                if (subPackageType == 2) {
                    entity.setProductType(OrderProductType.ORDER_PRODUCT_TYPE_SERIES);
                } else if (subPackageType == 1) {
                    entity.setProductType(OrderProductType.ORDER_PRODUCT_TYPE_TVOD);
                }
            }
        }

        notifyCallback();
    }
}
