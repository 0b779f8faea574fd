package com.library.activity;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * A screen that receives EventBus events from before its init runs until it is destroyed.
 */
public abstract class BaseEventActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
