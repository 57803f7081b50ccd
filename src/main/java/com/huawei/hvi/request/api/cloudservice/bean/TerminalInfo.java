/*
 * Holds a terminal's id, a main-terminal marker and an H.265 support flag as plain fields with
 * accessors; the class is not Serializable.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 终端信息
 */
public class TerminalInfo extends CustomFieldHolder {
    /**
     * 终端ID
     */
    private String terminalId;

    /**
     * 主终端
     */
    private String mainTerminal;

    /**
     * 是否支持H265
     */
    private Integer h265Flag;

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getMainTerminal() {
        return mainTerminal;
    }

    /**
     * The main-terminal marker is a string and is stored as given, with no check on its value.
     */
    public void setMainTerminal(String mainTerminal) {
        this.mainTerminal = mainTerminal;
    }

    /**
     * The flag is an Integer, so null (not reported) can be told apart from 0.
     */
    public Integer getH265Flag() {
        return h265Flag;
    }

    public void setH265Flag(Integer h265Flag) {
        this.h265Flag = h265Flag;
    }
}
