package com.huawei.hvi.logic.api.subscribe;

import com.huawei.hvi.logic.api.subscribe.bean.AutoRenewalInfo;
import com.huawei.hvi.logic.api.subscribe.bean.CpProductInfo;
import com.huawei.hvi.logic.api.subscribe.bean.OrderRequest;
import com.huawei.hvi.logic.api.subscribe.bean.SeriesProductInfo;
import com.huawei.hvi.logic.api.subscribe.bean.SubscribeState;
import com.huawei.hvi.logic.api.subscribe.bean.TvodProductInfo;
import com.huawei.hvi.logic.api.subscribe.callback.AutoRenewalCallback;
import com.huawei.hvi.logic.api.subscribe.callback.CancelRenewalCallback;
import com.huawei.hvi.logic.api.subscribe.callback.EntityListCallback;
import com.huawei.hvi.logic.api.subscribe.callback.MessageCallback;
import com.huawei.hvi.logic.api.subscribe.callback.OrderCallback;
import com.huawei.hvi.logic.api.subscribe.callback.ProductCallback;
import com.huawei.hvi.logic.api.subscribe.callback.ProductGroupCallback;
import com.huawei.hvi.logic.api.subscribe.callback.ProductListCallback;
import com.huawei.hvi.logic.api.subscribe.callback.PurchaseListCallback;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.api.subscribe.callback.SingleProductCallback;
import com.huawei.hvi.logic.api.subscribe.callback.TextCallback;
import com.huawei.hvi.logic.api.subscribe.callback.TripleProductCallback;
import com.huawei.hvi.logic.api.subscribe.callback.VoucherListCallback;
import com.huawei.hvi.logic.api.subscribe.listener.RefreshListener;
import com.huawei.hvi.logic.framework.base.Configurable;
import com.huawei.hvi.logic.framework.base.Logic;

/**
 * 阶梯产品相关操作接口
 */
public interface ISubscribeLogic extends Configurable<SubscribeObserver>, Logic {

    /**
     * 根据索引key获取接口地址
     *
     * @param key            key
     * @param UrlCallback 回调
     * @return 取消查询状态句柄
     */
    RefreshListener getArgs(String key, TextCallback UrlCallback);

    /**
     * 查询 autoRenewal info
     *
     * @param callback 回调
     * @return 取消查询状态句柄
     * @see RefreshListener 取消查询状态句柄
     */
    @Deprecated
    RefreshListener queryAutoRenewalInfo(AutoRenewalCallback callback);

    /**
     * 查询CP产品的权益信息
     *
     * @param cpId     cpID
     * @param callback 回调
     * @return 取消查询状态句柄 RefreshListener
     */
    RefreshListener queryCpProductRight(String cpId, RetryStringCallback callback);

    /**
     * 查询系列产品的权益信息
     *
     * @param spId     spId
     * @param cpId     cpId
     * @param seriesId seriesId
     * @param callback 回调
     * @return 取消查询状态句柄 RefreshListener
     */
    RefreshListener querySeriesProductRight(String spId, String cpId, String seriesId,
                                            RetryStringCallback callback);

    /**
     * get订单列表接口
     *
     * @param pageNum     pageNum
     * @param pageSize    pageSize
     * @param orderBackInfo 回调
     * @return 取消查询状态句柄 RefreshListener
     */
    RefreshListener queryOrderList(int pageNum, int pageSize, PurchaseListCallback orderBackInfo);

    /**
     * 查询TVOD订单列表
     *
     * @param rightType     权益类型
     * @param pageIndex     页码
     * @param pageSize      每页数量
     * @param queryCallback callback
     * @return 取消查询状态句柄 RefreshListener
     */
    RefreshListener queryTvodOrderList(int rightType, int pageIndex, int pageSize, EntityListCallback
            queryCallback);

    /**
     * 单集产品权益查询
     *
     * @param tvodIdList    TVOD ID列表
     * @param productInfoCallback callback
     * @return 取消查询状态句柄 RefreshListener
     */
    RefreshListener getTvodProducts(String tvodIdList, TripleProductCallback productInfoCallback);

    /**
     * 查询系列产品
     *
     * @param params          param
     * @param productInfoCallback 回调
     * @return RefreshListener 请求状态
     */
    RefreshListener getSeriesProducts(String params, TripleProductCallback productInfoCallback);

    /**
     * 查询单集产品包
     *
     * @param params          param
     * @param cp              cp
     * @param seriesId        seriesId
     * @param allGroupCallback 回调
     * @return RefreshListener 请求状态
     */
    RefreshListener getTvodPackageProducts(String params, String cp, String seriesId, ProductGroupCallback
            allGroupCallback);

    /**
     * 查询CP包月产品权益
     *
     * @param cpId                cpId
     * @param singleProductCallback 回调
     * @return 取消查询状态句柄 RefreshListener
     */
    RefreshListener getCpColumnInfo(String cpId, ProductCallback singleProductCallback);

    /**
     * 查询CP产品信息
     *
     * @param cpId           cpID
     * @param productCallback 回调
     * @return 取消查询状态句柄 RefreshListener
     */
    RefreshListener getCpProductInfo(String cpId, SingleProductCallback productCallback);

    /**
     * 获取Vip产品包信息
     *
     * @param columnId              栏目ID
     * @param singleProductCallback 回调
     * @return 取消查询状态句柄
     * @see RefreshListener 取消查询状态句柄
     */
    RefreshListener getVipProductInfo(String columnId, SingleProductCallback singleProductCallback);

    /**
     * 获取Vip产品包列表
     *
     * @param getAllProductCallback 回调
     * @return 取消查询状态句柄
     * @see RefreshListener 取消查询状态句柄
     */
    RefreshListener getVipProductList(ProductListCallback getAllProductCallback);

    /**
     * 订购CP产品
     *
     * @param productInfo  产品包信息
     * @param orderCallback 回调
     * @return 取消查询状态句柄 {@link RefreshListener}
     */
    RefreshListener orderCpProduct(final CpProductInfo productInfo, OrderCallback orderCallback);

    /**
     * 订购系列产品
     *
     * @param productInfo  产品信息
     * @param orderCallback 回调
     * @return 取消查询状态句柄
     */
    RefreshListener orderSeriesProduct(SeriesProductInfo productInfo, OrderCallback orderCallback);

    /**
     * 订购单集产品
     *
     * @param tvodProductInfo 包信息
     * @param orderCallback     回调
     * @return 取消查询状态句柄 RefreshListener
     */
    RefreshListener orderTvodProduct(TvodProductInfo tvodProductInfo, OrderCallback orderCallback);

    /**
     * 订购单集产品包
     *
     * @param productInfo  产品包信息
     * @param orderCallback 回调
     * @return 取消查询状态句柄 {@link RefreshListener}
     */
    RefreshListener orderTvodPackageProduct(OrderRequest productInfo, OrderCallback orderCallback);


    /**
     * 获取过期的优惠券信息
     *
     * @param pageIndex     页面索引
     * @param pageSize      页面大小
     * @param voucherListCallback 回调
     * @return 取消查询状态句柄 {@link RefreshListener}
     */
    RefreshListener getInvalidCoupon(int pageIndex, int pageSize, VoucherListCallback voucherListCallback);

    /**
     * 获取有效的优惠券信息
     *
     * @param pageIndex     页面索引
     * @param pageSize      页面大小
     * @param voucherListCallback 回调
     * @return 取消查询状态句柄 {@link RefreshListener}
     */
    RefreshListener getValidCoupon(int pageIndex,int pageSize, VoucherListCallback voucherListCallback);



    /**
     * 查询免密支付
     *
     * @param callback 回调
     * @return 取消查询状态句柄 RefreshListener
     */
    RefreshListener queryUnSignTime(MessageCallback callback);



    /**
     * 订购Vip产品
     *
     * @param productInfo  产品包信息
     * @param orderCallback 回调
     * @return 取消查询状态句柄 {@link RefreshListener}
     */
    @Deprecated
    RefreshListener orderVipProduct(OrderRequest productInfo, OrderCallback orderCallback);


    /**
     * 获取VIP过期时间
     *
     * @return VIP过期时间
     */
    @Deprecated
    String getVipExpireTime();

    /**
     * 获取是否VIP用户
     *
     * @return true if user is vip
     */
    @Deprecated
    boolean isVipUser();

    /**
     * 查询 Vip过期时间
     *
     * @param callback 回调
     * @return 取消查询状态句柄
     * @see RefreshListener 取消查询状态句柄
     */
    @Deprecated
    RefreshListener queryVipExpireTime(RetryStringCallback callback);




    /**
     * 查询 Vip过期时间
     *
     * @param  callback 回调
     * @return 取消查询状态句柄 RefreshListener
     */
    @Deprecated
    RefreshListener queryVipExpireTimeRepeat(RetryStringCallback callback);

    /**
     * VIP最小化信息查询vip状态
     *
     * @return vip状态
     */
    @Deprecated
    SubscribeState getVipStatus();

    /**
     * 清除VIP用户信息
     */
    @Deprecated
    void clearVipInfo();


    /**
     * 获取自动续费信息
     *
     * @return 自动续费信息
     */
    @Deprecated
    AutoRenewalInfo getAutoRenewalInfo();


    /**
     * 自动续费取消
     *
     * @param packageId 包ID
     * @param callback 回调
     * @return RefreshListener
     */
    RefreshListener cancelAutoRenewal(String packageId, CancelRenewalCallback callback);
}
