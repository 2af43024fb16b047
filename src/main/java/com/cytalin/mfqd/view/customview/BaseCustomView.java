/*
 * Abstract LinearLayout base for compound views: every constructor chains to the three-argument
 * one, which inflates the subclass layout into this view, binds ButterKnife fields and calls
 * initView. Requests encrypt their JSON body exactly as BaseFragment's getRequestBody does and run
 * through a new IBasePresenter built from the context. The remaining methods are view, image, text
 * and check helpers, most of them null-tolerant, plus a cents-to-price formatter.
 */
package com.cytalin.mfqd.view.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LogUtil;
import com.cytalin.mfqd.common.commonutil.crypt.CryptUtil;
import com.cytalin.mfqd.model.image.ImageLoader;
import com.cytalin.mfqd.model.network.netcore.ApiService;
import com.cytalin.mfqd.model.network.netcore.NetManager;
import com.cytalin.mfqd.model.network.netcore.RequestVo;
import com.cytalin.mfqd.model.network.netcore.ResponseListener;
import com.cytalin.mfqd.presenter.IBasePresenter;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 需要封装的View
 */
public abstract class BaseCustomView extends LinearLayout {
    /**
     * Set before inflation, so getLayoutResId and initView can already use it.
     */
    public Context mContext;

    protected abstract int getLayoutResId();

    protected abstract void initView();


    public BaseCustomView(Context context) {
        this(context, null);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. Inflating with this as parent adds the layout's children straight
     * into this LinearLayout. inflate then returns this, so ButterKnife binds this view's own
     * fields. getLayoutResId and initView run before subclass field initializers.
     */
    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(getLayoutResId(), this);
        ButterKnife.bind(view);
        initView();
    }

    protected ApiService getNetWorkManager() {
        return NetManager.getInstance();
    }

    /**
     * 把对象转化为体参数
     *
     * @param requestvo 请求参数
     * @return 返回的请求body
     */
    protected okhttp3.RequestBody getRequestBody(RequestVo requestvo) {
        // Logs the plain JSON, then encrypts it with the key from MyApplication's native method;
        // the encrypted text is sent under a JSON media type.
        String json = JsonUtil.bean2json(requestvo);
        LogUtil.json("请求参数", json);
        byte[] keyBytes = MyApplication.stringFromJNI();
        String key = MyApplication.AtoString(keyBytes);
        json = CryptUtil.encodeString(json, key);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        return okhttp3.RequestBody.create(JSON, json);
    }

    protected void requestData(String tag, Observable observable, ResponseListener listener) {
        // A new presenter is built on each call from the context alone, not with this view as in
        // BaseFragment.
        IBasePresenter presenter = new IBasePresenter(mContext);
        presenter.requestData(tag, observable, listener);
    }

    public void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public int getColor(int color) {
        // Takes a color resource id and returns the resolved color value from mContext's
        // resources.
        return mContext.getResources().getColor(color);
    }

    public void goneView(View view) {
        // No null check here, unlike gone.
        view.setVisibility(GONE);
    }

    public void visibleView(View view) {

        view.setVisibility(VISIBLE);
    }

    public void inVisibleView(View view) {
        // INVISIBLE keeps the view's space in the layout, whereas GONE frees it.
        view.setVisibility(INVISIBLE);
    }

    public void loadImage(ImageView imageView, String url) {
        if (imageView != null) {
            ImageLoader.loadImage(mContext, imageView, url);
        }
    }

    public void loadSuoLueImage(ImageView imageView, String url) {
        if (imageView != null) {
            ImageLoader.loadSuoLueFourImage(mContext, imageView, url);
        }
    }

    public void loadImage(ImageView imageView, String url, View.OnClickListener listener) {
        if (imageView != null) {
            ImageLoader.loadImage(mContext, imageView, url);
            // The listener is set even when null, clearing any earlier one.
            imageView.setOnClickListener(listener);
        }
    }

    public void loadSuoLueImage(ImageView imageView, String url, View.OnClickListener listener) {
        if (imageView != null) {
            ImageLoader.loadSuoLueFourImage(mContext, imageView, url);
            imageView.setOnClickListener(listener);
        }
    }

    public void loadImageNoCrop(ImageView imageView, String url, View.OnClickListener listener) {
        if (imageView != null) {
            ImageLoader.loadImageNoCrop(mContext, imageView, url);
            imageView.setOnClickListener(listener);
        }
    }

    public void loadCircleImage(ImageView imageView, String url, View.OnClickListener listener) {
        if (imageView != null) {
            ImageLoader.loadCircleImage(mContext, imageView, url);
            imageView.setOnClickListener(listener);
        }
    }

    public void loadCircleImage(ImageView imageView, String url) {
        if (imageView != null) {
            ImageLoader.loadCircleImage(mContext, imageView, url);
        }
    }

    public void setImageResource(ImageView imageView, int resouceId) {
        if (imageView != null) {
            imageView.setImageResource(resouceId);
        }
    }

    public void setText(TextView view, String text) {
        if (view != null) {
            // A null text shows as the word null.
            view.setText("" + text);
        }
    }

    public void setText(TextView view, String text, View.OnClickListener listener) {
        if (view != null) {
            view.setText("" + text);
            if (listener != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /**
     * True only for a non-null list with at least one element.
     */
    public boolean checkList(List list) {
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean checkString(String string) {
        // Rejects null, empty, [null] and null; for example the string null fails here but passes
        // BaseFragment's checkString.
        if (!TextUtils.isEmpty(string) && !TextUtils.equals("[null]", string) && !TextUtils.equals("null", string)) {
            return true;
        }
        return false;
    }

    /**
     * 显示控件
     *
     * @param views 可变参数控件
     */
    public void visible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 隐藏控件
     *
     * @param views 可变参数控件
     */
    public void gone(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Takes an amount in cents: 12345 gives 123.45, 5 gives 0.05, and zero or a negative price
     * gives 0 with no decimals.
     */
    public String parsePriceNoYuan(long price) {
        String priceString = "0";
        if (price > 0) {
            // A double keeps every cent of large prices; a float holds only about seven digits.
            double amount = price / 100.0;

            // The pattern prints two decimals and at least one integer digit, so 100 cents becomes
            // 1.00; the decimal separator follows the default locale.
            DecimalFormat df = new DecimalFormat("0.00");
            priceString = df.format(amount);
            if (price > 0) {
                priceString = "" + priceString;
            }
        } else {
            priceString = "0";
        }
        return priceString;
    }

    public boolean checkObject(Object object) {
        if (object != null) {
            return true;
        }
        return false;
    }

    public void loadRound10Image(ImageView imageView, String imageUrl) {
        if (imageView != null) {
            ImageLoader.loadRound10Image(mContext, imageView, imageUrl);
        }

    }
}
