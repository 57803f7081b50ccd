/*
 * Response of a vodId mapping request. result holds one status entry per requested ID, and vodList
 * holds the mapped video entries. getExtInfo returns the mapped entry for a provider-side ID only
 * after isSuccessful finds a status entry with code "0" for that ID. getExtId instead pairs the
 * first status entry with the first video entry, using position alone. The two lists are matched
 * on different fields: result on objectId and vodList on spVodId.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.List;
import java.util.Optional;

/**
 * vodId映射接口响应
 *
 */
public class TransVodIdResp extends BaseCloudServiceResp {
    /**
     * Searched by spVodId in getExtInfo; getExtId reads only its first element.
     */
    private List<AggregationVodInfo> vodList;
    /**
     * Status entries matched by objectId. An entry with resultCode "0" is needed before any
     * vodList entry is handed out.
     */
    private List<Result4List> result;

    /**
     * @return 影片信息列表
     */
    public List<AggregationVodInfo> getVodList() {
        return vodList;
    }

    /**
     * @param vodList 影片信息列表
     */
    public void setVodList(List<AggregationVodInfo> vodList) {
        this.vodList = vodList;
    }

    /**
     * getter
     *
     * @return List<Result4List>
     */
    public List<Result4List> getResult() {
        return result;
    }

    /**
     * setter
     *
     * @param result 请求vodId执行结果错误码列表
     */
    public void setResult(List<Result4List> result) {
        this.result = result;
    }

    /**
     * vodId中间层信息
     *
     * @param vodId 媒资侧vodId
     * @return vodId关联信息
     */
    public AggregationVodInfo getExtInfo(String vodId) {
        // An empty ID or a failed status returns null before vodList is searched. For example, a
        // status entry with resultCode "1" for the ID gives null even if vodList holds a match.
        if (StringUtils.isEmpty(vodId) || !isSuccessful(vodId)) {
            return null;
        }
        // Linear scan that returns the first entry whose spVodId equals the argument. For example,
        // for "a1" with status {objectId "a1", resultCode "0"} and vodList [{spVodId "a1", vodId
        // "x"}], it returns that entry.
        return CollectionUtils.isEmpty(vodList) ? null
                : vodList.stream()
                .filter(vodInfo -> StringUtils.equals(vodId, vodInfo.spVodId))
                .findFirst()
                .orElse(null);
    }

    /**
     * 判断对应vodid请求状态是否为成功
     *
     * @param objectId 请求的vodid
     * @return 请求状态
     */
    private boolean isSuccessful(String objectId) {
        // A null or empty status list means no ID counts as successful, so getExtInfo then always
        // returns null.
        if (CollectionUtils.isEmpty(result)) {
            return false;
        }
        // Only the first entry with a matching objectId is used; later duplicates are ignored,
        // even if one of them succeeded.
        Result4List result4List = result.stream()
            .filter(item -> StringUtils.equals(objectId, item.objectId))
            .findFirst()
            .orElse(null);

        // The code is compared as text, so only exactly "0" passes; null, "00" or " 0" all fail.
        return result4List != null && StringUtils.equals(result4List.resultCode, "0");
    }

    /**
     * 不允许序列化
     *
     * @return 扩展ID
     */
    @JSONField (serialize = false)
    @Nullable
    public String getExtId() {
        // The annotation keeps this getter out of fastjson serialization. The first status entry
        // must have code "0". The result is then the vodId (not the spVodId) of the first vodList
        // entry. objectId is not checked, so the pairing depends only on list order. If any step
        // yields null, Optional.map gives an empty result and the method returns null.
        return Optional.ofNullable(CollectionUtils.getOrNull(result, 0))
                .filter(res -> StringUtils.equals(res.resultCode, String.valueOf(0)))
                .map(res -> CollectionUtils.getOrNull(vodList, 0))
                .map(vodInfo -> vodInfo.vodId)
                .orElse(null);
    }

    /**
     * 返回结果错误码列表
     */
    public static class Result4List extends CustomFieldHolder {
        /**
         * Compared with the requested ID in isSuccessful.
         */
        private String objectId;

        /**
         * "0" means success, both in isSuccessful and in getExtId.
         */
        private String resultCode;

        private String resultDes;

        /**
         * getter
         *
         * @return 影片id
         */
        public String getObjectId() {
            return objectId;
        }

        /**
         * setter
         *
         * @param objectId 影片id
         */
        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        /**
         * getter
         *
         * @return 返回结果码
         */
        public String getResultCode() {
            return resultCode;
        }

        /**
         * setter
         *
         * @param resultCode 返回结果码
         */
        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        /**
         * getter
         *
         * @return 返回结果描述
         */
        public String getResultDes() {
            return resultDes;
        }

        /**
         * setter
         *
         * @param resultDes 返回结果描述
         */
        public void setResultDes(String resultDes) {
            this.resultDes = resultDes;
        }
    }

    /**
     * 影片关联信息
     */
    public static class AggregationVodInfo extends CustomFieldHolder {
        /**
         * Platform-side ID; this is the value getExtId returns.
         */
        private String vodId;

        private String vodName;

        private String volumeId;

        /**
         * Primitive int, so a missing provider ID reads as 0.
         */
        private int spId;

        /**
         * Provider-side ID; getExtInfo matches its argument against this field.
         */
        private String spVodId;

        private String spVolumeId;

        private String appTypes;

        private String volumeName;

        private String categoryId;

        private String categoryName;

        /**
         * getter
         *
         * @return vodId
         */
        public String getVodId() {
            return vodId;
        }

        /**
         * setter
         *
         * @param vodId vodId
         */
        public void setVodId(String vodId) {
            this.vodId = vodId;
        }

        /**
         * getter
         *
         * @return 影片名称
         */
        public String getVodName() {
            return vodName;
        }

        /**
         * setter
         *
         * @param vodName 影片名称
         */
        public void setVodName(String vodName) {
            this.vodName = vodName;
        }

        /**
         * getter
         *
         * @return 影片的版本ID
         */
        public String getVolumeId() {
            return volumeId;
        }

        /**
         * setter
         *
         * @param volumeId 影片的版本ID
         */
        public void setVolumeId(String volumeId) {
            this.volumeId = volumeId;
        }


        /**
         * getter
         *
         * @return spId
         */
        public int getSpId() {
            return spId;
        }

        /**
         * setter
         *
         * @param spId spId
         */
        public void setSpId(int spId) {
            this.spId = spId;
        }

        /**
         * getter
         *
         * @return 媒资侧vodId
         */
        public String getSpVodId() {
            return spVodId;
        }

        /**
         * 媒资侧vodId
         *
         * @param spVodId 媒资侧vodId
         */
        public void setSpVodId(String spVodId) {
            this.spVodId = spVodId;
        }

        /**
         *
         * @return 媒资版本ID
         */
        public String getSpVolumeId() {
            return spVolumeId;
        }

        /**
         * 媒资版本ID
         *
         * @param spVolumeId 媒资版本ID
         */
        public void setSpVolumeId(String spVolumeId) {
            this.spVolumeId = spVolumeId;
        }

        /**
         * getter
         *
         * @return 媒资应用标识
         */
        public String getAppTypes() {
            return appTypes;
        }

        /**
         * setter
         *
         * @param appTypes 媒资应用标识
         */
        public void setAppTypes(String appTypes) {
            this.appTypes = appTypes;
        }

        /**
         * getter
         *
         * @return 剧集名称
         */
        public String getVolumeName() {
            return volumeName;
        }

        /**
         * setter
         *
         * @param volumeName 剧集名称
         */
        public void setVolumeName(String volumeName) {
            this.volumeName = volumeName;
        }

        /**
         * @return 分类id
         */
        public String getCategoryId() {
            return categoryId;
        }

        /**
         * @param categoryId 分类id
         */
        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        /**
         * @return 分类名称
         */
        public String getCategoryName() {
            return categoryName;
        }

        /**
         * @param categoryName 分类名称
         */
        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
