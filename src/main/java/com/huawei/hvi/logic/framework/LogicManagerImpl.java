/*
 * Boots the logic layer in three steps. It initializes the shared components, registers each logic
 * API interface name with its implementation class name in LogicCenter, then has LogicCenter call
 * onInit on every registered instance. Lookups by interface class go through LogicCenter, and any
 * exception raised by the lookup is logged and rethrown as UnHandleException.
 */
package com.huawei.hvi.logic.framework;

import android.content.Context;

import com.huawei.hvi.ability.component.init.ComponentInitializer;
import com.huawei.hvi.ability.component.exception.UnHandleException;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.framework.base.LogicCenter;
import com.huawei.hvi.logic.framework.base.Logic;

class LogicManagerImpl {

    /**
     * ComponentInitializer runs before registration, so it is set up before any implementation is
     * constructed by reflection. Registration must finish before initLogics, because initLogics
     * only visits instances already stored in LogicCenter.
     */
    void init(Context context) {
        ComponentInitializer.init(context);

        registerLogics();

        initLogics();
    }

    /**
     * The names are plain strings resolved by reflection. A misspelled or missing class is only
     * logged by LogicCenter and skipped, so startup continues and the missing API shows up later
     * only at lookup.
     */
    private void registerLogics() {
        registerLogic("com.huawei.hvi.logic.api.account.IAccountLogic", "com.huawei.hvi.logic.impl.account.AccountLogic");
        registerLogic("com.huawei.hvi.logic.api.login.ILoginLogic", "com.huawei.hvi.logic.impl.login.LoginLogic");
        registerLogic("com.huawei.hvi.logic.api.favorite.IFavoriteLogic", "com.huawei.hvi.logic.impl.favorite.FavoriteLogic");
        registerLogic("com.huawei.hvi.logic.api.history.IHistoryLogic", "com.huawei.hvi.logic.impl.history.HistoryLogic");
        registerLogic("com.huawei.hvi.logic.api.pay.IPayLogic", "com.huawei.hvi.logic.impl.pay.PayLogic");
        registerLogic("com.huawei.hvi.logic.api.subscribe.ISubscribeLogic", "com.huawei.hvi.logic.impl.subscribe.SubscribeLogic");
        registerLogic("com.huawei.hvi.logic.api.subscribe.IAggregateSubscribeLogic", "com.huawei.hvi.logic.impl.subscribe.AggregateSubscribeLogic");
        registerLogic("com.huawei.hvi.logic.api.terms.ITermsLogic", "com.huawei.hvi.logic.impl.terms.TermsLogic");
        registerLogic("com.huawei.hvi.logic.api.stats.playevent.IPlayEventLogic", "com.huawei.hvi.logic.impl.stats.playevent.PlayEventLogic");
        registerLogic("com.huawei.hvi.logic.api.player.IPlayerLogic", "com.huawei.hvi.logic.impl.player.PlayerLogicImpl");
        registerLogic("com.huawei.hvi.logic.api.download.IHVIDownload", "com.huawei.hvi.logic.impl.download.HVIDownloadImpl");
        registerLogic("com.huawei.hvi.logic.api.sdkdownload.ISdkDownAndLoadLogic", "com.huawei.hvi.logic.impl.sdkdownload.SdkDownAndLoadLogic");

    }

    private void initLogics() {
        LogicCenter.getInstance().initLogics();
    }

    /**
     * Logs the pair before registering, so the log shows every attempt, including ones LogicCenter
     * then rejects.
     */
    private void registerLogic(String logicApiClass, String logicImplClass) {
        HviLogger.info("LogicManagerImpl", "registerLogic: " + logicApiClass + ", " + logicImplClass);
        LogicCenter.getInstance().register(logicApiClass, logicImplClass);
    }


    <Api extends Logic> Api getLogicImpl(Class<Api> apiClazz) {
        // For an API that was never registered, LogicCenter returns null and the unchecked cast
        // does not fail at run time, so the caller gets null rather than an exception. The catch
        // covers exceptions raised by the lookup itself.
        try {
            return (Api) LogicCenter.getInstance().getLogic(apiClazz);
        } catch (Exception e) {
            HviLogger.warn("LogicManagerImpl", "getLogicImpl, can't find impl instance with api: " + apiClazz);
            throw new UnHandleException("can't find impl instance with api: " + apiClazz);
        }
    }
}
