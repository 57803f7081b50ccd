/*
 * Describes one recommendation slot to request: the slot id, algorithm, strategy and A/B-test tag,
 * plus optional reference content, keyword, business type, page size and an ads flag. It can be
 * built empty and filled through setters, or built with the four core values given as ints, which
 * the constructor stores as decimal strings. Fields the constructor does not take stay null or 0
 * until set.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 推荐位: one recommendation slot to fill, with the algorithm that fills it.
 */
public class RecmSubject extends CustomFieldHolder {
    /**
     * 推荐位ID
     */
    private String subjectId;

    /**
     * 算法ID
     */
    private String algoId;

    /**
     * 推荐策略
     */
    private String strategy;

    /**
     * AB测试标识
     */
    private String abtest;

    /**
     * 参考内容ID
     */
    private String contentID;

    /**
     * 关键字
     */
    private String keyword;

    /**
     * 业务类型
     */
    private String businessType;

    /**
     * 请求个数
     */
    private int pageNum;

    /**
     * 是否返回广告
     */
    private int returnAds;

    /**
     * 构造
     */
    public RecmSubject() {
    }

    /**
     * 构造
     *
     * @param subjectId 推荐位ID
     * @param algoId 算法ID
     * @param strategy 推荐策略
     * @param abtest AB测试标识
     */
    public RecmSubject(String subjectId, int algoId, int strategy, int abtest) {
        // The slot id is stored as given; null is not rejected.
        this.subjectId = subjectId;
        // String.valueOf turns each int into its decimal text, so algoId 12 is stored as "12" and
        // -1 as "-1". The other fields stay unset: contentID, keyword and businessType are null,
        // and pageNum and returnAds are 0.
        this.algoId = String.valueOf(algoId);
        this.strategy = String.valueOf(strategy);
        this.abtest = String.valueOf(abtest);
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * The getter returns the string form, so a value set from an int comes back as text, for
     * example "12".
     */
    public String getAlgoId() {
        return algoId;
    }

    public void setAlgoId(String algoId) {
        this.algoId = algoId;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getAbtest() {
        return abtest;
    }

    public void setAbtest(String abtest) {
        this.abtest = abtest;
    }

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * The page size is stored without checks, so 0 or a negative value is kept as given.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getReturnAds() {
        return returnAds;
    }

    /**
     * An int rather than a boolean is stored, and any value is kept as given.
     */
    public void setReturnAds(int returnAds) {
        this.returnAds = returnAds;
    }
}
