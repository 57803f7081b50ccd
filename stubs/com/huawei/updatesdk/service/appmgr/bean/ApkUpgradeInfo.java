/*
 * Stand-in for the app store's update service (not available here): the description of an
 * available upgrade. The stand-in service never reports one.
 */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int devType_;

    private int isCompulsoryUpdate_;

    public void setDevType_(int devType) {
        this.devType_ = devType;
    }

    public void setIsCompulsoryUpdate_(int isCompulsoryUpdate) {
        this.isCompulsoryUpdate_ = isCompulsoryUpdate;
    }
}
