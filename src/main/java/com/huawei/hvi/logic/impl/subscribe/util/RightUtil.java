/*
 * Reports whether a right list contains a right of the given type.
 */
package com.huawei.hvi.logic.impl.subscribe.util;

import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.request.api.cloudservice.bean.Right;

import java.util.List;

/**
 * 权益工具类
 *
 */
public class RightUtil {

    public static boolean hasRight(List<Right> rightList, String rightType) {
        if (!CollectionUtils.isEmpty(rightList)) {
            for (Right right : rightList) {
                // rightType must not be null; a null or empty list gives false.
                if (rightType.equals(right.getType())) {
                    return true;
                }
            }
        }

        return false;
    }
}
