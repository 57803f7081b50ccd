/*
 * Keeps an in-memory, process-wide map from token to SecurityIntent. register, take and peek are
 * synchronized on the class, and each sweeps out expired entries first, so none returns an entry
 * already expired when the call begins. take also removes the entry, making each token redeemable
 * once.
 */
package com.huawei.feedback;

import com.huawei.phoneserviceuni.common.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 安全Intent管理器
 * 在内存中维护SecurityIntent映射
 */
public class SecurityIntentManager {
    private static final String TAG = "SecurityIntentManager";
    private static final Map<String, SecurityIntent> pending = new HashMap<String, SecurityIntent>();

    private SecurityIntentManager() {
    }

    /**
     * 注册安全Intent，用于后续验证
     *
     * @param securityIntent 需要注册的安全Intent
     */
    static synchronized void register(SecurityIntent securityIntent) {
        // 注册前清理过期 token
        evictExpired();
        pending.put(securityIntent.getToken(), securityIntent);
    }

    /**
     * 取出并移除对应token的安全Intent
     *
     * @param token 安全Intent的唯一标识token
     * @return 对应的安全Intent，如果不存在则返回null
     */
    static synchronized SecurityIntent take(String token) {
        // 取操作前清理过期 token
        evictExpired();
        return pending.remove(token);
    }

    /**
     * 仅查看不移除
     *
     * @param token 安全Intent的唯一标识token
     * @return 对应的安全Intent，如果不存在则返回null
     */
    static synchronized SecurityIntent peek(String token) {
        // 查看操作前清理过期 token
        evictExpired();
        return pending.get(token);
    }

    /**
     * 清理过期的安全Intent及其token映射
     */
    private static void evictExpired() {
        // Runs only from the synchronized methods, which hold the class lock for it;
        // iterator.remove deletes during the walk without a ConcurrentModificationException. Its
        // cost grows with the number of pending entries.
        Iterator<Map.Entry<String, SecurityIntent>> iterator = pending.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, SecurityIntent> entry = iterator.next();
            SecurityIntent intent = entry.getValue();
            if (intent.isExpired()) {
                iterator.remove();
                Logger.debug(TAG, "Clean expired intent: " + entry.getKey());
            }
        }
    }
}
