/*
 * Carries the booking state and timing of an item as a serializable bean: the actual online time
 * and live start time as strings, plus an int booking status.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

public class ObjectData extends CustomFieldHolder implements Serializable{

    private static final long serialVersionUID = 7695182254411528795L;

    /**
     * Named booking states 1 and 2 for comparing with bookingStatus. An unset status reads 0 and
     * matches neither.
     */
    public static final int HAS_ALREADY_BOOKING = 1;
    
    public static final int HAS_ALREADY_CANCEL_BOOKING = 2;
    /**
     * 实际上线时间
    */
    private String actualOnlineTime;
    
    /**
     * 直播开始时间
     */
    private String liveStartTime;

    /**
     * 是否预约过
     */
    private int bookingStatus;

    public String getActualOnlineTime() {
        return actualOnlineTime;
    }

    public void setActualOnlineTime(String actualOnlineTime) {
        this.actualOnlineTime = actualOnlineTime;
    }

    public int getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(int bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }
}
