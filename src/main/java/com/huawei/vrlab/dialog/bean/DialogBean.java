/*
 * Stores the finished strings a dialog shows rather than resource ids, so code reading a restored
 * bean needs no resource lookup, and each setter resolves its id through ResourceUtils at the
 * moment it is called.
 */
package com.huawei.vrlab.dialog.bean;

import com.huawei.hvi.ability.util.ResourceUtils;

import java.io.Serializable;

/**
 * 对话框的内容: 标题, 消息, 按钮文字与能否取消; 文字在设置时从资源读出, 随对话框参数保存
 */
public class DialogBean implements Serializable {
    /**
     * Fixed explicitly so serialized copies do not depend on a computed class hash.
     */
    private static final long serialVersionUID = 1L;

    private String title;

    private String message;

    private String positiveText;

    private String negativeText;

    private String neutralText;

    /**
     * Defaults to true, so a bean never passed to init or setCancelable can be dismissed.
     */
    private boolean cancelable = true;

    /**
     * 一次设置标题, 确认与取消按钮
     *
     * @param titleRes 标题资源id
     * @param positiveRes 确认按钮资源id
     * @param negativeRes 取消按钮资源id
     * @param cancelable 能否取消
     */
    public void init(int titleRes, int positiveRes, int negativeRes, boolean cancelable) {
        // init does not touch the message, so it stays null unless setMessage is also called.
        setTitle(titleRes);
        setPositiveText(positiveRes);
        setNegativeText(negativeRes);
        setCancelable(cancelable);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(int titleRes) {
        // The string is resolved now and stored, so a later change of locale does not update the
        // stored title.
        this.title = ResourceUtils.getString(titleRes);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(int messageRes) {
        this.message = ResourceUtils.getString(messageRes);
    }

    public String getPositiveText() {
        return positiveText;
    }

    public void setPositiveText(int positiveRes) {
        this.positiveText = ResourceUtils.getString(positiveRes);
    }

    public String getNegativeText() {
        return negativeText;
    }

    public void setNegativeText(int negativeRes) {
        this.negativeText = ResourceUtils.getString(negativeRes);
    }

    public String getNeutralText() {
        return neutralText;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
