/*
 * Web screen base that colours the status bar and the content background when created, on top of
 * BaseWebActivity's exit and task status handling. Each title setter calls getUIActionBar, which
 * builds the bar through ActionBarFactory the first time and returns the same instance afterwards.
 */
package com.huawei.vrlab.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.huawei.himovie.vrsdk.R;
import com.huawei.hvi.ability.util.ResourceUtils;
import com.huawei.vrlab.util.ViewUtils;
import com.huawei.vrlab.view.actionbar.ActionBarFactory;
import com.huawei.vrlab.view.actionbar.UIActionBar;

/**
 * 网页activity基类（可设置使用ActionBar）
 */
public class BaseActionBarWebActivity extends BaseWebActivity {
    private UIActionBar mUIActionBar;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must follow super.onCreate, which sets up the window; ViewUtils.setStatusBarColor has no
        // effect below Android M.
        ViewUtils.setStatusBarColor(getWindow(), ResourceUtils.getColor(R.color.default_expand_color));
        View v = getWindow().getDecorView().findViewById(android.R.id.content);
        if (v != null) {
            v.setBackgroundColor(ContextCompat.getColor(this,R.color.skin_backgroudcolor));
        }
    }
    /**
     * UIActionBar
     *
     * @return UIActionBar
     */
    public UIActionBar getUIActionBar() {
        // Built lazily on first access and then reused for this activity's lifetime.
        if (null == mUIActionBar) {
            mUIActionBar = ActionBarFactory.createActionBar(this);
        }

        return mUIActionBar;
    }

    /**
     * actionBar
     * @param titleRes 设置标题资源id
     */
    public void setActionBarTitle(int titleRes) {
        getUIActionBar().setTitle(titleRes);
    }

    /**
     * actionBar
     * @param title 设置标题
     */
    public void setActionBarTitle(String title) {
        getUIActionBar().setTitle(title);
    }

    /**
     * actionBar
     * @param multTitle 设置多行标题
     */
    public void setActionBarMultTitle(String multTitle) {
        getUIActionBar().setMultTitle(multTitle);
    }
}
