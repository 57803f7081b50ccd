/*
 * Receives a deep link, checks that its scheme is himovievr, and forwards it as an explicit intent
 * with the action com.huawei.android.vr.action.MAIN to the com.huawei.himovie.vr package, copying
 * selected query parameters into extras. onCreate first checks the intent and its URI, then copies
 * the from, needback and channelId parameters, then lets analyticScheme add the parameters that
 * belong to the URI path. The activity closes right away whether or not it forwarded anything, and
 * the overridden finish turns off the exit animation on every one of those paths.
 */
package com.huawei.himovie.vrsdk.hvi.urlschema;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.ActivityUtils;
import com.huawei.hvi.ability.component.security.SafeIntent;

public class VrLauncherActivty extends Activity {
    private static final String TAG = "VrLauncherActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getIntent is checked before it is wrapped, so the wrapper is never built around a null
        // intent.
        if (getIntent() == null) {
            HviLogger.error(TAG, "null intent");
            finish();
            return;
        }
        Intent intent = new SafeIntent(getIntent());
        Uri uri = intent.getData();
        if (uri == null) {
            HviLogger.error(TAG, "null uri");
            Toast.makeText(this, "uri is invalid.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // 校验scheme
        String scheme = uri.getScheme();
        // The constant is on the left, so a URI with no scheme gives null and is rejected rather
        // than throwing; the match is exact and case-sensitive.
        if (!"himovievr".equals(scheme)) {
            HviLogger.error(TAG, "scheme is invalid.");
            Toast.makeText(this, "scheme is invalid.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // 解析from
        Intent intentToMain = new Intent("com.huawei.android.vr.action.MAIN");
        // Setting the package makes the intent explicit, so only that package can receive it.
        intentToMain.setPackage("com.huawei.himovie.vr");
        analyticValue(intentToMain, uri, "from");
        // 解析needback
        analyticValue(intentToMain, uri, "needback");
        // 解析channelId
        analyticValue(intentToMain, uri, "channelId");

        // 解析scheme的path
        analyticScheme(uri, intentToMain);

        // The launcher finishes right after starting the target, so it leaves no screen of its own
        // behind.
        ActivityUtils.safeStartActivity(this, intentToMain);
        finish();
    }

    @Override
    public void finish() {
        // Passing 0 for both animations turns off the transition; it has to run before
        // super.finish to apply to this exit.
        overridePendingTransition(0, 0);
        super.finish();
    }

    private void analyticValue(Intent intent, Uri uri, String keyName) {
        String value = uri.getQueryParameter(keyName);
        intent.putExtra(keyName, value);
    }

    // 根据path将query value加入intent
    private void analyticScheme(Uri uri, Intent intent) {
        // The path is stored even when it is null or unknown, so the receiver always gets a path
        // extra and can branch on it.
        String path = uri.getPath();
        intent.putExtra("path", path);
        if (path == null) {
            return;
        }
        // Cases match exactly: "/showpage/" with a trailing slash falls to default and adds only
        // the common extras.
        switch (path) {
            case "/showextvod": {
                analyticShowExtVod(uri, intent);
                break;
            }
            case "/showpage": {
                analyticShowPage(uri, intent);
                break;
            }
            case "/showcolumn": {
                analyticShowColumn(uri, intent);
                break;
            }
            case "/showextalbum": {
                analyticShowExtAlbum(uri, intent);
                break;
            }
            case "/showfilter": {
                analyticShowFilter(uri, intent);
                break;
            }
            default: {
                // 异常参数不闪退
                break;
            }
        }
    }

    // 解析link到showextvod的参数
    private void analyticShowExtVod(Uri uri, Intent intent) {
        analyticValue(intent, uri, "index");
        analyticValue(intent, uri, "vodid");
        analyticValue(intent, uri, "episode");
    }

    // 解析link到showpage的参数
    private void analyticShowPage(Uri uri, Intent intent) {
        analyticValue(intent, uri, "pageid");
    }

    // 解析link到showcolumn的参数
    private void analyticShowColumn(Uri uri, Intent intent) {
        analyticValue(intent, uri, "columnid");
    }

    // 解析link到showextalbum的参数
    private void analyticShowExtAlbum(Uri uri, Intent intent) {
        analyticValue(intent, uri, "albumid");
    }

    // 解析link到showfilter的参数
    private void analyticShowFilter(Uri uri, Intent intent) {
        analyticValue(intent, uri, "categoryid");
        analyticValue(intent, uri, "filterid");
        analyticValue(intent, uri, "itemid");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // This only replaces the stored intent; parsing and forwarding happen in onCreate, so this
        // method starts nothing itself.
        super.onNewIntent(intent);
        if (null != intent) {
            setIntent(new SafeIntent(intent));
        }
    }
}
