/*
 * Plain stand-in for the BGASwipeBackLayout library's helper: no activity here uses swipe-back,
 * so there is nothing to set up.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {

    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }
}
