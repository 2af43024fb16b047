/*
 * Lays out, without an XML layout, a top bar over an X5 web view that fills the rest of the
 * screen, then loads the URL from the "hudongUrl" extra. Each control in the bar gets its own
 * listener object, and the web view gets its own client and chrome client. All of them receive
 * this activity, and the package-visible fields keep the views and current URL where those classes
 * can reach them.
 */
package com.prisatra.sdk.gamesdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.sdk.gamesdk.webview.X5WebView;

/**
 * A small browser for an interactive ("互动") ad page (extra "hudongUrl"): back, the page title,
 * back and forward arrows, and close.
 */
public class HuDongActivity extends Activity {
    X5WebView webView;
    TextView titleView;
    ImageView backView;
    ImageView forwardView;
    String currentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView finishView = new TextView(this);
        finishView.setText("返回");
        finishView.setOnClickListener(new HuDongFinishListener(this));
        titleView = new TextView(this);
        backView = new ImageView(this);
        backView.setBackgroundResource(R.mipmap.left);
        backView.setOnClickListener(new HuDongBackListener(this));
        forwardView = new ImageView(this);
        forwardView.setBackgroundResource(R.mipmap.right);
        forwardView.setOnClickListener(new HuDongForwardListener(this));
        TextView closeView = new TextView(this);
        closeView.setText("关闭");
        closeView.setOnClickListener(new HuDongCloseListener(this));
        LinearLayout bar = new LinearLayout(this);
        bar.addView(finishView);
        // Width 0 with weight 1 gives the title all the width the other four controls leave, which
        // pushes the arrows and the close text to the right edge.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(backView);
        bar.addView(forwardView);
        bar.addView(closeView);
        // X5WebView's constructor turns JavaScript on and sets a plain client; the line below
        // replaces that client.
        webView = new X5WebView(this, null);
        webView.setWebViewClient(new HuDongWebViewClient(this));
        webView.setWebChromeClient(new HuDongWebChromeClient(this));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        // Height 0 with weight 1 lets the web view take all the height under the bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("hudongUrl"));
    }
}
