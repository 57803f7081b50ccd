/*
 * Adds device model, screen, brand, Android release and package name to the active event. Field
 * initializers run after the BaseActiveEvent constructor, so these values are filled from Build
 * and PackageUtils each time an instance is created. Only screen has no default and stays null
 * until setScreen is called.
 */
package com.huawei.hvi.request.api.sns.event;

import android.os.Build;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

public class BaseSnsEvent extends BaseActiveEvent {
    @NotNullAnnotation
    private String model = StringUtils.isNotEmpty(Build.MODEL) ? Build.MODEL : "UNKNOW";

    /**
     * The only field here without an initializer.
     */
    private String screen;

    @NotNullAnnotation
    private String brand = Build.BRAND;

    @NotNullAnnotation
    private String androidVer = Build.VERSION.RELEASE;

    @NotNullAnnotation
    private String packageName = PackageUtils.getCurrentPackageName();

    public BaseSnsEvent(InterfaceEnum interfaceEnum) {
        super(interfaceEnum);
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAndroidVer(String androidVer) {
        this.androidVer = androidVer;
    }

    public String getModel() {
        return model;
    }

    public String getScreen() {
        return screen;
    }

    public String getBrand() {
        return brand;
    }

    public String getAndroidVer() {
        return androidVer;
    }


    public String getPackageName() {
        return packageName;
    }

}
