/*
 * Shows a terms page in a web view and, when the page cannot load, swaps in a retry layout with a
 * failure title. webLoadUrl chooses between the two: local content or an available network loads
 * the page, and otherwise the retry view is shown. A load failure reported by the base class also
 * switches to the retry view. The retry layout is added to the child container on first use only,
 * and tapping it runs the same choice again. Back presses step through the web history before the
 * screen closes.
 */
package com.huawei.vrlab.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.himovie.vrsdk.R;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.security.SafeIntent;
import com.huawei.hvi.ability.util.ResourceUtils;
import com.huawei.hvi.ability.util.network.NetworkStartup;
import com.huawei.vrlab.ui.web.base.SafeClickListener;
import com.huawei.vrlab.ui.web.base.WebActivity;
import com.huawei.vrlab.util.ViewUtils;

public class ProtocolWebActivity extends WebActivity {

    private static final String TAG = "hwvr_2d_ProtocolWebActivity";

    /**
     * Stops the retry layout from being added to the child container more than once.
     */
    private boolean hasInit = false;

    private LinearLayout loadAgainLiner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HviLogger.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The cache is cleared before the base teardown, while the web view is still held.
        mWebView.clearCache(true);
        super.onDestroy();
    }


    @Override
    protected void setWebActionBarTitle(String mTitle) {
        super.mTitle = mTitle;
        setActionBarTitle(mTitle);
    }


    @Override
    protected void webLoadUrl() {
        // Local content loads without any network check.
        if (isLoadLocal) {
            HviLogger.info(TAG, "webLoadUrl current is local");
            showOrDisLoad(true);
        } else if (NetworkStartup.isNetworkAvailable()) {
            HviLogger.info(TAG, "network is ok, web load url");
            showOrDisLoad(true);
        } else {
            HviLogger.info(TAG, "network is failed, web load url");
            showOrDisLoad(false);
        }
    }

    @Override
    protected void loadFailedLoadAgain() {
        // The base failure handling runs first, and then the retry view replaces the page.
        super.loadFailedLoadAgain();
        showOrDisLoad(false);
    }


    private void initLoadAgainLiner() {
        HviLogger.info(TAG, "initLoadAgainLiner , hasInit:" + hasInit);
        if (hasInit) {
            return;
        }
        addChildView(R.layout.activity_protocol_web);
        loadAgainLiner = (LinearLayout) ViewUtils.findActivityViewById(this,
                R.id.load_failed_load_again);
        ViewUtils.setSafeClickListener(loadAgainLiner, new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The network is rechecked before loading, so tapping while offline shows the
                // retry view again.
                webLoadUrl();
                HviLogger.info(TAG, "load web fail ,click try again");
            }
        });
        hasInit = true;
    }


    /**
     * 显示或关闭浏览器
     *
     * @param isShowWeb 是否显示网页 true显示，false显示刷新重试
     */
    private void showOrDisLoad(boolean isShowWeb) {
        HviLogger.info(TAG, "show or disable web, now is:" + isShowWeb);
        if (isShowWeb) {
            // The title is cleared before the page loads.
            super.mTitle = "";
            // 重新加载网页的时候 隐藏子布局
            ViewUtils.setVisibilityValue(super.mContainerForChild, View.GONE);
            // Calls the base loader rather than this override, which would loop back into
            // showOrDisLoad.
            super.webLoadUrl();
        } else {
            // The retry layout is created lazily, so it exists only after the first failure.
            initLoadAgainLiner();
            super.mTitle = ResourceUtils.getString(R.string.web_load_failed);
            setActionBarMultTitle(mTitle);
            super.mWebView.setVisibility(View.GONE);
            // 网页不能展示的时候 显示子布局
            ViewUtils.setVisibilityValue(super.mContainerForChild, View.VISIBLE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            HviLogger.info(TAG, "onKeyDown WebView.canGoBack ");
            // If there is history, back goes to the previous page and the key is consumed;
            // otherwise the base class handles the key.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void showWebView() {
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A null intent leaves the current intent in place.
            setIntent(new SafeIntent(intent));
        }
    }

}
