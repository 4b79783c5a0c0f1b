// Small working replacement of Android-Image-Cropper's CropImage (not served here): builds the intent for
// CropImageActivity and reads its result (the cropped file's Uri, or the error).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "crop_source";
    static final String EXTRA_ASPECT_X = "crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    static final String EXTRA_RESULT_URI = "crop_result_uri";
    static final String EXTRA_ERROR = "crop_error";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /** The result carried by the crop activity's reply; null without one. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) return null;
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    /** Options other than the aspect ratio only concern the interactive frame, which this stand-in lacks. */
    public static final class ActivityBuilder {
        private final Uri source;
        private int aspectX;
        private int aspectY;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setMultiTouchEnabled(boolean enabled) {
            return this;
        }

        public ActivityBuilder setAllowRotation(boolean allow) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            aspectX = x;
            aspectY = y;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_ASPECT_X, aspectX)
                    .putExtra(EXTRA_ASPECT_Y, aspectY);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
