/*
 * Unity player activity whose flag is true from creation or a new intent until the next pause or
 * stop, and isRefresh reports that flag to callers.
 */
package com.huawei.vrlab;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.himovie.vr.UnityPlayerActivity;
import com.huawei.hvi.ability.component.security.SafeIntent;

public class HVR3DActivity extends UnityPlayerActivity {
    private boolean refresh = true;

    /**
     * 初始化
     *
     * @param savedInstanceState 缓存对象
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated from saved state, its intent is replaced by an empty one,
        // so extras from the original launch are not handled again.
        if (null != savedInstanceState) {
            setIntent(new Intent());
        }
        refresh = true;
    }

    /**
     * 启动模式非标准模式(standard)的activity重新入栈使用此方法来接收
     *
     * @param intent 调用所用intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            setIntent(new SafeIntent(intent));
        }

        refresh = true;
    }

    /**
     * activity不可见，停止
     */
    @Override
    protected void onStop() {
        super.onStop();
        refresh = false;

    }

    /**
     * 准备停止
     */
    @Override
    protected void onPause() {
        super.onPause();
        refresh = false;
    }

    /**
     * 重新生成或者停止重进
     *
     * @return boolean
     */
    public boolean isRefresh() {
        return refresh;
    }
}
