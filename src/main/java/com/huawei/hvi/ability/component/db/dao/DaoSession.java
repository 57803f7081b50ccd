/*
 * Builds one DAO per configured dao class for a database session. The constructor walks the
 * DaoClass list from DbConfigManager and looks up each class's DaoConfig in the map supplied by
 * GreenDaoMaster. It clones that config, gives the clone the requested identity scope, then
 * constructs the DAO by reflection and registers it under its entity class and its simple name.
 * The cloned configs are kept so that clearIdentityScopes can empty the scopes this session
 * created, and getDao looks DAOs up by simple name.
 */
package com.huawei.hvi.ability.component.db.dao;

import com.huawei.hvi.ability.component.db.manager.base.config.DaoClass;
import com.huawei.hvi.ability.component.db.manager.base.config.DbConfigManager;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.ReflectionUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 会话，进行表操作的都需要持有该会话
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * 简单类名和其Dao实例的映射
     */
    private Map<String, AbstractDao<?, ?>> daosByName = new HashMap<String, AbstractDao<?, ?>>();

    private List<DaoConfig> configs = new ArrayList<DaoConfig>();

    private List<DaoClass> daoClasses;


    public DaoSession(Database db, IdentityScopeType type,
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        daoClasses = DbConfigManager.getInstance().getDaoClassList();
        for (DaoClass daoClazz : daoClasses) {
            Class clsDao = ReflectionUtils.forName(daoClazz.getPackageName());
            DaoConfig daoConfig = daoConfigMap.get(clsDao);
            // Classes absent from the map are skipped with a warning and get no config clone and
            // no DAO.
            if (daoConfig == null) {
                HviLogger.warn("db_tag_DaoSession", "init DaoSession, no dao config find by class: " + clsDao);
                continue;
            }
            // Cloning keeps the identity scope per session instead of putting it on the master's
            // shared config.
            DaoConfig configTmp = daoConfig.clone();
            configTmp.initIdentityScope(type);

            Class clsBean = ReflectionUtils.forName(daoClazz.getPackageNameForBean());
            try {
                Constructor<?> constructor = clsDao.getConstructor(new Class[] {DaoConfig.class, DaoSession.class});
                AbstractDao<?, ?> daoTmp = (AbstractDao<?, ?>) constructor
                    .newInstance(configTmp, this);
                // If the entity class does not resolve, nothing is registered for this DAO, yet
                // its config is still added below.
                if (clsBean != null) {
                    registerDao(clsBean, daoTmp);
                    daosByName.put(clsDao.getSimpleName(), (AbstractDao<?, ?>) constructor
                        .newInstance(configTmp, this));
                }
            } catch (RuntimeException e) {
                HviLogger.errorWithMessage("db_tag_DaoSession", "runtime is exception", e);
            } catch (Exception e) {
                HviLogger.errorWithMessage("db_tag_DaoSession", "daoSession init exception", e);
            }
            // This line is reached even after a construction failure, so the clone is still
            // cleared by clearIdentityScopes.
            configs.add(configTmp);
        }
    }

    /**
     * 清除标识作用域
     */
    public void clearIdentityScopes() {
        for (DaoConfig config : configs) {
            config.clearIdentityScope();
        }
    }

    /**
     * 返回dao对象
     *
     * @param simpleName dao simpleName
     * @return Dao
     */
    public AbstractDao<?, ?> getDao(String simpleName) {
        return daosByName.get(simpleName);
    }
}
