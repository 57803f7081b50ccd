package com.huawei.hvi.request.api.cloudservice.event;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.cloudservice.bean.RecmSubject;
import com.huawei.hvi.request.api.sina.event.SinaBaseEvent;

import java.util.List;

/**
 * Request event for recommended subjects. The data source picks the interface once, at
 * construction.
 */
public class QueryRecmSubjectEvent extends SinaBaseEvent{
    /**
     * DATA_SOURCE_HW is the default source. DATA_SOURCE_SINA, value 8, switches the interface.
     */
    public static final int DATA_SOURCE_HW = 0;
    public static final int DATA_SOURCE_SINA = 8;

    /**
     * 主题查询列表
     */
    @NotNullAnnotation
    private List<RecmSubject> subjectList;


    private int net;
    private String emuiVer;
    private int scene;
    /**
     * Defaults to 0 when never set, as do net and scene.
     */
    private int entrance;
    private String cacheKey;
    private String serviceToken;

    /**
     * 回调是否放到主线程
     */
    @JSONField(serialize = false)
    private boolean isCallbackRunMainThread = true;

    /**
     * 数据源
     */
    @JSONField(serialize = false)
    private int dataSource = DATA_SOURCE_HW;

    /**
     * 构造方法
     */
    public QueryRecmSubjectEvent(int dataSource) {
        // Only 8 selects QUERY_RECMSUBJECT_SINA. Every other value, including unknown ones, falls
        // back to QUERY_RECMSUBJECT.
        super(dataSource == DATA_SOURCE_SINA ? InterfaceEnum.QUERY_RECMSUBJECT_SINA : InterfaceEnum.QUERY_RECMSUBJECT);
        this.dataSource = dataSource;
        // The SpId is recorded for every data source, so the default constructor records 0.
        addMoreMsg("SpId", dataSource);
    }

    public QueryRecmSubjectEvent() {
        // Same as passing DATA_SOURCE_HW: QUERY_RECMSUBJECT with SpId 0.
        this(DATA_SOURCE_HW);
    }

    /**
     * getNet
     * @return net
     */
    public int getNet() {
        return net;
    }

    /**
     * setNet
     * @param net net
     */
    public void setNet(int net) {
        this.net = net;
    }

    /**
     * getEmuiVer
     * @return emui版本号
     */
    public String getEmuiVer() {
        return emuiVer;
    }

    /**
     * setEmuiVer
     * @param emuiVer emuiVer
     */
    public void setEmuiVer(String emuiVer) {
        this.emuiVer = emuiVer;
    }

    /**
     * getScene
     * @return scene
     */
    public int getScene() {
        return scene;
    }

    /**
     * set Scene
     * @param scene scene
     */
    public void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * get subject list
     *
     * @return  subjectList
     */
    public List<RecmSubject> getSubjectList() {
        return subjectList;
    }

    /**
     * set subject list
     *
     * @param subjectList subjectList
     */
    public void setSubjectList(List<RecmSubject> subjectList) {
        this.subjectList = subjectList;
    }

    /**
     * Get entrance
     * @return int
     */
    public int getEntrance() {
        return entrance;
    }

    /**
     * Set entrance
     *
     * @param entrance entrance
     */
    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }

    /**
     * cache key
     * @return cacheKey
     */
    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * cache key
     *
     * @param cacheKey cacheKey
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * Excluded from serialization so this derived getter does not appear as an extra JSON
     * property.
     */
    @JSONField(serialize = false)
    public String getSearchKey(){
        // Returns the first subject's keyword. A null or empty subjectList gives null.
        return CollectionUtils.isEmpty(subjectList) ? null : subjectList.get(0).getKeyword();
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
    /**
     * If callback run in main thread
     * @return true or false
     */
    public boolean isCallbackRunMainThread() {
        return isCallbackRunMainThread;
    }

    /**
     * If callback run in main thread
     * @param callbackRunMainThread  isCallbackRunMainThread
     */
    public void setCallbackRunMainThread(boolean callbackRunMainThread) {
        isCallbackRunMainThread = callbackRunMainThread;
    }

    public int getDataSource() {
        return dataSource;
    }

    /**
     * Only updates the stored value; the interface chosen in the constructor stays the same.
     */
    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }
}
