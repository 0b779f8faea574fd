/*
 * Settings screen that sends clicks from six views through one `onClick`: back, reset, help,
 * version, securet and update. Reset asks for confirmation, then wipes all Hawk storage. Help and
 * securet open `WebviewActivity` on a language-specific bundled page. Update queries the server,
 * caches the result and either reports no update or shows a dialog that can open the download URL
 * and can force the user out.
 */
package com.fenvivia.led.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.library.activity.BaseActivity;
import com.library.dialog.HintDialog;
import com.library.http.CallBack;
import com.library.utils.CheckUtil;
import com.library.utils.SystemUtil;
import com.orhanobut.hawk.Hawk;
import com.fenvivia.led.R;
import com.fenvivia.led.api.Api;
import com.fenvivia.led.databinding.ActivityAppSettingBinding;
import com.fenvivia.led.dialog.ConfirmDialog;
import com.fenvivia.led.dialog.TipsDialog;
import com.fenvivia.led.ui.base.WebviewActivity;
import com.fenvivia.led.ui.index.dto.UpdateDto;

import java.util.Locale;

public class AppSettingActivity extends BaseActivity {
    ActivityAppSettingBinding binding;

    @Override
    protected View getView() {
        this.binding = ActivityAppSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        binding.btnBack.setOnClickListener(this);
        binding.reset.setOnClickListener(this);
        binding.help.setOnClickListener(this);
        binding.version.setOnClickListener(this);
        binding.securet.setOnClickListener(this);
        binding.update.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.reset) {
            ConfirmDialog confirmDialog = new ConfirmDialog(AppSettingActivity.this, getString(R.string.tips_content));
            confirmDialog.setCallBack(new ConfirmDialog.CallBack() {
                @Override
                public void ok() {
                    // Deletes every Hawk key, including the `data.json` and `animation.json` lists
                    // written by `ImageAdapter`.
                    Hawk.deleteAll();
                    showToast(R.string.delete_success);
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } else if (view.getId() == R.id.help) {
            String language = Locale.getDefault().getLanguage();
            // A language code containing "zh" selects the cn asset; every other language gets the
            // en asset.
            if (language.contains("zh") || language.contains("ZH")) {
                WebviewActivity.open(mContext, getString(R.string.help_link), "file:///android_asset/cn/help.html");
            } else {
                WebviewActivity.open(mContext, getString(R.string.help_link), "file:///android_asset/en/help.html");
            }
        } else if (view.getId() == R.id.version) {
            // Fills the `current_content` format string with the installed version name.
            new TipsDialog(mContext, String.format(getString(R.string.current_content), SystemUtil.getVersionName(mContext))).show();
        } else if (view.getId() == R.id.securet) {
            String language = Locale.getDefault().getLanguage();
            if (language.contains("zh") || language.contains("ZH")) {
                WebviewActivity.open(mContext, getString(R.string.securet), "file:///android_asset/cn/securet.html");
            } else {
                WebviewActivity.open(mContext, getString(R.string.securet), "file:///android_asset/en/securet.html");
            }
        } else if (view.getId() == R.id.update) {
            showUpdate();
        }
    }

    private void showUpdate() {
        // Sends the installed version from `SystemUtil.getVesion`; the answer arrives
        // asynchronously in `success` or `fail`.
        Api.COMMON_API.checkUpdate(SystemUtil.getVesion(this), 1, null, null).enqueue(new CallBack<UpdateDto>() {
            @Override
            public void success(UpdateDto updateDto) {
                // The check time is recorded before the null check, so an empty answer still
                // counts as a check.
                Hawk.put("last_check_update", System.currentTimeMillis());

                dismissLoading();

                if (null == updateDto) return;

                // Caches the whole response under `last_version` for later reads.
                Hawk.put("last_version", updateDto);

                // Compares the server's code with the installed one. For example, server 12
                // against installed 11 shows the alert, while 11 against 11 shows `no_update`. A
                // null `versionCode` here throws on unboxing.
                if (updateDto.versionCode > SystemUtil.getVesion(mContext)) {
                    showUpdateAlert(updateDto);
                } else {
                    mContext.showToast(R.string.no_update);
                }
            }

            @Override
            public void fail(int errCode, String errStr) {
                // A failed request shows the error code together with the `no_update` text.
                mContext.showToast(errCode, getString(R.string.no_update));
            }
        });
    }


    private void showUpdateAlert(final UpdateDto response) {
        HintDialog dialog = new HintDialog(mContext, getString(R.string.update_title), String.format(getString(R.string.update_content), response.version),
                getString(com.library.R.string.cancel), getString(com.library.R.string.confirm));
        // Only an `isForce` value of exactly 1 counts as forced. Null or any other value leaves
        // the dialog dismissible by tapping outside.
        if (response.isForce != null && response.isForce == 1) {
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setCallback(new HintDialog.Callback() {
            @Override
            public void onClickLeftBtn() {
                // On a forced update, cancelling calls `finishSimple` instead of just closing the
                // dialog.
                if (response.isForce != null && response.isForce == 1) {
                    finishSimple();
                }
            }

            @Override
            public void onClickRightBtn() {
                // The URL opens through ACTION_VIEW only if `CheckUtil.checkURL` accepts it;
                // otherwise the tap does nothing.
                if (CheckUtil.checkURL(response.url)) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(response.url));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                }
            }

            @Override
            public void onClickConfirm() {

            }
        });
        dialog.show();
    }
}
