/*
 * Checks and requests runtime permissions for an Activity or Fragment host. requestPermissions
 * first shows a non-cancelable explanation dialog when the system says any permission needs one,
 * and only its confirm button goes on to the request. The host forwards its permission result
 * here. When every requested permission was granted, the class calls by reflection each
 * no-argument method declared on the receiver whose AfterPermissionGranted value equals the
 * request code.
 */
package com.cytalin.mfqd.common.commonutil.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

/**
 * 运行时权限: 检查、申请(需要时先说明理由), 全部授予后回调 host 上
 * 标注了 {@link AfterPermissionGranted}(requestCode) 的方法
 */
public class EasyPermissions {

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            // Stops at the first missing permission; an empty list returns true.
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param host Activity 或 Fragment
     */
    public static void requestPermissions(Object host, String rationale, int requestCode, String... perms) {
        // The rationale check and dialog use a Fragment's activity. A host that is neither an
        // Activity nor a Fragment fails this cast.
        Activity activity = host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
        boolean showRationale = false;
        for (String perm : perms) {
            // The flags are ORed, so one permission that needs an explanation is enough to show
            // the dialog for all of them.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (showRationale) {
            // Cancel only closes the dialog: no request is made and no annotated method is called.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> executeRequest(host, requestCode, perms))
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            executeRequest(host, requestCode, perms);
        }
    }

    private static void executeRequest(Object host, int requestCode, String[] perms) {
        // A request made through the fragment delivers its result to that fragment's own callback.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // An empty result array, which the system delivers when a request is interrupted, is
        // treated as not granted.
        if (grantResults.length == 0) {
            return;
        }
        // getDeclaredMethods includes private methods of the receiver's own class but not
        // inherited ones, so setAccessible is needed before invoking.
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
            if (ann != null && ann.value() == requestCode && method.getParameterTypes().length == 0) {
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (Exception e) {
                    // A failure inside the invoked method, or an access problem, is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
