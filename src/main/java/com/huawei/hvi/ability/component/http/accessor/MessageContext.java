package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.http.transport.BaseMessageContext;

/**
 * Description: Message context.
 */
public class MessageContext extends BaseMessageContext {
}
