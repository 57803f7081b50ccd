package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GetTvodProductsEvent<br>
 * Event of get tvod products<br>
 * 获取单片付费产品事件
 *
 */
public class GetTvodProductsEvent extends HttpEvent {
    /**
     * query tvod by sp id and sp product id list
     * 根据sp id及sp产品id列表查询
     */
    public static final int GET_TVOD_QUERY_MODE_SPPRODUCTIDS = 1;

    /**
     * query tvod by package id
     * 根据包id查询
     */
    public static final int GET_TVOD_QUERY_MODE_PACKAGEID = 2;

    /**
     * query tvod by sp id sp vod id and package id
     * 根据包id、sp id、sp单片id查询
     */
    public static final int GET_TVOD_QUERY_MODE_SPID = 3;

    /**
     * Sp ID list
     * key：spID
     * value is a list of tvod product IDs under this SpID
     * sp id列表 key：spID
     * value 是此spid下单片产品id的列表
     */
    private Map<String, List<String>> spProductIds;

    /**
     * query method
     * 1 sp id and sp product id
     * 2 package id
     * 3 query by sp vod id, sp id and package id
     * 查询方式
     * 1 sp id及sp产品id
     * 2 包id
     * 3 根据单片id sp id和包id查询
     */
    private int queryMode;

    /**
     * package Id
     * 包id
     */
    private String packageId;

    /**
     * Sp ID
     */
    private String spId;

    /**
     * sp tvod id
     */
    private String spVodId;

    /**
     * service token
     * 业务标识
     */
    private String serviceToken;

    /**
     * constructed function to initialize spproductids
     * 构造函数初始化spProductIds
     */
    public GetTvodProductsEvent() {
        // Every overloaded constructor calls this() first, so the map and the token are always
        // initialised before mode-specific fields.
        super(InterfaceEnum.GET_TVOD_PRODUCTS);
        // Created here so the sp-product constructor can put into it without a null check.
        spProductIds = new HashMap<String, List<String>>();
        //Initialize the authentication
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    /**
     * query method
     * 1 Get the sp tvod list and query by sp id and product id list
     * 根据SPID及产品ID列表查询，获取SP的单片列表
     *
     * @param spId      sp id
     * @param productId product id
     */
    public GetTvodProductsEvent(String spId, List<String> productId) {
        // Must stay the first statement. The map must exist before the put below.
        this();

        // If spId is null or empty, or productId is null, nothing is stored. queryMode then stays
        // 0, which matches none of the GET_TVOD_QUERY_MODE constants.
        if (!StringUtils.isEmpty(spId) && productId != null) {
            queryMode = GET_TVOD_QUERY_MODE_SPPRODUCTIDS;
            // The list is stored as given, not copied. An empty list still passes the check.
            spProductIds.put(spId, productId);
        }
    }

    /**
     * query method
     * 2 Query by packageId
     * 根据packageId查询
     *
     * @param packageId package id
     */
    public GetTvodProductsEvent(String packageId) {
        this();

        // A null or empty packageId leaves queryMode at 0 and packageId null.
        if (!StringUtils.isEmpty(packageId)) {
            queryMode = GET_TVOD_QUERY_MODE_PACKAGEID;
            this.packageId = packageId;
        }
    }

    /**
     * query method
     * 3 Query by packageid spid and spvodid
     * 根据packageid spid 及spvodid 查询
     *
     * @param packageId package id
     * @param spId      sp id
     * @param spVodId   sp tvod Id
     */
    public GetTvodProductsEvent(String packageId, String spId, String spVodId) {
        this();

        // Only packageId is checked. spId and spVodId are stored even when null or empty.
        if (!StringUtils.isEmpty(packageId)) {
            queryMode = GET_TVOD_QUERY_MODE_SPID;
            this.packageId = packageId;
            this.spId = spId;
            this.spVodId = spVodId;
        }
    }

    /**
     * get sp product id map</br>
     * 获取SP产品ID列表
     * key：SP ID value sp product id list
     * key：SP ID value SP产品ID列表
     *
     * @return spproductids
     */
    public Map<String, List<String>> getSpProductIds() {
        return spProductIds;
    }

    /**
     * set sp id
     * sp id list
     * key: sp id
     * value is the sp product ID list under this sp ID
     * sp id列表
     * key: sp id
     * value 是此sp id下的sp产品ID列表
     *
     * @param spProductIds sp production id map
     */
    public void setSpProductIds(Map<String, List<String>> spProductIds) {
        this.spProductIds = spProductIds;
    }

    /**
     * get query method </br>
     * 获取查询方式
     *
     * @return queryMode
     */
    public Integer getQueryMode() {
        // The int field is boxed on return, so the result is never null.
        return queryMode;
    }

    /**
     * set query method
     * 设置查询方式
     *
     * @param queryMode one of the GET_TVOD_QUERY_MODE_* values
     */
    public void setQueryMode(Integer queryMode) {
        // A null argument is unboxed into the int field and throws NullPointerException.
        this.queryMode = queryMode;
    }

    /**
     * Used by query modes 2 and 3.
     */
    public String getPackageId() {
        return packageId;
    }

    /**
     * Setting this does not change queryMode.
     */
    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    /**
     * get sp id
     * 获取SP ID
     *
     * @return sp id
     */
    public String getSpId() {
        return spId;
    }

    /**
     * set sp id
     * 设置SP ID
     *
     * @param spId sp id
     */
    public void setSpId(String spId) {
        this.spId = spId;
    }

    /**
     * get sp tvod id
     * 获取SP点播片ID
     *
     * @return sp tvod id
     */
    public String getSpVodId() {
        return spVodId;
    }

    /**
     * set sp tvod id
     * 设置SP点播片ID
     *
     * @param spVodId sp tvod id
     */
    public void setSpVodId(String spVodId) {
        this.spVodId = spVodId;
    }

    /**
     * get service token
     * 获取业务标识
     *
     * @return service token
     */
    public String getServiceToken() {
        return serviceToken;
    }

    /**
     * set service token
     * 设置业务标识
     *
     * @param serviceToken service token
     */
    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

}
