/*
 * Turns a string into a one-way hex digest through a single shared instance. encode hashes the
 * text's bytes with SHA-256, then hex-encodes the 32-byte digest with HexEncoder, giving 64
 * characters.
 */
package com.huawei.hvi.ability.component.codec;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CharsetUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 不可逆的字符串编码(SHA-256, 小写十六进制), 用于用户标识与缓存键
 *
 */
public final class Codec {
    private static final Codec INSTANCE = new Codec();

    private final HexEncoder hexEncoder = new HexEncoder();

    private Codec() {
    }

    public static Codec getInstance() {
        return INSTANCE;
    }

    /**
     * @param text 原文
     * @return 编码结果, 原文为null时为null
     */
    public String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            // A new MessageDigest is taken per call because MessageDigest is not thread-safe and
            // the singleton is shared.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return CharsetUtils.bytesAsString(hexEncoder.encode(digest.digest(CharsetUtils.stringAsBytes(text))));
        } catch (NoSuchAlgorithmException e) {
            HviLogger.error("Codec", "SHA-256 not supported");
            // Falls back to the unhashed input, so a non-null argument never yields null.
            return text;
        }
    }
}
