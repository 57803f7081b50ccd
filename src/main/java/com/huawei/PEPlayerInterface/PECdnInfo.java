package com.huawei.PEPlayerInterface;

/**
 * CDN the engine downloads from, filled by the engine. Two infos are equal when they name the
 * same CDN.
 */
public class PECdnInfo {
    private String cdnInfo;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PECdnInfo)) {
            return false;
        }
        String other = ((PECdnInfo) obj).cdnInfo;
        return cdnInfo == null ? other == null : cdnInfo.equals(other);
    }

    @Override
    public int hashCode() {
        return cdnInfo == null ? 0 : cdnInfo.hashCode();
    }

    @Override
    public String toString() {
        return "PECdnInfo:" + cdnInfo;
    }
}
