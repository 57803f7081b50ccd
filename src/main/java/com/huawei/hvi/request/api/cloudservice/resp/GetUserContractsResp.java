/*
 * Wraps the user's contracts as a list of nested Contract objects, each tying a contract id,
 * status, version code and unsign time to a Product. Contract extends CustomFieldHolder and is
 * Serializable, so a single contract can be stored or passed apart from the reply that carried it.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.request.api.cloudservice.bean.Product;

import java.io.Serializable;
import java.util.List;

/**
 * 用户合同响应: the user's automatic-renewal contracts.
 */
public class GetUserContractsResp extends BaseCloudServiceResp {
    /**
     * 合同
     */
    private List<Contract> contracts;

    public List<Contract> getContracts() {
        return contracts;
    }

    public void setContracts(List<Contract> contracts) {
        this.contracts = contracts;
    }

    /**
     * 自动续费合同
     */
    public static class Contract extends CustomFieldHolder implements Serializable {
        /**
         * Fixed serial id for Contract; changing this value, or changing field types, makes
         * contracts serialized earlier fail to deserialize.
         */
        private static final long serialVersionUID = -4420213218290530817L;

        /**
         * 合同ID
         */
        private String contractId;

        /**
         * 合同状态: 1 生效, 2 已解约
         */
        private Integer status;

        /**
         * 版本号
         */
        private String versionCode;

        /**
         * 解约时间
         */
        private String unSignTime;

        /**
         * 产品
         */
        private Product product;

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        /**
         * Returns the boxed Integer, which is null when no status was set, so comparing it
         * directly with an int unboxes it and throws NullPointerException in that case.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        /**
         * The unsign time is kept as the raw String it was set with; nothing here parses or
         * validates it as a time.
         */
        public String getUnSignTime() {
            return unSignTime;
        }

        public void setUnSignTime(String unSignTime) {
            this.unSignTime = unSignTime;
        }

        public Product getProduct() {
            return product;
        }

        public void setProduct(Product product) {
            this.product = product;
        }
    }
}
