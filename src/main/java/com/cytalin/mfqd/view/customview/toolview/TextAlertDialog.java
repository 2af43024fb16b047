/*
 * Builds a centered alert with an icon, a message, an optional notice line and two text buttons;
 * callers fill each part through setters after construction. The constructor inflates the layout,
 * then stretches the window to full width and to the screen height minus the status bar. Both
 * button setters dismiss the dialog before calling the caller's listener, and the dialog also
 * closes itself whenever its window loses focus.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.ScreenUtil;

public class TextAlertDialog extends Dialog {
    private Context mContext;

    private TextView mPositiveButton;
    private TextView mNegativeButton;
    private TextView mTvMessage;
    private ImageView mIvLogo;
    private TextView tv_notice;
    private LinearLayout ll_left_layout;


    public TextAlertDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        mContext = context;
        initView();
        // The window is sized after initView has set the content; leaving the status bar out makes
        // the window cover the rest of the screen at full width.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight());

    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_alert_text, null);
        mIvLogo = contentView.findViewById(R.id.iv_logo);


        mTvMessage = contentView.findViewById(R.id.tv_message);
        mPositiveButton = contentView.findViewById(R.id.positiveButton);
        mNegativeButton = contentView.findViewById(R.id.NegativeButto);
        ll_left_layout = contentView.findViewById(R.id.ll_left_layout);
        tv_notice = contentView.findViewById(R.id.tv_notice);


        setContentView(contentView);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);

        // Only true installs tap-to-dismiss on the root layout; passing false later does not
        // remove a handler set by an earlier true.
        if (flag) {
            findViewById(R.id.ll_root_layout).setOnClickListener(v -> dismiss());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Any loss of focus, for example when another window comes to the front, closes the
        // dialog; super is not called.
        if (!hasFocus) {
            dismiss();
        }
    }


    public void setIcon(int icon) {
        mIvLogo.setImageResource(icon);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }

    public void setNotice(String message) {
        // Null or empty text hides the notice with GONE, so it takes no space; any other text
        // shows it.
        if (TextUtils.isEmpty(message)) {
            tv_notice.setVisibility(View.GONE);
        } else {
            tv_notice.setVisibility(View.VISIBLE);
            tv_notice.setText(message);
        }
    }


    public void setPositiveButton(String text, final OnClickListener listener) {
        // With null or empty text nothing is changed: no text, no handler, and the left area keeps
        // the visibility the layout gives it.
        if (!TextUtils.isEmpty(text)) {
            ll_left_layout.setVisibility(View.VISIBLE);
            mPositiveButton.setText(text);
            // The dialog is dismissed before the listener runs, so the listener receives an
            // already dismissed dialog; a null listener just closes it.
            mPositiveButton.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onClick(TextAlertDialog.this);
                }
            });
        }
    }


    public void setNegativeButton(String negativeText, final OnClickListener listener) {
        // Empty text leaves the negative button with its layout text and no click handler from
        // here.
        if (!TextUtils.isEmpty(negativeText)) {
            mNegativeButton.setText(negativeText);
            mNegativeButton.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onClick(TextAlertDialog.this);
                }
            });
        }
    }


    public interface OnClickListener {
        void onClick(TextAlertDialog dialog);
    }

    public void setLeftRed(boolean leftRed, boolean rightRed) {
        // True selects colorPrimary and false black_h3, each flag for its own button; for example
        // (true, false) colors only the positive button.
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
}
