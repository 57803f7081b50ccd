package com.huawei.hvi.logic.api.subscribe;

import com.huawei.hvi.logic.api.subscribe.bean.AutoRenewalInfo;
import com.huawei.hvi.logic.api.subscribe.bean.OrderRequest;
import com.huawei.hvi.logic.api.subscribe.bean.SubscribeState;
import com.huawei.hvi.logic.api.subscribe.bean.VipProductInfo;
import com.huawei.hvi.logic.api.subscribe.callback.AutoRenewalCallback;
import com.huawei.hvi.logic.api.subscribe.callback.ColumnCallback;
import com.huawei.hvi.logic.api.subscribe.callback.OrderCallback;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.api.subscribe.callback.StringCallback;
import com.huawei.hvi.logic.api.subscribe.listener.RefreshListener;
import com.huawei.hvi.logic.framework.base.Logic;

/**
 * 非阶梯产品相关操作接口
 */
public interface IAggregateSubscribeLogic extends Logic {

    /**
     * 一级栏目id
     *
     * @return levelone columnId
     */
    String getLevelOneColumnId();

    /**
     * Vip最小化信息查询是否vip
     *
     * @param packageId packageId
     * @return true if user is vip
     */
    boolean isVipUserByPackageId(String packageId);

    /**
     * Vip最小化信息查询是否vip
     *
     * @param spId spId
     * @return true if user is vip
     */
    boolean isVipUserBySpId(String spId);

    /**
     * Vip最小化信息查询vip状态
     *
     * @param packageId packageId
     * @return vip状态
     */
    SubscribeState getVipStatus(String packageId);

    /**
     * 查询 Vip过期时间
     *
     * @param packageId  packageId
     * @param callback 回调
     * @return 取消查询状态句柄
     */
    RefreshListener queryVipExpireTimeByPackageId(String packageId, RetryStringCallback callback);


    /**
     * 根据订购关系ID获取VIP过期时间
     *
     * @param packageId 包ID
     * @return VIP过期时间
     */
    String getVipExpireTimeByPackageId(String packageId);


    /**
     * 查询 Vip过期时间
     *
     * @param  callback 回调
     * @return 取消查询状态句柄
     */
    RefreshListener queryVipExpireTimeRepeat(RetryStringCallback callback);


    /**
     * 获取栏目id
     *
     * @return columnId
     */
    String getDefaultColumnId();

    /**
     * 根据spId查询栏目id
     *
     * @param spId spId
     * @return columnId
     */
    String getColumnIdBySpId(String spId);


    /**
     * 查询栏目列表
     *
     * @param callback 回调
     */
    void queryColumn(ColumnCallback callback);

    /**
     * 根据spId查询栏目信息
     *
     * @param spId     spId
     * @param callback 回调
     */
    void queryColumnBySpId(String spId, ColumnCallback callback);

    /**
     * 根据columnId查询栏目内的资源信息
     *
     * @param columnId     查询栏目Id
     * @param columnCallback 回调
     * @return 取消查询状态句柄
     */
    RefreshListener queryColumnInfo(String columnId, ColumnCallback columnCallback);

    /**
     * 清除Vip用户信息
     */
    void clearVipInfo();

    /**
     * 根据栏目id查询栏目名
     *
     * @param columnId 栏目id
     * @param callback 回调
     * @return 栏目名
     */
    String queryColumnName(String columnId, StringCallback callback);




    /**
     * 订购Vip产品
     *
     * @param productInfo  产品包信息
     * @param orderCallback 回调
     * @return 取消查询状态句柄 {@link RefreshListener}
     */
    RefreshListener orderVipProduct(OrderRequest productInfo, OrderCallback orderCallback);



    /**
     * 激活/加码/组合回调
     *
     * @param productInfo  产品包信息
     * @param orderCallback 回调
     * @return 取消查询状态句柄 {@link RefreshListener}
     */
    RefreshListener activateVoucherProduct(VipProductInfo productInfo, OrderCallback orderCallback);



    /**
     * 查询 autoRenewal info
     *
     * @param packageId 包ID
     * @param callback 回调
     * @return 取消查询状态句柄
     * @see RefreshListener 取消查询状态句柄
     */
    RefreshListener queryAutoRenewalInfoByPackageId(String packageId, AutoRenewalCallback callback);



    /**
     * 根据订购关系ID获取自动续费信息
     *
     * @param packageId 包ID
     * @return 自动续费信息
     */
    AutoRenewalInfo getAutoRenewalInfoByPackageId(String packageId);
}
