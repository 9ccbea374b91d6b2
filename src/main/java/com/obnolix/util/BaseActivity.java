package com.obnolix.util;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    // The colour of the status bar
    public int getColorRes() {
        return R.color.colorPrimaryDark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, getColorRes()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.resumeActivity(this);
    }

    @Override
    protected void onPause() {
        AnalyticsUtils.pauseActivity(this);
        super.onPause();
    }
}
