/*
 * Pairs a Vod object with an integer sitcomNO, with plain accessors.
 */
package com.huawei.hvi.request.api.vsp.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.json.CustomFieldHolder;

@SuppressWarnings("squid:HiddenFieldCheck")
public class BrotherSeasonVOD extends CustomFieldHolder {
    private int sitcomNO;

    /**
     * fastjson reads and writes this field under the upper-case key VOD instead of vod.
     */
    @JSONField(name = "VOD")
    private Vod vod;

    public void setSitcomNO(int sitcomNO) {
        this.sitcomNO = sitcomNO;
    }

    public int getSitcomNO() {
        return sitcomNO;
    }

    public void setVod(Vod vod) {
        this.vod = vod;
    }

    public Vod getVod() {
        return vod;
    }
}
