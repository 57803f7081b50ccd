/*
 * Describes a play-history query: the kind of condition, the paging window and the filters.
 * Instances come only from the two static factories. Each factory sets the condition type, the
 * content types, an opaque spId and the paging values; the second also sets an spIds list. The
 * setters are private, so nothing changes once a factory returns. The getters for categoryType,
 * contentTypes and spIds return CategoryType.DEFAULT or a new empty list in place of null, so
 * callers need no null checks.
 */
package com.huawei.hvi.logic.api.history;

import com.huawei.hvi.logic.api.CategoryType;
import com.huawei.hvi.request.api.epg.bean.old.ContentType;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放历史查询条件
 * <br>
 * <br/>
 *
 */
public final class QueryConditions {
    private ConditionType conditionType;
    private int offPosition;
    private int pageSize;
    private CategoryType categoryType;
    private List<ContentType> contentTypes;
    private List<Integer> spIds;
    /**
     * Typed as Object and stored without checks. Unlike spIds, it is never replaced by a default.
     */
    private Object spId;

    private QueryConditions() {
    }

    /**
     * 按内容类型创建查询条件
     *
     * @param contentTypes        内容类型{@code ContentType}
     * @param offPosition         分页偏移量
     * @param pageSize            取多少条
     * @param spId                第三方ID
     */
    public static QueryConditions ofContentType(Object spId,int offPosition, int pageSize, List<ContentType> contentTypes) {
        // For example, ofContentType(sp, 0, 20, types) gives condition type CONTENT_TYPE, offset
        // 0, page size 20 and spIds left null, which getSpIds reports as an empty list.
        QueryConditions conditions = new QueryConditions();
        conditions.setConditionType(ConditionType.CONTENT_TYPE);
        conditions.setContentTypes(contentTypes);
        conditions.setSpId(spId);
        conditions.setOffPosition(offPosition);
        conditions.setPageSize(pageSize);
        return conditions;
    }

    /**
     * 按第三方ID和内容类型创建查询条件
     *
     * @param offPosition         分页偏移量
     * @param pageSize            取多少条
     * @param spIds               第三方ID
     * @param contentTypes        内容类型{@code ContentType}
     */
    public static QueryConditions ofSpIdWithContentType(Object spId,int offPosition, int pageSize
            , List<Integer> spIds, List<ContentType> contentTypes) {
        QueryConditions conditions = new QueryConditions();
        conditions.setConditionType(ConditionType.SP_ID_WITH_CONTENT_TYPE);
        conditions.setContentTypes(contentTypes);
        conditions.setSpId(spId);
        conditions.setSpIds(spIds);
        conditions.setOffPosition(offPosition);
        conditions.setPageSize(pageSize);
        return conditions;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("conditionType： ").append(getConditionType());
        sb.append("，offPosition： ").append(getOffPosition());
        sb.append(", pageSize： ").append(getPageSize());
        sb.append(", contentTypes： ").append(getContentTypes());
        sb.append(", categoryType： ").append(getCategoryType());
        // Prints getSpIds under the label SpId, so an unset list shows as [] and the spId object
        // itself is not printed.
        sb.append(", SpId： ").append(getSpIds());
        return sb.toString();
    }

    public ConditionType getConditionType() {
        return conditionType;
    }

    public int getOffPosition() {
        return offPosition;
    }

    public int getPageSize() {
        return pageSize;
    }

    public CategoryType getCategoryType() {

        // The factories leave categoryType null, and a null value reads as CategoryType.DEFAULT.
        return categoryType == null ? CategoryType.DEFAULT : categoryType;
    }

    public List<ContentType> getContentTypes() {

        // When unset, a new list is returned on each call, so adding to it does not change these
        // conditions.
        return contentTypes == null ? new ArrayList<ContentType>() : contentTypes;
    }

    public Object getSpId() {
        return spId;
    }

    public List<Integer> getSpIds() {
        // Same default as getContentTypes: an unset list comes back as a new empty list that is
        // not kept.
        return spIds == null ? new ArrayList<Integer>() : spIds;
    }

    private void setSpIds(List<Integer> spIds) {
        this.spIds = spIds;
    }

    private void setConditionType(ConditionType conditionType) {
        this.conditionType = conditionType;
    }

    private void setOffPosition(int offPosition) {
        this.offPosition = offPosition;
    }

    private void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private void setContentTypes(List<ContentType> contentTypes) {
        this.contentTypes = contentTypes;
    }

    private void setSpId(Object spId) {
        this.spId = spId;
    }

    /**
     * 查询条件类型
     *
     */
    public enum ConditionType {
        /**
         * 按内容类型
         */
        CONTENT_TYPE,
        /**
         * 按分类
         */
        CATEGORY_TYPE,
        /**
         * 按第三方ID和内容类型
         */
        SP_ID_WITH_CONTENT_TYPE
    }
}
