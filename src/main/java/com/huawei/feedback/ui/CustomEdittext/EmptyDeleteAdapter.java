/*
 * Adapts the connection's DeleteCallback to a CustomEditText by forwarding each query to
 * handleEmptyDelete and returning its result.
 */
package com.huawei.feedback.ui.CustomEdittext;

class EmptyDeleteAdapter implements CustomInputConnection.DeleteCallback {

    final CustomEditText editText;

    EmptyDeleteAdapter(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onEmptyDelete() {
        return editText.handleEmptyDelete();
    }
}
