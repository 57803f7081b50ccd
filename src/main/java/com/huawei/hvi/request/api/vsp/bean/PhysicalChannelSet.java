/*
 * Records as three primitive ints whether SD, HD and 4K definitions are supported, with plain
 * accessors.
 */
package com.huawei.hvi.request.api.vsp.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

@SuppressWarnings("squid:HiddenFieldCheck")
public class PhysicalChannelSet extends CustomFieldHolder {

    /**
     * Because these are primitives, each flag reads 0 when never set and can never be null, unlike
     * the boxed flags in ContentRight.
     */
    private int isSupportDefinitionSD;

    private int isSupportDefinitionHD;

    private int isSupportDefinition4K;

    public int getIsSupportDefinitionSD() {
        return isSupportDefinitionSD;
    }

    public void setIsSupportDefinitionSD(int isSupportDefinitionSD) {
        this.isSupportDefinitionSD = isSupportDefinitionSD;
    }

    public int getIsSupportDefinitionHD() {
        return isSupportDefinitionHD;
    }

    public void setIsSupportDefinitionHD(int isSupportDefinitionHD) {
        this.isSupportDefinitionHD = isSupportDefinitionHD;
    }

    public int getIsSupportDefinition4K() {
        return isSupportDefinition4K;
    }

    public void setIsSupportDefinition4K(int isSupportDefinition4K) {
        this.isSupportDefinition4K = isSupportDefinition4K;
    }
}
