/*
 * Hosts a UnityPlayer view as the whole content of a title-less activity and forwards the
 * activity's lifecycle, memory, configuration, focus and input callbacks to it. onCreate builds
 * the player, and every other callback relies on it having run first. Pause and resume run after
 * the superclass call, while quit runs before it on destroy.
 */
package com.huawei.himovie.vr;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity
  extends Activity
{
  protected UnityPlayer player;

  protected void onCreate(Bundle savedInstanceState)
  {
    // The no-title feature is requested before the superclass call and content setup, since window
    // features cannot be requested once content has been set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);

    getWindow().setFormat(PixelFormat.RGBX_8888);
    this.player = new UnityPlayer(this);
    setContentView(this.player);
    this.player.requestFocus();
  }

  protected void onNewIntent(Intent intent)
  {
    setIntent(intent);
  }

  protected void onDestroy()
  {
    this.player.quit();
    super.onDestroy();
  }

  protected void onPause()
  {
    super.onPause();
    this.player.pause();
  }

  protected void onResume()
  {
    super.onResume();
    this.player.resume();
  }

  public void onLowMemory()
  {
    super.onLowMemory();
    this.player.lowMemory();
  }

  public void onTrimMemory(int paramInt) {
    super.onTrimMemory(paramInt);
    // Only trim level 15 is passed on as low memory; other levels reach the superclass alone.
    if (paramInt == 15)
      this.player.lowMemory();
  }

  public void onConfigurationChanged(Configuration paramConfiguration) {
    super.onConfigurationChanged(paramConfiguration);
    this.player.configurationChanged(paramConfiguration);
  }

  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    this.player.windowFocusChanged(hasFocus);
  }

  public boolean dispatchKeyEvent(KeyEvent event) {
    // Key actions equal to 2 go straight to the player. All other actions take normal dispatch,
    // which reaches onKeyDown and onKeyUp below, and those inject the event there.
    if (event.getAction() == 2) {
      return this.player.injectEvent(event);
    }
    return super.dispatchKeyEvent(event);
  }

  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return this.player.injectEvent(event);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return this.player.injectEvent(event);
  }

  public boolean onTouchEvent(MotionEvent event) {
    return this.player.injectEvent(event);
  }

  public boolean onGenericMotionEvent(MotionEvent event)
  {
    return this.player.injectEvent(event);
  }
}
