/*
 * Static order helpers: one checks an order's rights for type "8", the other reads the first
 * number from the login config's version setting.
 */
package com.huawei.hvi.logic.impl.subscribe.util;

import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.LoginInfo;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;

import java.util.List;

public final class OrderUtil {
    public static boolean hasGiftRight(AddOrderResp.Order order) {
        if (order == null) {
            return false;
        }

        List<AddOrderResp.OrderRightInfo> rights = order.getOrderRightInfos();
        if (rights == null) {
            return false;
        }

        // Returns on the first right whose type is exactly "8"; an empty list gives false.
        for (AddOrderResp.OrderRightInfo right : rights) {
            if ("8".equals(right.getRightType())) {
                return true;
            }
        }
        return false;
    }

    public static int getConfigVersion() {
        // Assumes the login logic, its config and the custom config are all non-null.
        LoginInfo loginInfo = LogicManager.getLogic(ILoginLogic.class).getConfig();

        // 取以 ";" 分隔的配置中的第一项，默认 2
        String differentiate = loginInfo.getCustomConfig().getVersionConfig();
        if (!StringUtils.isEmpty(differentiate)) {
            String[] strings = differentiate.split(";");
            // For "3;5" this returns 3; a first item that does not parse falls back to 2.
            return NumberUtils.parseIntOrDefault(strings[0], 2);
        }

        return 2;
    }
}
