/*
 * Describes one purchased item in a purchase list: product id, type and name, package, end time,
 * picture, description, count, corner tags, linked VOD and voucher payment info, and the rights
 * the order granted. Rights arrive as AddOrderResp.OrderRightInfo lists. convertRightInfos copies
 * the entries tied to a VOD into the nested RightInfo type. findActivatedRight records the unit
 * and value of the first activated time-shift or catch-up right and sets rightActivated. The two
 * methods write separate fields, so they can run in either order.
 */
package com.huawei.hvi.logic.api.subscribe.bean;

import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.cloudservice.bean.CornerTag;
import com.huawei.hvi.request.api.cloudservice.bean.Picture;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;
import com.huawei.hvi.request.api.cloudservice.bean.VoucherPayInfo;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PurchaseEntity {
    /** 购买类型 */
    private int purchaseType;

    /**
     * A plain field that stays null until setProductType is called; the OrderRequest subclasses,
     * by contrast, fix their type in code.
     */
    private OrderProductType productType;

    private boolean subscribed;

    /** 产品ID */
    private String productId;

    private String productName;

    private String packageId;

    private String endTime;

    private String contentName;

    private Picture picture;

    private String description;

    private int count;

    private List<CornerTag> cornerTags;

    private VodInfo vodInfo;

    private VoucherPayInfo voucherPayInfo;

    /**
     * Written by setRightInfos or convertRightInfos. It stays null when convertRightInfos only
     * ever gets null or empty input.
     */
    private List<RightInfo> rightInfos;

    /** 是否存在已激活的权益 */
    private boolean rightActivated;

    /**
     * Together with rightUnit, written only by findActivatedRight through setRightValue2 and
     * setRightUnit2. Both stay null when no activated time-shift or catch-up right is found.
     */
    private String rightValue;

    private String rightUnit;

    public PurchaseEntity() {

    }

    /**
     * Flattened copy of one order right, filled field by field by convertRightInfos; rightType
     * uses "1" for time shift and "9" for catch up.
     */
    public static class RightInfo implements Serializable{
        /**
         * Fixed serial version id; if it changes, rights serialized under the old id no longer
         * deserialize.
         */
        private static final long serialVersionUID = 3567483129854800205L;
        /**
         * 权益类型
         * 1:时移; 9:Catch up
         */
        private String rightType;

        private String rightUnit;

        private String rightValue;

        private Integer activateState;

        private String vodId;

        private int rightMaxDuration;

        private String rightEndTime;

        public String getRightType() {
            return rightType;
        }

        public void setRightType(String rightType) {
            this.rightType = rightType;
        }

        public void setRightUnit(String rightUnit) {
            this.rightUnit = rightUnit;
        }

        public void setRightValue(String rightValue) {
            this.rightValue = rightValue;
        }

        public String getRightUnit() {
            return this.rightUnit;
        }

        public Integer getActivateState() {
            return this.activateState;
        }

        public String getRightValue() {
            return this.rightValue;
        }

        public void setActivateState(Integer activateState) {
            this.activateState = activateState;
        }

        public String getVodId() {
            return this.vodId;
        }

        public void setVodId(String vodId) {
            this.vodId = vodId;
        }

        public int getRightMaxDuration()
        {
            return this.rightMaxDuration;
        }

        public void setRightMaxDuration(int rightMaxDuration)
        {
            this.rightMaxDuration = rightMaxDuration;
        }

        public String getRightEndTime() {
            return this.rightEndTime;
        }

        public void setRightEndTime(String rightEndTime) {
            this.rightEndTime = rightEndTime;
        }
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setVodInfo(VodInfo vodInfo) {
        this.vodInfo = vodInfo;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public OrderProductType getProductType() {
        return productType;
    }

    public void setProductType(OrderProductType productType) {
        this.productType = productType;
    }

    public void setVoucherPayInfo(VoucherPayInfo voucherPayInfo) {
        this.voucherPayInfo = voucherPayInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCornerTags(List<CornerTag> cornerTags) {
        this.cornerTags = cornerTags;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public void setRightInfos(List<RightInfo> rightInfos) {
        this.rightInfos = rightInfos;
    }

    public void setRightActivated(boolean rightActivated) {
        this.rightActivated = rightActivated;
    }

    /**
     * findActivatedRight calls this to store the unit of the matched right; setRightValue2 does
     * the same for its value.
     */
    public void setRightUnit2(String rightUnit) {
        this.rightUnit = rightUnit;
    }

    public void setRightValue2(String rightValue) {
        this.rightValue = rightValue;
    }

    /**
     * Builds a fresh RightInfo list in which each kept entry copies its vod id, end time, value,
     * unit, max duration, activation state and type. The new list replaces rightInfos, so earlier
     * contents are dropped, not merged.
     */
    public void convertRightInfos(List<AddOrderResp.OrderRightInfo> orderRightInfos) {
        // Null or empty input leaves rightInfos as it was instead of clearing it.
        if (!CollectionUtils.isEmpty(orderRightInfos)) {
            List<RightInfo> rightInfoList = new ArrayList<>();
            Iterator<AddOrderResp.OrderRightInfo> iterator = orderRightInfos.iterator();

            while(iterator.hasNext()) {
                AddOrderResp.OrderRightInfo orderRightInfo = iterator.next();
                // Entries that are null or that lack a vod id are skipped. For example, [null, a
                // right with an empty vodId, a right with vodId "v1"] gives a list with one
                // RightInfo.
                if (orderRightInfo != null) {
                    if (!StringUtils.isEmpty(orderRightInfo.getVodId())) {
                        RightInfo rightInfo = new RightInfo();
                        rightInfo.setVodId(orderRightInfo.getVodId());
                        rightInfo.setRightEndTime(orderRightInfo.getRightEndTime());
                        rightInfo.setRightValue(orderRightInfo.getRightValue());
                        rightInfo.setRightUnit(orderRightInfo.getRightUnit());
                        rightInfo.setRightMaxDuration(orderRightInfo.getRightMaxDuration());
                        rightInfo.setActivateState(orderRightInfo.getActivateState());
                        rightInfo.setRightType(orderRightInfo.getRightType());
                        rightInfoList.add(rightInfo);
                    }
                }
            }

            // Assigned even when every entry was filtered out, so non-empty input with no usable
            // rights gives an empty list, not null.
            this.setRightInfos(rightInfoList);
        }
    }

    /**
     * 取第一个已激活的时移(1)或Catch up(9)权益的单位和值
     */
    public void findActivatedRight(List<AddOrderResp.OrderRightInfo> rightInfos) {
        // Null or empty input leaves rightUnit, rightValue and rightActivated unchanged.
        if (!CollectionUtils.isEmpty(rightInfos)) {
            Iterator<AddOrderResp.OrderRightInfo> iterator = rightInfos.iterator();

            // The nested do-while loops skip null entries and entries whose type is empty or is
            // neither "1" nor "9". When the iterator runs out, the method returns without writing
            // any field.
            while(true) {
                AddOrderResp.OrderRightInfo orderRightInfo;
                do {
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        orderRightInfo = iterator.next();
                    } while(orderRightInfo == null);
                } while(!StringUtils.isNotEmpty(orderRightInfo.getRightType()) || !StringUtils.equals(orderRightInfo.getRightType(), "1") && !StringUtils.equals(orderRightInfo.getRightType(), "9"));

                // Among the matching types, only activateState 1 counts, and the null check runs
                // first so the Integer is never unboxed when null. For example, with [type "9"
                // state 0, type "1" state 1, type "9" state 1], the first entry is passed over and
                // the second supplies the unit and value.
                if (orderRightInfo.getActivateState() != null && orderRightInfo.getActivateState() == 1) {
                    this.setRightUnit2(orderRightInfo.getRightUnit());
                    this.setRightValue2(orderRightInfo.getRightValue());
                    this.setRightActivated(true);
                    // Returning at once keeps the first match, so later matches never overwrite
                    // it; rightActivated is only ever set to true here, never reset to false.
                    return;
                }
            }
        }
    }
}
