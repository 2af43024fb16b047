/*
 * Builds and shows the app's dialogs. Two private builders configure a TextAlertDialog or a
 * WebAlertDialog from a full set of options. The public wrappers fix the color, cancelable and
 * notice choices, so callers pass only content and listeners. The remaining methods construct
 * specialised dialogs and show them, and several return the dialog so callers keep a handle.
 * getSelectAiHaoDialog builds one without showing it.
 */
package com.cytalin.mfqd.common.commonutil;

import android.content.Context;
import android.widget.TextView;

import com.cytalin.mfqd.model.bean.entity.TiktokBean;
import com.cytalin.mfqd.model.network.response.IndexResponseVo;
import com.cytalin.mfqd.view.customview.custom.SelectAiHaoDialog;
import com.cytalin.mfqd.view.customview.toolview.HomeHuoDongDialog;
import com.cytalin.mfqd.view.customview.toolview.HomeXieYiDialog;
import com.cytalin.mfqd.view.customview.toolview.HorizontalProgressDialog;
import com.cytalin.mfqd.view.customview.toolview.RedPacketDialog;
import com.cytalin.mfqd.view.customview.toolview.TextAlertDialog;
import com.cytalin.mfqd.view.customview.toolview.TikTokCommentListDialog;
import com.cytalin.mfqd.view.customview.toolview.WebAlertDialog;

/***
 * 弹框
 *
 */
public class DialogUtil {

    //文本
    private static void showBaseDialog(Context context, String msg, int img, String positiveText, String negativeText, TextAlertDialog.OnClickListener positiveListener, TextAlertDialog.OnClickListener negativeListener, boolean isLeftRed,
                                       boolean isRightRed, boolean isCancelable, String notice) {

        // Every setter runs before show, so the dialog is fully configured by the time it appears.
        TextAlertDialog dialog = new TextAlertDialog(context);
        dialog.setMessage(msg);
        dialog.setIcon(img);
        dialog.setPositiveButton(positiveText, positiveListener);
        dialog.setNegativeButton(negativeText, negativeListener);
        dialog.setCancelable(isCancelable);
        // Both color flags go in one call. Each wrapper in this class sets at most one of them to
        // true.
        dialog.setLeftRed(isLeftRed, isRightRed);
        dialog.setNotice(notice);
        dialog.show();
    }


    //网页
    private static WebAlertDialog showWebUrlDialog(Context context, String title, String webUrl, String posBtnText, String negBtnText, WebAlertDialog.OnClickListener posBtnListener, WebAlertDialog.OnClickListener negBtnListener
            , boolean isLeftRed, boolean isRightRed, boolean isCancelable) {
        // This mirrors showBaseDialog but loads a URL, has a title and no icon or notice. It
        // returns the shown dialog to the caller.
        WebAlertDialog dialog = new WebAlertDialog(context);
        dialog.setTitle(title);
        dialog.setUrl(webUrl);
        dialog.setPositiveButton(posBtnText, posBtnListener);
        dialog.setNegativeButton(negBtnText, negBtnListener);
        dialog.setCancelable(isCancelable);
        dialog.setLeftRed(isLeftRed, isRightRed);
        dialog.show();
        return dialog;
    }

    private static void showWebHtmlDialog(Context context, String title, String htmlCode, String posBtnText, String negBtnText, WebAlertDialog.OnClickListener posBtnListener, WebAlertDialog.OnClickListener negBtnListener, boolean isLeftRed, boolean isRightRed, boolean isCancelable) {
        // Same setup as showWebUrlDialog, but it shows HTML markup through setMessage instead of
        // loading a URL, and nothing is returned.
        WebAlertDialog dialog = new WebAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(htmlCode);
        dialog.setPositiveButton(posBtnText, posBtnListener);
        dialog.setNegativeButton(negBtnText, negBtnListener);
        dialog.setCancelable(isCancelable);
        dialog.setLeftRed(isLeftRed, isRightRed);
        dialog.show();
    }


    //文本
    public static void showLeftRedCancelableDialog(Context context, String msg, int img, String posBtnText, String negBtnText, TextAlertDialog.OnClickListener posBtnListener, TextAlertDialog.OnClickListener negBtnListener) {
        // The left button is red and the right one plain, the dialog is cancelable, and the notice
        // is empty.
        showBaseDialog(context, msg, img, posBtnText, negBtnText, posBtnListener, negBtnListener, true, false, true, "");
    }

    //文本
    public static void showRightRedCancelableDialog(Context context, String msg, int img, String posBtnText, String negBtnText, TextAlertDialog.OnClickListener posBtnListener, TextAlertDialog.OnClickListener negBtnListener) {
        showBaseDialog(context, msg, img, posBtnText, negBtnText, posBtnListener, negBtnListener, false, true, true, "");
    }

    public static void showCenterRedCancelableDialog(Context context, String msg, int img, String negBtnText,TextAlertDialog.OnClickListener negBtnListener) {
        // Positive text and listener are passed as null, so only the negative button's text and
        // listener are set. The right-red flag is the one turned on.
        showBaseDialog(context, msg, img, null, negBtnText, null, negBtnListener, false, true, true, "");
    }

    //文本
    public static void showCenterBlackNotCancelableDialog(Context context, String msg, String notice, int img, String negBtnText,TextAlertDialog.OnClickListener negBtnListener) {
        // This has the same shape as showCenterRedCancelableDialog, but neither color flag is set,
        // the dialog is not cancelable, and the caller's notice is passed through.
        showBaseDialog(context, msg, img, null, negBtnText, null, negBtnListener, false, false, false, notice);
    }

    //网页
    public static WebAlertDialog showRightRedNotCancelableWebDialog(Context context, String title, String webUrl, String posBtnText, String negBtnText, WebAlertDialog.OnClickListener posBtnListener, WebAlertDialog.OnClickListener negBtnListener) {
        // The right button is red and the dialog is not cancelable. The dialog is returned so the
        // caller can act on it later.
        return  showWebUrlDialog(context, title, webUrl, posBtnText, negBtnText, posBtnListener, negBtnListener, false, true, false);
    }


    //网页
    public static void showCenterRedCancelableNoneClickWebUrlDialog(Context context, String title, String webUrl, String negBtnText) {
        // Both listeners are null and only the negative text is given; the dialog is right-red and
        // cancelable.
        showWebUrlDialog(context, title, webUrl, null, negBtnText, null, null, false, true, true);
    }

    public static void showCenterRedCancelableNoneClickWebDialog(Context context, String title, String htmlCode, String negBtnText) {
        // Same options as the URL variant, but the content is HTML markup given to
        // showWebHtmlDialog.
        showWebHtmlDialog(context, title, htmlCode, null, negBtnText, null, null, false, true, true);
    }

    public static void showHomeHuoDongDialog(Context context, IndexResponseVo.DataBean aDataBean) {
        HomeHuoDongDialog dialog = new HomeHuoDongDialog(context,aDataBean);
        // Cancelable is set to true explicitly before showing.
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void showTikTokCommentListDialog(Context context, TiktokBean tiktokBean,TextView textView) {
        TikTokCommentListDialog dialog = new TikTokCommentListDialog(context, tiktokBean,textView);
        // The caller's TextView is handed to the dialog's constructor. The dialog is shown but not
        // returned.
        dialog.show();
    }

    public static RedPacketDialog showRedPacketDialog(Context context){
        RedPacketDialog dialog = new RedPacketDialog(context);
        dialog.show();
        return dialog;
    }

    public static HomeXieYiDialog showHomeXieYiDialog(Context context){
        HomeXieYiDialog dialog = new HomeXieYiDialog(context);
        dialog.show();
        return dialog;
    }
    public static HorizontalProgressDialog showHorizontalProgressDialog(Context context,String url){
        HorizontalProgressDialog dialog = new HorizontalProgressDialog(context,url);
        dialog.show();
        return dialog;
    }

    public static SelectAiHaoDialog getSelectAiHaoDialog(Context context, SelectAiHaoDialog.OnSelectTextChangeListener onSelectTextChangeListener) {
        // The dialog is only constructed here, so the caller must call show on it.
        return new SelectAiHaoDialog(context,onSelectTextChangeListener);
    }

}
