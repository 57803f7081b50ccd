/*
 * Opens each database described by a config file under the app's assets/database folder, once,
 * when the singleton is built at class load. For each asset not flagged as registered, it loads
 * the config and builds an UpgradeHelper with the database's name and version. It then opens the
 * database encrypted or plain, creates a GreenDaoMaster and a DaoSession, and stores the session
 * under the database name. The per-database fields are overwritten on every iteration, so after
 * initialization they describe the last database opened; callers reach the sessions through
 * getDaoSessions.
 */
package com.huawei.hvi.ability.component.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hvi.ability.component.codec.aes.AesKeyManager;
import com.huawei.hvi.ability.component.db.dao.DaoSession;
import com.huawei.hvi.ability.component.db.dao.GreenDaoMaster;
import com.huawei.hvi.ability.component.db.manager.base.config.DbConfigManager;
import com.huawei.hvi.ability.component.db.manager.base.config.DbEncryptConfig;
import com.huawei.hvi.ability.component.db.manager.upgrade.UpgradeHelper;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库单实例管理
 */
public final class DatabaseManager {
    /**
     * 加载上下文
     */
    private Context context;

    /**
     * 当前实例化的dbName
     */
    private String databaseName;

    /**
     * 当前DB,包括明文和加密的DB
     */
    private SQLiteDatabase sqliteDb;
    private Database encryptedDb;

    private UpgradeHelper helper;

    private GreenDaoMaster daoMaster;
    private DaoSession daoSession;

    private int databaseVersion;

    private boolean encrypted;

    /**
     * 实例
     */
    private static final DatabaseManager instance = new DatabaseManager(AppContext.getAppContext());

    /**
     * <database name, DaoSession>
     */
    private Map<String, DaoSession> daoSessions = new HashMap<String, DaoSession>();

    /**
     * 数据实例化
     */
    private DatabaseManager(Context context) {
        this.context = context;
        initDatabases();
    }

    /**
     * 初始化数据库信息
     */
    private void initDatabases() {
        try {
            String[] assets = context.getAssets().list("database");
            int size = assets.length;
            for (int index = 0; index < size; index++) {
                // Assets for which isRegistered returns true are logged and skipped, and get no
                // session.
                if (DbConfigManager.getInstance().isRegistered(assets[index])) {
                    HviLogger.info("db_tag_DatabaseManager", "database " + assets[index] + "is filtered.");
                    continue;
                }
                String path = "database/" + assets[index];

                // This must run before the getters below and before the helper opens the file,
                // since UpgradeHelper.onUpgrade reads the DAO list from the config loaded here.
                DbConfigManager.getInstance().loadConfig(context, path);
                databaseName = DbConfigManager.getInstance().getDbName();

                this.databaseVersion = DbConfigManager.getInstance().getVersion();
                encrypted = DbConfigManager.getInstance().isEncrypted();

                // Constructing the helper also stores this version as the schema version that
                // GreenDaoMaster reads, so it must come before the master.
                helper = new UpgradeHelper(context, databaseName, null, this.databaseVersion);

                boolean dbCryptEnable = DbEncryptConfig.getInstance().isEncryptEnable();

                // 配置要求加密且加密开关允许时，采用密文方式初始化
                if (encrypted && dbCryptEnable) {
                    encryptedDb = helper
                        .getEncryptedWritableDb(StringUtils.bytesToHex(AesKeyManager.getRandomKey()));
                    daoMaster = new GreenDaoMaster(encryptedDb);
                } else {
                    sqliteDb = helper.getWritableDatabase();
                    daoMaster = new GreenDaoMaster(sqliteDb);
                }

                this.daoSession = daoMaster.createSession();
                daoSessions.put(databaseName, daoSession);
            }
        } catch (IOException e) {
            HviLogger.errorWithMessage("db_tag_DatabaseManager", "database read assets fail", e);
        } catch (Exception e) {
            HviLogger.errorWithMessage("db_tag_DatabaseManager", "database init fail", e);
        } catch (Error e) {
            HviLogger.errorWithMessage("db_tag_DatabaseManager", "database load error", e);
        }
    }

    /**
     * 获取单实例
     */
    public static DatabaseManager getInstance() {
        return instance;
    }

    public Map<String, DaoSession> getDaoSessions() {
        return daoSessions;
    }
}
