/*
 * Process-wide holder of two boolean flags and an untyped payload, reached through the eagerly
 * created instance from getInstance. Both flags start true and the payload starts null. reset puts
 * all three back to those starting values, so callers can clear the state in one call.
 */
package com.huawei.common.applog.bean;

public final class ReportState {

    // singleton, static final INSTANCE
    private final static ReportState INSTANCE = new ReportState();

    private boolean enabled = true;

    private Object payload = null;

    private boolean active = true;

    private ReportState() {
    }

    public static ReportState getInstance() {
        return INSTANCE;
    }

    public static void init(){

    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void reset() {
        payload = null;
        enabled = true;
        active = true;
    }

}
