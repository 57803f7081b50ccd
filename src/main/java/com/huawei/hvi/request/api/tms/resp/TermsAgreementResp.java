/*
 * Response of the terms-agreement call, adding two lists to BaseTermsResp: the latest version for
 * each agreement type and country, and the signing records as SignInfo. Neither list has an
 * initial value, so either is null when absent.
 */
package com.huawei.hvi.request.api.tms.resp;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.request.api.tms.bean.SignInfo;

import java.util.List;

@SuppressWarnings("squid:HiddenFieldCheck")
public class TermsAgreementResp extends BaseTermsResp {

    private List<VersionInfo> versionInfo;

    private List<SignInfo> signInfo;

    public List<VersionInfo> getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(List<VersionInfo> versionInfo) {
        this.versionInfo = versionInfo;
    }

    public List<SignInfo> getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(List<SignInfo> signInfo) {
        this.signInfo = signInfo;
    }

    /**
     * VersionInfo has the same agrType, country and latestVersion as SignInfo but none of the
     * signing fields; latestVersion is a primitive long, so a missing value reads as 0.
     */
    public static class VersionInfo extends CustomFieldHolder {
        private int agrType;
        private String country;
        private long latestVersion;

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

        public long getLatestVersion() {
            return latestVersion;
        }

        public void setLatestVersion(long latestVersion) {
            this.latestVersion = latestVersion;
        }
    }
}
