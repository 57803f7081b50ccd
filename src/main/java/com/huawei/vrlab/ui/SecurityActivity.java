/*
 * Security and privacy screen whose only action opens StopServiceActivity from the stop service
 * row; the activity registers itself as that row's click listener.
 */
package com.huawei.vrlab.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.himovie.vrsdk.R;
import com.huawei.hvi.ability.util.ActivityUtils;
import com.huawei.vrlab.base.BaseActionBarActivity;
import com.huawei.vrlab.util.ViewUtils;

/**
 *
 * 功能描述
 * 安全与隐私界面
 *
 */
public class SecurityActivity extends BaseActionBarActivity implements View.OnClickListener {
    private RelativeLayout stopServiceLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        initView();
        initActionBar();
    }

    private void initActionBar() {
        setActionBarTitle(R.string.security_privacy);
    }

    private void initView() {
        stopServiceLayout = ViewUtils.findActivityViewById(this, R.id.stop_service_layout);
        stopServiceLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID because the activity is the shared OnClickListener, though only
        // the stop service row is registered.
        if (v.getId() == R.id.stop_service_layout) {
            ActivityUtils.safeStartActivity(this, new Intent(this, StopServiceActivity.class));
        }
    }
}
