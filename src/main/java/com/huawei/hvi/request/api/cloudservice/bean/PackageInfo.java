/*
 * Describes a purchasable package and classifies it by the types of its products: type 1 counts as
 * a VIP (periodic) product and type 2 as a one-off product. isVipProduct, isOnceProduct and
 * isOnceAndVipProduct each test the whole products list against one shape. getOnceProductVipCost
 * and getOnceProduct pick one product out of a matching list, using findPriceProduct to compare
 * the first two prices. Nothing is cached, so replacing the list through setProducts changes every
 * answer right away.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 套餐信息
 */
public class PackageInfo extends CustomFieldHolder implements Serializable {
    private static final long serialVersionUID = 1699410655535276130L;
    private static final String TAG = "PackageInfo";
    /**
     * The exact number of products a one-off package must have. isOnceProduct checks it against
     * the whole list, and isOnceAndVipProduct checks it against the one-off subset.
     */
    private static final int PRODUCT_SIZE_2 = 2;
    private static final int PRODUCT_TYPE_PERIOD = 1;
    private static final int PRODUCT_TYPE_ONCE = 2;
    
    /**
     * 鉴权渠道方
     */
    private String cpId;

    /**
     * 产品包id
     */
    private String packageId;

    /**
     * 产品包名称
     */
    private String packageName;

    /**
     * 支付类型: 0:免费;1:单点付费(限定使用期);2:单点付费(免费使用期);3:牌照商包赚；4：vip试看包
     */
    private int payType;

    /**
     * 产品包类型
     * 1：单品；
     * 2：内容包；
     * 3：系统包
     */
    private int packageType;

    /**
     * 子产品包类型
     * packageType为1或者2时有效；
     * 1：图片包；
     * 2：非图片包；
     * 3：定刷包；
     * 4：电视剧包；
     * 5：动漫包；
     * 6：明星/团队包；
     * 7：儿童包；
     * 8：会员包；
     */
    private int subPackageType;

    /**
     * spId
     */
    private int spId;

    /**
     * spPackageId 发行侧产品包ID
     */
    private String spPackageId;

    /**
     * 产品信息
     */
    List<Product> products;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getSubPackageType() {
        return subPackageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setSubPackageType(int subPackageType) {
        this.subPackageType = subPackageType;
    }

    public int getSpId() {
        return spId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public String getSpPackageId() {
        return spPackageId;
    }

    public int getPackageType() {
        return packageType;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setSpPackageId(String spPackageId) {
        this.spPackageId = spPackageId;
    }

    /**
     * 是否是VIP产品包
     */
    public boolean isVipProduct() {
        // An empty or null list is never a VIP package, even though no product in it fails the
        // check.
        if (CollectionUtils.isEmpty(products)) {
            return false;
        }

        // Every product must be type 1; a single null entry or any other type makes the whole
        // package non-VIP.
        for (Product product : products) {
            if (!isVipProduct(product)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 是否是单点产品包
     * 单期包内部包含两个单点产品
     */
    public boolean isOnceProduct() {
        if (CollectionUtils.isEmpty(products)) {
            return false;
        }

        // Any size other than 2 fails; for example, three type-2 products return false.
        if (PRODUCT_SIZE_2 != products.size()) {
            return false;
        }

        return isOnceProduct(CollectionUtils.getOrNull(products, 0))
            && isOnceProduct(CollectionUtils.getOrNull(products, 1));
    }

    /**
     * 获取单期产品包中价格较低的产品
     *
     * @return 价格较低的产品，不是单期产品包时为null
     */
    public Product getOnceProductVipCost() {
        if (!isOnceProduct()) {
            return null;
        }

        return findPriceProduct(true);
    }

    /**
     * 在前两个产品中按价格查找产品
     *
     * @param vipPriceProduct true时找价格较低的产品，false时找价格较高的产品
     * @return 找到的产品
     */
    private Product findPriceProduct(boolean vipPriceProduct) {
        Product priceProduct = null;
        // Both callers run isOnceProduct first, which confirms two non-null type-2 entries, so
        // these guards only take effect for a new caller.
        if (products == null) {
            return priceProduct;
        }

        if (CollectionUtils.getOrNull(products, 0) == null || CollectionUtils.getOrNull(products, 1) == null) {
            HviLogger.info(TAG, "products is not legal");
            return priceProduct;
        }

        // Compares the first two prices. Prices 30 and 50 give -20, so the cheaper pick is index 0
        // and the dearer pick is index 1; prices 50 and 30 give 20 and swap the picks. With equal
        // prices the difference is 0, so index 0 counts as cheaper.
        if (CollectionUtils.getOrNull(products, 0).getPrice() - CollectionUtils.getOrNull(products, 1).getPrice() <= 0) {
            if (vipPriceProduct) {
                priceProduct = CollectionUtils.getOrNull(products, 0);
            } else {
                priceProduct = CollectionUtils.getOrNull(products, 1);
            }
        } else {
            if (vipPriceProduct) {
                priceProduct = CollectionUtils.getOrNull(products, 1);
            } else {
                priceProduct = CollectionUtils.getOrNull(products, 0);
            }
        }
        return priceProduct;
    }

    /**
     * 获取单点产品
     *
     * @return 单点产品，没有时为null
     */
    public Product getOnceProduct() {
        // The two shapes cannot both hold, because the mixed shape needs at least three products
        // and the one-off shape exactly two. In the mixed case the first type-2 product in list
        // order is returned, with no price comparison.
        if (isOnceAndVipProduct()) {
            for (Product product : products) {
                if (isOnceProduct(product)) {
                    return product;
                }
            }
            return null;
        } else if (isOnceProduct()) {
            // For a pure one-off pair, the dearer product is returned, the counterpart of
            // getOnceProductVipCost.
            return findPriceProduct(false);
        } else {
            return null;
        }
    }

    /**
     * 是否是单点和vip产品包
     */
    public boolean isOnceAndVipProduct() {
        if (CollectionUtils.isEmpty(products)) {
            return false;
        }

        List<Product> vipProducts = new ArrayList<>();
        List<Product> onceProducts = new ArrayList<>();
        // Sorts products into VIP and one-off lists; a null entry or any type other than 1 or 2
        // ends the check with false.
        for (Product product : products) {
            if (isVipProduct(product)) {
                vipProducts.add(product);
                continue;
            }
            if (isOnceProduct(product)) {
                onceProducts.add(product);
                continue;
            }
            return false;
        }

        // Needs at least one VIP product plus exactly two one-off products. For example, [VIP,
        // once, once] passes, while [VIP, once] and [once, once] do not.
        if (CollectionUtils.isEmpty(vipProducts) || CollectionUtils.isEmpty(onceProducts)) {
            return false;
        }

        return PRODUCT_SIZE_2 == onceProducts.size();
    }

    public boolean isVipProduct(Product product) {
        return product != null && PRODUCT_TYPE_PERIOD == product.getType();
    }

    public boolean isOnceProduct(Product product) {
        return product != null && PRODUCT_TYPE_ONCE == product.getType();
    }
}
