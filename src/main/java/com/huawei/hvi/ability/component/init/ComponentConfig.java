package com.huawei.hvi.ability.component.init;

/**
 * 组件的运行配置
 */
public final class ComponentConfig {
    private static final ComponentConfig INSTANCE = new ComponentConfig();

    /**
     * 日志等级: 0 debug, 1 info, 2 warn, 3 error
     */
    private int logLevel = 1;

    private ComponentConfig() {
    }

    public static ComponentConfig getInstance() {
        return INSTANCE;
    }

    /**
     * @param logLevel 组件日志的最小记录等级, 0 debug, 1 info, 2 warn, 3 error
     */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    int getLogLevel() {
        return logLevel;
    }
}
