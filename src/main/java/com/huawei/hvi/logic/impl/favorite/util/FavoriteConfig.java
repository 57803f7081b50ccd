package com.huawei.hvi.logic.impl.favorite.util;

import com.huawei.hvi.logic.api.favorite.IFavoriteConfig;
import com.huawei.hvi.logic.framework.config.BaseConfig;

/**
 * <p>Favorite configuration</p>
 *
 */
public final class FavoriteConfig extends BaseConfig implements IFavoriteConfig {
    /**
     * Single shared instance; the constructor is private so all reads and writes go through one
     * config store.
     */
    private static final FavoriteConfig instance = new FavoriteConfig();

    private FavoriteConfig() {
        super("hvi_favorite_config");
    }

    public static FavoriteConfig getInstance() {
        return instance;
    }

    /**
     * Set last version of server
     *
     * @param version versionCode
     */
    public void setLastVersion(String version) {
        setMemoryString("favorite_last_version", version);
    }

    /**
     * Get last version of server
     *
     * @return version
     */
    public String getLastVersion() {
        String version = getMemoryString("favorite_last_version");
        // Defaults to "0" when no server version has been saved yet.
        return version == null ? "0" : version;
    }

    @Override
    public void setForbidSyncAfterLogin(boolean forbidSync) {
        // Forbid flag set here is what isForbidSyncAfterLogin reads back.
        setMemoryBoolean("favorite_forbid_sync_after_login", forbidSync);
    }

    /**
     * Forbid sync after login
     *
     * @return if forbid sync
     */
    public boolean isForbidSyncAfterLogin() {
        // Defaults to false, so sync after login is allowed unless a change has said otherwise.
        return getBooleanOrDefault("favorite_forbid_sync_after_login", false);
    }
}
