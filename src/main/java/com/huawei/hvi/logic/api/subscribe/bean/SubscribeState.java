/*
 * Holds the state of a subscribe control: a message, whether it is enabled and whether it is
 * visible, and copy() makes a separate instance.
 */
package com.huawei.hvi.logic.api.subscribe.bean;

public class SubscribeState {
    private String message;
    private boolean enabled;
    /**
     * Starts true while enabled starts false, so a fresh state is shown but disabled.
     */
    private boolean visible = true;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Copies all three fields; the message String is immutable, so changing the copy leaves the
     * source alone.
     */
    public SubscribeState copy() {
        SubscribeState state = new SubscribeState();
        state.enabled = this.enabled;
        state.message = this.message;
        state.visible = this.visible;
        return state;
    }
}
