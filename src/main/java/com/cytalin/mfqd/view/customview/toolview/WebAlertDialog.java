/*
 * Shows a centered dialog with a title, a WebView body and two text buttons, and closes itself
 * when its window loses focus. The body comes either from a page under ASSET_BASE_URL through
 * setUrl or from an HTML string through setMessage, which uses the same base. The constructor
 * inflates the layout and sizes the window to full width and the screen height minus the status
 * bar; setters fill the views afterwards.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.ScreenUtil;

public class WebAlertDialog extends Dialog {
    private Context mContext;

    private TextView tv_title;
    private WebView wv_message;
    private TextView mPositiveButton;
    private TextView mNegativeButton;
    private LinearLayout ll_left_layout;

    public WebAlertDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        mContext = context;
        initView();
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight());

    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_alert_web, null);
        tv_title = contentView.findViewById(R.id.tv_title);
        wv_message = contentView.findViewById(R.id.wv_message);


        ll_left_layout = contentView.findViewById(R.id.ll_left_layout);
        mPositiveButton = contentView.findViewById(R.id.positiveButton);
        mNegativeButton = contentView.findViewById(R.id.NegativeButto);


        setContentView(contentView);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Any focus loss closes the dialog, for example when another window comes to the front;
        // super is not called.
        if (!hasFocus) {
            dismiss();
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);

        // Only true binds the root layout's tap to dismiss; false leaves an earlier binding in
        // place.
        if (flag) {
            findViewById(R.id.ll_root_layout).setOnClickListener(v -> dismiss());
        }
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }


    public void setUrl(String url) {


        // url is a relative path appended to the base, e.g. "help.html" loads the page of that
        // name under ASSET_BASE_URL.
        wv_message.loadUrl(ASSET_BASE_URL + url);


    }

    private static final String ASSET_BASE_URL = "https://assets.example/app/";

    public void setPositiveButton(String text, final WebAlertDialog.OnClickListener listener) {
        // Unlike the negative setter, this one needs both non-empty text and a listener; otherwise
        // the left area and the button are left as they were.
        if (!TextUtils.isEmpty(text) && listener != null) {
            ll_left_layout.setVisibility(View.VISIBLE);
            mPositiveButton.setText(text);
            mPositiveButton.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onClick(WebAlertDialog.this);
                }
            });
        }
    }


    public void setNegativeButton(String negativeText, final WebAlertDialog.OnClickListener listener) {
        // No checks here: empty text blanks the button, and a null listener still gets a handler
        // that only dismisses.
        mNegativeButton.setText(negativeText);
        mNegativeButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(WebAlertDialog.this);
            }
        });
    }


    public interface OnClickListener {
        void onClick(WebAlertDialog dialog);
    }

    public void setLeftRed(boolean leftRed, boolean rightRed) {
        // True selects colorPrimary and false black_h3, each flag for its own button.
        if (leftRed) {
            mPositiveButton.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            mPositiveButton.setTextColor(mContext.getResources().getColor(R.color.black_h3));
        }

        if (rightRed) {
            mNegativeButton.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            mNegativeButton.setTextColor(mContext.getResources().getColor(R.color.black_h3));
        }


    }

    public void setMessage(String message) {
        // Using ASSET_BASE_URL as base lets relative links and images in the HTML resolve against
        // the asset folder.
        wv_message.loadDataWithBaseURL(ASSET_BASE_URL, message, "text/html", "utf-8", null);
    }
}
