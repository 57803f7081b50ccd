package com.huawei.hvi.logic.api.login;

import android.support.annotation.NonNull;
import com.huawei.hvi.logic.framework.config.Config;

/**
 * 登录信息接口
 */
public interface LoginInfo extends Config {
    void setStatus(int status);

    void setLoggedIn(boolean isLogin);

    void setOnline(boolean online);

    void setShowLoginUi(boolean showLoginUi);

    void setAccountName(String accountName);

    boolean getName();

    void setAccessToken(String accessToken);

    void setUid(String uid);

    /**
     * Declared non-null, so callers can use the returned config URLs without a null check.
     */
    @NonNull
    LoginConfigUrls getObserver();

    void setSessionId(String sessionId);

    String getNickname();

    void setNickname(String nickname);

    void setPhone(String phone);

    void setEmail(String email);

    void setAvatarUrl(String avatarUrl);

    void setCountry(String country);

    /**
     * 设置配置对象创建时的预加载者
     *
     * @param preloader 预加载者，可为null
     */
    void setLoginCallback(LoginObservable preloader);
}
