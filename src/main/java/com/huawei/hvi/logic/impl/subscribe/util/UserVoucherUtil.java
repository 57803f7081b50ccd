/*
 * Helpers for user experience vouchers: a config switch for voucher gifts and the choice of a
 * voucher's default product. getDefaultProductInfo goes from the voucher to its usage policy with
 * id 1, then to that policy's product infos.
 */
package com.huawei.hvi.logic.impl.subscribe.util;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.LoginInfo;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.request.api.cloudservice.bean.ProductInfo;
import com.huawei.hvi.request.api.cloudservice.bean.UsagePolicy;
import com.huawei.hvi.request.api.cloudservice.bean.UserVoucher;

import java.util.List;

/**
 * 用户体验券
 *
 */
public final class UserVoucherUtil {

    /**
     * 判断是否开启赠券功能
     */
    public static boolean isVoucherGiftEnabled() {
        LoginInfo config = LogicManager.getLogic(ILoginLogic.class).getConfig();
        // Assumes the login logic, its config and the custom config are all non-null.
        String confDisableVoucherGift = config.getCustomConfig().getDisableVoucherGift();
        HviLogger.info("UserVoucherUtil", "confDisableVoucherGift = " + confDisableVoucherGift);
        // Only the exact value "1" disables gifts; null or any other value leaves them enabled.
        return !StringUtils.equals("1", confDisableVoucherGift);
    }

    /**
     * 获取体验券对应的默认产品信息
     */
    public static ProductInfo getDefaultProductInfo(UserVoucher userVoucher) {
        if (null == userVoucher) {
            return null;
        }

        List<UsagePolicy> usagePolicys = userVoucher.getUsagePolicys();
        if (CollectionUtils.isEmpty(usagePolicys)) {
            HviLogger.warn("UserVoucherUtil", "usage policy list is null.");
            return null;
        }

        List<ProductInfo> productInfoList = null;
        // Stops at the first non-null policy with id 1, even if its product list is empty, in
        // which case null is returned below.
        for (UsagePolicy policy : usagePolicys) {
            if (null == policy) {
                continue;
            } else if (policy.getPolicyId() == 1) {
                productInfoList = policy.getProductInfos();
                break;
            }
        }

        if (CollectionUtils.isEmpty(productInfoList)) {
            HviLogger.warn("UserVoucherUtil", "getProductInfo() , productInfoList is empty.");
            return null;
        }

        //选择填充IsDefaultRec为1的产品信息 (IsDefaultRec：1表示该产品为默认推荐产品)
        ProductInfo productInfo = null;
        // The product infos must be non-null here; the first one with isDefaultRec 1 is chosen,
        // and otherwise the first in the list is returned.
        for (ProductInfo info : productInfoList) {
            Integer isDefaultRec = info.getIsDefaultRec();
            if (isDefaultRec != null && isDefaultRec == 1) {
                productInfo = info;
                break;
            }
        }

        // 默认取第一个
        return productInfo == null ? CollectionUtils.getOrNull(productInfoList, 0) : productInfo;
    }
}
