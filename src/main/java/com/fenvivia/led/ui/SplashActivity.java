/*
 * Decides at launch whether to show the service-terms dialog before opening MainActivity. On first
 * run it waits for the user's choice in that dialog; otherwise it moves straight on. The Hawk flag
 * first_service is the only state kept between launches, and it is written only after the user
 * accepts.
 */
package com.fenvivia.led.ui;

import android.os.Bundle;
import android.view.View;

import com.library.activity.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.fenvivia.led.databinding.ActivitySplashBinding;
import com.fenvivia.led.dialog.ProtalServiceDialog;
import com.fenvivia.led.ui.index.MainActivity;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected View getView() {
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Hawk returns the default false for a key never stored, so a fresh install shows the
        // dialog.
        if (!Hawk.get("first_service", false)) {
            ProtalServiceDialog protalServiceDialog = new ProtalServiceDialog(this);
            protalServiceDialog.setCallBack(new ProtalServiceDialog.CallBack() {
                @Override
                public void select(int position) {
                    // Position 0 closes the splash without saving the flag, so the dialog appears
                    // again next launch; any other position opens MainActivity and records
                    // acceptance.
                    if (position == 0) {
                        finish();
                    } else {
                        startActivityTransparnet(null, MainActivity.class);
                        finishSimple();
                        Hawk.put("first_service", true);
                        protalServiceDialog.dismiss();
                    }
                }
            });
            protalServiceDialog.show();
        } else {
            startActivityTransparnet(null, MainActivity.class);
            finishSimple();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
