/*
 * Control screen for a connected LED device. Most buttons build a command by appending "|" and a
 * code to the base command from the bundle, wrap it in LedSetingCmd, and queue it with
 * BlueCtlUtils.addCmd. On start it queues a PowerCmd whose reply fills the power bar, and it calls
 * the update check quietly to show the firmware version. The upgrade button gets storage access
 * first and then runs the same check with a prompt that starts the over-the-air upgrade dialog.
 * Connection events recolour the status indicator.
 */
package com.fenvivia.led.ui.index;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.library.activity.BaseEventActivity;
import com.library.event.ConEventBus;
import com.library.http.CallBack;
import com.fenvivia.led.R;
import com.fenvivia.led.api.Api;
import com.fenvivia.led.bluth.cmd.ICmdCallback;
import com.fenvivia.led.bluth.cmd.LedSetingCmd;
import com.fenvivia.led.bluth.cmd.PowerCmd;
import com.fenvivia.led.bluth.common.BlueCtlUtils;
import com.fenvivia.led.bluth.utils.ByteUtil;
import com.fenvivia.led.databinding.ActivitySecondLedBinding;
import com.fenvivia.led.dialog.ConfirmDialog;
import com.fenvivia.led.dialog.UpgradeLoadingDialog;
import com.fenvivia.led.ui.index.dto.UpdateDto;
import com.fenvivia.led.utils.DataUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondLedActivity extends BaseEventActivity {

    ActivitySecondLedBinding binding;

    /**
     * Base command from the bundle, for example "3:01" from MainActivity; every sent command
     * starts with it.
     */
    private String cmd;
    private String mac;
    private UpdateDto curUpdateDto;
    /**
     * Starts false, so the first tap of one_open sends the 4:01 code, and later taps alternate
     * with 4:00.
     */
    private Boolean isAllOpen = false;

    @Override
    protected void onGetBundle(Bundle bundle) {
        cmd = bundle.getString("cmd");
        mac = bundle.getString("mac");
    }

    @Override
    protected View getView() {
        binding = ActivitySecondLedBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        binding.beLeader.setOnClickListener(this);
        binding.closeTeam.setOnClickListener(this);
        binding.joinTeam.setOnClickListener(this);
        binding.oneOpen.setOnClickListener(this);
        binding.oneCheck.setOnClickListener(this);
        binding.upgrade.setOnClickListener(this);
        binding.shache.setOnClickListener(this);
        binding.ledStyle.setOnClickListener(this);
        binding.team.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.editAnim.setOnClickListener(this);
        binding.resotore.setOnClickListener(this);
        binding.animItem.setOnClickListener(this);
        // false shows the firmware version without asking to upgrade. A null response still shows
        // the no-update toast.
        updateLed(false);

        PowerCmd powerCmd = new PowerCmd((byte) 1);
        powerCmd.setiCmdCallback(new ICmdCallback() {
            @Override
            public void success(byte[] data) {
                Log.e("data:", DataUtil.bytes2HexString(data));
                // Replies shorter than 11 bytes leave the progress bar unchanged.
                if(data.length >= 11){
                    // Byte 10 of the reply holds the power level
                    Integer power = Integer.valueOf(ByteUtil.byteToHex(data[10]),16);
                    binding.progress01.setProgress(power);
                }

            }

            @Override
            public void error(int code) {

            }
        });

        BlueCtlUtils.getInstance().addCmd(powerCmd);


    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_back){
            finish();
        }else if(v.getId()==R.id.one_open){
            // With cmd "3:01", the first tap sends "3:01|4:01" and the next sends "3:01|4:00".
            String sendCmdStr = cmd+"|";
            if(isAllOpen){
                sendCmdStr += "4:00";
            }else{
                sendCmdStr += "4:01";
            }
            isAllOpen = !isAllOpen;
            LedSetingCmd ledSetingCmd = new LedSetingCmd(sendCmdStr, (byte) 0);
            BlueCtlUtils.getInstance().addCmd(ledSetingCmd);
        }else if(v.getId()==R.id.one_check){
            String sendCmdStr = cmd+"|";
            sendCmdStr += "4:02";
            LedSetingCmd ledSetingCmd = new LedSetingCmd(sendCmdStr, (byte) 0);
            BlueCtlUtils.getInstance().addCmd(ledSetingCmd);
        }else if(v.getId()==R.id.shache){
            String sendCmdStr = cmd+"|";
            // The code is picked from the switch state before it is flipped: a checked switch
            // sends 4:08 and clears, and an unchecked one sends 4:04 and sets.
            if(binding.onOff.isChecked()){
                sendCmdStr += "4:08";
                binding.onOff.setChecked(false);
            }else{
                sendCmdStr += "4:04";
                binding.onOff.setChecked(true);
            }
            LedSetingCmd ledSetingCmd = new LedSetingCmd(sendCmdStr, (byte) 0);
            BlueCtlUtils.getInstance().addCmd(ledSetingCmd);
        }else if(v.getId()==R.id.led_style){
            if(binding.llAnim.getVisibility()==View.VISIBLE){
                binding.llAnim.setVisibility(View.GONE);
            }else{
                binding.llAnim.setVisibility(View.VISIBLE);
            }
        }else if(v.getId()==R.id.edit_anim){
            // Both animation buttons pass the same command and MAC; only the anim flag differs
            // (false here, true for anim_item).
            Bundle bundle = new Bundle();
            bundle.putString("cmd",cmd+"|4:10");
            bundle.putString("mac",mac);
            bundle.putBoolean("anim",false);
            startActivity(bundle, DrawImgActivity.class);
        }else if(v.getId()==R.id.anim_item){
            Bundle bundle = new Bundle();
            bundle.putString("cmd",cmd+"|4:10");
            bundle.putString("mac",mac);
            bundle.putBoolean("anim",true);
            startActivity(bundle,DrawImgActivity.class);
        }else if(v.getId()==R.id.upgrade){

            // On Android 11 and later, all-files access lets the prompt show at once. Without it,
            // and on older versions always, storage permissions are requested with code 10005 and
            // requestPermissionSuccess continues the upgrade.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    requestPermissions(10005,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }else{
                    updateLed(true);
                }
            } else {
                requestPermissions(10005,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        }else if(v.getId()==R.id.team){
            if(binding.llTeam.getVisibility()==View.VISIBLE){
                binding.llTeam.setVisibility(View.GONE);
            }else{
                binding.llTeam.setVisibility(View.VISIBLE);
            }
        }else if(v.getId()==R.id.be_leader){
            String sendCmdStr = cmd+"|";
            sendCmdStr += "4:20";
            LedSetingCmd ledSetingCmd = new LedSetingCmd(sendCmdStr, (byte) 0);
            BlueCtlUtils.getInstance().addCmd(ledSetingCmd);
        }else if(v.getId()==R.id.join_team){
            String sendCmdStr = cmd+"|";
            sendCmdStr += "4:40";
            LedSetingCmd ledSetingCmd = new LedSetingCmd(sendCmdStr, (byte) 0);
            BlueCtlUtils.getInstance().addCmd(ledSetingCmd);
        }else if(v.getId()==R.id.close_team){
            String sendCmdStr = cmd+"|";
            sendCmdStr += "4:80";
            LedSetingCmd ledSetingCmd = new LedSetingCmd(sendCmdStr, (byte) 0);
            BlueCtlUtils.getInstance().addCmd(ledSetingCmd);
        }else if(v.getId()==R.id.resotore){
            // The command is sent only after the user confirms, and the dialog is dismissed first.
            ConfirmDialog confirmDialog = new ConfirmDialog(mContext,getString(R.string.restore_content));
            confirmDialog.setCallBack(()->{
                confirmDialog.dismiss();
                String sendCmdStr = cmd+"|";
                sendCmdStr += "4:01";
                LedSetingCmd ledSetingCmd = new LedSetingCmd(sendCmdStr, (byte) 0);
                BlueCtlUtils.getInstance().addCmd(ledSetingCmd);
            });

            confirmDialog.show();
        }
    }



    /**
     * The response is kept in curUpdateDto so the confirm handler can read its url later. A null
     * response or a failed request shows the no-update toast. Only when isShowUp is true does
     * confirming open UpgradeLoadingDialog with the current device MAC and the firmware url.
     */
    private void updateLed(Boolean isShowUp){
        Api.COMMON_API.checkUpdate(0,3,"",1).enqueue(new CallBack<UpdateDto>() {
            @Override
            public void success(UpdateDto response) {
                SecondLedActivity.this.curUpdateDto = response;
                if(SecondLedActivity.this.curUpdateDto==null){
                    SecondLedActivity.this.showToast(R.string.no_update);
                    return;
                }
                binding.otaVersion.setText(String.format(getString(R.string.ota_version),response.version));
                if(!isShowUp){
                   return;
                }

                ConfirmDialog confirmDialog = new ConfirmDialog(mContext,getString(R.string.update_ota_device));
                confirmDialog.setCallBack(new ConfirmDialog.CallBack() {
                    @Override
                    public void ok() {
                        confirmDialog.dismiss();
                        new UpgradeLoadingDialog(mContext,BlueCtlUtils.getInstance().getCurMac(),curUpdateDto.url,true).show();
                    }
                });
                confirmDialog.show();
            }

            @Override
            public void fail(int code, String msg) {
                showToast(R.string.no_update);
            }
        });
    }


    @Override
    public void requestPermissionSuccess(int requestCode) {
        // Only the storage request from the upgrade button (10005) goes on to the upgrade prompt.
        if(requestCode==10005){
            updateLed(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1024 on Android 11 and later, the upgrade prompt shows only if all-files
        // access is now granted.
        if(requestCode==1024){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    updateLed(true);
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConEventBus message) {
        // State 1 shows the connected circle and main text colour; any other state shows the
        // disconnected look.
        if(message.state==1){
            binding.circle.setImageResource(R.drawable.circle_main);
            binding.connectState.setTextColor(getColor(R.color.main_text));
        }else {
            binding.circle.setImageResource(R.drawable.circle_disconnect);
            binding.connectState.setTextColor(getColor(R.color.disconnect));
        }
    }
}
