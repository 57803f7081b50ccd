/*
 * Base for logic configs, built on EncryptedConfig. A key counts as enabled merely by being
 * present, and bind installs the cipher.
 */
package com.huawei.hvi.logic.framework.config;

import com.huawei.hvi.ability.component.config.EncryptedConfig;
import com.huawei.hvi.ability.component.config.StringCipher;

public abstract class BaseConfig extends EncryptedConfig implements Config {

    protected BaseConfig(String name) {
        super(name);
    }

    /**
     * Returns hasKey's answer and never reads the stored value.
     */
    public boolean isEnabled(String key) {
        return hasKey(key);
    }

    @Override
    public void bind(StringCipher cipher) {
        setCipher(cipher);
    }
}
