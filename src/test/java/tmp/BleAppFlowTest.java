package tmp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.fenvivia.led.R;
import com.fenvivia.led.bluth.common.BackDataService;
import com.fenvivia.led.bluth.common.BlueCtlUtils;
import com.fenvivia.led.ui.index.MainActivity;
import com.fenvivia.led.ui.index.SecondLedActivity;
import com.orhanobut.hawk.Hawk;
import com.stub.device.LedDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BleAppFlowTest {
    static void idleUntil(BooleanSupplier ok) throws Exception {
        for (int i = 0; i < 60 && !ok.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void findConnectAndReadBattery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        LedDevice led = new LedDevice("SageLink", "AA:BB:CC:DD:EE:01");
        led.setBattery(42);
        led.putInRange();
        System.setProperty("robolectric.bindRealServices", "true");
        Hawk.put("first_service", true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_blueth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog scan = ShadowDialog.getLatestDialog();
        ViewGroup list = scan.findViewById(R.id.rv_main);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        scan.findViewById(R.id.btn_right).performClick();
        idleUntil(() -> BlueCtlUtils.getInstance().isConnect());
        assertTrue(BlueCtlUtils.getInstance().isConnect());

        main.findViewById(R.id.btn_led).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondLedActivity.class.getName(), next.getComponent().getClassName());
        SecondLedActivity second = Robolectric.buildActivity(SecondLedActivity.class, next).setup().get();
        ProgressBar progress = second.findViewById(R.id.progress_01);
        idleUntil(() -> progress.getProgress() == 42);
        assertEquals(42, progress.getProgress());
        assertEquals(1, led.written().size());
        second.findViewById(R.id.one_open).performClick();
        idleUntil(() -> led.written().size() == 2);
        assertEquals(2, led.written().size());
    }
}
