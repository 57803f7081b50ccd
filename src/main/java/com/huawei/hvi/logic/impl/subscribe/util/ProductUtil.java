/*
 * Static helpers over cloud Product beans: detecting voucher rights, picking a product by user
 * group id, and resolving the activity id and price. getActivityId and getPrice share
 * getActivityInfo, which prefers the single-buy info unless the caller asks to ignore it.
 * hasVoucher relies on RightUtil for right lists and on JsonUtil for the extra field.
 */
package com.huawei.hvi.logic.impl.subscribe.util;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.cloudservice.bean.ActivityInfo;
import com.huawei.hvi.request.api.cloudservice.bean.Product;

import java.util.List;

/**
 * 计算价格工具类
 *
 */
public class ProductUtil {


    /**
     * 判断产品是否带有体验券权益
     *
     * @param product Product
     * @param experienceFlag int
     * @return boolean
     */
    public static boolean hasVoucher(Product product, int experienceFlag) {
        if (product == null) {
            return false;
        }

        final String giftRight;

        // Flag 1 checks for right type "5" and flag 2 for "6"; any other flag is logged and
        // returns false.
        switch (experienceFlag) {
            case 1:
                giftRight = "5";
                break;
            case 2:
                giftRight = "6";
                break;
            default:
                HviLogger.info("VIP_TAG_ProductUtil", "undefined voucherType:" + experienceFlag);
                return false;
        }

        // Rights on the product itself are checked before those of its activity info.
        if (RightUtil.hasRight(product.getRights(), giftRight)) {
            return true;
        }
        ActivityInfo activityInfo = product.getActivityInfo();
        if (activityInfo != null && RightUtil.hasRight(activityInfo.getRights(), giftRight)) {
            return true;
        }

        // 再检查 productBaseExtra 中的 linkVoucherGift 标记
        if (experienceFlag == 1) {
            // extra is read as a JSON object whose productBaseExtra field holds a key/value array,
            // and a linkVoucherGift entry of "1" counts as a voucher; flag 2 skips this step.
            String productBaseExtra = JsonUtil.getJsonValue(product.getExtra(), "productBaseExtra");
            if (!StringUtils.isEmpty(productBaseExtra)) {
                String linkVoucherGift = JsonUtil.getExtendValue(productBaseExtra, "linkVoucherGift");
                return "1".equals(linkVoucherGift);
            }
        }
        return false;
    }

    public static Product findProduct(List<Product> productList, String userGroupId) {
        // userGroupId must not be null; the first match wins, so a later product with the same
        // group and type is never returned.
        if (productList != null) {
            for (Product product : productList) {
                // 通过userGroupId匹配Product
                if (product != null && userGroupId.equals(product.getUserGroupId())) {
                    // A product in the matching group but of another type is skipped, and the scan
                    // continues.
                    if (2 == product.getType()) {
                        return product;
                    }
                }
            }
        }

        return null;
    }

    public static String getActivityId(Product product, boolean ignoreUserActivity) {
        ActivityInfo activityInfo = getActivityInfo(product, ignoreUserActivity);
        return activityInfo == null ? null : activityInfo.getActivityId();
    }

    private static ActivityInfo getActivityInfo(Product product, boolean ignoreUserActivity) {
        ActivityInfo activityInfo = null;
        if (product != null) {
            // With ignoreUserActivity false, a non-null single-buy info takes precedence;
            // otherwise, or when it is null, the activity info is used.
            if (!ignoreUserActivity) {
                activityInfo = product.getSingleBuyInfo();
            }
            if (activityInfo == null) {
                activityInfo = product.getActivityInfo();
            }
        }
        return activityInfo;
    }

    public static int getPrice(Product product, boolean ignoreUserActivity) {
        if (product == null) {
            // A null product has price 0.
            return 0;
        }

        // Only type-3 products use the activity price: with product price 100 and activity price
        // 80 the result is 80, and with no activity price it is 100.
        if (3 == product.getType()) {
            ActivityInfo activityInfo = getActivityInfo(product, ignoreUserActivity);
            if (activityInfo != null && activityInfo.getPrice() != null) {
                return activityInfo.getPrice();
            }
        }

        return product.getPrice();
    }
}
