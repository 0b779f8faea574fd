/*
 * Runs a firmware update over Bluetooth for the device at mac and shows the progress in a dialog.
 * The image either comes from an http(s) download or is an app asset copied to a cache file. In
 * both cases sdFilePath is handed to OTASDKUtils, which reports back through onProcess, onError
 * and onUpdateComplete. The bar covers 0 to 10 during the download and 10 to 100 during the
 * transfer. After a failure the dialog scans for the device again and retries, up to three times.
 * Success closes the hosting activity, and every dismissal cancels the OTA session.
 */
package com.fenvivia.led.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.library.R;
import com.library.activity.BaseActivity;
import com.library.utils.FileUtil;
import com.library.utils.MD5Util;
import com.library.utils.SdCardUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ota66.sdk.OTASDKUtils;
import com.ota66.sdk.firware.UpdateFirewareCallBack;
import com.fenvivia.led.bluth.common.BlueCtlUtils;
import com.fenvivia.led.databinding.DialogUpgradeProgressBinding;

import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class UpgradeLoadingDialog extends Dialog implements View.OnClickListener, UpdateFirewareCallBack {

    DialogUpgradeProgressBinding binding;
    private CallBack callBack;
    private String mac;
    private BaseActivity mContext;
    /**
     * The Handler is created on the constructing thread, so the delayed dismiss in onError runs on
     * that thread's looper.
     */
    private Handler handler = new Handler();

    private String sdFilePath;

    private byte[] mData;

    /**
     * Counts onError calls. Errors one to three start a retry and the fourth gives up. It is reset
     * only in onUpdateComplete.
     */
    private int retryTimes = 0;

    private OTASDKUtils otasdkUtils;

    /**
     * When true, each transfer waits for a BLE scan to find the device, instead of calling
     * updateFirware at once.
     */
    private boolean resCan = false;

    public UpgradeLoadingDialog(BaseActivity context, String mac, String url, boolean resCan) {
        super(context, R.style.Dialog);
        // Outside taps are ignored, because any dismissal also cancels the OTA through the
        // listener below.
        setCanceledOnTouchOutside(false);
        mContext = context;
        this.resCan = resCan;
        this.mac = mac;
        binding = DialogUpgradeProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = new DisplayMetrics();
        WindowManager m = dialogWindow.getWindowManager();
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕分辨率
        dialogWindow.setLayout(d.widthPixels, dialogWindow.getAttributes().height);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init(url);

        // Runs on every dismissal, including the one after a successful update and the delayed one
        // after too many errors. init has already created otasdkUtils by then.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                otasdkUtils.cancleOTA();
            }
        });
    }

    private void init(String url) {
        binding.tvContent.setText(com.fenvivia.led.R.string.update_ready);
        binding.btnLeft.setOnClickListener(this);
        binding.btnRight.setOnClickListener(this);
        otasdkUtils = new OTASDKUtils(mContext, this);
        otasdkUtils.setOtaKeyCmd0x74(false);
        // Only URLs with an explicit http or https scheme are downloaded. Anything else is read as
        // an asset path.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            downloadOta(url);
        }else {
            // A bundled image is copied to a file, which the update reads like a download. An
            // unreadable asset (mData null) leaves no file, so the update reports its error.
            mData = FileUtil.readBytesFromAsset(mContext, url);
            // The current time in milliseconds gives each attempt its own file name in the
            // external cache directory.
            sdFilePath = SdCardUtil.getExternalCacheDir(getContext()) + System
                    .currentTimeMillis() + ".dat";
            try (FileOutputStream out = new FileOutputStream(sdFilePath)) {
                out.write(mData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.progress.setProgress(10);
            binding.tvContent.setText(String.format(getContext().getString(com.fenvivia.led.R.string.send_progress), "10%"));
            // The OTA key comes from MD5Util applied to sdFilePath, and it is set before the
            // transfer starts.
            otasdkUtils.setOtaKey(MD5Util.getMD5String(sdFilePath));
            // The device is unbound from BlueCtlUtils before the SDK or the scan takes it up.
            BlueCtlUtils.getInstance().unBindDevice();
            if (resCan) {
                updateFireWare(mac);
            } else {
                otasdkUtils.updateFirware(mac, sdFilePath);
            }
        }
    }


    private void downloadOta(String url) {
        sdFilePath = SdCardUtil.getExternalCacheDir(getContext()) + System
                .currentTimeMillis() + ".dat";
        // setForceReDownload(true) makes the downloader fetch the file again even if one already
        // exists at this path.
        FileDownloader.getImpl().create(url).setPath
                (sdFilePath).setForceReDownload(true).setListener(new FileDownloadListener() {

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // The download fills only the first tenth of the bar. For example, 500 of 1000
                // bytes gives 5.0, so the bar shows 5 and the text shows "5.00%".
                float progress = soFarBytes * 10.0f / totalBytes;
                binding.progress.setProgress((int) progress);
                binding.tvContent.setText(String.format(getContext().getString(com.fenvivia.led.R.string
                                .file_progress),
                        new BigDecimal(progress)
                                .setScale(2, RoundingMode.HALF_DOWN).toString() +
                                "%"));
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // The downloader service is unbound once the task ends, whether it succeeded here
                // or failed in error().
                FileDownloader.getImpl().unBindService();
                mData = FileUtil.readFile(sdFilePath);
                binding.tvContent.setText(com.fenvivia.led.R.string.update_ready);
                // Setting the bar to 10 marks the download as done. onProcess continues from this
                // point.
                binding.progress.setProgress(10);
                binding.tvContent.setText(String.format(getContext().getString(com.fenvivia.led.R.string
                                .send_progress),
                        "10%"));
                otasdkUtils.setOtaKey(MD5Util.getMD5String(sdFilePath));
                BlueCtlUtils.getInstance().unBindDevice();
                if (resCan) {
                    updateFireWare(mac);
                } else {
                    otasdkUtils.updateFirware(mac, sdFilePath);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                FileDownloader.getImpl().unBindService();
                // A failed download shows the error text but leaves the dialog open for the user
                // to close.
                binding.tvContent.setText(com.fenvivia.led.R.string.ota_error);
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int
                    retryingTimes, final int soFarBytes) {

            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue,
                                     int soFarBytes, int totalBytes) {

            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Dismissing here also cancels any running OTA through the dismiss listener. The right
        // button only forwards to the callback, which may be null.
        if (v.getId() == com.fenvivia.led.R.id.btn_left) {
            dismiss();
        } else if (v.getId() == com.fenvivia.led.R.id.btn_right) {
            if (callBack != null) {
                callBack.ok();
            }
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onError(int error) {
        // For example, the fourth failure makes retryTimes 4, which is above 3. The dialog then
        // shows the error and closes two seconds later.
        retryTimes++;
        if (retryTimes > 3) {
            // The device's current mac is handed back to BlueCtlUtils before the dialog gives up.
            BlueCtlUtils.getInstance().setCurMac(otasdkUtils.getCurMac());
            binding.tvContent.setText(com.fenvivia.led.R.string.ota_error);
            handler.postDelayed(() -> {
                dismiss();
            }, 2000);
        } else {
            binding.progress.setProgress(10);
            binding.tvContent.setText(String.format(getContext().getString(com.fenvivia.led.R.string
                            .send_progress),
                    "10%"));
            // The failed session is closed first. The device is then scanned for again and the
            // transfer restarts from the same file, with the bar back at 10.
            otasdkUtils.close();
            updateFireWare(otasdkUtils.getCurMac());
        }
    }

    /**
     * Scans for curMac and starts the transfer as soon as a result with that exact mac appears,
     * then stops the scan. String.equals is case-sensitive, so curMac must use the same format
     * that BleDevice reports.
     */
    private void updateFireWare(String curMac) {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                if (bleDevice.getMac().equals(curMac)) {
                    otasdkUtils.updateFirware(curMac, sdFilePath);
                    BleManager.getInstance().cancelScan();
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // A scan that ends without the device counts as a failed try.
                for (BleDevice bleDevice : scanResultList) {
                    // A match means onScanning has already started the transfer, so nothing more
                    // is done here.
                    if (bleDevice.getMac().equals(curMac)) {
                        return;
                    }
                }
                onError(0);
            }
        });
    }

    @Override
    public void onProcess(float process) {
        // Maps SDK progress onto 10 to 100. For example, 50 gives 50*90/100+10 = 55. For process
        // from 0 to 100 the bar covers 10 to 100.
        float percent = process * 90 / 100 + 10;
        // intValue drops the fraction, so 55.9 sets the bar to 55 while the text reads "55.90%".
        binding.progress.setProgress(new BigDecimal(percent).intValue());
        binding.tvContent.setText(String.format(getContext().getString(com.fenvivia.led.R.string.send_progress),
                new BigDecimal(percent)
                        .setScale(2, RoundingMode.HALF_DOWN).toString() + "%"));
    }

    @Override
    public void onUpdateComplete() {
        // On success the retry count resets, a toast appears, and both the dialog and the hosting
        // activity close. The dismiss listener still calls cancleOTA.
        retryTimes = 0;
        mContext.showToast(com.fenvivia.led.R.string.ota_ok);
        dismiss();
        mContext.finish();
    }


    public interface CallBack {
        void ok();
    }
}
