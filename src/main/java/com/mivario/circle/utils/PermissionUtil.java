/*
 * Checks runtime permissions, asks for the missing ones, and offers dialogs that send the user to
 * the app's settings page. Each check returns true when the permission is already held or the
 * device is below API 23. Otherwise it starts the system request with the caller's request code
 * and returns false. The outcome arrives later in the activity's onRequestPermissionsResult, where
 * hasAllPermissionsGranted can read it. The context must be an Activity whenever a request is
 * started.
 */
package com.mivario.circle.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

public class PermissionUtil {
    /**
     * Request codes for callers to pass to the checks and to match in onRequestPermissionsResult.
     */
    public static final int REQUEST_CAMERA = 0;
    public static final int REQUEST_READ_STORAGE = 1;
    public static final int REQUEST_WRITE_STORAGE = 2;
    public static final int REQUEST_RECODE_AUDIO = 3;
    public static final int REQUEST_READ_CONTACTS = 4;
    public static final int REQUEST_CALL_PHONE = 5;
    public static final int REQUEST_COARSE_LOCATION = 6;
    public static final int REQUEST_PERMISSIONS = 7;
    //SDK是否大于等于23
    public static boolean IsBiggerAndroidM() {
        return Build.VERSION.SDK_INT >= 23;
    }

    //调用摄像头权限
    public static boolean CameraPermission(Context context,int request) {
        // Starts false, so a started request reports not granted until the result callback
        // arrives.
        boolean isOK=false;
        if (IsBiggerAndroidM() && PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, request);
        } else {
            isOK=true;
        }
        return isOK;
    }

    //读内存卡的权限
    public static boolean ReadStoragePermission(Context context,int request) {
        boolean isOK=false;
        if (IsBiggerAndroidM() && PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request);
        } else {
            isOK = true;
        }
        return isOK;
    }
    public static boolean WriteStoragePermission(Context context,int request) {
        boolean isOK=false;
        if (IsBiggerAndroidM() && PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request);
        } else {
            isOK = true;
        }
        return isOK;
    }
    //录音权限
    public static boolean RecordAudioPermission(Context context,int request) {
        boolean isOK=false;
        if (IsBiggerAndroidM() && PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, request);
        } else {
            isOK = true;
        }
        return isOK;
    }
    //读取通讯录的权限
    public static boolean ReadContactsPermission(Context context,int request) {
        boolean isOK=false;
        if (IsBiggerAndroidM() && PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, request);
        } else {
            isOK = true;
        }
        return isOK;
    }
    //打电话权限
    public static boolean CallPhonePermission(Context context,int request) {
        boolean isOK=false;
        if (IsBiggerAndroidM() && PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, request);
        } else {
            isOK = true;
        }
        return isOK;
    }

    public static boolean LocationPermission(Context context, int request) {
        boolean isOK = false;
        if (IsBiggerAndroidM() && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    request);
        } else {
            isOK = true;
        }
        return isOK;
    }

    /**
     * Asks for several permissions in one system request under a single request code, as
     * AvatarUtil does with code 110.
     */
    public static boolean PermissionRequest(Context context, int request, String[] permissionList) {

        //判断权限（如果需要）
        boolean isOK = true;

        // Below API 23, every listed permission counts as granted without a check.
        if (IsBiggerAndroidM()) {
            for (int i = 0; i < permissionList.length; i++) {
                // The loop does not stop at the first missing permission, and the whole list is
                // requested below, including those already held. An empty list leaves isOK true
                // and starts no request.
                if (ContextCompat.checkSelfPermission(context, permissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                    isOK = false;
                }
            }
            if (!isOK) {
                ActivityCompat.requestPermissions((Activity) context, permissionList, request);
            }
        }

        return isOK;
    }

    /**
     * Reads the grantResults array from onRequestPermissionsResult; any denied entry gives false.
     */
    public static boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        // An interrupted request delivers no results, and grants nothing.
        return grantResults.length > 0;
    }

    /**
     * Cancel finishes the activity with RESULT_CANCELED, so this suits screens that cannot work
     * without the permission. OK opens the app's details page in system settings and leaves the
     * activity open.
     */
    public static void showWarmingDialog(final Activity activity) {

        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("操作需要权限，请点击“设置”-“权限”-打开所需权限。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI points the settings screen at this app's own entry.
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.setResult(Activity.RESULT_CANCELED);
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * Unlike showWarmingDialog, cancel runs the caller's listener instead of finishing the
     * activity, so the caller decides what a refusal means. A null listener just dismisses the
     * dialog.
     */
    public static void showInfoDialog(final Activity activity, DialogInterface.OnClickListener onClickListener) {

        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("为了能获得更好的体验，请点击“设置”-“权限管理”-“Custody”打开所需权限。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", onClickListener)
                .show();
    }

}
