/*
 * Base screen that the app's activities extend. Its base context follows the language
 * MultiLanguages has chosen. Subclasses supply the bundle handler, the content view and init, and
 * inherit helpers for starting screens, toasts, a loading dialog and a runtime-permission flow.
 * The permission flow ends in requestPermissionSuccess, which subclasses override.
 */
package com.library.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.language.MultiLanguages;
import com.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: hands the extras to onGetBundle, shows getView(), then calls init.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    /**
     * Set to this in onCreate before any subclass hook runs, so it is null only before onCreate.
     */
    protected BaseActivity mContext;
    /**
     * Built on the first showLoading and reused after that, so the later calls only show or hide
     * the same dialog.
     */
    private Dialog loadingDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context before the activity uses it, so resources load in the language
        // MultiLanguages has chosen.
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        // Subclasses never get null here: an intent without extras gives an empty Bundle.
        onGetBundle(extras == null ? new Bundle() : extras);
        // getView runs after onGetBundle, so the view it builds can use values read from the
        // extras.
        setContentView(getView());
        init(savedInstanceState);
    }

    protected abstract void onGetBundle(Bundle bundle);

    protected abstract View getView();

    protected abstract void init(Bundle savedInstanceState);

    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityTransparnet(Bundle bundle, Class<?> cls) {
        startActivity(bundle, cls);
        // Passing 0 and 0 turns off the transition animation. It has to follow the start or finish
        // call to take effect.
        overridePendingTransition(0, 0);
    }

    public void finishSimple() {
        finish();
        overridePendingTransition(0, 0);
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int code, String msg) {
        // For example, code 404 with msg "Not found" shows "Not found (404)".
        Toast.makeText(this, msg + " (" + code + ")", Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            LinearLayout box = new LinearLayout(this);
            box.setGravity(Gravity.CENTER_VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            // These padding values are raw pixels, not dp.
            box.setPadding(32, 32, 48, 32);
            box.addView(new ProgressBar(this));
            TextView text = new TextView(this);
            text.setText(R.string.loading);
            text.setTextColor(Color.DKGRAY);
            box.addView(text);
            loadingDialog = new Dialog(this, R.style.Dialog);
            loadingDialog.setContentView(box);
            // Touching outside does not close it; only dismissLoading or the back key does.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Nothing happens if the dialog is already up or the activity is finishing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Does nothing if showLoading never ran.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Asks for the permissions not yet granted; requestPermissionSuccess follows once all are.
     */
    public void requestPermissions(int requestCode, String[] permissions) {
        List<String> lacking = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                lacking.add(permission);
            }
        }
        if (lacking.isEmpty()) {
            requestPermissionSuccess(requestCode);
        } else {
            // Calls the framework overload with only the missing permissions. Its answer comes
            // back through onRequestPermissionsResult with the same requestCode.
            requestPermissions(lacking.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, which comes from an interrupted request, calls nothing.
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            // A single denial ends the flow with no callback of any kind.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        requestPermissionSuccess(requestCode);
    }

    /**
     * Does nothing by default; subclasses override it to act once every permission asked for is
     * granted.
     */
    public void requestPermissionSuccess(int requestCode) {
    }
}
