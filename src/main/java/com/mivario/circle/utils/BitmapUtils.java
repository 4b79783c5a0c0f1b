package com.mivario.circle.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import com.mivario.circle.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    private static final String COMPRESS_NAME = "avatar_compress.jpg";

    /**
     * Writes the bitmap as a JPEG of the given quality (0-100) to the cache folder and gives its
     * file:// Uri; null for a null bitmap or a failed write.
     */
    public static Uri compressBitmap(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(MyApplication.getContext().getCacheDir(), COMPRESS_NAME);
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out) ? Uri.fromFile(file) : null;
        } catch (IOException e) {
            LogUtils.e("compress: " + e.getMessage());
            return null;
        }
    }

    /**
     * The bytes of the file; an empty array when it cannot be read.
     */
    public static byte[] getByteArrayFromBitmap(String filePath) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(filePath)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
        } catch (IOException e) {
            LogUtils.e("read: " + e.getMessage());
            return new byte[0];
        }
        return bos.toByteArray();
    }
}
