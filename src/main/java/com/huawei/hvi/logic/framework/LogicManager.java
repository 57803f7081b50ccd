package com.huawei.hvi.logic.framework;

import android.content.Context;

import com.huawei.hvi.ability.component.exception.UnHandleException;
import com.huawei.hvi.logic.framework.base.Logic;
import com.huawei.hvi.request.api.AppContext;

public class LogicManager {
    private static final LogicManagerImpl IMPL = new LogicManagerImpl();

    /**
     * App initialize in this method, and it must be called in the start-up process of application.
     *
     * @param context The Context of application.
     */
    public static void init(Context context) {
        // Fail fast: the context is handed on to ComponentInitializer.init, so null is rejected
        // before anything starts.
        if (context == null) {
            throw new UnHandleException("invalid app context, it is null...");
        }

        // The request SDK must be ready before any logic is created, so this check comes before
        // IMPL.init.
        checkRequestSdkReady();

        IMPL.init(context);
    }

    private static void checkRequestSdkReady() {
        if (!AppContext.isInitFinished()) {
            throw new UnHandleException("Request SDK not finish the init,check it");
        }
    }

    /**
     * Get the logic api implement instance with the logic api interface class object.
     *
     * @param apiClazz the logic api interface class object.
     * @return the logic api implement instance.
     */
    public static <Api extends Logic> Api getLogic(Class<Api> apiClazz) {
        // Throws UnHandleException only if the lookup throws; an API with no registered
        // implementation returns null.
        return IMPL.getLogicImpl(apiClazz);
    }
}
