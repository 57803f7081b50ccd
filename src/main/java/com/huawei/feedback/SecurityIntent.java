/*
 * Attaches a fresh random UUID token to an Intent as an extra and registers the wrapper with
 * SecurityIntentManager, so that an Intent received later can be checked or redeemed. hasToken
 * looks up without consuming, while restore removes the registration. Each wrapper expires
 * timeoutSeconds after creation, 60 by default.
 */
package com.huawei.feedback;

import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

/**
 * 安全Intent封装类
 * 每个SecurityIntent持有独立的token
 */
public class SecurityIntent {
    private static final String TOKEN_EXTRA_KEY = "intent.extra.hms.security.INTENT_TOKEN";
    private static final int DEFAULT_TIMEOUT_SECONDS = 60;

    private final Intent intent;
    private final String token;
    private final long createdAt;
    private int timeoutSeconds;
    private Bundle extras;

    /**
     * 私有构造函数，每个Intent有独立的token
     */
    private SecurityIntent(Intent intent, int timeoutSeconds) {
        this.intent = intent;
        this.token = UUID.randomUUID().toString();
        // Overwrites any token extra already in a wrapped Intent, so only the newest token is
        // redeemable through it.
        this.intent.putExtra(TOKEN_EXTRA_KEY, this.token);
        this.createdAt = System.currentTimeMillis();
        this.timeoutSeconds = timeoutSeconds;
        // Registered last, once token and createdAt are set, since the manager reads both through
        // getToken and isExpired.
        SecurityIntentManager.register(this);
    }

    /**
     * 创建安全Intent，默认60秒有效期
     */
    public static SecurityIntent create() {
        return createWithTimeout(DEFAULT_TIMEOUT_SECONDS);
    }

    /**
     * 创建安全Intent，指定超时时间
     */
    public static SecurityIntent createWithTimeout(int timeoutSeconds) {
        return new SecurityIntent(new Intent(), timeoutSeconds);
    }

    /**
     * 包装现有Intent
     */
    public static SecurityIntent wrap(Intent intent) {
        return new SecurityIntent(intent, DEFAULT_TIMEOUT_SECONDS);
    }

    /**
     * 检查Intent中是否存在有效token
     *
     * @return true 如果token存在且有效 false 如果token不存在或无效
     */
    public static boolean hasToken(Intent intent) {
        if (intent == null) {
            return false;
        }
        String token = readToken(intent);
        return token != null && SecurityIntentManager.peek(token) != null;
    }

    /**
     * 从Intent恢复SecurityIntent
     */
    public static SecurityIntent restore(Intent intent) {
        if (intent == null) {
            return null;
        }
        String token = readToken(intent);
        if (token == null) {
            return null;
        }
        // take removes the entry, so a second restore of the same Intent returns null, as does an
        // expired token.
        return SecurityIntentManager.take(token);
    }

    /**
     * 设置超时时间
     */
    public SecurityIntent setTimeout(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }

    /**
     * 获取内部Intent
     */
    public Intent getIntent() {
        return intent;
    }

    /**
     * 获取Extras（类似Intent.getExtras()）
     */
    public Bundle getExtras() {
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    String getToken() {
        return token;
    }

    boolean isExpired() {
        // Integer division truncates: with a 60 s timeout, 60,999 ms elapsed counts as 60 and is
        // not expired; expiry starts at 61,000 ms.
        long elapsedSeconds = (System.currentTimeMillis() - createdAt) / 1000;
        return elapsedSeconds > timeoutSeconds;
    }

    private static String readToken(Intent intent) {
        try {
            return intent.getStringExtra(TOKEN_EXTRA_KEY);
        } catch (Exception ignored) {
            return null;
        }
    }
}
