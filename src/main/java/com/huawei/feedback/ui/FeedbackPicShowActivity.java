package com.huawei.feedback.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the picture of the intent's data URI on the whole screen; a tap closes it.
 */
public class FeedbackPicShowActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setImageURI(getIntent().getData());
        image.setOnClickListener(new PicShowCloseListener(this));
        setContentView(image);
    }
}
