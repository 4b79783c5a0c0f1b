// Small working replacement of Android-Image-Cropper's CropImageActivity (not served here): crops at once in
// onCreate, without the interactive crop frame. It decodes the source Uri (content:// or file://), keeps the
// centred region of the asked aspect ratio (the whole image when none was asked), writes it as a JPEG into the
// cache dir and finishes with RESULT_OK and the file's Uri, or CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent out = new Intent();
        try {
            Uri uri = crop((Uri) in.getParcelableExtra(CropImage.EXTRA_SOURCE),
                    in.getIntExtra(CropImage.EXTRA_ASPECT_X, 0), in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
            out.putExtra(CropImage.EXTRA_RESULT_URI, uri);
            setResult(RESULT_OK, out);
        } catch (Exception e) {
            out.putExtra(CropImage.EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, out);
        }
        finish();
    }

    private Uri crop(Uri source, int ax, int ay) throws IOException {
        if (source == null) throw new IOException("no image to crop");
        Bitmap src;
        InputStream is = getContentResolver().openInputStream(source);
        if (is == null) throw new IOException("cannot open " + source);
        try {
            src = BitmapFactory.decodeStream(is);
        } finally {
            is.close();
        }
        if (src == null) throw new IOException("cannot decode " + source);
        int w = src.getWidth(), h = src.getHeight();
        int cw = w, ch = h;
        if (ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) cw = (int) ((long) h * ax / ay);
            else ch = (int) ((long) w * ay / ax);
        }
        Bitmap cropped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = new FileOutputStream(file);
        try {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, os)) throw new IOException("cannot write " + file);
        } finally {
            os.close();
        }
        return Uri.fromFile(file);
    }
}
