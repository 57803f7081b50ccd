package com.huawei.hvi.ability.component.init;

/**
 * 组件的运行配置
 */
public final class ComponentConfig {
    private static final ComponentConfig INSTANCE = new ComponentConfig();

    /**
     * 日志等级: 0 debug, 1 info, 2 warn, 3 error
     */
    private int mode = 1;

    private ComponentConfig() {
    }

    public static ComponentConfig getInstance() {
        return INSTANCE;
    }

    /**
     * @param mode 组件日志的最小记录等级, 0 debug, 1 info, 2 warn, 3 error
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    int getMode() {
        return mode;
    }
}
