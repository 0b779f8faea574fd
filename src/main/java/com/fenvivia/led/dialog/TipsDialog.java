/*
 * Shows a message in a centred dialog as wide as the display, with a single button that closes it;
 * tapping outside also closes it. The class has no callback of its own, so a caller that needs to
 * react to closing must use Dialog's own listeners.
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
import com.fenvivia.led.databinding.DialogTipsLayoutBinding;

public class TipsDialog extends Dialog implements View.OnClickListener {

    DialogTipsLayoutBinding binding;

    public TipsDialog(Context context, String msg) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        binding = DialogTipsLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = new DisplayMetrics();
        WindowManager m = dialogWindow.getWindowManager();
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕分辨率
        // The width is the display width in pixels, and the height keeps the value from the window
        // attributes.
        dialogWindow.setLayout(d.widthPixels, dialogWindow.getAttributes().height);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init(msg);
    }

    private void init(String msg) {
        binding.tvContent.setText(msg);
        binding.btnRight.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // init attaches this listener only to btn_right, so this is the only id that needs a
        // check.
        if (v.getId() == com.fenvivia.led.R.id.btn_right) {
            dismiss();
        }
    }
}
