/*
 * Shows the service and privacy terms with tappable links, and reports the user's choice through
 * CallBack.select: 1 means accept and 0 means decline. The constructor turns the HTML in
 * protocol_content1 into spans through getStringWithClickListener. Its listener picks a Chinese or
 * English asset page from the default locale and opens it in WebviewActivity. Touching outside the
 * dialog is ignored and the back key becomes select(0). The class never dismisses itself, so the
 * callback must close it, and setCallBack must be called before any button or back press.
 */
package com.fenvivia.led.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.library.R;
import com.library.activity.BaseActivity;
import com.fenvivia.led.databinding.DialogProtocolServiceBinding;
import com.fenvivia.led.ui.base.WebviewActivity;

import java.util.Locale;

public class ProtalServiceDialog extends Dialog implements View.OnClickListener {

    DialogProtocolServiceBinding binding;

    private CallBack callBack;

    /**
     * Holds the constructor's context cast to BaseActivity. Passing any other kind of Context
     * throws ClassCastException.
     */
    private BaseActivity baseActivity;

    public ProtalServiceDialog(Context context) {
        super(context, R.style.Dialog);
        baseActivity = (BaseActivity) context;
        setCanceledOnTouchOutside(false);
        binding = DialogProtocolServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window dialogWindow = getWindow();
        // Sets the window's enter and exit animation style. The window is then sized to the full
        // display width, and the height is left to the layout.
        dialogWindow.setWindowAnimations(com.fenvivia.led.R.style.bottom_int_out_dialog_style);
        DisplayMetrics d = new DisplayMetrics();
        WindowManager m = dialogWindow.getWindowManager();
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕分辨率
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setLayout(d.widthPixels, lp.height);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        String content = baseActivity.getResources().getString(com.fenvivia.led.R.string.protocol_content1);
        binding.tvTip.setText(getStringWithClickListener(content, new OnContentClickListener() {
            @Override
            public void onClickContent(String url) {
                // The Chinese pages are chosen when the default language code contains "zh" in
                // either case. Every other language gets the English pages.
                String currentLanguage = Locale.getDefault().getLanguage();
                if (currentLanguage.contains("zh") || currentLanguage.contains("ZH")) {
                    // The argument is the raw href of the tapped link. "service" opens the help
                    // page, and any other href opens the securet page.
                    if ("service".equals(url)) {
                        WebviewActivity.open(baseActivity, getContext().getString(com.fenvivia.led.R.string.service_protocol), "file:///android_asset/cn/help.html");
                    } else {
                        WebviewActivity.open(baseActivity, getContext().getString(com.fenvivia.led.R.string.securet_protocol), "file:///android_asset/cn/securet.html");
                    }
                } else {
                    if ("service".equals(url)) {
                        WebviewActivity.open(baseActivity, getContext().getString(com.fenvivia.led.R.string.service_protocol), "file:///android_asset/en/help.html");
                    } else {
                        WebviewActivity.open(baseActivity, getContext().getString(com.fenvivia.led.R.string.securet_protocol), "file:///android_asset/en/securet.html");
                    }
                }
            }
        }));
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        binding.tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The key-down event returns false and goes on to Dialog. The key-up event, where
                // Dialog would cancel itself, is consumed here and turned into a decline.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    callBack.select(0);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Turns an HTML string into text whose links call onHtmlClickListener instead of opening a
     * browser. Each URLSpan that Html.fromHtml produced is swapped for a ClickableSpan with the
     * same start, end and flags, so the link text keeps its range and its default underlined link
     * look. The listener receives the href as written: <a href="service">terms</a> reports
     * "service". Text without links comes back with no change, and a null listener makes taps do
     * nothing.
     */
    public static CharSequence getStringWithClickListener(String htmlStr, OnContentClickListener
            onHtmlClickListener) {
        Spanned spanned = Html.fromHtml(htmlStr);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);
        int length = spanned.length();
        URLSpan[] spans =
                stringBuilder.getSpans(0, length, URLSpan.class);
        for (final URLSpan span : spans) {
            int start = stringBuilder.getSpanStart(span);
            int end = stringBuilder.getSpanEnd(span);
            int flag = stringBuilder.getSpanFlags(span);
            // The URLSpan is removed first, so LinkMovementMethod finds only the new ClickableSpan
            // over that range.
            stringBuilder.removeSpan(span);
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    if (onHtmlClickListener != null) {
                        onHtmlClickListener.onClickContent(span.getURL());
                    }
                }
            }, start, end, flag);
        }
        return stringBuilder;
    }

    /**
     * Styles the Chinese text by hand. Two fixed character ranges of protocol_content1 are
     * underlined, coloured red and blue, and made to open the Chinese help and securet pages. The
     * offsets fit only one exact wording of that string. If the string is shorter than an end
     * offset, setSpan throws IndexOutOfBoundsException.
     */
    private SpannableString getClickableSpan() {
        SpannableString spanableInfo = new SpannableString(baseActivity.getResources()
                .getString(com.fenvivia.led.R.string.protocol_content1));
        int start1 = 92;
        int end1 = 98;
        spanableInfo.setSpan(new UnderlineSpan(), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebviewActivity.open(baseActivity, getContext().getString(com.fenvivia.led.R.string.service_protocol), "file:///android_asset/cn/help.html");
            }
        }, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.RED), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start2 = 99;
        int end2 = 105;
        spanableInfo.setSpan(new UnderlineSpan(), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebviewActivity.open(baseActivity, getContext().getString(com.fenvivia.led.R.string.securet_protocol), "file:///android_asset/cn/securet.html");
            }
        }, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.BLUE), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Does the same as getClickableSpan, but opens the English pages and uses other fixed ranges,
     * which fit a different wording of protocol_content1.
     */
    private SpannableString getClickableSpanEn() {
        SpannableString spanableInfo = new SpannableString(baseActivity.getResources()
                .getString(com.fenvivia.led.R.string.protocol_content1));
        int start1 = 305;
        int end1 = 324;
        spanableInfo.setSpan(new UnderlineSpan(), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebviewActivity.open(baseActivity, getContext().getString(com.fenvivia.led.R.string.service_protocol), "file:///android_asset/en/help.html");
            }
        }, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.RED), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start2 = 327;
        int end2 = 343;
        spanableInfo.setSpan(new UnderlineSpan(), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebviewActivity.open(baseActivity, getContext().getString(com.fenvivia.led.R.string.securet_protocol), "file:///android_asset/en/securet.html");
            }
        }, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.BLUE), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    @Override
    public void onClick(View v) {
        // Cancel sends 0, the same value the back key sends, and confirm sends 1.
        if (v.getId() == com.fenvivia.led.R.id.btn_cancel) {
            callBack.select(0);
        } else if (v.getId() == com.fenvivia.led.R.id.btn_confirm) {
            callBack.select(1);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void select(int which);
    }

    public interface OnContentClickListener {
        void onClickContent(String url);
    }

}
