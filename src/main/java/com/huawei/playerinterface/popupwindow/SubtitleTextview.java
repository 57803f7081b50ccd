/*
 * Draws timed subtitles over a video view by adding a TextView and an ImageView as siblings of
 * that view in its parent group, then placing them with layout margins. Cues are queued with
 * addSubtitleInfo, and updateFingerPrint is called with a playback time: it drops expired cues and
 * passes the first cue that covers the time through showFingerPrint and showPopupWindowMessage to
 * showSubtitle. showSubtitle draws the cue as a scaled image or as styled text, depending on its
 * sub type. The isShow flag, set by start, pause, seek and stop, gates both showing and hiding.
 * needRedrawSubtitle lets one draw through after a parent view change, and view creation and
 * removal run on the main thread through a Handler.
 */
package com.huawei.playerinterface.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.PEPlayerInterface.PESubtitle;
import com.huawei.dmpbase.DmpLog;
import com.huawei.remoteplayer.Pair;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;

public class SubtitleTextview {
    private static final int CREATE_SUBTITLE_VIEW = 0; // 创建显示字幕的view

    private static final int REMOVE_SUBTITLE_VIEW = 1; // 移除字幕的view

    private String TAG = "SubtitleTextview";

    private boolean isShow = false;// 弹框是否可见

    private ArrayList<PESubtitle> infoList = new ArrayList<PESubtitle>();

    private PESubtitle currentSubtitle = null;

    private View parentView = null;

    private Context context = null;

    private TextView showMessageView = null;

    private ImageView pngImageView = null;

    /**
     * Used only when the two views are first added; every draw later replaces them with fresh
     * params that carry the computed margins.
     */
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Cached display density; zero or less means it has not been read yet, and getScale fills it
     * on first use.
     */
    private float scale = 0;

    /**
     * Parent size captured in the constructor; it is only written to the log when an image cue is
     * drawn.
     */
    private int origionWidth = 0;

    private int origionHeight = 0;

    /**
     * Bound to the main looper, so view creation and removal run on the UI thread whichever thread
     * calls the constructor or stop.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CREATE_SUBTITLE_VIEW:
                    createNewViewForSubtitle();
                    break;
                case REMOVE_SUBTITLE_VIEW:
                    removeAllView();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * One-shot flag that lets showPopupWindowMessage and showSubtitle draw while isShow is false;
     * it is cleared after that draw or when updateFingerPrint finds no matching cue.
     */
    private boolean needRedrawSubtitle = false;

    /**
     * The cue last shown by updateFingerPrint; its image data is compared with the next matching
     * cue so the same image is not decoded and drawn again.
     */
    private PESubtitle lastPngSubtitle = null;

    /**
     * The parent size is read before layout may have happened, so both values can be zero. The
     * views exist only after the posted message runs; until then showSubtitle logs and returns.
     */
    public SubtitleTextview(Context context, View parentView) {
        this.context = context;
        this.parentView = parentView;
        origionWidth = parentView.getWidth();
        origionHeight = parentView.getHeight();
        mHandler.sendEmptyMessage(CREATE_SUBTITLE_VIEW);
        DmpLog.i(TAG, "SubtitleTextview.onCreate()");
    }

    private void createNewViewForSubtitle() {
        DmpLog.i(TAG, "createNewViewForSubtitle");

        if (context == null || parentView == null) {
            DmpLog.e(TAG, "createNewViewForSubtitle failed, context or parentView is null");
        } else {
            // Below API 21 no views and no focus listener are created, so every later showSubtitle
            // call stops at its null-view check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                showMessageView = new TextView(context);
                showMessageView.setText(" ");
                showMessageView.setVisibility(View.GONE);
                ViewGroup group = (ViewGroup) parentView.getParent();
                if (null != group) {
                    try {
                        // Index 1 puts the view right after the group's first child, so children
                        // added later draw above it; an add failure is logged and the view stays
                        // detached.
                        group.addView(showMessageView, 1, layoutParams);
                    } catch (Exception e) {
                        DmpLog.eLogcat(TAG, "addView", e);
                    }
                } else {
                    DmpLog.i(TAG, "parentView.getParent is null");
                }
                pngImageView = new ImageView(parentView.getContext());
                pngImageView.setVisibility(View.GONE);
                if (null != group) {
                    try {
                        group.addView(pngImageView, 1, layoutParams);
                    } catch (Exception e) {
                        DmpLog.eLogcat(TAG, "addView", e);
                    }
                } else {
                    DmpLog.i(TAG, "parentView.getParent is null");
                }
                // Hides both views when the window loses focus and rebuilds any view that
                // removeAllView has set to null when focus returns. Hiding only takes effect while
                // isShow is true.
                parentView.getViewTreeObserver()
                        .addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {

                            @Override
                            public void onWindowFocusChanged(boolean hasFocus) {
                                if (!hasFocus) {
                                    // 失去焦点时隐藏字幕view
                                    if (null != showMessageView) {
                                        DmpLog.i(TAG, "onWindowFocusChanged text view hide it:" + showMessageView);
                                        hideTextSubtitleView();
                                    }
                                    if (null != pngImageView) {
                                        DmpLog.i(TAG, "onWindowFocusChanged png view hide it:" + pngImageView);
                                        hidePngSubtitleView();
                                    }
                                } else {
                                    // A null field here means stop has removed the views; the new
                                    // views are added without the try/catch used in the first
                                    // creation.
                                    if (null == showMessageView) {
                                        showMessageView = new TextView(context);
                                        showMessageView.setVisibility(View.GONE);
                                        if (null != parentView.getParent()) {
                                            ((ViewGroup) parentView.getParent()).addView(showMessageView, 1, layoutParams);
                                        }
                                    }
                                    if (null == pngImageView) {
                                        pngImageView = new ImageView(parentView.getContext());
                                        pngImageView.setVisibility(View.GONE);
                                        if (null != parentView.getParent()) {
                                            ((ViewGroup) parentView.getParent()).addView(pngImageView, 1, layoutParams);
                                        }
                                    }
                                }
                            }
                        });
                DmpLog.i(TAG, "createNewViewForSubtitle success, " + showMessageView + "," + pngImageView);
            } else {
                DmpLog.e(TAG, "addOnWindowFocusChangeListener,added in API level 18, this OS not support it");
            }
        }
    }

    /**
     * Redraws the current cue once after a layout change. While isShow is true the cue equals
     * itself, so showFingerPrint returns early and the flag stays set until the next draw or until
     * no cue matches.
     */
    public void showSubtitleAfterParentViewChange() {
        DmpLog.i(TAG, "showSubtitleAfterParentViewChange");
        needRedrawSubtitle = true;
        showFingerPrint(currentSubtitle);
    }

    /**
     * Views are hidden before currentSubtitle is nulled; hiding only acts while isShow is true.
     */
    public void closeSubtitleWnd() {
        infoList.clear();
        hideTextSubtitleView();
        hidePngSubtitleView();
        currentSubtitle = null;
        lastPngSubtitle = null;
    }

    public void clearAllSubtitleInfo() {
        hideTextSubtitleView();
        hidePngSubtitleView();
        currentSubtitle = null;
        lastPngSubtitle = null;
        infoList.clear();
    }

    public void addSubtitleInfo(PESubtitle info) {
        this.infoList.add(info);
    }

    /**
     * A null style falls through to the last branch of showPopupWindowMessage, which hides both
     * views.
     */
    public void hideFingerPrint() {
        showPopupWindowMessage(null);
    }

    @SuppressWarnings("deprecation")
    private void showFingerPrint(PESubtitle subInfo) {
        // A null cue clears the current one and hides both views.
        if (subInfo == null) {
            currentSubtitle = null;
            hideTextSubtitleView();
            hidePngSubtitleView();
            DmpLog.d(TAG, "userId is null! ");
        } else {
            // 如果正在显示同一字幕，直接return
            if (isShowing() && currentSubtitle != null && currentSubtitle.equals(subInfo)) {
                return;
            }
            currentSubtitle = subInfo;
            DmpLog.i(TAG, "PESubtitle:" + subInfo);
            HAMessageStyle showMessage = new HAMessageStyle();
            showMessage.setSubtitle(subInfo);
            showPopupWindowMessage(showMessage);
            DmpLog.d(TAG, "userId = " + subInfo.getSubtitle());
        }
    }

    /**
     * Expects cues in time order. For cues [0,1000) and [1000,2000) at time 1500, the first is
     * removed as expired, the second is shown, and the loop stops. Cues after the match are not
     * visited, so expired ones further on stay until a later call.
     */
    public void updateFingerPrint(Long currentTime) {
        boolean hasSubtitle = false;
        if (!isShow || null == currentTime) {
            DmpLog.e(TAG, "updateFingerPrint null");
            return;
        }
        Iterator<PESubtitle> it = infoList.iterator();
        while (it.hasNext()) {
            PESubtitle info = it.next();
            if((currentTime >= info.getStartTS()) && (currentTime < info.getEndTS())) {
                hasSubtitle = true;
                // Only an image cue (sub type 1) is compared, by its encoded data. On a match the
                // loop moves on to later cues while hasSubtitle stays true, so the image on screen
                // is kept.
                if(null != lastPngSubtitle && 
                        1 == lastPngSubtitle.getSubType() && lastPngSubtitle.getImageData().equals(info.getImageData())) {
                    DmpLog.e(TAG, "updateFingerPrint same subtitle");
                    continue;
                }
                showFingerPrint(info);
                // Stored for text cues too, but the comparison above only uses it when the stored
                // cue is an image.
                lastPngSubtitle = info;
                break;
            }else if(currentTime >= info.getEndTS()) {
                // 清除过期的字幕
                it.remove();
            }
        }
        // No cue covers the time, so both views are hidden and the current cue and redraw flag are
        // reset.
        if(!hasSubtitle) {
            if(isShowing()) {
                hideTextSubtitleView();
                hidePngSubtitleView();
                currentSubtitle = null;
                needRedrawSubtitle = false;
            }
        }
    }

    public boolean isShowEnable() {
        return isShow;
    }

    public void start() {
        isShow = true;
    }

    public void pause() {
        isShow = false;
    }

    /**
     * The views are hidden first, while isShow still decides whether hiding acts. Only
     * isSeekFinish == 1 turns showing back on; any other value leaves isShow as it was.
     */
    public void seek(int isSeekFinish) {
        hideTextSubtitleView();
        hidePngSubtitleView();
        currentSubtitle = null;
        lastPngSubtitle = null;
        if (isSeekFinish == 1) {
            isShow = true;
        }
    }

    /**
     * On the main thread the views are hidden before isShow is cleared, because both hide methods
     * only act while isShow is true. From other threads only the posted removal runs, since the
     * views may only be touched on the main thread.
     */
    public void stop()
    {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            hideTextSubtitleView();
            hidePngSubtitleView();
        }
        // Removal runs later on the main thread. removeAllView does not check isShow, so it still
        // detaches both views after the flag is cleared here.
        mHandler.sendEmptyMessage(REMOVE_SUBTITLE_VIEW);
        isShow = false;
        lastPngSubtitle = null;
    }
    
    /**
     * Nulling both fields makes the focus listener build new views when focus returns, and makes
     * showSubtitle return early until then.
     */
    private void removeAllView() {
        if (null != showMessageView) {
            ViewGroup textParent = (ViewGroup) showMessageView.getParent();
            if (null != textParent) {
                textParent.removeView(showMessageView);
            }
            showMessageView = null;
        }
        
        if (null != pngImageView) {
            ViewGroup pngParent = (ViewGroup) pngImageView.getParent();
            if (null != pngParent) {
                pngParent.removeView(pngImageView);
            }
            pngImageView = null;
        }
        DmpLog.i(TAG, "remove all subtitle view");
    }

    /**
     * A style is drawn when showing is enabled, or once when a redraw is pending, which also
     * clears the pending flag. Any other case, including a null style, hides both views.
     */
    public void showPopupWindowMessage(HAMessageStyle style) {
        DmpLog.d(TAG, "showPopupWindowMessage style:" + style + ",isShow:" + isShow + ",needRedrawSubtitle:"
                + needRedrawSubtitle);
        if (null != style && isShow) {
            showSubtitle(style);
        }else if(null != style && needRedrawSubtitle) {
            showSubtitle(style);
            needRedrawSubtitle = false;
        }else {
            hideTextSubtitleView();
            hidePngSubtitleView();
        }
    }
    
    /**
     * Reads the display density on first use; later calls return the cached value.
     */
    public float getScale() {
        if (scale <= 0) {
            scale = context.getResources().getDisplayMetrics().density;
        }
        return scale;
    }
    
    
    /**
     * Scales the cue size by parent height against a 480-pixel base, divided by density, times
     * 1.3, rounded. For height 960, density 2 and size 20: rate = (960/480)/2 = 1, and size =
     * (int)(20*1*1.3+0.5) = 26.
     */
    private int getFontSize(float fontSize) {
        float scale = getScale();
        float rate = (parentView.getHeight() / 480f) / scale;
        int size = (int)((fontSize * rate * 1.3) + 0.5);
        DmpLog.d(TAG, "getFontSize_ : " + size + " intpu:" + fontSize + "  rate :" + rate + " scale:" + scale);
        return size;
    }
    
    /**
     * Returns a new bitmap scaled by the two factors; the last argument turns on filtering for
     * smoother scaling.
     */
    private Bitmap resizeBmp(Bitmap bitmap, float scaleWidth, float scaleHeight) {
        Matrix matrix = new Matrix();
        DmpLog.d(TAG, "png subtitle resize widthScale:" + scaleWidth + ",heightScale:" + scaleHeight);
        matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    
    /**
     * The cue image is Base64 text. BitmapFactory returns null for bytes it cannot decode, and the
     * caller checks for that.
     */
    private static Bitmap decodeImg(String imgStr) {
        byte[] imgBytes = Base64.decode(imgStr, Base64.DEFAULT);
        SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(BitmapFactory.decodeByteArray(imgBytes, 0,
                imgBytes.length));
        return softRef.get();
    }
    
    @SuppressLint("NewApi")
    private void showPngSubtitile(PESubtitle info) {
        DmpLog.d(TAG, "png subtitle:" + info.toStringNoImage());
        // Hiding first avoids showing the previous image in the new position before the new bitmap
        // is set.
        if (isShowing()) {
            hidePngSubtitleView();
        }
        DmpLog.d(TAG, "png subtitle:" + pngImageView);
        String imageStr = info.getImageData();
        Bitmap pngBitmap = decodeImg(imageStr);
        if(null == pngBitmap) {
            DmpLog.e(TAG, "png subtitle base64 error:" + imageStr);
            return;
        }
        int canvasWidth = parentView.getMeasuredWidth();
        int canvasHeight = parentView.getMeasuredHeight();
        
        int x = (int)info.getX();
        int y = (int)info.getY();
        int displayWidth = (int)info.getDisplayWidth();
        int displayHeight = (int)info.getDisplayHeight();
        int dstWidth = displayWidth;
        int dstHeight = displayHeight;
        if(info.getDisPlayWhByPer() == 1) {
            dstWidth = displayWidth * canvasWidth / 100;
            dstHeight = displayHeight * canvasHeight / 100;
        }
        // Resizing only happens when the percentage conversion changed the target size; otherwise
        // the bitmap is shown at its decoded size.
        if(dstWidth != displayWidth || dstHeight != displayHeight) {
            // The division by 1.0f makes the ratio float; for a target of 960 and a 480-pixel
            // bitmap the factor is 2.0.
            float widthScale = (dstWidth * 1 / 1.0f) / pngBitmap.getWidth();
            float heightScale = (dstHeight * 1 / 1.0f) / pngBitmap.getHeight();
            DmpLog.d(TAG, "png subtitle: (dstWidth*1/1.0f)/pngDisplayWidth:" + dstWidth + "/" + pngBitmap.getWidth());
            DmpLog.d(TAG, "png subtitle: (dstHeight*1/1.0f)/pngDisplayHeigh:" + dstHeight + "/" + pngBitmap.getHeight());
            pngBitmap = resizeBmp(pngBitmap, widthScale, heightScale);
        }
        pngImageView.setImageBitmap(pngBitmap);
        
        // The parent's left and top are relative to the group that also holds the subtitle views,
        // so adding them puts the margins in that group's coordinates.
        int[] loc = new int[]{parentView.getLeft(), parentView.getTop()};
        DmpLog.d(TAG, "png subtitle parentView left top:" + loc[0] + ":" + loc[1]);
        int dstX = x + loc[0];
        int dstY = y + loc[1];
        // As a percentage, x = 10 on a canvas 1920 wide with parent left 0 gives a left margin of
        // 10*1920/100 + 0 = 192.
        if(info.getDisPlayPosByPer() == 1) {
            dstX = x * canvasWidth / 100 + loc[0];
            dstY = y * canvasHeight / 100 + loc[1];
        }
        DmpLog.d(TAG, "png subtitle:" + pngBitmap.getWidth() 
                + "," + pngBitmap.getHeight() 
                + "," + "x:y=0:0"
                + ";" + "canvasWidth:" + canvasWidth
                + ";" + "canvasHeight:" + canvasHeight
                + ";" + "dstWidth:" + dstWidth + ",dstHeight:" + dstHeight
                + ";" + "dstX:" + dstX + ",dstY:" + dstY
                + "," + "origionWidth:" + origionWidth + ",origionHeight:" + origionHeight);
        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dstY;
        params.leftMargin = dstX;
        pngImageView.setLayoutParams(params);
        pngImageView.setVisibility(View.VISIBLE);
        DmpLog.i(TAG, "png subtitle:setVisibility to show");
    }

    @SuppressWarnings("deprecation")
    private void showSubtitle(HAMessageStyle style) {
        // Repeats the caller's gate, so a direct call also draws only while showing is enabled or
        // a redraw is pending.
        if (isShow || needRedrawSubtitle) {
            // Both views must exist even though a cue draws in only one of them.
            if (null == showMessageView || null == pngImageView) {
                DmpLog.e(TAG, "subtitle view is null," + showMessageView + "," + pngImageView);
                return;
            }
            PESubtitle info = style.getSubtitle();
            // Sub type 1 is an image cue; every other value is drawn as text.
            if(info.getSubType() == 1) {
                showPngSubtitile(info);
            }else {
                if (isShowing()) {
                    hideTextSubtitleView();
                }
                int fontSize = getFontSize(info.getFontSize());
                showMessageView.setVisibility(View.VISIBLE);
                // getFontSize returns a rounded int, and it is applied as dip so the system
                // multiplies it back by density.
                showMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                showMessageView.setTextColor(Color.parseColor("white"));
                // Horizontal alignment 1 centers, 2 aligns right, and any other value keeps left.
                int align = Gravity.LEFT;
                switch (info.getHorAlign()) {
                    case 1:
                        align = Gravity.CENTER_HORIZONTAL;
                        break;
                    case 2:
                        align = Gravity.RIGHT;
                        break;
                    default:
                        break;
                }
                showMessageView.setGravity(align);
                // ITALIC (2) plus BOLD (1) adds up to BOLD_ITALIC (3); with neither set the style
                // stays NORMAL (0).
                int style1 = 0;
                if (info.getItalic() > 0) {
                    style1 = style1 + Typeface.ITALIC;
                }
                if (info.getBold() > 0) {
                    style1 = style1 + Typeface.BOLD;
                }
                showMessageView.setTypeface(Typeface.SANS_SERIF, style1); // 设置字体风格
                showMessageView.setText(info.getSubtitle()); // 设置字幕
                DmpLog.d(TAG, "showSubtitle before post:");
                // The margin fraction is shifted by the alignment so it spreads the free width.
                // With parent width 1000, text width 200 and margin 0, centering gives
                // (1000-200)*0.5 = 400, and right alignment gives 800.
                float marginLeftFloat = info.getMarginLeft();
                switch (info.getHorAlign()) {
                    case 1:
                        marginLeftFloat = marginLeftFloat + 0.5f;
                        break;
                    case 2:
                        marginLeftFloat = marginLeftFloat + 1.0f;
                        break;
                    default:
                        break;
                }
                // The text is measured on a separate view because showMessageView has not been
                // laid out with its new text yet.
                Pair<Integer, Integer> pair = getTextViewHeight(context, info.getSubtitle(), fontSize);
                int textviewWidth = pair.first;
                int textviewHeight = pair.second;
                
                int marginLeft = (int)((parentView.getWidth() - textviewWidth) * marginLeftFloat);
                // Text wider than the parent gives a negative margin, which is clamped to 0 so the
                // text starts at the parent's left edge.
                marginLeft = marginLeft >= 0 ? marginLeft : 0;
                DmpLog.d(TAG, "showMessageView textViewHeight:" + textviewHeight + " marginLeft:" + marginLeft);
                
                // marginTop is the distance from the parent's bottom to the text's top, so the top
                // margin works out to parent top plus height times the fraction. With height 1000
                // and fraction 0.1 that is pTop + 100.
                float marginTopFloat = info.getMarginTop();
                int marginTop = 0;
                // Vertical alignment 2 anchors the text's bottom. With height 1000, fraction -0.1
                // and text height 50: 1000 - 900 + 50 = 150, so the text top is pBottom - 150 and
                // its bottom is 100 above the parent's bottom.
                if (info.getVerAlign() == 2) {
                    marginTopFloat = marginTopFloat + 1.0f;
                    marginTop = parentView.getHeight()
                            - (int)(parentView.getHeight() * marginTopFloat)
                            + textviewHeight;
                } else {
                    marginTop = parentView.getHeight()
                            - (int)(parentView.getHeight() * marginTopFloat);
                }
                int pBottom = parentView.getBottom();
                int pLeft = parentView.getLeft();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                int textviewMarginTop = pBottom - marginTop;
                int textviewMarginLeft = pLeft + marginLeft;
                params.topMargin = textviewMarginTop;
                params.leftMargin = textviewMarginLeft;
                showMessageView.setLayoutParams(params);
                DmpLog.d(TAG, "showMessageView view.maginTopFloat:" + marginTopFloat + " view.getMeasuredHeight:"
                        + textviewHeight
                        + ",pLeft:" + pLeft + ",pBottom:" + pBottom
                        + " ,textviewMarginTop:" + textviewMarginTop + ",textviewMarginLeft:"
                        + textviewMarginLeft + " marginTop:" + -marginTop + " marginLeft:" + marginLeft);
            }
        } else {
            DmpLog.e(TAG, "Exit when isShow:" + isShow + ",needRedrawSubtitle:" + needRedrawSubtitle);
        }
    }

    /**
     * @Description 获取字幕显示view的宽度和高度
     */
    private Pair<Integer, Integer> getTextViewHeight(Context ctx, String message, int fontSize) {
        TextView view = new TextView(ctx);
        view.setText(message);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        Display localDisplay = ((WindowManager)view.getContext().
                getSystemService("window")).getDefaultDisplay();
        int screenWidth = 0;
        // Display.getSize exists from API 13; older systems fall back to the deprecated getWidth.
        if(Build.VERSION.SDK_INT >= 13){
            Point point = new Point();
            localDisplay.getSize(point);
            screenWidth = point.x;
        } else {
            screenWidth = localDisplay.getWidth();
        }
        int width = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        return new Pair<Integer, Integer>(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private boolean isShowing() {
        DmpLog.i(TAG, "isShowing:" + isShow);

        return isShow;
    }

    /**
     * Synchronized with hidePngSubtitleView on this object. It only hides while isShow is true, so
     * after pause or stop a visible view stays as it is.
     */
    public synchronized void hideTextSubtitleView() {
        DmpLog.i(TAG, "hideTextSubtitleView:" + showMessageView);

        if (isShowing() && null != showMessageView) {
            showMessageView.setVisibility(View.GONE);
        }
    }

    /**
     * Only hides both views; showSubtitleAfterParentViewChange draws the current cue again once
     * the new layout is in place.
     */
    public void onParentViewChange() {
        DmpLog.i(TAG, "onParentViewChange hide all subtitle view");
        hideTextSubtitleView();
        hidePngSubtitleView();
    }
    
    /**
     * Same gate as the text view, so the image view is only hidden while showing is enabled.
     */
    public synchronized void hidePngSubtitleView() {
        DmpLog.i(TAG, "hidePngSubtitleView:" + pngImageView);
        
        if (isShowing() && null != pngImageView) {
            pngImageView.setVisibility(View.GONE);
        }
    }
    
}
