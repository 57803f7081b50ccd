/*
 * Holds the reply to adding an order: the order as created, a raw payInfo string, and the typed
 * parameters the client needs to pay. PayReq carries a one-off payment and WithholdRequest carries
 * an automatic-renewal contract. Both are independent fields, either or both may be null, and
 * nothing here makes them exclusive. Order nests a list of OrderRightInfo, and every nested class
 * is Serializable with its own fixed serialVersionUID.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.request.api.cloudservice.bean.Product;
import com.huawei.hvi.request.api.cloudservice.bean.VoucherPayInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 订单添加响应: the order created, and what the client needs to pay for it (a pay request, or a withhold
 * request for an automatic renewal).
 */
public class AddOrderResp extends BaseCloudServiceResp {
    /**
     * 订单
     */
    private Order order;

    /**
     * 支付信息
     */
    private String payInfo;

    /**
     * 支付请求
     */
    private PayReq payReq;

    /**
     * 代扣请求
     */
    private WithholdRequest withholdRequest;

    /**
     * The order is null until setOrder stores one, so read its fields only after a null check.
     */
    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * payInfo is kept as one raw string that nothing here parses, unlike payReq and
     * withholdRequest, which hold their parameters as typed fields.
     */
    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * Returns the payment parameters; test this and getWithholdRequest separately, since both may
     * be null.
     */
    public PayReq getPayReq() {
        return payReq;
    }

    public void setPayReq(PayReq payReq) {
        this.payReq = payReq;
    }

    public WithholdRequest getWithholdRequest() {
        return withholdRequest;
    }

    public void setWithholdRequest(WithholdRequest withholdRequest) {
        this.withholdRequest = withholdRequest;
    }

    /**
     * 订单
     */
    public static class Order extends CustomFieldHolder implements Serializable {
        /**
         * A fixed UID keeps the serialized form of Order stable across builds; changing it makes
         * instances serialized earlier fail to deserialize with InvalidClassException.
         */
        private static final long serialVersionUID = -1536431950398425839L;

        /**
         * 订单ID
         */
        private String orderId;

        /**
         * 订单类型: 1 包周期, 2 单次, 3 代扣 ...
         */
        private Integer orderType;

        /**
         * 订单状态: 1 待支付, 2 已支付, 3 已完成
         */
        private Integer status;

        /**
         * 产品
         */
        private Product product;

        /**
         * 影片ID
         */
        private String vodId;

        /**
         * SP影片ID
         */
        private String spVodId;

        /**
         * 价格
         */
        private String price;

        /**
         * 币种
         */
        private String currencyCode;

        /**
         * 完成时间
         */
        private String completeTimeUTC;

        /**
         * 单点权益结束时间
         */
        private String vodEndTime;

        /**
         * 代金券支付信息
         */
        private List<VoucherPayInfo> voucherPayInfos;

        /**
         * 订单权益
         */
        private List<OrderRightInfo> orderRightInfos;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * orderType is a boxed Integer, so it is null when unset; unboxing it into an int, for
         * example in a switch, throws NullPointerException.
         */
        public Integer getOrderType() {
            return orderType;
        }

        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        /**
         * The same null rule as orderType applies: compare with equals or check for null before
         * unboxing the status.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * The Product is held by reference, so changes made through the returned object show in
         * this order.
         */
        public Product getProduct() {
            return product;
        }

        public void setProduct(Product product) {
            this.product = product;
        }

        /**
         * vodId and spVodId are independent fields; neither is derived from or checked against the
         * other in this class.
         */
        public String getVodId() {
            return vodId;
        }

        public void setVodId(String vodId) {
            this.vodId = vodId;
        }

        public String getSpVodId() {
            return spVodId;
        }

        public void setSpVodId(String spVodId) {
            this.spVodId = spVodId;
        }

        /**
         * The price is text, not a number, and this class does no parsing or rounding; any
         * arithmetic must parse it first.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        /**
         * The completion time is stored as the string received, with no date parsing or time-zone
         * conversion here.
         */
        public String getCompleteTimeUTC() {
            return completeTimeUTC;
        }

        public void setCompleteTimeUTC(String completeTimeUTC) {
            this.completeTimeUTC = completeTimeUTC;
        }

        /**
         * Like completeTimeUTC, this end time is unparsed text, and it is null when unset.
         */
        public String getVodEndTime() {
            return vodEndTime;
        }

        public void setVodEndTime(String vodEndTime) {
            this.vodEndTime = vodEndTime;
        }

        /**
         * The voucher list is stored and returned by reference, not copied, and it is null, not
         * empty, until set.
         */
        public List<VoucherPayInfo> getVoucherPayInfos() {
            return voucherPayInfos;
        }

        public void setVoucherPayInfos(List<VoucherPayInfo> voucherPayInfos) {
            this.voucherPayInfos = voucherPayInfos;
        }

        /**
         * The same reference and null rules as the voucher list apply; each entry is an
         * OrderRightInfo.
         */
        public List<OrderRightInfo> getOrderRightInfos() {
            return orderRightInfos;
        }

        public void setOrderRightInfos(List<OrderRightInfo> orderRightInfos) {
            this.orderRightInfos = orderRightInfos;
        }
    }

    /**
     * 订单权益
     */
    public static class OrderRightInfo extends CustomFieldHolder implements Serializable {
        /**
         * A separate fixed UID for OrderRightInfo; the same compatibility rule as Order's applies.
         */
        private static final long serialVersionUID = 3905893577208233227L;

        /**
         * 权益类型
         */
        private String rightType;

        /**
         * 影片ID
         */
        private String vodId;

        /**
         * 产品包ID
         */
        private String packageId;

        /**
         * 权益值
         */
        private String rightValue;

        /**
         * 权益单位
         */
        private String rightUnit;

        /**
         * 最长时长
         */
        private int rightMaxDuration;

        /**
         * 结束时间
         */
        private String rightEndTime;

        /**
         * 激活状态: 1 已激活
         */
        private Integer activateState;

        /**
         * rightType is a String here, whereas GetUserTvodsEvent sends its rightType as an int, so
         * matching one against the other needs a conversion.
         */
        public String getRightType() {
            return rightType;
        }

        public void setRightType(String rightType) {
            this.rightType = rightType;
        }

        public String getVodId() {
            return vodId;
        }

        /**
         * packageId and vodId sit side by side, and nothing here requires either one to be set.
         */
        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setVodId(String vodId) {
            this.vodId = vodId;
        }

        /**
         * rightValue is text and is read together with rightUnit; this class converts neither
         * value nor unit.
         */
        public String getRightValue() {
            return rightValue;
        }

        public void setRightValue(String rightValue) {
            this.rightValue = rightValue;
        }

        public String getRightUnit() {
            return rightUnit;
        }

        public void setRightUnit(String rightUnit) {
            this.rightUnit = rightUnit;
        }

        /**
         * rightMaxDuration is a primitive int, so an unset value reads as 0, unlike activateState,
         * which is null when unset.
         */
        public int getRightMaxDuration() {
            return rightMaxDuration;
        }

        public void setRightMaxDuration(int rightMaxDuration) {
            this.rightMaxDuration = rightMaxDuration;
        }

        /**
         * The end time is kept as unparsed text; any comparison with the clock must parse it
         * first.
         */
        public String getRightEndTime() {
            return rightEndTime;
        }

        public void setRightEndTime(String rightEndTime) {
            this.rightEndTime = rightEndTime;
        }

        /**
         * The state is a boxed Integer that is null when unset; for example,
         * Integer.valueOf(1).equals(getActivateState()) yields false on null instead of throwing.
         */
        public Integer getActivateState() {
            return activateState;
        }

        public void setActivateState(Integer activateState) {
            this.activateState = activateState;
        }
    }

    /**
     * 支付请求: the signed parameters of a payment.
     */
    public static class PayReq extends CustomFieldHolder implements Serializable {
        /**
         * A fixed UID for PayReq; it is versioned separately from WithholdRequest.
         */
        private static final long serialVersionUID = -2587123365424924167L;

        /**
         * 金额
         */
        private String amount;

        /**
         * 应用ID
         */
        private String applicationID;

        /**
         * 请求ID
         */
        private String requestId;

        /**
         * 产品名称
         */
        private String productName;

        /**
         * 产品描述
         */
        private String productDesc;

        /**
         * 服务目录
         */
        private String serviceCatalog;

        /**
         * 商户名称
         */
        private String merchantName;

        /**
         * 商户ID
         */
        private String merchantId;

        /**
         * SDK渠道
         */
        private int sdkChannel;

        /**
         * 签名
         */
        private String sign;

        /**
         * 国家
         */
        private String country;

        /**
         * 币种
         */
        private String currency;

        /**
         * 回调地址
         */
        private String url;

        /**
         * 回调版本
         */
        private String urlVer;

        /**
         * 过期时间
         */
        private String expireTime;

        /**
         * The amount is held exactly as received, so formatting such as the number of decimal
         * places is not normalized here.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * This accessor keeps the capital "ID" of applicationID, while requestId and merchantId
         * use "Id"; call each by its exact name.
         */
        public String getApplicationID() {
            return applicationID;
        }

        public void setApplicationID(String applicationID) {
            this.applicationID = applicationID;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getServiceCatalog() {
            return serviceCatalog;
        }

        public void setServiceCatalog(String serviceCatalog) {
            this.serviceCatalog = serviceCatalog;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        /**
         * sdkChannel is a primitive int, so it reads 0 when unset.
         */
        public int getSdkChannel() {
            return sdkChannel;
        }

        public void setSdkChannel(int sdkChannel) {
            this.sdkChannel = sdkChannel;
        }

        /**
         * The signature is stored as given; this class neither computes nor verifies it.
         */
        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * Country and currency are free text, with no format check here.
         */
        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        /**
         * url and urlVer are plain strings, with no parsing or validation here.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrlVer() {
            return urlVer;
        }

        public void setUrlVer(String urlVer) {
            this.urlVer = urlVer;
        }

        /**
         * The expiry time is unparsed text, so any expiry check must parse it first.
         */
        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }
    }

    /**
     * 代扣请求: the signed parameters of an automatic-renewal contract.
     */
    public static class WithholdRequest extends CustomFieldHolder implements Serializable {
        /**
         * WithholdRequest has its own fixed UID, different from PayReq's, so each class is
         * versioned on its own.
         */
        private static final long serialVersionUID = 6713290217430436659L;

        /**
         * 金额
         */
        private String amount;

        /**
         * 应用ID
         */
        private String applicationID;

        /**
         * 请求ID
         */
        private String requestId;

        /**
         * 产品名称
         */
        private String productName;

        /**
         * 产品描述
         */
        private String productDesc;

        /**
         * 服务目录
         */
        private String serviceCatalog;

        /**
         * 商户名称
         */
        private String merchantName;

        /**
         * 商户ID
         */
        private String merchantId;

        /**
         * SDK渠道
         */
        private int sdkChannel;

        /**
         * 签名
         */
        private String sign;

        /**
         * 国家
         */
        private String country;

        /**
         * 币种
         */
        private String currency;

        /**
         * 回调地址
         */
        private String url;

        /**
         * 回调版本
         */
        private String urlver;

        /**
         * 交易类型
         */
        private String tradeType;

        /**
         * 保留信息
         */
        private String extReserved;

        /**
         * WithholdRequest repeats PayReq's fields and adds tradeType and extReserved; the two
         * share no base beyond CustomFieldHolder, so a field added to one is not added to the
         * other.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getApplicationID() {
            return applicationID;
        }

        public void setApplicationID(String applicationID) {
            this.applicationID = applicationID;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getServiceCatalog() {
            return serviceCatalog;
        }

        public void setServiceCatalog(String serviceCatalog) {
            this.serviceCatalog = serviceCatalog;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        /**
         * sdkChannel is a primitive int and reads 0 when unset, the same as in PayReq.
         */
        public int getSdkChannel() {
            return sdkChannel;
        }

        public void setSdkChannel(int sdkChannel) {
            this.sdkChannel = sdkChannel;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * This accessor is named getUrlver, with a lower-case v, unlike PayReq.getUrlVer, so code
         * that handles both classes must call each by its own name.
         */
        public String getUrlver() {
            return urlver;
        }

        public void setUrlver(String urlver) {
            this.urlver = urlver;
        }

        /**
         * tradeType is text, and no set of allowed values is checked here.
         */
        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        /**
         * extReserved is stored as given and is not parsed here.
         */
        public String getExtReserved() {
            return extReserved;
        }

        public void setExtReserved(String extReserved) {
            this.extReserved = extReserved;
        }
    }
}
