package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.AppContext;

import java.util.List;

/**
 * Event of get vip products<br>
 * 查询包月产品列表请求
 *
 */
public class GetVipProductsEvent extends HttpEvent {
    /**
     * Query mode: by product class id
     * 查询方式，根据产品类别id
     */
    public static final int QUERY_MODE_CLASSID = 1;

    /**
     * Query mode: by package id
     * 查询方式，根据套餐id进行查询
     */
    public static final int QUERY_MODE_PACKAGEIDS = 2;

    /**
     * Query mode: by column id
     * 查询方式，根据栏目id进行查询
     */
    private static final int QUERY_MODE_COLUMNID = 3;

    /**
     * Product class id
     * 产品类别id
     */
    private Integer classId;

    /**
     * Product package id
     * 产品包id
     */
    private List<String> packageIds;

    /**
     * column id
     * 栏目id
     */
    private String columnId;

    /**
     * query mode
     * 查询方式
     */
    private int queryMode;

    /**
     * service token
     * 业务标识
     */
    private String serviceToken;

    /**
     * Event of get vip products<br>
     * 查询包月产品列表请求事件
     */
    public GetVipProductsEvent() {
        // queryMode stays 0 here, which matches none of the three QUERY_MODE constants. classId,
        // packageIds and columnId all stay null.
        super(InterfaceEnum.VIP_PRODUCTUS_GET);
        //Initialize the authentication
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    /**
     * Event of get vip products<br>
     * 查询包月产品列表请求事件
     *
     * @param classId product class id
     */
    public GetVipProductsEvent(int classId) {
        // The constructors do not chain, so each one reads the token itself. Any new shared setup
        // has to be added to all four.
        super(InterfaceEnum.VIP_PRODUCTUS_GET);
        // The int is autoboxed into the Integer field, so classId is never null in this mode.
        this.classId = classId;
        this.queryMode = QUERY_MODE_CLASSID;
        //Initialize the authentication
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    /**
     * Event of get vip products<br>
     * 查询包月产品列表请求事件
     *
     * @param packageIds package ids
     */
    public GetVipProductsEvent(List<String> packageIds) {
        super(InterfaceEnum.VIP_PRODUCTUS_GET);
        // Stored as given, not copied. A null list is accepted.
        this.packageIds = packageIds;
        this.queryMode = QUERY_MODE_PACKAGEIDS;
        //Initialize the authentication
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    /**
     * Event of get vip products<br>
     * 查询包月产品列表请求事件
     *
     * @param columnId column id
     */
    public GetVipProductsEvent(String columnId) {
        // Passing a bare null literal does not compile, because it matches both this overload and
        // the List overload.
        super(InterfaceEnum.VIP_PRODUCTUS_GET);
        this.columnId = columnId;
        // QUERY_MODE_COLUMNID is private. Outside callers reach mode 3 only through this
        // constructor or by passing 3 to setQueryMode.
        this.queryMode = QUERY_MODE_COLUMNID;
        //Initialize the authentication
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    /**
     * get class id
     * 获取类id
     *
     * @return class id
     */
    public Integer getClassId() {
        return classId;
    }

    /**
     * set class id
     * 设置类id
     *
     * @param classId class id
     */
    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    /**
     * get package id
     * 获取包id
     *
     * @return package id
     */
    public List<String> getPackageIds() {
        return packageIds;
    }

    /**
     * set package id
     * 设置包id
     *
     * @param packageIds package ids
     */
    public void setPackageIds(List<String> packageIds) {
        this.packageIds = packageIds;
    }

    /**
     * get query mode
     * 获取查询模式
     *
     * @return query mode
     */
    public int getQueryMode() {
        return queryMode;
    }

    /**
     * set query mode
     * 设置查询模式
     *
     * @param queryMode query mode
     */
    public void setQueryMode(int queryMode) {
        this.queryMode = queryMode;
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

    /**
     * Used with query mode 3.
     */
    public String getColumnId() {
        return columnId;
    }

    /**
     * Setting this does not change queryMode.
     */
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
}
