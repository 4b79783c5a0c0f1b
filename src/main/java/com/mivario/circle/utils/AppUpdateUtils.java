/*
 * Drives an in-app APK update: build it with with(activity), configure it with chained setters,
 * then call showDialog or isUpdateApkExist. showDialog inspects savePath: a complete APK that is
 * newer and signed like the installed app gets an install prompt; a stale one is deleted and the
 * download prompt shown; a leftover ".temp" file resumes the download silently. Confirming the
 * download (after a warning when not on Wi-Fi) starts a FileDownloader task whose notification
 * item shows progress. On completion it launches the package installer if the signatures match,
 * and deletes the file otherwise. Dismissing any of the dialogs reports onUpdateEnd to the
 * listener, and the static downloadId lets pauseDownload stop the task from anywhere.
 */
package com.mivario.circle.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.text.format.Formatter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.utils.NetworkUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.mivario.circle.MyApplication;
import com.mivario.circle.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 功能：
 * APP的版本更新Utils类
 * 包含APK的下载和更新
 */

public class AppUpdateUtils {
    /**
     * Activity used for dialogs, for PackageManager lookups and to start the installer; dialogs
     * are skipped once it is finishing.
     */
    private Activity context;
    private String downloadUrl;
    /**
     * Prefix of the notification text; show() appends the downloaded size, formatted for display,
     * to it.
     */
    private String description = "客户端当前下载进度";
    /**
     * Install prompt text used by isUpdateApkExist; showDialog uses the content passed to it
     * instead.
     */
    private String updateInstallContent = "客户端已下载完成，请安装。";
    private String updateMsg = "客户端有新的版本哦，请下载安装。";
    private String title;
    private boolean isForceUpdate = false;
    private boolean isShowDialog = true;
    /**
     * Fixed download target under FileDownloader's default root; showDialog also checks this path
     * plus ".temp" for an unfinished download.
     */
    private String savePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "update.apk";
    private OnUpdateListener listener;
    /**
     * Static, so it is shared by every instance; 0 means no known active task. startDownload sets
     * it, and pauseDownload and a completed download reset it.
     */
    private static int downloadId = 0;

    /**
     * Private so instances come only from with(); the Activity is captured for the helper's whole
     * life.
     */
    private AppUpdateUtils(Activity context) {
        this.context = context;
    }

    public static AppUpdateUtils with(Activity context) {
        return new AppUpdateUtils(context);
    }

    public AppUpdateUtils setForceUpdate(boolean isForce) {
        this.isForceUpdate = isForce;
        return this;
    }

    public AppUpdateUtils setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置下载状态描述
     */
    public AppUpdateUtils setDescription(String des) {
        // A null argument keeps the current text instead of clearing it.
        if (des != null) {
            this.description = des;
        }
        return this;
    }

    public AppUpdateUtils setUrl(String url) {
        this.downloadUrl = url;
        return this;
    }

    /**
     * Returns without showing anything if the Activity is finishing, since showing a window on a
     * dying Activity fails.
     */
    private void showUpdateDialog(String content) {
        if (!isContextValid(context))
            return;

        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.splash_new_version)
                .content(content)
                .positiveText(R.string.splash_download_right_now)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (!isWifiEnvironment()) {
                            showWifiWarningDialog();
                            // The dismiss listener is cleared first so onUpdateEnd is not reported
                            // yet; the Wi-Fi warning dialog has its own listener that reports it
                            // once the user chooses.
                            dialog.setOnDismissListener(null);
                            dialog.dismiss();
                        } else {
                            startDownload();
                            dialog.dismiss();
                        }
                    }
                }).negativeText(R.string.splash_download_later)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();

        // Attached after show() so that "later", the Wi-Fi confirm path and the back key all end
        // in onUpdateEnd.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onUpdateEnd();
                }
            }
        });
        // Only outside touches are blocked; the back key can still cancel, which also triggers the
        // dismiss listener.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Same guard as the update prompt. The confirm button clears the dismiss listener and starts
     * the installer without dismissing, so onUpdateEnd fires only on "cancel" or back.
     */
    private void showInstallDialog(final File file, String content) {
        if (!isContextValid(context))
            return;
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.splash_install_new_version)
                .content(content)
                .positiveText(R.string.splash_install_right_now)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.setOnDismissListener(null);
                        installApk(file);
                    }
                })
                .negativeText(R.string.splash_cancel_install)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onUpdateEnd();
                }
            }
        });
    }

    /**
     * False for any non-Activity context as well as for a finishing Activity.
     */
    private boolean isContextValid(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    /*
     * 非wifi环境下弹框提示
     * */

    private void showWifiWarningDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content("当前不是wifi环境，是否继续下载？")
                .positiveText("继续下载")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startDownload();
                        dialog.dismiss();
                    }
                })
                .negativeText("不了，谢谢")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onUpdateEnd();
                }
            }
        });
    }

    /**
     * Example: update.apk exists with versionCode 12, the installed app is 11 and the signers
     * match, so the install prompt shows. If the file's versionCode is also 11, it is deleted and
     * the download prompt shows instead. With no APK but update.apk.temp present, the download
     * resumes.
     */
    public void showDialog(String content) {
        if (new File(savePath).exists()) {
            if (compare(getApkInfo(savePath))) {
                showInstallDialog(new File(savePath), content);
            } else {
                new File(savePath).delete();
                showUpdateDialog(content);
            }
        } else if (new File(savePath + ".temp").exists()) {
            // an unfinished download exists, resume it
            startDownload();
            // This branch shows no dialog, so onFileDownloading is reported instead of
            // onUpdateEnd.
            if (listener != null) {
                listener.onFileDownloading();
            }
        } else {
            showUpdateDialog(content);
        }
    }

    /**
     * start() returns the task id, which is kept in the shared static so pauseDownload and the
     * notification callbacks can act on it.
     */
    private void startDownload() {
        downloadId = FileDownloader.getImpl().create(downloadUrl)
                .setPath(savePath)
                .setListener(new NotificationListener(new FileDownloadNotificationHelper<>()))
                .start();
    }

    /**
     * No-op while no task is recorded; resetting to 0 makes a repeated call harmless.
     */
    public static void pauseDownload() {
        if (downloadId != 0) {
            FileDownloader.getImpl().pause(downloadId);
            downloadId = 0;
        }
    }

    /**
     * True only for a newer APK from the same signer, and then the install prompt is shown as a
     * side effect. Unlike showDialog, a stale file is left in place.
     */
    public boolean isUpdateApkExist() {
        if (new File(savePath).exists() && compare(getApkInfo(savePath))) {
            showInstallDialog(new File(savePath), updateInstallContent);
            return true;
        }
        return false;
    }

    /**
     * Both checks must pass: Wi-Fi turned on and actually connected.
     */
    private boolean isWifiEnvironment() {
        return NetworkUtils.isWifiAvailable() && NetworkUtils.isWifiConnected();
    }

    /**
     * Opens the APK with the package installer MIME type; NEW_TASK lets it start as a task of its
     * own.
     */
    private void installApk(File file) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Parses the archive without installing it; the result is null when the file cannot be parsed.
     * GET_SIGNATURES is what fills the signatures isSameSigner compares.
     */
    private PackageInfo getApkInfo(String absPath) {
        PackageManager pm = context.getPackageManager();
        return pm.getPackageArchiveInfo(absPath, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
    }

    /**
     * True only if the archive parsed, matches the installed signer, has the same package name and
     * has a strictly greater versionCode: 12 against 11 passes, 11 against 11 fails. A lookup
     * failure is logged and returns false.
     */
    private boolean compare(PackageInfo apkInfo) {
        if (apkInfo == null) {
            return false;
        }
        if (!isSameSigner(apkInfo)) {
            return false;
        }
        String localPackage = context.getPackageName();
        if (apkInfo.packageName.equals(localPackage)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(localPackage, 0);
                if (apkInfo.versionCode > packageInfo.versionCode) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Compares signatures as sets, so order and duplicates are ignored. Any missing data, a
     * different package name or a failed lookup of the installed package gives false.
     */
    private boolean isSameSigner(PackageInfo apkInfo) {
        if (apkInfo == null || apkInfo.signatures == null || apkInfo.signatures.length == 0) {
            return false;
        }
        String localPackage = context.getPackageName();
        if (!localPackage.equals(apkInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = context.getPackageManager().getPackageInfo(localPackage, PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(apkInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes only a regular file; the result of delete() is ignored.
     */
    private void removeFile(File file) {
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * FileDownloader calls create once per task to build its notification item; the app name is
     * the title and description the text.
     */
    private class NotificationListener extends FileDownloadNotificationListener {

        NotificationListener(
                FileDownloadNotificationHelper helper) {
            super(helper);
        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {
            return new NotificationItem(task.getId(), UIUtils.getString(R.string.app_name), description);
        }

    }

    /**
     * Builds the NotificationCompat builder once and reuses it on every update. The later
     * setOngoing(false) replaces the earlier true, so the notification can be swiped away.
     */
    private class NotificationItem extends BaseNotificationItem {
        PendingIntent pendingIntent;
        NotificationCompat.Builder builder;

        private NotificationItem(int id, String title, String desc) {
            super(id, title, desc);
            Intent[] intents = new Intent[1];
            intents[0] = new Intent();
            pendingIntent = PendingIntent.getActivities(MyApplication.getContext(), 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);
            builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext());
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setContentTitle(getTitle())
                    .setContentText(desc)
                    .setContentIntent(pendingIntent)
                    .setOngoing(false)
                    .setSmallIcon(R.mipmap.ic_launcher);
        }

        /**
         * Called for each status update of the task. On error the task is paused and any file at
         * savePath removed. On completion the APK is installed only when its signer matches,
         * otherwise it is deleted, and downloadId is cleared. The notification is then refreshed
         * in every case.
         */
        @Override
        public void show(boolean statusChanged, int status, boolean isShowProgress) {
            String desc = getDesc();
            switch (status) {
                case FileDownloadStatus.error:
                    LogUtils.e("error");
                    pauseDownload();
                    removeFile(new File(savePath));
                    break;
                case FileDownloadStatus.completed:
                    if (isSameSigner(getApkInfo(savePath))) {
                        installApk(new File(savePath));
                    } else {
                        removeFile(new File(savePath));
                    }
                    downloadId = 0;
                    break;
                case FileDownloadStatus.progress:
                    break;
                case FileDownloadStatus.paused:
                    break;
                default:
                    break;
            }
            builder.setContentTitle(getTitle())
                    .setContentText(desc);
            if (statusChanged) {
                builder.setTicker(desc);
            }
            // Replaces the text set just above, e.g. the description followed by the formatted
            // bytes downloaded so far.
            builder.setContentText(desc + Formatter.formatFileSize(context, getSofar()));
            // The bar is indeterminate whenever isShowProgress is false; total and so-far come
            // from the values BaseNotificationItem tracks for the task.
            builder.setProgress(getTotal(), getSofar(), !isShowProgress);
            getManager().notify(getId(), builder.build());
        }
    }


    /**
     * Optional: every callback site checks for null first.
     */
    public AppUpdateUtils setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * onUpdateEnd follows the dismissal of whichever dialog closes the flow; onFileDownloading is
     * sent when showDialog resumes an unfinished download without a dialog.
     */
    public interface OnUpdateListener {
        void onUpdateEnd();

        void onFileDownloading();
    }
}
