/*
 * Wraps a CustomEditText so that a backspace goes to the DeleteCallback first, whether it arrives
 * as deleteSurroundingText with text before the cursor or as a DEL key press. When the callback
 * takes it, the OnEmptyDeleteListener is told and the normal delete is skipped.
 */
package com.huawei.feedback.ui.CustomEdittext;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

/**
 * Input connection of CustomEditText: a delete key or backward delete that finds nothing to
 * delete is handed to the DeleteCallback first.
 */
public class CustomInputConnection extends BaseInputConnection {
    /**
     * Returns true when it took the delete.
     */
    interface DeleteCallback {
        boolean onEmptyDelete();
    }

    private final CustomEditText editText;

    private CustomEditText.OnEmptyDeleteListener emptyDeleteListener;

    private DeleteCallback deleteCallback;

    public CustomInputConnection(CustomEditText editText) {
        // fullEditor is true, and getEditable returns the view's own text, so the base class edits
        // the view directly.
        super(editText, true);
        this.editText = editText;
    }

    public void setEmptyDeleteListener(CustomEditText.OnEmptyDeleteListener listener) {
        this.emptyDeleteListener = listener;
    }

    void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public Editable getEditable() {
        return editText.getEditableText();
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Only backward deletes are offered to the callback; a forward-only delete (beforeLength
        // 0) goes straight to the base class.
        if (beforeLength > 0 && takeEmptyDelete()) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only the key-down is checked, so the matching key-up still reaches the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && takeEmptyDelete()) {
            return true;
        }
        return super.sendKeyEvent(event);
    }

    private boolean takeEmptyDelete() {
        // The callback decides whether the delete counts as taken; this class does not check the
        // text itself, and with no callback set nothing is taken.
        boolean taken = deleteCallback != null && deleteCallback.onEmptyDelete();
        if (taken && emptyDeleteListener != null) {
            emptyDeleteListener.onEmptyDelete();
        }
        return taken;
    }
}
