/*
 * Shows a message in a centred dialog as wide as the display, with two buttons: the left one
 * closes the dialog, and the right one calls the registered CallBack's ok(). setCallBack must be
 * called before the right button is pressed. Closing the dialog after ok() is up to the callback,
 * because onClick does not dismiss on that path.
 */
package com.fenvivia.led.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.library.R;
import com.fenvivia.led.databinding.DialogConfirmLayoutBinding;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    DialogConfirmLayoutBinding binding;
    private CallBack callBack;

    public ConfirmDialog(Context context, String msg) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        binding = DialogConfirmLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = new DisplayMetrics();
        WindowManager m = dialogWindow.getWindowManager();
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕分辨率
        // The width is the display width in pixels. The height keeps the value already in the
        // window attributes, so the inflated layout decides it.
        dialogWindow.setLayout(d.widthPixels, dialogWindow.getAttributes().height);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init(msg);
    }

    private void init(String msg) {
        binding.tvContent.setText(msg);
        binding.btnLeft.setOnClickListener(this);
        binding.btnRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // These are two separate ifs, but the ids differ, so at most one branch runs per click.
        if (v.getId() == com.fenvivia.led.R.id.btn_left) {
            dismiss();
        }
        if (v.getId() == com.fenvivia.led.R.id.btn_right) {
            callBack.ok();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void ok();
    }
}
