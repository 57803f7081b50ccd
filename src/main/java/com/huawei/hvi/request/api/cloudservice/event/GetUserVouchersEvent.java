package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;

/**
 * Event of get user vouchers<br>
 * 获取用户优惠券查询接口
 *
 */
public class GetUserVouchersEvent extends HttpEvent {
    /**
     * voucher category is video
     * 优惠券目录为视频
     */
    private static final int VOUCHER_CATALOG_VIDEO = 1;

    /**
     * query all voucher type
     * 查询所有优惠券类型
     */
    public static final int QUERY_TYPE_ALL_COUPON = 3;

    /**
     * query valid voucher type
     * 查询有效优惠券类型
     */
    public static final int QUERY_TYPE_VALID_COUPON = 1;

    /**
     * query invalid voucher type
     * 查询无效优惠券类型
     */
    public static final int QUERY_TYPE_INVALID_COUPON = 2;

    /**
     * query request voucher type
     * 查询请求优惠券类型
     */
    private Integer voucherType;

    /**
     * category of voucher, 1: Video
     * 优惠券目录
     * 1：视频
     */
    private int voucherCatalog;

    /**
     * query type
     * 查询类型
     */
    private int queryType;

    /**
     * page number
     * 页码
     */
    private int pageNo;

    /**
     * current page size
     * 当前页面大小
     */
    private int pageSize;

    /**
     * Event of get user vouchers<br>
     * 获取用户优惠券查询请求事件
     */
    public GetUserVouchersEvent() {
        // Fixes the catalog to VOUCHER_CATALOG_VIDEO (1). queryType, pageNo and pageSize stay 0,
        // and a queryType of 0 matches none of the QUERY_TYPE constants.
        super(InterfaceEnum.GET_USER_VOUCHERS);

        this.voucherCatalog = VOUCHER_CATALOG_VIDEO;
    }

    /**
     * Event of get user vouchers<br>
     * 获取用户优惠券查询请求事件
     *
     * @param queryType voucher type
     * @param pageNo page number
     * @param pageSize page size
     */
    public GetUserVouchersEvent(int queryType, int pageNo, int pageSize) {
        // This constructor does not chain to the no-arg one, so the catalog assignment is repeated
        // here.
        super(InterfaceEnum.GET_USER_VOUCHERS);

        this.voucherCatalog = VOUCHER_CATALOG_VIDEO;
        // Expected to be QUERY_TYPE_VALID_COUPON (1), QUERY_TYPE_INVALID_COUPON (2) or
        // QUERY_TYPE_ALL_COUPON (3). It is not checked.
        this.queryType = queryType;
        this.pageNo = pageNo;
        // pageNo and pageSize are stored without range checks. Zero or negative values pass
        // through.
        this.pageSize = pageSize;
    }

    /**
     * get voucher category
     * 获取优惠券目录
     *
     * @return voucher category
     */
    public int getVoucherCatalog() {
        return voucherCatalog;
    }

    /**
     * set voucher category
     * 设置优惠券目录
     *
     * @param voucherCatalog voucher category
     */
    public void setVoucherCatalog(int voucherCatalog) {
        // Replaces the video catalog set by both constructors.
        this.voucherCatalog = voucherCatalog;
    }

    /**
     * get query type
     * 获取查询类型
     *
     * @return query type
     */
    public int getQueryType() {
        return queryType;
    }

    /**
     * set query type
     * 设置查询类型
     *
     * @param queryType query type
     */
    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    /**
     * get page number
     * 获取页面编号
     *
     * @return page number
     */
    public int getPageNo() {
        return pageNo;
    }

    /**
     * set page number
     * 设置页面编号
     *
     * @param pageNo page number
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * get page size
     * 获取页面大小
     *
     * @return page size
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * set page size
     * 设置页面大小
     *
     * @param pageSize page size
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * get voucher type
     * 获取优惠券类型
     *
     * @return voucher type
     */
    public Integer getVoucherType() {
        return voucherType;
    }

    /**
     * set voucher types
     * 设置优惠券类型
     *
     * @param voucherType voucher type
     */
    public void setVoucherType(Integer voucherType) {
        // This field is separate from queryType and stays null until set.
        this.voucherType = voucherType;
    }
}
