/*
 * Two-button hint dialog using the Dialog style and the dialog_hint layout. It fills the title,
 * text and button labels, and sends each button click to the Callback set through setCallback.
 */
package com.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.R;

/**
 * Title, text and two buttons; a click tells the callback and closes the dialog.
 */
public class HintDialog extends Dialog implements View.OnClickListener {
    private Callback callback;

    /**
     * The buttons default to the cancel and confirm strings.
     */
    public HintDialog(Context context, String title, String content) {
        this(context, title, content, context.getString(R.string.cancel), context.getString(R.string.confirm));
    }

    public HintDialog(Context context, String title, String content, String left, String right) {
        super(context, R.style.Dialog);
        // The layout has to be set before the findViewById calls, which would otherwise find no
        // views.
        setContentView(R.layout.dialog_hint);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView btnLeft = findViewById(R.id.btn_left);
        TextView btnRight = findViewById(R.id.btn_right);
        btnLeft.setText(left);
        btnRight.setText(right);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Any click other than the left button counts as the right button; these are the only two
        // views this class listens to.
        if (v.getId() == R.id.btn_left) {
            callback.onClickLeftBtn();
        } else {
            callback.onClickRightBtn();
        }
        // The callback runs first and then the dialog closes, so the callback still sees the
        // dialog as showing.
        dismiss();
    }

    public interface Callback {
        void onClickConfirm();

        void onClickLeftBtn();

        void onClickRightBtn();
    }
}
