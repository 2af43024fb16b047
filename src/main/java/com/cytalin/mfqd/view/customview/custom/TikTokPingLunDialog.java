/*
 * Bottom-anchored comment input dialog with a text field and a send button. The constructor sets
 * the window animation, inflates the layout and wires the listeners in init, then sizes the window
 * to full width in setLayout. A listener must be set with setOnTextSendListener before any text is
 * sent, since both send paths call it directly. Sending from the button or from a keyboard action
 * checks the 50-character limit and empty input, passes the trimmed text on and dismisses. Every
 * dismiss also notifies the listener.
 */
package com.cytalin.mfqd.view.customview.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.ToastUtils;

public class TikTokPingLunDialog extends Dialog {
    private InputMethodManager imm;
    private OnTextSendListener mOnTextSendListener;
    private EditText messageTextView;
    private Context mContext;
    /**
     * The button compares the trimmed text against this limit, while the keyboard path compares
     * the untrimmed text.
     */
    private int maxNumber = 50;

    public TikTokPingLunDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomDialogAnimation);   //添加动画
        // setHint relies on messageTextView, which init assigns, so init must run before the
        // dialog is handed out.
        init();
        setLayout();
    }

    public void setHint(String str) {
        messageTextView.setHint(str);
    }

    private void init() {
        setContentView(R.layout.dialog_tiktok_pinglun);
        messageTextView = findViewById(R.id.et_input_message);
        // Focus here, together with SOFT_INPUT_STATE_VISIBLE in setLayout, brings up the keyboard
        // when the dialog opens.
        messageTextView.requestFocus();
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        ImageView ivConfirm = findViewById(R.id.iv_confirm);
        ivConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String input = messageTextView.getText().toString().trim();
                // For example, 51 characters after trimming shows the limit toast and keeps the
                // text, while exactly 50 passes.
                if (input.length() > maxNumber) {
                    ToastUtils.show("超过最大50字数限制");
                    return;
                }
                if (!TextUtils.isEmpty(input)) {
                    mOnTextSendListener.onTextSend(input);
                    imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                    messageTextView.setText("");//清空输入框内容
                    dismiss();//取消弹窗

                } else {
                    ToastUtils.show("请输入文字");

                }
                // This also runs on the empty-input path, so the field is cleared after the
                // empty-input toast.
                messageTextView.setText(null);
            }
        });

        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                    case EditorInfo.IME_ACTION_DONE:
                    // Send and done post the trimmed text as the button does, then clear the field.
                    case KeyEvent.KEYCODE_ENTER: {

                        // This measures the raw text with its spaces, so leading or trailing
                        // spaces can hit the limit even when the trimmed text would pass.
                        if (messageTextView.getText().length() > maxNumber) {
                            Toast.makeText(mContext, "超过最大字数限制", Toast.LENGTH_LONG).show();
                            return true;
                        }
                        if (messageTextView.getText().toString().trim().length() > 0) {
                            mOnTextSendListener.onTextSend(messageTextView.getText().toString().trim());
                            messageTextView.setText("");
                            imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                            //取消弹窗
                            dismiss();

                        } else {
                            Toast.makeText(mContext, "请输入文字", Toast.LENGTH_LONG).show();
                        }
                        // Every matched action is reported as handled, whether or not text was
                        // sent.
                        return true;
                    }
                }
                // Other actions return false, so the editor applies its default handling.
                return false;
            }
        });

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Only the first back-key event dismisses and held-down repeats are skipped;
                // returning false lets the default back handling run as well.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    dismiss();
                }
                return false;
            }
        });
    }

    private void setLayout() {
        getWindow().setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度占满屏幕
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //高度自适应内容
        getWindow().setAttributes(layoutParams);
        setCancelable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    @Override
    public void show() {
        super.show();
    }


    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mOnTextSendListener != null) {
            mOnTextSendListener.dismiss();
        }

    }

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }
}
