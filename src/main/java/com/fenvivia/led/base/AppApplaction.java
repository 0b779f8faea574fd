/*
 * Sets up process-wide libraries once when the app starts. Locale wrapping and multidex happen at
 * context attach; storage, HTTP, files, Bluetooth, downloads, images, language, swipe-back and
 * analytics follow in onCreate.
 */
package com.fenvivia.led.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.clj.fastble.BleManager;
import com.hjq.language.MultiLanguages;
import com.library.http.Http;
import com.library.utils.SdCardUtil;
import com.library.utils.glide.GlideUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.hawk.Hawk;
import com.umeng.commonsdk.UMConfigure;

public class AppApplaction extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(MultiLanguages.attach(base));
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Hawk must be initialised first because the session id and the language are read from it
        // below. A missing language falls back to "tw".
        Hawk.init(this).build();
        Http.initHttp(this);
        Http.sessionId = Hawk.get("sessionId");
        SdCardUtil.initFileDir(this);
        // The split size is set before init so that Bluetooth writes are cut into 128-byte pieces.
        BleManager.getInstance().setSplitWriteNum(128);
        BleManager.getInstance().init(this);
        FileDownloader.setup(getApplicationContext());
        GlideUtil.init(this);
        MultiLanguages.init(this);

        Http.user_la=Hawk.get("lang","tw");
        BGASwipeBackHelper.init(this, null);
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(this, "UMENG_APPKEY_PLACEHOLDER", null);
    }
}
