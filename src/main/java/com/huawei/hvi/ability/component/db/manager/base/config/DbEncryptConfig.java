/*
 * Singleton whose isEncryptEnable returns false on every call, so any check against it takes the
 * unencrypted branch.
 */
package com.huawei.hvi.ability.component.db.manager.base.config;

/**
 * 数据库加密的全局开关. 加密库需要SQLCipher, 应用未打包它, 故开关关闭, 配置要求加密的库也以明文打开
 */
public final class DbEncryptConfig
{
    private static final DbEncryptConfig instance = new DbEncryptConfig();

    private DbEncryptConfig()
    {
    }

    public static DbEncryptConfig getInstance()
    {
        return instance;
    }

    public boolean isEncryptEnable()
    {
        return false;
    }
}
