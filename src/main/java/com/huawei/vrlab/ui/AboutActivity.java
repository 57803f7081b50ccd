package com.huawei.vrlab.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.himovie.vrsdk.R;
import com.huawei.himovie.vrsdk.hvi.checkupgrade.HiAppsCheckUpgradeUtil;
import com.huawei.himovie.vrsdk.hvi.checkupgrade.UpdateReceiverControl;
import com.huawei.himovie.vrsdk.hvi.checkupgrade.UpdateReceiverControl.UpdateCancelListener;
import com.huawei.himovie.vrsdk.hvi.utils.AccountInfoCache;
import com.huawei.himovie.vrsdk.hvi.utils.feedback.FeedbackLauncher;
import com.huawei.himovie.vrsdk.hvi.widget.alphachange.AlphaChangedTextView;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.security.SafeIntent;
import com.huawei.hvi.ability.util.ActivityUtils;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.ResourceUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.updatesdk.UpdateSdkAPI;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.vrlab.base.BaseActionBarActivity;
import com.huawei.vrlab.terms.ServicesTermsManager;
import com.huawei.vrlab.ui.web.ProtocolWebActivity;
import com.huawei.vrlab.ui.web.base.SafeClickListener;
import com.huawei.vrlab.util.FontUtils;
import com.huawei.vrlab.util.TextViewUtils;
import com.huawei.vrlab.util.ViewUtils;

/**
 *
 * For the About function
 *
 */

public class AboutActivity extends BaseActionBarActivity {
    private final static String TAG = "hwvr_2d_AboutActivity";

    private static final String YEAR_RANGE_START = "2018";
    private static final String YEAR_RANGE_END = "2019";

    /**
     * Font family name given to the TypefaceSpan on both link ranges in the protocol text.
     */
    private static final String FONT_MEDIUM = "HwChinese-medium";

    //appStore name
    private TextView mAppName;

    /**
     * Filled by configCustomPhoneNumber, and only when the about_callphone_number resource is
     * non-empty.
     */
    private TextView mPhoneNumber;

    private AlphaChangedTextView mOpenSource;

    // 版本号
    private TextView mVersionNumber;

    // 安全与隐私
    private RelativeLayout mOtherLayout;

    // 客户电话
    private RelativeLayout mPhoneLayout;

    // 更新
    private RelativeLayout mUpdateLayout;

    // 反馈
    private RelativeLayout mFeedBackLayout;

    // 服务条款
    private TextView mProtocol;

    // 版权
    private TextView mCopyright;

    // 电话分隔线
    private View viewLine;

    // 更新红点
    private ImageView updateRedDot;

    /**
     * Handed to UpdateSdkAPI.checkAppUpdate when the update row is tapped. Update and
     * market-install results are forwarded to HiAppsCheckUpgradeUtil, and both error callbacks
     * only log the response code.
     */
    private CheckUpdateCallBack mCheckUpdateCallBack = new CheckUpdateCallBack() {

        @Override
        public void onUpdateInfo(Intent intent) {
            // The raw intent is wrapped in a SafeIntent before HiAppsCheckUpgradeUtil reads it.
            HiAppsCheckUpgradeUtil.handleUpdateInfo(new SafeIntent(intent), true);
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            HiAppsCheckUpgradeUtil.handleMarketInstallInfo(intent);
        }

        @Override
        public void onMarketStoreError(int responseCode) {
            HviLogger.error(TAG, "onMarketStoreError responseCode: " + responseCode);
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
            HviLogger.error(TAG, "onUpdateStoreError responseCode: " + responseCode);
        }
    };

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so the receiver lives
     * exactly as long as the activity.
     */
    private UpdateReceiverControl updateReceiverControl;

    /**
     * When the receiver reports a cancelled update, the red dot is recomputed from the stored
     * flag.
     */
    private UpdateCancelListener updateCallback = new UpdateCancelListener() {

        @Override
        public void cancelUpdate() {
            isGetUpdateShow();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setActionBarTitle(R.string.about);

        mAppName = ViewUtils.findActivityViewById(this, R.id.appstore);
        mVersionNumber = ViewUtils.findActivityViewById(this, R.id.text_versionNumber);
        mPhoneLayout = ViewUtils.findActivityViewById(this, R.id.phonelayout);
        mFeedBackLayout = ViewUtils.findActivityViewById(this, R.id.problem_suggestion_layout);
        mUpdateLayout = ViewUtils.findActivityViewById(this, R.id.update_layout);
        mOtherLayout = ViewUtils.findActivityViewById(this, R.id.cancel_agreement_layout);
        mPhoneNumber = ViewUtils.findActivityViewById(this, R.id.phone_number);
        mOpenSource = ViewUtils.findActivityViewById(this, R.id.open_source_license);
        mProtocol = ViewUtils.findActivityViewById(this, R.id.protocol);
        mCopyright = ViewUtils.findActivityViewById(this, R.id.copyright);
        viewLine = ViewUtils.findActivityViewById(this, R.id.view_line);
        updateRedDot = ViewUtils.findActivityViewById(this, R.id.update_reddot);
        // Called right after updateRedDot is bound, since isGetUpdateShow toggles that view.
        isGetUpdateShow();

        updateReceiverControl = new UpdateReceiverControl(this, updateCallback);
        updateReceiverControl.register();
        //set typeface
        FontUtils.applyMediumTypeface(mAppName);
        FontUtils.applyMediumTypeface(mOpenSource);

        // Shows the installed package's version name as reported by PackageUtils.
        TextViewUtils.setText(mVersionNumber, PackageUtils.getCurrentVersionName());

        TextViewUtils.setText(mCopyright,
                StringUtils.format(ResourceUtils.getString(R.string.copyright_huawei),
                        YEAR_RANGE_START, YEAR_RANGE_END));

        ViewUtils.setSafeClickListener(mPhoneLayout, new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                HviLogger.info(TAG, "start system dialing ");
                // ACTION_DIAL opens the dialer with the number prefilled and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                        "tel:" + ResourceUtils.getString(R.string.about_callphone_number)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.safeStartActivity(AboutActivity.this, intent);
            }
        });

        ViewUtils.setSafeClickListener(mOpenSource, new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                HviLogger.info(TAG, "start ProtocolWebActivity ");
                Intent intent = new Intent(AboutActivity.this, ProtocolWebActivity.class);
                // The open source notice is loaded from the app's assets, and the "loadtype" extra
                // marks it as a local load for ProtocolWebActivity.
                intent.putExtra("url", "file:///android_asset/open_source.html");
                intent.putExtra("loadtype", "loadLocal");
                ActivityUtils.safeStartActivity(AboutActivity.this, intent);
            }
        });

        ViewUtils.setSafeClickListener(mFeedBackLayout, new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                FeedbackLauncher.launchFeedback(AboutActivity.this);
            }
        });

        ViewUtils.setSafeClickListener(mOtherLayout, new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                HviLogger.info(TAG, "start SecurityActivity");
                Intent intent = new Intent(AboutActivity.this, SecurityActivity.class);
                ActivityUtils.safeStartActivity(AboutActivity.this, intent);
            }
        });

        ViewUtils.setSafeClickListener(mUpdateLayout, new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                HviLogger.info(TAG, "click updateLayout");
                // Starts an update check each time the row is tapped, and results come back
                // through mCheckUpdateCallBack.
                UpdateSdkAPI.checkAppUpdate(AboutActivity.this, mCheckUpdateCallBack,
                        false, false);
            }
        });

        // Runs after all views are bound, because both methods write into them.
        configCustomPhoneNumber();
        initProtocol();
    }

    @Override
    protected void onDestroy() {
        updateReceiverControl.unregister();
        super.onDestroy();
    }

    /**
     * Shows the phone row, its number and the divider line only when the number resource is
     * non-empty; otherwise their visibility stays as the layout sets it.
     */
    private void configCustomPhoneNumber() {
        String phoneNumber = ResourceUtils.getString(R.string.about_callphone_number);
        if (StringUtils.isNotEmpty(phoneNumber)) {
            ViewUtils.setVisibilityValue(mPhoneLayout, View.VISIBLE);
            TextViewUtils.setText(mPhoneNumber, phoneNumber);
            ViewUtils.setVisibilityValue(viewLine, View.VISIBLE);
        }
    }

    /**
     * Formats privacy_and_blank with the user protocol and privacy statement names. It finds where
     * each name first occurs and gives that range a click handler, the highlight color and the
     * medium typeface. For example, if the text were "See Terms and Privacy" with the name
     * "Terms", the spans would cover offsets 4 to 9.
     */
    private void initProtocol() {
        final String kUserProtocol = ResourceUtils.getString(R.string.userProtocol);
        final String kPrivacyStatement = ResourceUtils.getString(R.string.privacyStatement);

        String tips1 = ResourceUtils.getString(R.string.privacy_and_blank);
        String tips = StringUtils.format(tips1, kUserProtocol, kPrivacyStatement);

        SpannableString spanStr = new SpannableString(tips);

        // indexOf gives the first occurrence, so a name that also appears earlier in the
        // surrounding text would be linked there instead.
        int userProtocolIdex = spanStr.toString().indexOf(kUserProtocol);
        int privacyStatementIdex = spanStr.toString().indexOf(kPrivacyStatement);

        // set click event
        spanStr.setSpan(new ClickableSpan() {
            public void onClick(View v) {
                // Taps that ViewUtils.isFastClick flags are only logged, so a quick double tap
                // opens the statement once.
                if (ViewUtils.isFastClick()) {
                    HviLogger.warn(TAG, "fast click.");
                } else {
                    HviLogger.info(TAG, "start intent to userProtocol activity ");
                    // Index 0 selects the user protocol page in ServicesTermsManager, and the
                    // privacy link below passes 1.
                    ServicesTermsManager.jumpToStatement(AboutActivity.this, 0);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link color from the ClickableSpan default but drops the underline, so
                // the colored text alone marks the link.
                ds.setUnderlineText(false);
            }
        }, userProtocolIdex, userProtocolIdex + kUserProtocol.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            public void onClick(View v) {
                if (ViewUtils.isFastClick()) {
                    HviLogger.warn(TAG, "fast click.");
                } else {
                    HviLogger.info(TAG, "start intent to privacy activity ");
                    ServicesTermsManager.jumpToStatement(AboutActivity.this, 1);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, privacyStatementIdex, privacyStatementIdex + kPrivacyStatement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //set user protocol highlight
        spanStr.setSpan(
                new ForegroundColorSpan(ResourceUtils.getColor(R.color.skin_highlight_textcolor)),
                userProtocolIdex, userProtocolIdex + kUserProtocol.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //set user protocol font
        spanStr.setSpan(new TypefaceSpan(FONT_MEDIUM), userProtocolIdex,
                userProtocolIdex + kUserProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //set privacy statement highlight
        spanStr.setSpan(new ForegroundColorSpan(
                        ResourceUtils.getColor(R.color.skin_highlight_textcolor)), privacyStatementIdex,
                privacyStatementIdex + kPrivacyStatement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //set privacy statement font
        spanStr.setSpan(new TypefaceSpan(FONT_MEDIUM), privacyStatementIdex,
                privacyStatementIdex + kPrivacyStatement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The transparent highlight hides the background that Selection would otherwise draw over
        // a pressed link, leaving the recolor in MyLinkMovementMethod as the only press feedback.
        mProtocol.setHighlightColor(Color.TRANSPARENT);
        mProtocol.setMovementMethod(new MyLinkMovementMethod());

        TextViewUtils.setText(mProtocol, spanStr);
    }

    /**
     * Tracks the link pressed on ACTION_DOWN in clickableSpan. The field is cleared when the
     * finger moves off that link or the gesture ends, and super.onTouchEvent, which fires onClick
     * on release, is skipped when no link is being tracked.
     */
    private static final class MyLinkMovementMethod extends LinkMovementMethod {
        private ClickableSpan clickableSpan;

        @Override
        public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Remembers the touched link and selects and dims it to the 50 percent opacity
                    // highlight color as press feedback.
                    clickableSpan = getClickableSpan(textView, spannable, motionEvent);
                    if (clickableSpan != null) {
                        Selection.setSelection(spannable, spannable.getSpanStart(clickableSpan),
                                spannable.getSpanEnd(clickableSpan));
                        setColor(R.color.skin_highlight_textcolor_50_opacity, spannable);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    ClickableSpan currentSpan = getClickableSpan(textView, spannable, motionEvent);
                    // Sliding onto another link or off all links cancels the press: the full
                    // highlight color comes back and the tracked span is dropped, so the later
                    // release does not click.
                    if (clickableSpan != null && clickableSpan != currentSpan) {
                        setColor(R.color.skin_highlight_textcolor, spannable);
                        Selection.removeSelection(spannable);
                        clickableSpan = null;
                    }
                    break;
                default:

                    // Covers ACTION_UP, ACTION_CANCEL and any other action. With no tracked span
                    // the event is consumed without reaching super, so no click fires.
                    Selection.removeSelection(spannable);
                    if (clickableSpan == null) {
                        return true;
                    } else {
                        // setColor reads the clickableSpan field, so the color must be restored
                        // before the field is nulled.
                        setColor(R.color.skin_highlight_textcolor, spannable);
                        clickableSpan = null;
                    }
                    break;

            }
            return super.onTouchEvent(textView, spannable, motionEvent);

        }

        /**
         * Maps the touch point into layout coordinates by removing the start and top padding and
         * adding the scroll offset. It then finds the line and character offset under it and
         * returns the first ClickableSpan there, or null. For example, a touch at x=120 with
         * paddingStart 20 and scrollX 0 is read as x=100 within the text.
         */
        private ClickableSpan getClickableSpan(TextView textView, Spannable spannable, MotionEvent motionEvent) {
            ClickableSpan span = null;
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();

            x -= textView.getTotalPaddingStart();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] spans = spannable.getSpans(off, off, ClickableSpan.class);
            if (!CollectionUtils.isEmpty(spans)) {
                span = spans[0];
            }
            return span;
        }

        /**
         * Adds a new ForegroundColorSpan with the given color resource over the range of the
         * currently tracked span, so clickableSpan must be non-null when it is called.
         */
        private void setColor(int id, Spannable spannable) {
            ForegroundColorSpan foreSpan = new ForegroundColorSpan(ResourceUtils.getColor(id));
            spannable.setSpan(foreSpan, spannable.getSpanStart(clickableSpan),
                    spannable.getSpanEnd(clickableSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    /**
     * The red dot shows only when the stored "alreadyUpdate" flag is false; a missing key defaults
     * to true and keeps the dot hidden.
     */
    private void isGetUpdateShow() {
        ViewUtils.setVisible(updateRedDot, !AccountInfoCache.getBoolean("alreadyUpdate", true));
    }
}
