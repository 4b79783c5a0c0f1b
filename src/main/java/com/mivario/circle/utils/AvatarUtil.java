/*
 * Gets an avatar image from the camera or the gallery, crops it, and hands the result to the host
 * activity. Camera and Album start the source activity. The host must then pass each
 * onActivityResult to one of two methods: result, which chains into the system crop intent and
 * returns its small bitmap, or resultWithCropper, which chains into the CropImage library and
 * returns the cropped Uri. Both camera paths share one file in the external cache directory, and
 * every capture overwrites it.
 */
package com.mivario.circle.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.mivario.circle.MyApplication;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class AvatarUtil {
    public static final int PHOTO_REQUEST_CAREMA = 10;// 拍照
    public static final int REQUESTCODE_PICK = 20;// 相册选图标记
    public static final int REQUESTCODE_CUTTING = 30;// 剪切图标记
    private static final String SAVE_AVATARNAME = "touxiang";
    /**
     * Host that launches every intent here, so each result comes back to its onActivityResult.
     */
    private Activity activity;

    public AvatarUtil(Activity activity) {
        this.activity = activity;
    }

    public void CameraRequest() {
        // 需要的权限数组
        String[] mPermissionList = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        // Launches the camera only when storage and camera are already granted. Otherwise a
        // request with code 110 is started, and the caller must call Camera once the grant
        // arrives.
        if (PermissionUtil.PermissionRequest(activity, 110, mPermissionList)) {
            Camera();
        }
    }

    /**
     * 从相册获取
     */
    public void Album() {

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUESTCODE_PICK);
    }

    /**
     * 从相机获取
     */
    public void Camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size photo into this fixed file instead of returning it,
        // which is why the result methods read the file rather than the intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                new File(getTempDir(), SAVE_AVATARNAME)));
        activity.startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }

    /**
     * 裁剪图片
     */
    public void ZoomPhoto(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // 设置裁剪
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 150);
            intent.putExtra("outputY", 150);
            // With return-data, the crop activity puts the cropped bitmap in the result extras
            // under "data", which result reads for REQUESTCODE_CUTTING.
            intent.putExtra("return-data", true);
            activity.startActivityForResult(intent, REQUESTCODE_CUTTING);
        }
    }

    /**
     * 取得裁剪之后的图片
     */
    public Bitmap result(int requestCode, Intent intent) {
        // Only the crop step yields a bitmap. The camera and gallery steps start the crop and
        // return null, so a caller sees non-null only on the second round.
        Bitmap bitmap = null;
        if (requestCode == PHOTO_REQUEST_CAREMA) {// 调用相机拍照
            // The photo is in the requested file, whether or not the camera also returned an intent.
            if (new File(getTempDir(), SAVE_AVATARNAME).isFile()) {
                ZoomPhoto((Uri.fromFile(new File(getTempDir(), SAVE_AVATARNAME))));
            }
        } else if (requestCode == REQUESTCODE_PICK) {// 直接从相册获取
            if (intent != null)
                ZoomPhoto(intent.getData());
        } else if (requestCode == REQUESTCODE_CUTTING) {// 取得裁剪后的图片
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    bitmap = extras.getParcelable("data");
                }
            }
        }
        return bitmap;
    }

    public Uri resultWithCropper(int requestCode, int resultCode, Intent intent) {
        if (requestCode == PHOTO_REQUEST_CAREMA) {// 调用相机拍照
            File file = new File(getTempDir(), SAVE_AVATARNAME);
            if (file.isFile()) {
                long fileModified = file.lastModified();
                // The capture file outlives each capture, so its timestamp is compared with the
                // last one cropped. A cancelled capture leaves the older file, which is then not
                // cropped a second time. With -1 as the default, the first capture always passes.
                long lastModified = SpUtils.getLong("lastModified", -1);
                if (fileModified > lastModified) {
                    SpUtils.putLong("lastModified", fileModified);
                    // The 5:5 aspect ratio keeps this crop square, matching the 1:1 ratio that
                    // ZoomPhoto asks of the system crop.
                    CropImage.activity(Uri.fromFile(file))
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setMultiTouchEnabled(false)
                            .setAspectRatio(5, 5)
                            .setAllowRotation(false)
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .start(activity);
                }
            }
        } else if (requestCode == REQUESTCODE_PICK) {// 直接从相册获取
            if (intent != null) {
                CropImage.activity(intent.getData())
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setAllowRotation(false)
                        .setAspectRatio(5, 5)
                        .start(activity);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A cancelled crop gives neither RESULT_OK nor the error code, so it falls through to
            // null, as an unknown request code does.
            CropImage.ActivityResult result = CropImage.getActivityResult(intent);
            if (resultCode == Activity.RESULT_OK) {
                return result.getUri();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                LogUtils.e("error: " + error.getMessage());
            }
        }
        return null;
    }

    private File getTempDir() {
        // The app's external cache directory is created here when missing. A failed mkdir only
        // shows a toast, and the directory is still returned.
        File dir = MyApplication.getContext().getExternalCacheDir();
        if (dir != null && !dir.isDirectory() && !dir.mkdir())
            ToastUtil.toastShort("内部存储不可用，可重启手机重试");
        return dir;
    }
}
