/*
 * A text field that reports a delete key pressed with nothing before the cursor.
 * onCreateInputConnection builds a CustomInputConnection and gives it the current empty-delete
 * listener and an EmptyDeleteAdapter. The adapter calls back into handleEmptyDelete, which posts a
 * message to the handler from setHandler. The listener is copied into a connection only when that
 * connection is created, while the handler is read at each delete.
 */
package com.huawei.feedback.ui.CustomEdittext;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.huawei.phoneserviceuni.common.util.Logger;

public class CustomEditText extends EditText {

    private static final String TAG = "CustomEditText";
    /**
     * Stays null until setHandler is called; while it is null, handleEmptyDelete returns false.
     */
    private Handler handler;
    private OnEmptyDeleteListener emptyDeleteListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*** 删除空值的监听接口* */
    public interface OnEmptyDeleteListener {
        void onEmptyDelete();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEmptyDeleteListener(OnEmptyDeleteListener listenter) {
        this.emptyDeleteListener = listenter;
    }

    /**
     * 设置处理空删除的Handler
     *
     * @param handler
     *            处理函数
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 重写onCreateInputConnection，返回满足条件的inputConnection
     *
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Called so the superclass fills outAttrs; the connection it returns is discarded in
        // favour of the custom one.
        super.onCreateInputConnection(outAttrs);
        CustomInputConnection baseInputConnection = new CustomInputConnection(this);
        baseInputConnection.setEmptyDeleteListener(emptyDeleteListener);

        // 设置初始的光标位置
        outAttrs.initialSelStart = Selection.getSelectionStart(getEditableText());
        outAttrs.initialSelEnd = Selection.getSelectionEnd(getEditableText());
        // 设置软键盘的大小写
        outAttrs.initialCapsMode = baseInputConnection
                .getCursorCapsMode(getInputType());
        // Lets the connection ask this view, through handleEmptyDelete, whether a delete counts as
        // an empty delete.
        baseInputConnection.setDeleteCallback(new EmptyDeleteAdapter(this));
        return baseInputConnection;
    }

    /**
     * 对EditText设置内容
     *
     * @param text
     *            char sequence
     * @param type
     *            缓冲类型
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // If the superclass throws IndexOutOfBoundsException, the text is set again as a plain
        // String, which drops its spans; a null text is then left unapplied.
        try {
            super.setText(text, type);
        } catch (IndexOutOfBoundsException e) {
            if (null != text) {
                setText(text.toString());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * 光标位于开头或内容为空时，通知handler处理空删除
     */
    public boolean handleEmptyDelete() {
        boolean isdelDeleted = false;
        // Reports only when a handler is set, no range is selected, and the cursor is at the start
        // or the text is empty; for example "ab" with the cursor at 0 returns true, and with the
        // cursor at 1 returns false.
        if (handler != null && (getSelectionEnd() - getSelectionStart()) <= 0
                && (getSelectionStart() == 0 || getText().length() == 0)) {
            Logger.error(TAG,"doEmptyDelete");
            handler.sendEmptyMessage(-109);
            isdelDeleted = true;
        }
        return isdelDeleted;
    }

}
