/*
 * Worker loop that runs on the thread BackDataService.onBind starts, and does all command writing
 * and reply handling off the main thread. Each pass writes at most one due command, drains every
 * queued notification into handleData, lets checkCmd resend or expire pending commands, and
 * triggers a rescan when the scan window has run out. It then sleeps for BlueCtlUtils' send delta.
 * The queues are concurrent because sendCmd and recCmd are called from other threads.
 */
package com.fenvivia.led.bluth.common;

import android.util.Log;

import com.fenvivia.led.bluth.cmd.BlueData;
import com.fenvivia.led.bluth.cmd.Cmd;
import com.fenvivia.led.bluth.notify.NotifyData;
import com.fenvivia.led.utils.DataUtil;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CmdProvider implements Runnable {

    private volatile boolean finish = false;
    Queue<Cmd> sendQueue = new ConcurrentLinkedQueue<>();
    Queue<BlueData> recQueue = new ConcurrentLinkedQueue<>();
    BackDataService backDataService;
    private boolean isSartScan = false;
    private long scanTime = 0;
    /**
     * Default 1,200,000 ms, that is 20 minutes, the same window startScan passes in.
     */
    private int scanDelta = 1200000;

    public CmdProvider(BackDataService backDataService) {
        this.backDataService = backDataService;
        scanTime = System.currentTimeMillis();
    }

    @Override
    public void run() {
        while (!finish) {

            Cmd data = sendQueue.poll();
            if (data != null) {
                Log.e("send data", data.getName() + "====" + data.getCmd().length + "====" + DataUtil.bytes2HexString(data.getCmd()));
                // commands whose send time has not come yet go back into the queue
                if (System.currentTimeMillis() > data.getSendTime()) {
                    backDataService.writeCmd(data);
                } else {
                    sendQueue.add(data);
                }
            }

            BlueData recData = recQueue.poll();
            while (recData != null) {
                backDataService.handleData(recData.getData(), recData.getUuid());
                recData = recQueue.poll();
            }

            backDataService.checkCmd();

            // For example, after setScanTime(true, t, 1200000), the first pass later than t +
            // 1,200,000 ms calls rescan, whose startScan resets scanTime. If startScan returns
            // early, the flag stays false and rescans stop.
            if (isSartScan && System.currentTimeMillis() - scanTime > scanDelta) {
                backDataService.rescan();
            }


            long timeDelta = BlueCtlUtils.getInstance().getSendDelta();
            try {
                Thread.sleep(timeDelta);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * cmd.resend() runs on every enqueue, both for first sends from addCmd and for resends from
     * BackDataService.resend.
     */
    public void sendCmd(Cmd cmd) {
        cmd.resend();
        sendQueue.add(cmd);
    }

    public void recCmd(byte[] data, NotifyData uuid) {

        BlueData blueData = new BlueData(uuid, data);
        recQueue.add(blueData);

    }

    public void setScanTime(boolean isStart, long scanTime, int scanDelta) {
        this.isSartScan = isStart;
        this.scanTime = scanTime;
        this.scanDelta = scanDelta;
    }

    public boolean isFinish() {
        return finish;
    }

    /**
     * Only sets the flag; the loop exits after finishing its current pass and sleep.
     */
    public void destroy() {
        finish = true;
    }
}
