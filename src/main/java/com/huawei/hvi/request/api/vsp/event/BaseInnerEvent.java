/*
 * An HTTP event type that adds one optional array of named extension parameters to HttpEvent, held
 * by a plain getter and setter, for subclasses to carry.
 */
package com.huawei.hvi.request.api.vsp.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.vsp.bean.NamedParameter;

public class BaseInnerEvent extends HttpEvent {
    private NamedParameter[] extensionFields;


    /**
     * get extension fields.
     *
     * @return NamedParameter[]
     */
    public NamedParameter[] getExtensionFields() {
        return extensionFields;
    }

    /**
     * set extensionFields
     *
     * @param extensionFields new extensionFields
     */
    public void setExtensionFields(NamedParameter[] extensionFields) {
        this.extensionFields = extensionFields;
    }
}
