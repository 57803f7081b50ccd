/*
 * Builds a request for InterfaceEnum.TRANS_VOD_ID from two lists: SPVodInfo entries, each holding
 * spId, spVolumeId and spVodId, and a list of foreign SN strings. Neither list is marked not-null
 * or filled by the constructor, so either may be null when sent; only spVodId inside each entry
 * carries the marker.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

import java.util.List;

public class TransVodIdEvent extends HttpEvent {

    /**
     * Both setters keep the caller's list object rather than copying it.
     */
    private List<SPVodInfo> spVodInfoList;
    private List<String> foreignSnList;

    /**
     * 构造方法
     */
    public TransVodIdEvent() {
        super(InterfaceEnum.TRANS_VOD_ID);
    }

    public List<SPVodInfo> getSpVodInfoList() {
        return spVodInfoList;
    }

    public void setSpVodInfoList(List<SPVodInfo> spVodInfoList) {
        this.spVodInfoList = spVodInfoList;
    }

    public List<String> getForeignSnList() {
        return foreignSnList;
    }

    public void setForeignSnList(List<String> foreignSnList) {
        this.foreignSnList = foreignSnList;
    }

    /**
     * Element type of spVodInfoList; it extends CustomFieldHolder, not HttpEvent, so it is not
     * bound to any interface itself.
     */
    public static class SPVodInfo extends CustomFieldHolder{

        /**
         * spId is an int, so an entry built without setSpId has spId 0.
         */
        private int spId;

        private String spVolumeId;

        @NotNullAnnotation
        private String spVodId;

        /**
         * getSpId
         *
         * @return sp id
         */
        public int getSpId() {
            return spId;
        }

        /**
         * setSpId
         *
         * @param spId sp id
         */
        public void setSpId(int spId) {
            this.spId = spId;
        }

        /**
         * getSpVolumeId
         *
         * @return sp volumeId
         */
        public String getSpVolumeId() {
            return spVolumeId;
        }

        /**
         * setSpVolumeId
         *
         * @param spVolumeId sp volumeId
         */
        public void setSpVolumeId(String spVolumeId) {
            this.spVolumeId = spVolumeId;
        }

        /**
         * getSpVodId
         *
         * @return sp vodId
         */
        public String getSpVodId() {
            return spVodId;
        }

        /**
         * setSpVodId
         *
         * @param spVodId sp vodId
         */
        public void setSpVodId(String spVodId) {
            this.spVodId = spVodId;
        }
    }
}
