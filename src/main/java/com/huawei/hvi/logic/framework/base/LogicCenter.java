/*
 * Process-wide registry holding one implementation instance per logic API. register resolves the
 * API name by reflection and checks that it extends Logic. registerImpl then resolves the
 * implementation, checks that it implements that API and extends BaseLogic, instantiates it and
 * stores it. getLogic looks instances up by API class name, and initLogics calls onInit on each
 * stored instance.
 */
package com.huawei.hvi.logic.framework.base;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.ReflectionUtils;

import java.util.HashMap;
import java.util.Map;

public final class LogicCenter {
    private static final LogicCenter INSTANCE = new LogicCenter();

    /**
     * The key joins the API's full class name directly with the implementation class name, with no
     * separator; for example the terms API name is followed by the TermsLogic name.
     */
    private Map<String, BaseLogic> logicsByKey = new HashMap<>();

    /**
     * One instance per API name, so registering the same API again replaces the stored instance,
     * and only the last one receives onInit.
     */
    private Map<String, BaseLogic> logicsByApiName = new HashMap<>();

    private LogicCenter() {
    }

    public static LogicCenter getInstance() {
        return INSTANCE;
    }

    public void register(String logicApiClass, String logicImplClass) {
        // 首先检查Logic的Api是否实现了Logic顶层接口
        Class<?> logicApiClazz = ReflectionUtils.forNameQuietly(logicApiClass, true);
        // Every rejection in register and registerImpl only logs and returns, so a bad entry
        // leaves both maps unchanged and does not stop startup.
        if (logicApiClazz == null) {
            HviLogger.warn("LogicCenter", "register logic failed, can't reflect api class, class dir: " + logicApiClass);
            return;
        }
        if (!ReflectionUtils.isAssignableTo(logicApiClazz, Logic.class)) {
            HviLogger.warn("LogicCenter", "register logic failed, " + logicApiClazz + " is not implements " + Logic.class);
            return;
        }

        // Exceptions from registerImpl are caught and logged here. Nothing is stored in that case,
        // because both map writes come last in registerImpl.
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Logic> apiClazz = (Class<? extends Logic>) logicApiClazz;
            registerImpl(apiClazz, logicImplClass);
        } catch (Exception e) {
            HviLogger.warn("LogicCenter", "register logic failed. " + logicApiClass + ", " + logicImplClass);
        }
    }

    public void registerImpl(Class<? extends Logic> logicApiClazz, String logicImplClass) {
        if (logicApiClazz == null) {
            HviLogger.warn("LogicCenter", "register logic failed, logic api class is null...");
            return;
        }

        Class<?> logicImplClazz = ReflectionUtils.forName(logicImplClass);
        if (logicImplClazz == null) {
            HviLogger.warn("LogicCenter", "register logic failed, can't reflect impl class, class dir: " + logicImplClass);
            return;
        }
        // Both checks are needed. The API check makes getLogic's result usable as the caller's
        // interface type, and the BaseLogic check makes the cast below and the later onInit call
        // valid.
        if (!ReflectionUtils.isAssignableTo(logicImplClazz, logicApiClazz)) {
            HviLogger.warn("LogicCenter", "register logic failed, " + logicImplClazz + " is not implements " + logicApiClazz);
            return;
        }
        if (!ReflectionUtils.isAssignableTo(logicImplClazz, BaseLogic.class)) {
            HviLogger.warn("LogicCenter", "register logic failed, " + logicImplClazz + " is not implements " + BaseLogic.class);
            return;
        }
        BaseLogic logicInstance = (BaseLogic) ReflectionUtils.newInstance(logicImplClazz);
        if (logicInstance == null) {
            HviLogger.warn("LogicCenter", "register logic failed, create instance of impl class failed: " + logicImplClazz);
            return;
        }
        // Example key: the API name com.huawei.hvi.logic.api.terms.ITermsLogic followed directly
        // by com.huawei.hvi.logic.impl.terms.TermsLogic.
        logicsByKey.put(logicApiClazz.getName() + logicImplClass, logicInstance);
        logicsByApiName.put(logicApiClazz.getName(), logicInstance);
    }

    public BaseLogic getLogic(Class<? extends Logic> logicApiClazz) {
        if (logicApiClazz == null) {
            HviLogger.warn("LogicCenter", "get logic impl instance failed, logicApiClazz is null");
            return null;
        } else {
            // Returns null for any API that never registered successfully.
            return logicsByApiName.get(logicApiClazz.getName());
        }
    }

    public void initLogics() {
        // HashMap iteration order is unspecified, so no logic may rely on another logic's onInit
        // having run first.
        for (BaseLogic logic : logicsByApiName.values()) {
            logic.onInit();
        }
    }
}
