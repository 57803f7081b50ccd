/*
 * Holds a voucher usage policy: a policy id and the list of products the voucher applies to, as
 * Serializable plain fields.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 代金券使用策略
 */
public class UsagePolicy extends CustomFieldHolder implements Serializable {
    /**
     * The fixed serial version keeps serialized policies readable; changing it breaks earlier
     * stored forms.
     */
    private static final long serialVersionUID = -3838014316637394811L;

    /**
     * 策略ID: 1 限定产品
     */
    private int policyId;

    /**
     * 可用产品
     */
    private List<ProductInfo> productInfos;

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    /**
     * The list is returned by reference, not copied, and is null until set; an empty list is kept
     * distinct from null.
     */
    public List<ProductInfo> getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(List<ProductInfo> productInfos) {
        this.productInfos = productInfos;
    }
}
