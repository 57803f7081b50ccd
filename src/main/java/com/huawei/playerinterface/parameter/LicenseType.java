package com.huawei.playerinterface.parameter;

/**
 * Keys of the DMP player license (dmp_player.lic) that the player reads through DmpBase.
 */
public enum LicenseType {
    /**
     * Whether a rooted or debugged device stops the playing of encrypted content.
     */
    ROOT_CHECK("root_check");

    private final String value;

    LicenseType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
