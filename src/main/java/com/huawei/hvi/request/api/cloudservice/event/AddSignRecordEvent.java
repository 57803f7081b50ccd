/*
 * Request event for recording whether the user agreed to an agreement, bound to
 * InterfaceEnum.SIGN_PROTOCOL. agrVersion and serviceToken are marked NotNullAnnotation and must
 * be set by the caller, since the constructor fills neither, unlike AddOrderEvent, which reads its
 * token from AppContext.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * 添加签约记录
 *
 */
public class AddSignRecordEvent extends HttpEvent{
    
    /**
     * 协议类型
     */
    private int agrType;
    
    /**
     * 协议版本
     */
    @NotNullAnnotation
    private String agrVersion;
    
    /**
     * 是否同意
     */
    private int isAgree;
    
    @NotNullAnnotation
    private String serviceToken;


    public AddSignRecordEvent()
    {
        super(InterfaceEnum.SIGN_PROTOCOL);
    }
    
    
    public int getAgrType()
    {
        return agrType;
    }

    
    public void setAgrType(int agrType)
    {
        this.agrType = agrType;
    }

    
    public String getAgrVersion()
    {
        return agrVersion;
    }

    
    public void setAgrVersion(String agrVersion)
    {
        this.agrVersion = agrVersion;
    }

    
    public int getIsAgree()
    {
        return isAgree;
    }

    
    /**
     * The agreement flag is an int, not a boolean, so the value passed in is carried as-is, and an
     * unset flag is 0.
     */
    public void setIsAgree(int isAgree)
    {
        this.isAgree = isAgree;
    }

    
    public String getServiceToken()
    {
        return serviceToken;
    }


    
    public void setServiceToken(String serviceToken)
    {
        this.serviceToken = serviceToken;
    }

}
