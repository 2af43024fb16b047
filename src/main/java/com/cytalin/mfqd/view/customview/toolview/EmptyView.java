/*
 * Placeholder shown for an empty list, inflated from view_list_empty through BaseCustomView. It
 * has a reload label whose text can be changed and whose click can be bound, by name, to a method
 * on any object. That method is found by reflection each time the label is clicked.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.view.customview.BaseCustomView;

import java.lang.reflect.Method;

public class EmptyView extends BaseCustomView {

    @BindView(R.id.tv_reload)
    TextView mTvReload;


    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_list_empty;
    }


    @Override
    protected void initView() {

    }


    public void setReloadText(String text) {
        setText(mTvReload, text);
    }


    /**
     * 手动指定绑定重新加载的点击事件
     */
    public void bindReLoadMethod(Object object, String methodName, Object... args) {
        // The parameter types are taken from the runtime classes of args, so the target method
        // must declare exactly those classes: an Integer argument matches a parameter declared
        // Integer, not int or Number. getDeclaredMethod searches only the object's own class, and
        // setAccessible allows private methods. Any lookup or call failure is printed and
        // swallowed.
        mTvReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Class<?>[] argsType = new Class[args.length];
                for (int i = 0, j = args.length; i < j; i++) {
                    argsType[i] = args[i].getClass();
                }
                try {
                    Method method = object.getClass().getDeclaredMethod(methodName, argsType);
                    method.setAccessible(true);
                    method.invoke(object, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
