/*
 * Builds a sign dialog: it inflates a fixed layout, lets a subclass fill it through setupContent,
 * pads the scroll area and confirm row, then hands the view to the builder. After the first layout
 * pass, if the inner scroll view has no height, the whole view is moved into a new outer
 * ScrollView. If the inner view has a height and an outer wrapper from an earlier pass exists, the
 * view is moved back out. Subclasses may rely on signView being inflated before setupContent runs.
 */
package com.huawei.vrlab.dialog;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;

import com.huawei.himovie.vrsdk.R;
import com.huawei.vrlab.util.ViewUtils;

abstract class AbstractSignDialog extends com.huawei.vrlab.dialog.base.CommonDialog {
    /**
     * Root of the dialog layout; reassigned on each configureBuilder call and read by subclasses
     * while they look up child views.
     */
    protected View signView;

    protected ScrollView scrollView;

    /**
     * Null until the layout listener wraps signView; the unwrap branch only acts when it is set.
     */
    protected ScrollView scrollWrapper;

    protected abstract void setupContent();

    @Override
    public void configureBuilder(AlertDialog.Builder mBuilder) {
        // Inflated with no parent so the builder can place it. This must come first because
        // setupContent and bindScrollContent look up children inside it.
        signView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sign, null);

        setupContent();
        bindScrollContent();

        mBuilder.setView(signView);
        // Registered after setView, so the listener fires once the dialog has laid signView out
        // inside its parent.
        setupScrollListener();
    }

    private void bindScrollContent() {
        LinearLayout scrollWrapperContainer = ViewUtils.findViewById(signView, R.id.scroll_content);
        TableRow confirmView = ViewUtils.findViewById(signView, R.id.table_confirm);

        applyPadding(scrollWrapperContainer);
        applyPadding(confirmView);
    }

    private void setupScrollListener() {
        scrollView = ViewUtils.findViewById(signView, R.id.myScrollView);
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Wrap the content in an outer ScrollView when the inner one gets no height,
                    // and unwrap it again once the inner one is laid out with a height.
                    if (scrollView.getHeight() <= 0) {
                        // Wrapping needs a ViewGroup parent; without one nothing moves, but the
                        // listener still removes itself below.
                        ViewParent parent = signView.getParent();
                        if (parent instanceof ViewGroup) {
                            ViewGroup viewGroup = (ViewGroup) parent;
                            viewGroup.removeView(signView);
                            scrollWrapper = new ScrollView(getActivity());
                            scrollWrapper.addView(signView);
                            // The wrapper is appended as the parent's last child, not at
                            // signView's former index.
                            viewGroup.addView(scrollWrapper);
                        }
                    } else {
                        if (scrollWrapper != null) {
                            View child = scrollWrapper.getChildAt(0);
                            scrollWrapper.removeView(child);
                            ViewParent parent = scrollWrapper.getParent();
                            if (parent instanceof ViewGroup) {
                                ViewGroup viewGroup = (ViewGroup) parent;
                                viewGroup.removeView(scrollWrapper);
                                viewGroup.addView(child);
                            }
                        }
                    }

                    // Removing the listener limits the check to the first layout pass after
                    // registration; without it, it would run on every later pass.
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }
}
