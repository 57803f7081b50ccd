/*
 * Lets a logic expose its typed Config implementation through getConfig.
 */
package com.huawei.hvi.logic.framework.base;

import com.huawei.hvi.logic.framework.config.Config;

public interface Configurable<C extends Config> {
    /**
     * 获取Logic 对应的Config实现
     *
     * @return 返回Config实现
     */
    C getConfig();
}
