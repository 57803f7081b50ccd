/*
 * Base event for H5 requests. On construction it records the app's current package name, a
 * required field marked by NotNullAnnotation. Callers may replace the name through the setter.
 */
package com.huawei.hvi.request.api.h5.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.sns.event.BaseActiveEvent;

/**
 * BaseH5Event
 */
public class BaseH5Event extends BaseActiveEvent {
    /**
     * 当前应用包名
     */
    @NotNullAnnotation
    private String packageName;

    /**
     * BaseH5Event
     *
     * @param interfaceName
     *            接口名
     */
    public BaseH5Event(InterfaceEnum interfaceName) {
        super(interfaceName);
        // Taken once at construction; later changes happen only through setPackageName.
        packageName = PackageUtils.getCurrentPackageName();
    }

    /**
     * getPackageName
     *
     * @return String
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * setPackageName
     *
     * @param packageName
     *            应用包名
     * @return void
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
