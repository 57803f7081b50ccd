/*
 * Keeps one process-wide database configuration read from a JSON asset. loadConfig parses the
 * asset into a DbConfig and copies its name, version and encryption flag into fields. It then
 * resolves each listed DAO class by reflection, and getRegisteredDaoClasses hands out the classes
 * that passed the checks. The getters return null, 0 or false until a config has been parsed.
 */
package com.huawei.hvi.ability.component.db.manager.base.config;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.ClassUtils;
import com.huawei.hvi.ability.util.FileUtils;
import com.huawei.hvi.ability.util.ReflectionUtils;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

/**
 * 数据库配置信息加载管理类，以单例模式实现
 */
public final class  DbConfigManager
{
    private static final DbConfigManager instance = new DbConfigManager();

    /**
     * Keyed by the configured class name, so a name listed twice is registered once; registerDao
     * is the only place that adds entries and clearDaoClasses the only place that removes them.
     */
    private Map<String, Class<? extends AbstractDao<?, ?>>> daoClassMap = new HashMap<String, Class<? extends AbstractDao<?, ?>>>();

    private List<String> registeredNames = new ArrayList<String>();

    /**
     * 数据库名
     */
    private String dbName;

    /**
     * 数据库版本
     */
    private int version;

    /**
     * 数据库加密标识
     */
    private boolean encrypted;

    /**
     * 数据库配置信息
     */
    private DbConfig dbConfig;

    private List<DaoClass> daoClasses;


    private DbConfigManager()
    {
    }

    public static DbConfigManager getInstance()
    {
        return instance;
    }

    /**
     *
     *
     * @param context 上下文
     * @param filePath 配置文件名称
     */
    public void loadConfig(Context context, String filePath)
    {
        String json = FileUtils.readAssetAsString(context, filePath);
        // When parsing yields null the method returns before touching the other fields, so values
        // from an earlier load stay in place.
        dbConfig = JSONObject.parseObject(json, DbConfig.class);

        if (dbConfig == null)
        {
            HviLogger.error("db_tag_ConfigMgr", "load db config failed...");
            return;
        }

        version = dbConfig.getVersion();
        encrypted = dbConfig.isEncrypted();
        dbName = dbConfig.getName();



        daoClasses = dbConfig.getDaoClassList();

        if (CollectionUtils.isEmpty(daoClasses))
        {
            HviLogger.warn("db_tag_ConfigMgr", "load db config, no dao class define...");
            return;
        }

        // Registration accumulates across calls: classes from an earlier load stay in daoClassMap
        // unless clearDaoClasses runs first.
        for (DaoClass daoClass: daoClasses)
        {
            registerDao(daoClass);
        }
    }

    public String getDbName()
    {
        return dbName;
    }

    public int getVersion()
    {
        return version;
    }

    public boolean isEncrypted()
    {
        return encrypted;
    }

    public DbConfig getConfig()
    {
        return dbConfig;
    }

    /**
     * Returns a fresh list, so callers can change it without touching the map; the order follows
     * HashMap iteration, not the order in the config.
     */
    public List<Class<? extends AbstractDao<?, ?>>> getRegisteredDaoClasses()
    {
        List<Class<? extends AbstractDao<?, ?>>> daoList = new ArrayList<Class<? extends AbstractDao<?, ?>>>();

        daoList.addAll(daoClassMap.values());
        HviLogger.info("db_tag_ConfigMgr", "daoList size = " + daoList.size());
        return daoList;
    }

    /**
     * Only the resolved classes are dropped; daoClasses and the other loaded fields are left as
     * they are.
     */
    public void clearDaoClasses()
    {
        if (daoClassMap != null)
        {
            daoClassMap.clear();
        }
    }

    public List<DaoClass> getDaoClassList()
    {
        return daoClasses;
    }

    @SuppressWarnings("unchecked")
    private void registerDao(DaoClass daoClass)
    {
        if (daoClass == null)
        {
            HviLogger.info("db_tag_ConfigMgr", "invalid dao class: null...");
            return;
        }

        HviLogger.info("db_tag_ConfigMgr", "start register dao: " + daoClass.getName());

        String daoPackage = daoClass.getPackageName();
        // A class that can't be resolved, or doesn't extend AbstractDao, is logged and skipped, so
        // one bad entry doesn't stop the rest from registering.
        Class daoCls = ReflectionUtils.forName(daoPackage);

        if (daoCls == null)
        {
            HviLogger.info("db_tag_ConfigMgr", "invalid dao class, package name is: " + daoPackage);
        }
        else if (!ClassUtils.isAssignable(daoCls, AbstractDao.class))
        {
            HviLogger.info("db_tag_ConfigMgr",
                "invalid dao class, your dao class not extends AbstractDao.class, package name is: " + daoPackage);
        }
        else
        {
            daoClassMap.put(daoPackage, daoCls);
        }
    }

    /**
     * Returns false for a null or empty name without consulting registeredNames.
     */
    public boolean isRegistered(String resName)
    {
        if (StringUtils.isEmpty(resName))
        {
            return false;
        }

        return registeredNames.contains(resName);
    }
}
