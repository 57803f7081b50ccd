/*
 * Holds one agreement entry made of an agreement type, a country and a branch, with plain
 * accessors; TermsAgreementEvent sends a list of these.
 */
package com.huawei.hvi.request.api.tms.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

public class AgrInfo extends CustomFieldHolder {

    /**
     * agrType and branchId are primitive ints, so they read 0 when never set, while country stays
     * null.
     */
    private int agrType;

    private String country;

    private int branchId;

    public int getAgrType() {
        return agrType;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }
}
