/*
 * Holds one programme-schedule entry (its id, name, start time and end time) as plain mutable
 * fields that callers read and write through getters and setters. Being Serializable, an instance
 * can be written out and read back with Java serialization.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 节目单
 */
public class PlayBill extends CustomFieldHolder implements Serializable {
    /**
     * The fixed serial version lets stored instances deserialize as long as this value is kept;
     * changing it makes earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6540930958893744181L;

    /**
     * 节目ID
     */
    private String playBillId;

    /**
     * 节目名称
     */
    private String name;

    /**
     * 开始时间
     */
    private long startTime;

    /**
     * 结束时间
     */
    private long endTime;

    public String getPlayBillId() {
        return playBillId;
    }

    public void setPlayBillId(String playBillId) {
        this.playBillId = playBillId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * No check ties the start to the end time, so a start later than the end is stored as given.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
