/*
 * Holds the outcome of one favorite add or cancel request: an error code and message, the affected
 * Favorite, and result and type strings. Each is exposed through a plain getter and setter with no
 * validation or derivation between fields.
 */
package com.huawei.himovie.vrsdk.hvi.model;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

/**
 * 一次收藏请求(添加或取消)的结果
 */
public class FavoriterRequestResult extends CustomFieldHolder {
    /**
     * Reads 0 when no code was set, since int fields default to zero; the string and Favorite
     * fields start null.
     */
    private int errorCode;
    private String errorMsg;
    private Favorite favorite;
    private String result;
    private String type;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Favorite getFavorite() {
        return favorite;
    }

    public void setFavorite(Favorite favorite) {
        this.favorite = favorite;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
