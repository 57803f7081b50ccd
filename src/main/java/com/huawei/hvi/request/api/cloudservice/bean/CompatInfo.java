/*
 * Holds the version range, device pattern, view age and access flag that decide how content is
 * adapted to a terminal, and gives the bean value equality. Unset fields keep the defaults from
 * their declarations: minVersion 0, maxVersion Long.MAX_VALUE, compatMode "1", compatDevice "*",
 * terminalMode "1", hwStaffFlag 0 and minViewAge null. equals and hashCode cover the same seven
 * fields, so instances can serve as hash map keys or set members as long as they are not modified
 * while stored.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.ability.util.ObjectsUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 描述终端适配信息
 */
public class CompatInfo extends CustomFieldHolder implements Serializable {
    private static final long serialVersionUID = -6362449586572460025L;
    /**
     * 升级规则
     */
    public static final String COMPAT_MODE_UPGRADE = "2";
    /**
     * 隐藏规则
     */
    public static final String COMPAT_MODE_HIDE = "1";
    /**
     * 默认终端模式匹配规则
     */
    public final static String DEAULT_DEVICE_MODE = "*";
    /**
     * 无限制规则
     */
    public final static int NO_LIMIT_VISIT = 0;
    /**
     * 只对华为员工开放
     */
    public final static int ONLY_HW_EMPLOYEE_VISIT = 1;
    /**
     * 限制最低终端版本
     */
    private long minVersion;
    /**
     * 适配终端模式
     */
    private String terminalMode = "1";
    /**
     * 限制最高的终端版本，默认不限制
     */
    private long maxVersion = Long.MAX_VALUE;
    /**
     * 最低观看年龄
     */
    private Integer minViewAge;
    /**
     * 适配处理规则
     * 1：隐藏规则
     * 2：升级规则
     */
    private String compatMode = COMPAT_MODE_HIDE;
    /**
     * 终端适配规则，默认*
     */
    private String compatDevice = DEAULT_DEVICE_MODE;
    /**
     * 限制只能华为员工访问
     * 0-无限制（默认）
     * 1-只有华为员工能访问
     */
    private int hwStaffFlag = 0;

    public long getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(long minVersion) {
        this.minVersion = minVersion;
    }

    public long getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(long maxVersion) {
        this.maxVersion = maxVersion;
    }

    public String getCompatMode() {
        return compatMode;
    }

    public void setCompatMode(String compatMode) {
        this.compatMode = compatMode;
    }

    public String getCompatDevice() {
        return compatDevice;
    }

    public void setCompatDevice(String compatDevice) {
        this.compatDevice = compatDevice;
    }

    public String getTerminalMode() {
        return terminalMode;
    }

    public void setTerminalMode(String terminalMode) {
        this.terminalMode = terminalMode;
    }

    /**
     * Boxed, unlike the other numeric fields, so it is null when never set and unboxing it without
     * a check throws NullPointerException.
     */
    public Integer getMinViewAge() {
        return minViewAge;
    }

    public void setMinViewAge(Integer minViewAge) {
        this.minViewAge = minViewAge;
    }

    public int getHwStaffFlag() {
        return hwStaffFlag;
    }

    public void setHwStaffFlag(int hwStaffFlag) {
        this.hwStaffFlag = hwStaffFlag;
    }

    /**
     * Two fresh instances compare equal because every field starts at the same default; changing
     * any one of the seven fields, e.g. maxVersion from Long.MAX_VALUE to 100, makes them unequal.
     * Data held by CustomFieldHolder is not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses and returns false for null, so null needs no separate
        // check.
        if (!(obj instanceof CompatInfo)) {
            return false;
        }
        CompatInfo param = (CompatInfo) obj;
        return getMinVersion() == param.getMinVersion()
                && getMaxVersion() == param.getMaxVersion()
                && getHwStaffFlag() == param.getHwStaffFlag()
                && ObjectsUtils.equals(getTerminalMode(), param.getTerminalMode())
                && ObjectsUtils.equals(getMinViewAge(), param.getMinViewAge())
                && ObjectsUtils.equals(getCompatMode(), param.getCompatMode())
                && ObjectsUtils.equals(getCompatDevice(), param.getCompatDevice());
    }

    @Override
    public int hashCode() {
        // Boxes the same seven fields that equals compares into an array, so equal objects get
        // equal hash codes; the order differs from equals, but only the set of fields has to
        // match.
        return Arrays.hashCode(new Object[]{getMinVersion(), getTerminalMode(), getMaxVersion(),
                getMinViewAge(), getCompatMode(), getCompatDevice(), getHwStaffFlag()});
    }
}
