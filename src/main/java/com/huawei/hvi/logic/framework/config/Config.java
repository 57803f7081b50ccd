/*
 * Configs receive their StringCipher through bind.
 */
package com.huawei.hvi.logic.framework.config;

import com.huawei.hvi.ability.component.config.StringCipher;

public interface Config {
    void bind(StringCipher cipher);
}
