/*
 * Shows a page in a WebView, loading the URL from the launching intent's "url" extra, and shows
 * the page's title and loading progress in the action bar. onCreate wraps the intent, reads the
 * URL and load type, finds the views, configures the WebView with the two inner clients and then
 * loads the page, with a text zoom if the URL's fixedfontsize parameter names one. The chrome
 * client posts progress through a WeakHandler to processMessage, which fills the action bar's
 * progress bar and then hides it. The view client lets http(s) navigation proceed and hands other
 * schemes to external apps, either directly or after a confirmation dialog. It records failures in
 * the isError flag, which the title and page-finished callbacks read; subclasses can hook in
 * through showWebView, loadFailedLoadAgain and the protected getters.
 */
package com.huawei.vrlab.ui.web.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.huawei.himovie.vrsdk.R;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.security.SafeIntent;
import com.huawei.hvi.ability.util.ActivityUtils;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.ResourceUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.UrlUtils;
import com.huawei.secure.android.common.ssl.WebViewSSLCheckThread;
import com.huawei.vrlab.handler.MessageProcessor;
import com.huawei.vrlab.handler.WeakHandler;
import com.huawei.vrlab.base.BaseActionBarWebActivity;
import com.huawei.vrlab.dialog.base.CommonDialog;
import com.huawei.vrlab.dialog.bean.DialogBean;
import com.huawei.vrlab.dialog.callback.DialogButtonCallback;
import com.huawei.vrlab.util.SchemeUtils;
import com.huawei.vrlab.util.ViewUtils;
import com.huawei.vrlab.view.actionbar.UIActionBar;

public class WebActivity extends BaseActionBarWebActivity implements MessageProcessor {
    public static final int START_LENGTH = 7;

    private static final String ENG_PAGE_NOT_LOAD = "Web page not available";

    // Delay before a progress update is applied, in ms
    private static final int DELAY_MILLIS = 100;

    // message.what of a progress refresh
    private static final int MSG_REFRESH_PROGRESS = 1;

    private static final int FULL_PERCENT = 100;

    private static final String TAG = "hwvr_2d_WebActivity";

    private static final String ERROR = "error";

    /**
     * Prefix test used by onPageStarted; it also matches https URLs.
     */
    private static final String PREFIX_HTTP = "http";

    /**
     * True only when the intent's "loadtype" extra is exactly "loadLocal".
     */
    protected boolean isLoadLocal;

    protected WebView mWebView;

    /**
     * Container that addChildView inflates layouts into.
     */
    protected FrameLayout mContainerForChild;

    protected String mRootUrl = "";

    /**
     * Title shown in the action bar; once it is non-empty, setWebActionBarTitle leaves it
     * unchanged.
     */
    protected String mTitle = "";

    private WeakHandler mHandler;

    private ProgressBar mProgressBar;

    /**
     * Static, so one flag is shared by all instances: onReceivedError sets it, a page start clears
     * it, and onReceivedTitle and onPageFinished read it.
     */
    private static boolean isError = false;

    /**
     * Null when the activity was started without an intent; getRootUrl and getLoadType then fall
     * back to "".
     */
    protected SafeIntent mIntent;

    /**
     * The scheme confirmation dialog currently shown, if any; either button clears it.
     */
    private CommonDialog mAlertDialog;

    public WebActivity() {
        super();
        // Created with this activity, which implements MessageProcessor; progress messages are
        // posted through it, and processMessage applies them.
        mHandler = new WeakHandler(this);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @SuppressWarnings("deprecation")
    protected void initWeb(WebSettings webSettings) {
        // File access, content access and password saving are turned off, while JavaScript and DOM
        // storage are turned on; mWebView must already be set, since the clients are installed on
        // it here.
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Never load http content into an https page
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new InnerWebChromeClient());
        mWebView.setWebViewClient(new InnerWebViewClient());
    }

    /**
     * Hook called from onPageFinished only when no load error was recorded; it is empty here.
     */
    protected void showWebView() {

    }

    protected void webLoadUrl() {
        // ERROR_SIZE means the URL has no recognised fixedfontsize value, so the WebView's default
        // text zoom is kept.
        final int fixedFontSize = getFixedFontSize();
        if (FontSize.ERROR_SIZE != fixedFontSize) {
            HviLogger.info(TAG, "setTextZoom fixedFontSize = " + fixedFontSize);
            mWebView.getSettings().setTextZoom(fixedFontSize);
        }
        mWebView.loadUrl(mRootUrl);
    }

    private void onPageStarted(WebView view, String url) {
        // Pages that are not http(s) are left again
        if (!url.startsWith(PREFIX_HTTP)) {
            view.goBack();
        }
    }

    protected void loadFailedLoadAgain() {
        // Only logs here; it is called from onReceivedError and when a page title contains
        // "error", so overriding it adds a reaction to both cases.
        HviLogger.info(TAG, "web load failed,and try again");
    }

    private void startSchemeType(String url) {
        if (url == null) {
            HviLogger.error(TAG, "startActivity url is null");
            return;
        }
        // Opens the URL as an ACTION_VIEW intent so that another app handles the scheme.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ActivityUtils.safeStartActivity(this, intent);
    }

    private void showNotWhiteSchemeDialog(final String url) {
        // Any previous dialog is dismissed first, so only one confirmation is on screen at a time.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
        mAlertDialog = getNotWhiteSchemeDialog();
        mAlertDialog.setCallback(new DialogButtonCallback() {
            @Override
            public void onPositive() {
                // The app is launched only after the user confirms; both buttons drop the dialog
                // reference.
                startSchemeType(url);
                mAlertDialog = null;
            }

            @Override
            public void onNegative() {
                mAlertDialog = null;
            }
        });
        mAlertDialog.showSafely(this);
    }

    private CommonDialog getNotWhiteSchemeDialog() {
        DialogBean dialogBean = new DialogBean();
        // The dialog is not cancelable, so the user must choose open or cancel.
        dialogBean.setCancelable(false);
        dialogBean.setTitle(R.string.note);
        dialogBean.setMessage(R.string.activity_pull_note);
        dialogBean.setPositiveText(R.string.activity_pull_open);
        dialogBean.setNegativeText(R.string.Cancel);
        return CommonDialog.newInstance(dialogBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The steps are ordered: mIntent must exist before getRootUrl and getLoadType read it,
        // initView must find mWebView before initWeb configures it, and the page loads last.
        Intent intent = getIntent();
        if (intent != null) {
            mIntent = new SafeIntent(intent);
        }
        setContentView(R.layout.activity_web);
        mRootUrl = getRootUrl();
        // Comparing from the literal means a null load type does not throw; it just yields false.
        isLoadLocal = "loadLocal".equals(getLoadType());
        initView();
        initWeb(mWebView.getSettings());
        webLoadUrl();

    }

    /**
     * Inflates a layout into the container for child views.
     *
     * @param resid layout ID
     */
    protected void addChildView(@LayoutRes int resid) {
        LayoutInflater.from(getApplicationContext()).inflate(resid, mContainerForChild, true);
    }

    @Override
    protected void onResume() {
        // The WebView is resumed and paused together with the activity.
        mWebView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    /**
     * Detaches and destroys the webview.
     */
    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy, because WebView.destroy expects a
        // detached view.
        final ViewParent parent = mWebView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * Reads the URL to load from the intent.
     *
     * @return the URL, or "" without an intent
     */
    protected String getRootUrl() {
        String url;
        if (mIntent == null) {
            HviLogger.warn(TAG, "intent is null!");
            url = "";
        } else {
            url = mIntent.getStringExtra("url");
        }

        return url;
    }

    /**
     * Reads the load type from the intent.
     *
     * @return the load type, or "" without an intent
     */
    protected String getLoadType() {
        String loadType;
        if (mIntent == null) {
            HviLogger.warn(TAG, "intent is null!");
            loadType = "";
        } else {
            loadType = mIntent.getStringExtra("loadtype");
        }

        return loadType;
    }

    private void initView() {
        // Both views come from activity_web; the progress bar is looked up in the action bar
        // instead.
        mWebView = ViewUtils.findActivityViewById(this, R.id.web);

        mContainerForChild = ViewUtils.findActivityViewById(this, R.id.fl_container_for_children);

        initProgressBar();
        ViewUtils.setVisibilityValue(mProgressBar, View.VISIBLE);
    }

    protected void setWebActionBarTitle(String title) {
        // Only the first non-empty title is kept; later titles, including those of pages navigated
        // to afterwards, are ignored.
        if (StringUtils.isEmpty(mTitle)) {
            mTitle = title;
            setActionBarTitle(mTitle);
        }
    }

    /**
     * Applies progress refresh messages to the progress bar.
     *
     * @param msg the message
     */
    @Override
    public void processMessage(Message msg) {
        // A value of 100 or more, for example arg1 = 100, resets the bar to 0 and hides it; lower
        // values only update the bar.
        if (msg.what == MSG_REFRESH_PROGRESS && mProgressBar != null) {
            mProgressBar.setProgress(msg.arg1);
            if (msg.arg1 >= FULL_PERCENT) {
                mProgressBar.setProgress(0);
                ViewUtils.setVisibilityValue(mProgressBar, View.GONE);
            }
        }
    }

    private void initProgressBar() {
        // The progress bar belongs to the action bar's view, so without an action bar it stays
        // null and progress is never shown; it is looked up only once.
        UIActionBar actionBar = getUIActionBar();
        if (actionBar == null) {
            HviLogger.warn(TAG, "actionBar is null!");
        } else {
            View view = actionBar.getView();
            if (mProgressBar == null) {
                mProgressBar = ViewUtils.findViewById(view, R.id.progress_bar);
            }
        }
    }

    private void showScrollBar(boolean enable){
        // Scroll bars are hidden while a page loads and shown again when it finishes.
        mWebView.setHorizontalScrollBarEnabled(enable);
        mWebView.setVerticalScrollBarEnabled(enable);
    }

    // Maps the fixedfontsize query parameter of the root URL to a text zoom percentage
    private int getFixedFontSize() {
        int result = FontSize.ERROR_SIZE;
        // The whole URL is lower-cased first, so both the parameter name and its value match
        // regardless of case: "?FixedFontSize=Larger" gives "larger" and a zoom of 150.
        final String fontSize
                = UrlUtils.getQueryParameter(StringUtils.toLowerCaseLocale(mRootUrl),
                FontSize.FIXED_FONT_SIZE);

        if (!StringUtils.isEmpty(fontSize)) {
            switch (fontSize) {
                case FontSize.SMALLEST:
                    result = FontSize.SMALLEST_SIZE;
                    break;
                case FontSize.SMALLER:
                    result = FontSize.SMALLER_SIZE;
                    break;
                case FontSize.NORMAL:
                    result = FontSize.NORMAL_SIZE;
                    break;
                case FontSize.LARGER:
                    result = FontSize.LARGER_SIZE;
                    break;
                case FontSize.LARGEST:
                    result = FontSize.LARGEST_SIZE;
                    break;
                // Unknown values keep ERROR_SIZE, which leaves the zoom untouched.
                default:
                    break;
            }
        }
        return result;
    }

    private class InnerWebChromeClient extends WebChromeClient {
        /**
         * Posts the loading progress to the handler.
         *
         * @param view       the WebView
         * @param newProress progress, 0-100
         */
        @Override
        public void onProgressChanged(WebView view, int newProress) {
            // No messages are posted when the action bar had no progress bar.
            if (mProgressBar != null) {
                // Each progress step becomes its own delayed message, with the percentage carried
                // in arg1.
                Message msg = new Message();
                msg.what = MSG_REFRESH_PROGRESS;
                msg.arg1 = newProress;
                mHandler.sendMessageDelayed(msg, DELAY_MILLIS);
                super.onProgressChanged(view, newProress);
            }
        }

        /**
         * Sets the page title as action bar title.
         *
         * @param view  the WebView
         * @param title the page title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            String newTitle = title;
            // After a load error, the page's own title is replaced by the load-failed string.
            if (isError) {
                newTitle = ResourceUtils.getString(R.string.web_load_failed);
            }
            super.onReceivedTitle(view, newTitle);
            // A title that contains "error" in any case is treated as a failed load instead of
            // being shown.
            if (!StringUtils.isEmpty(newTitle) && StringUtils.toLowerCaseLocale(newTitle).contains(ERROR)) {
                loadFailedLoadAgain();
            } else {
                String urlContent = "";
                // URLs of 7 characters or fewer leave urlContent empty, so any non-empty title
                // passes the comparison.
                if (mRootUrl.length() > START_LENGTH) {
                    urlContent = StringUtils.substring(mRootUrl, START_LENGTH, mRootUrl.length());
                }
                // A title that only repeats the URL is not shown
                HviLogger.info(TAG, "onReceivedTitle() urlContent: " + urlContent);
                if (!urlContent.equals(newTitle) && !StringUtils.isEmpty(newTitle)) {
                    setWebActionBarTitle(newTitle);
                }
            }
        }

    }

    private class InnerWebViewClient extends WebViewClient {
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load http(s) links itself; returning true for other
            // schemes stops the WebView from loading them.
            String url = request.getUrl().toString();
            if (SchemeUtils.isHttpUrl(url)) {
                return false;
            }
            HviLogger.info(TAG, "shouldOverrideUrlLoading, url is not http or https...");
            // Supported schemes open directly in another app; others need confirmation through the
            // dialog first.
            if (SchemeUtils.isSchemeSupported(url, WebActivity.this)) {
                HviLogger.info(TAG, "shouldOverrideUrlLoading, url in white scheme properties...");
                startSchemeType(url);
            } else {
                HviLogger.info(TAG, "shouldOverrideUrlLoading, url is not in white scheme properties...");
                showNotWhiteSchemeDialog(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page clears the error flag before the scheme check, so an error counts only
            // for the load in progress.
            isError = false;
            WebActivity.this.onPageStarted(view, url);
            showScrollBar(false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            HviLogger.debug(TAG, "onPageFinished()");
            showScrollBar(true);
            // showWebView is skipped when onReceivedError fired during this load.
            if (!isError) {
                showWebView();
            }
        }

        /**
         * Marks the page as failed.
         *
         * @param view        the WebView
         * @param errorCode   error code
         * @param description error description
         * @param failingUrl  the URL that failed to load
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            HviLogger.info(TAG, "mWebViewClient onReceivedError  errorCode : " + errorCode);

            loadFailedLoadAgain();

            // The flag is set after loadFailedLoadAgain runs, so that hook runs before the flag
            // changes.
            isError = true;
        }

        // Untrusted certificates are checked again, all other SSL errors are rejected
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
            HviLogger.error(TAG, "onReceivedSslError" + sslError);
            // For an untrusted certificate, the handler is passed to a WebViewSSLCheckThread that
            // is started here; if creating or starting it throws, the request is cancelled.
            if (sslError.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                try {
                    WebViewSSLCheckThread webViewSSLCheckThread = new WebViewSSLCheckThread(handler,
                            sslError.getUrl(), AppContext.getAppContext());
                    webViewSSLCheckThread.start();
                } catch (Exception e) {
                    HviLogger.error(TAG, "WebView exception : " + e);
                    handler.cancel();
                }
            } else {
                // The base WebViewClient cancels the request.
                super.onReceivedSslError(webView, handler, sslError);
            }
        }
    }
}
