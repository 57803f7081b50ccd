/*
 * Opens a terms page: maps the caller's protocol number to a statement type, resolves its URL
 * through TermsConfigHelper and starts ProtocolWebActivity with it.
 */
package com.huawei.vrlab.terms;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.ActivityUtils;
import com.huawei.vrlab.ui.web.ProtocolWebActivity;

/**
 * 协议页面跳转工具类
 *
 */
public final class ServicesTermsManager {

    /**
     * protocolType follows this class's numbering, not the jump types of ProtocolNoticeUtils,
     * which convert 1 to 0 before calling.
     */
    public static void jumpToStatement(Activity context, int protocolType) {
        final String loadUrl = TermsConfigHelper.getStatementUrl(getStatementType(protocolType));
        HviLogger.info("ServicesTermsManager",
                "jumpMentActy protocol type is:" + protocolType
                        + "jumpMentActy loadUrl is:" + loadUrl);

        final Intent intent = new Intent(context, ProtocolWebActivity.class);
        // The web activity reads the address from the "url" extra.
        intent.putExtra("url", loadUrl);
        ActivityUtils.safeStartActivity(context, intent);
    }

    // 0: 用户协议, 1: 隐私声明
    private static TermsConfigHelper.StatementUrlType getStatementType(int protocolType) {
        TermsConfigHelper.StatementUrlType statementUrlType = TermsConfigHelper.StatementUrlType.Agreement;
        switch (protocolType) {
            case 0:
                statementUrlType = TermsConfigHelper.StatementUrlType.Agreement;
                break;
            case 1:
                statementUrlType = TermsConfigHelper.StatementUrlType.Privacy;
                break;
            default:
                break;
        }
        return statementUrlType;
    }
}
