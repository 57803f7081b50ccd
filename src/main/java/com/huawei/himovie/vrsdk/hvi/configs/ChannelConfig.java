/*
 * Exposes a channel's type, type id and self-certificate support.
 */
package com.huawei.himovie.vrsdk.hvi.configs;

public interface ChannelConfig {

    String getChannelType();

    String getChannelTypeId();

    boolean isSupportSelfCert();
}
