package com.huawei.playerinterface.version;

import com.huawei.playerinterface.BuildConfig;

/**
 * Version of the player interface, written into the play trace.
 */
public final class PlayerVersion {
    public static final String PLAYER_VERSION = BuildConfig.VERSION_NAME;

    private PlayerVersion() {
    }
}
