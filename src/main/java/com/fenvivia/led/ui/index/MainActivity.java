/*
 * Runs the home screen: it sets up the BLE scan filter and the Bluetooth helper, warns when
 * location services are off, and posts the saved connection state as a ConEventBus event. It also
 * shows a once-only service-terms dialog, loads a notice text, and checks for an app update at
 * most once a day. The Bluetooth and LED buttons go through selectBle, which checks location
 * permission, then scan and connect permission, then whether Bluetooth is on, before it opens
 * DeviceScanDialog. The LED button opens SecondLedActivity instead when a device is already
 * connected. Connection events change the LED button's icon.
 */
package com.fenvivia.led.ui.index;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.clj.fastble.BleManager;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.hjq.language.MultiLanguages;
import com.library.activity.BaseEventActivity;
import com.library.dialog.HintDialog;
import com.library.event.ConEventBus;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.GpsUtil;
import com.library.utils.StringUtil;
import com.library.utils.SystemUtil;
import com.orhanobut.hawk.Hawk;
import com.fenvivia.led.R;
import com.fenvivia.led.api.Api;
import com.fenvivia.led.bluth.common.BlueCtlUtils;
import com.fenvivia.led.databinding.ActivityMainLayoutBinding;
import com.fenvivia.led.dialog.ProtalServiceDialog;
import com.fenvivia.led.ui.base.WebviewActivity;
import com.fenvivia.led.ui.index.dto.UpdateDto;
import com.fenvivia.led.ui.setting.AppSettingActivity;
import com.umeng.commonsdk.UMConfigure;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class MainActivity extends BaseEventActivity {

    /**
     * Code sent when opening the location settings screen; onActivityResult acts only on 1000, so
     * this result brings no further action.
     */
    private static final int GPS_REQUEST_CODE = 1010;
    /**
     * Passed with the fine-location request started from the hint dialog; nothing in this class
     * handles that result code.
     */
    public static final int REQUEST_PERMISSION_CODE         = 9527;
    private ActivityMainLayoutBinding binding;
    /**
     * Replaced with a new dialog each time a scan starts, either from selectBle or from the
     * Bluetooth-enable result.
     */
    DeviceScanDialog deviceScanDialog;


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected View getView() {

        binding = ActivityMainLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The scan lists only devices whose names match the two given names, with partial matches
        // allowed by the true flag. It does not connect on its own and stops after 10000 ms, which
        // is 10 s.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(true, "SageLink","PPlusOTA")
                .setAutoConnect(false)
                .setScanTimeOut(10000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);

        BlueCtlUtils.getInstance().init(this);


        // When location services are off, the dialog's left button closes the app and the right
        // button opens the system location settings.
        if(!GpsUtil.isOPen(this)){
            HintDialog hintDialog  = new HintDialog(this, getString(R.string.gps_permission),getString(R.string.gps_permission));
            hintDialog.setCallback(new HintDialog.Callback() {
                @Override
                public void onClickConfirm() {
                }

                @Override
                public void onClickLeftBtn() {
                    finish();
                }

                @Override
                public void onClickRightBtn() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent,GPS_REQUEST_CODE);
                }
            });
            hintDialog.show();
        }

        // State 1 with the saved MAC is posted only when a MAC is stored and the link is up. A
        // stored MAC with no live connection still posts state 0.
        String mac = Hawk.get("match_mac", "");
        if(!StringUtil.isEmpty(mac) && BlueCtlUtils.getInstance().isConnect()){
            EventBus.getDefault().post(new ConEventBus(1,mac));
        }else{
            EventBus.getDefault().post(new ConEventBus(0,null));
        }

        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1, "");

        // The timestamp defaults to 0, so the first launch always checks. After that a check runs
        // only once 24*3600*1000 = 86,400,000 ms have passed; for example, a check 25 hours after
        // the last one goes ahead.
        Long time = Hawk.get("last_check_update", 0L);
        if(System.currentTimeMillis()-time>24*3600*1000){
            doCheckUp();
        }

        selectNotice();
        binding.setting.setOnClickListener(this);
        binding.language.setOnClickListener(this);
        binding.btnBlueth.setOnClickListener(this);
        binding.btnLed.setOnClickListener(this);

        showService();
    }

    /**
     * Shows the service dialog until the user accepts it once. Choice 0 closes the activity, and
     * any other choice stores first_service = true so later launches skip the dialog.
     */
    private void showService(){
        Boolean isFirstService = Hawk.get("first_service", false);
        if(!isFirstService){
            ProtalServiceDialog protalServiceDialog = new ProtalServiceDialog(this);
            protalServiceDialog.setCallBack(new ProtalServiceDialog.CallBack() {
                @Override
                public void select(int index) {
                   if(index==0){
                       finish();
                   }else{
                       Hawk.put("first_service", true);
                       protalServiceDialog.dismiss();
                   }
                }
            });
            protalServiceDialog.show();

        }
    }


    /**
     * Returns true when fine location is missing and the explanation dialog has been shown, so
     * selectBle stops there. The actual system request is made only if the user taps the dialog's
     * right button.
     */
    private boolean requestPermission() {
        boolean isRequestPermission = false;

        String permission = Manifest.permission.ACCESS_FINE_LOCATION;

        if (lacksPermission(permission)) {
            HintDialog hintDialog = new HintDialog(this, getString(R.string.location_permission),getString(R.string.location_permission_toast));
            hintDialog.setCallback(new HintDialog.Callback() {
                @Override
                public void onClickConfirm() {
                }

                @Override
                public void onClickLeftBtn() {
                    hintDialog.dismiss();
                }

                @Override
                public void onClickRightBtn() {
                    String[] permissions = {permission};
                    MainActivity.this.requestPermissions(permissions, REQUEST_PERMISSION_CODE);
                }
            });
            hintDialog.show();
            isRequestPermission = true;

        }
        return isRequestPermission;
    }


    /**
     * True when the permission is not granted, for example when it is denied or has never been
     * requested.
     */
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sets the notice click to open its content in a web view. The cached notice, or the welcome
     * text when nothing is cached, is shown right away with its HTML stripped by Jsoup.
     */
    private void selectNotice(){
        binding.notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebviewActivity.openContent(mContext,getString(R.string.notice),Hawk.get("notice",getString(R.string.welcome_led)));
            }
        });

        // Gives the notice view focus 2000 ms after init.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                binding.notice.requestFocus();
            }
        }, 2000);


        String content = Hawk.get("notice",getString(R.string.welcome_led));
        Document document = Jsoup.parse(content);
        binding.notice.setText(document.text());

        // Fetches article 6. On success the cache and the shown text are replaced, and on failure
        // the cached text stays.
        Api.COMMON_API.article(6).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                Hawk.put("notice",response);
                Document document = Jsoup.parse(response);
                binding.notice.setText(document.text());
            }

            @Override
            public void fail(int code, String msg) {

            }
        });
    }

    /**
     * The server is asked only when there is no cached forced update that is still newer than the
     * installed version.
     */
    private void doCheckUp(){
        UpdateDto updateDto = Hawk.get("last_version");

        // A cached forced update that is still newer is shown without asking the server again
        if(updateDto!=null && updateDto.isForce !=null){
            if(updateDto.isForce==1 && updateDto.versionCode > SystemUtil.getVesion(mContext)){
                showUpdateAlert(updateDto);
                return;
            }
        }
        Api.COMMON_API.checkUpdate(SystemUtil.getVesion(this),1,null,null).enqueue(new CallBack<UpdateDto>() {
            @Override
            public void success(UpdateDto response) {
                // The timestamp is written only on success, so a failed request is tried again at
                // the next launch.
                Hawk.put("last_check_update",System.currentTimeMillis());
                dismissLoading();
                if(response==null){
                    showToast(R.string.no_update);
                    return;
                }

                // The response is cached so a later launch can show a forced update without the
                // network.
                Hawk.put("last_version",response);

                if(response.versionCode > SystemUtil.getVesion(mContext)){
                    showUpdateAlert(response);
                }
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /**
     * Tapping outside is blocked when isForce is 1. In that case the left button also closes the
     * activity, so the user cannot skip the update.
     */
    private void showUpdateAlert(UpdateDto  response){
        HintDialog hintDialog = new HintDialog(mContext,getString(R.string.update_title),String.format(getString(R.string.update_content),response.version),getString(com.library.R.string.cancel),getString(com.library.R.string.confirm));
        if(response.isForce!=null && response.isForce==1){
            hintDialog.setCanceledOnTouchOutside(false);
        }

        hintDialog.setCallback(new HintDialog.Callback() {
            @Override
            public void onClickConfirm() {
            }

            @Override
            public void onClickLeftBtn() {
                if(response.isForce!=null && response.isForce==1){
                    MainActivity.this.finishSimple();
                }
            }

            @Override
            public void onClickRightBtn() {
                // The download link opens in a viewer only when CheckUtil.checkURL accepts it;
                // otherwise the tap does nothing.
                if(CheckUtil.checkURL(response.url)){
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(response.url));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                }
            }
        });

        hintDialog.show();
    }



    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.setting){
            startActivity(null, AppSettingActivity.class);
        }else if(v.getId()==R.id.btn_blueth){
            selectBle();
        }else if(v.getId()==R.id.language){
            // The stored language defaults to "en", so the first tap switches to Simplified
            // Chinese. The activity then restarts itself so the screen shows the new locale.
            if("en".equals(Hawk.get("lang","en"))){
                MultiLanguages.setAppLanguage(mContext,Locale.SIMPLIFIED_CHINESE);
                Http.user_la = "cn";
                Hawk.put("lang","cn");
                finish();
                startActivity(null,MainActivity.class);
            }else{
                MultiLanguages.setAppLanguage(mContext,Locale.ENGLISH);
                Http.user_la = "en";
                Hawk.put("lang","en");
                finish();
                startActivity(null,MainActivity.class);
            }
        }else if(v.getId()==R.id.btn_led){
            // When connected, the LED screen opens with base command "3:01" and the MAC stored
            // under bind_mac; otherwise it falls back to the scan flow.
            if(BlueCtlUtils.getInstance().isConnect()) {
                Bundle bundle = new Bundle();
                bundle.putString("cmd", "3:01");
                bundle.putString("mac", Hawk.get("bind_mac", ""));
                startActivity(bundle, SecondLedActivity.class);
            }else{
               selectBle();
            }
        }
    }

    /**
     * Cancelled results are ignored. When the Bluetooth-enable request (1000) succeeds, the scan
     * starts at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if(requestCode==1000){
            deviceScanDialog = new DeviceScanDialog(mContext);
            deviceScanDialog.showScan();
        }
    }


    /**
     * State 1 shows the selected LED icon; any other state shows the plain icon.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConEventBus message) {
        if(message.state==1){
            binding.btnLed.setBackgroundResource(R.drawable.icon_led_select);
        }else {
            binding.btnLed.setBackgroundResource(R.drawable.icon_led);
        }
    }

    /**
     * Each gate returns early while it waits on the user, so the scan dialog opens only when
     * location is granted, scan and connect permissions are granted (on Android 12 and later), and
     * Bluetooth is on.
     */
    private void selectBle(){
        if(requestPermission()){
            return;
        }

        if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT>=Build.VERSION_CODES.S
        ) {
            // Request code 2 has no handling in this class, so the user must tap again after
            // granting.
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_SCAN}, 2);
        }else{
            if (!BleManager.getInstance().isBlueEnable()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableIntent.putExtra(Intent.EXTRA_PACKAGE_NAME, this.getPackageName());
                // The result returns to onActivityResult as code 1000.
                startActivityForResult(enableIntent, 1000);
            }else{
                deviceScanDialog = new DeviceScanDialog(mContext);
                deviceScanDialog.showScan();
            }
        }
    }

    /**
     * Back closes the activity through finishSimple, not the default back handling.
     */
    @Override
    public void onBackPressed() {
        finishSimple();
    }
}
