/*
 * Lazily created singleton that binds BackDataService and forwards connection, scan and command
 * calls to it once bound. init must run first: it registers the two notify characteristics,
 * configures BleManager timeouts and binds the service. Until binding completes, the calls that
 * check backDataService return early and do nothing. The fff0 service UUID and its fff1 and fff2
 * characteristics are the UUIDs handed to the service.
 */
package com.fenvivia.led.bluth.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.fenvivia.led.bluth.cmd.Cmd;
import com.fenvivia.led.bluth.notify.NotifyData;
import com.fenvivia.led.bluth.notify.OtaNotify;

import java.util.ArrayList;
import java.util.List;

public class BlueCtlUtils {
    private static BlueCtlUtils blueCtlUtils;
    private BackDataService backDataService;

    public static String BLUE_NAME = "";
    public static String notify = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static String send_cmd = "0000fff2-0000-1000-8000-00805f9b34fb";
    public static String service_uuid = "0000fff0-0000-1000-8000-00805f9b34fb";


    private List<NotifyData> notifyDataList = new ArrayList<>();
    private Context context;
    /**
     * Pause in milliseconds between CmdProvider loop passes, which also limits command writes to
     * one per pass.
     */
    private int sendDelta = 300;


    public static BlueCtlUtils getInstance() {
        if (blueCtlUtils == null) {
            blueCtlUtils = new BlueCtlUtils();
        }

        return blueCtlUtils;
    }

    public void addCmd(Cmd cmd) {
        if (backDataService == null) {
            return;
        }
        Log.e("send", cmd.getName());
        backDataService.addCmd(cmd);
    }

    private String connectMac;

    /**
     * On binding, stores the service and, if a mac was already set through setCurMac or an earlier
     * connectBle, connects to it straight away.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof BackDataService.LocalBinder) {
                backDataService = ((BackDataService.LocalBinder) service).getService();

                if (connectMac != null && !"".equals(connectMac)) {
                    Log.e("connect device", connectMac);
                    backDataService.connect(connectMac, service_uuid, notifyDataList);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public boolean isConnect() {
        if (backDataService == null) {
            return false;
        }
        return backDataService.isConnect();
    }

    public void init(Context context) {
        // Both the write characteristic and the notify characteristic are subscribed, and each is
        // parsed by an OtaNotify.
        notifyDataList.add(new OtaNotify(send_cmd));
        notifyDataList.add(new OtaNotify(notify));
        this.context = context.getApplicationContext();

        if (backDataService != null) {
            return;
        }
        initBlueth();
        // The action intent is pinned to this app's package, as Android requires for binding a
        // service.
        Intent intent = new Intent("com.fenvivia.led.bluth.common.BackDataService");
        intent.setPackage(this.context.getPackageName());
        this.context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }


    /**
     * Connection attempts and individual BLE operations both time out after 10000 ms.
     */
    private void initBlueth() {
        BleManager.getInstance()
                .enableLog(true)
                .setConnectOverTime(10000)
                .setOperateTimeout(10000);
    }


    public void startInitCmd() {
        backDataService.loadInitCmd();
    }

    /**
     * Does nothing before the service is bound, and the mac is then not remembered either.
     */
    public void connectBle(final String mac, String name) {
        if (backDataService == null) {
            return;
        }

        connectMac = mac;
        backDataService.connect(connectMac, service_uuid, notifyDataList);
    }

    public void disConnect() {
        if (backDataService == null) {
            return;
        }
        backDataService.disConnect();
        // Cleared after disconnecting, so a later onServiceConnected does not reconnect on its
        // own.
        connectMac = "";
    }

    //解除绑定
    public void unBindDevice() {
        backDataService.unBindDevice();
    }

    public void reScan() {
        backDataService.rescan();
    }


    public void stopScan() {
        backDataService.stopScan();
    }

    public int getSendDelta() {
        return sendDelta;
    }

    public String getConnectMac() {

        if (backDataService == null) {
            return "";
        }

        return backDataService.getConnectMac();
    }

    /**
     * Last mac requested through this class, unlike getConnectMac, which reflects the service's
     * live device.
     */
    public String getCurMac() {
        return connectMac;
    }

    public void setCurMac(String connectMac) {
        this.connectMac = connectMac;
    }
}
