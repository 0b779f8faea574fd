package com.fenvivia.led;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.scan.BleScanner;
import com.fenvivia.led.bluth.common.BackDataService;
import com.fenvivia.led.bluth.common.BlueCtlUtils;
import com.orhanobut.hawk.Hawk;
import com.stub.device.LedDevice;
import com.stub.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part, as Android and the world around the phone do it: the server stand-in on the
 * port of the app's base_url setting, Bluetooth on, BackDataService bound, the LED stand-in in
 * range, and activities started from the intents the app sends. Used by the tests and StartApp.
 */
public class AppHost {
    public static final String MAC = "AA:BB:CC:DD:EE:01";
    public static final int PORT = 18080;
    private static StubServer server;

    public final Application app = RuntimeEnvironment.getApplication();
    public BackDataService service;

    /**
     * A fresh server and fresh app singletons (Robolectric keeps static fields between tests; the
     * Application has already set BleManager up, so only its links and the scan are dropped).
     */
    public AppHost() {
        try {
            Field field = BlueCtlUtils.class.getDeclaredField("blueCtlUtils");
            field.setAccessible(true);
            field.set(null, null);
            field = BleManager.class.getDeclaredField("links");
            field.setAccessible(true);
            ((Map<?, ?>) field.get(BleManager.getInstance())).clear();
            BleScanner.getInstance().stop();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        EventBus.getDefault().removeAllStickyEvents();
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(PORT);
    }

    public StubServer server() {
        return server;
    }

    /**
     * Permissions granted, the adapter on and BackDataService bound as Android binds it.
     */
    public AppHost bluetooth() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        Intent intent = new Intent("com.fenvivia.led.bluth.common.BackDataService").setPackage(app.getPackageName());
        service = Robolectric.buildService(BackDataService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, BackDataService.class), service.onBind(intent));
        return this;
    }

    public LedDevice device(String name) {
        LedDevice led = new LedDevice(name, MAC);
        led.putInRange();
        return led;
    }

    /**
     * The manifest's launcher activity, started as the home screen starts it.
     */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The launcher with the consent already given, which hands on to MainActivity.
     */
    public Activity launchMain() {
        Hawk.put("first_service", true);
        return next(launch());
    }

    /**
     * Starts the activity that the given one asked for last, as Android would.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Activity from) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Connects the LED in range through the app's BlueCtlUtils (after launchMain) and waits for the link.
     */
    public void connect() {
        BlueCtlUtils.getInstance().connectBle(MAC, "SageLink");
        if (!idleUntil(BlueCtlUtils.getInstance()::isConnect)) {
            throw new AssertionError("not connected");
        }
    }

    /**
     * MainActivity with the LED connected, then the LED button: the LED screen it opens.
     */
    public <T extends Activity> T ledScreen() {
        Activity main = launchMain();
        connect();
        main.findViewById(R.id.btn_led).performClick();
        return next(main);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds (work from other threads arrives there), for
     * at most 10 s.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    public void close() {
        if (service != null) {
            service.onDestroy();
        }
    }
}
