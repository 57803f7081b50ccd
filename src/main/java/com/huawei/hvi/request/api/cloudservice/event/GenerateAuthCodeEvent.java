/*
 * Request event for generating an auth code, bound to InterfaceEnum.GENERATE_AUTH_CODE, whose only
 * payload is accountType.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;

public class GenerateAuthCodeEvent extends HttpEvent {
    
    public static final int ACCOUNT_TYPE_W3 = 1;
    
    public static final int ACCOUNT_TYPE_IM = 2;
    
    /**
     * 1  w3Uer
     * 2 imUserId
     */
    private int accountType;

    public GenerateAuthCodeEvent() {
        super(InterfaceEnum.GENERATE_AUTH_CODE);
    }

    
    public int getAccountType()
    {
        return accountType;
    }

    
    /**
     * Expects ACCOUNT_TYPE_W3 (1) or ACCOUNT_TYPE_IM (2), but no check is made, and an event whose
     * setter is never called holds 0, which matches neither.
     */
    public void setAccountType(int accountType)
    {
        this.accountType = accountType;
    }
    
    
    
}
