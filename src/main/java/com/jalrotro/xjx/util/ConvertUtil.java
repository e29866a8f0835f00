/*
 * Static helpers that share one Gson instance for JSON, plus dp and sp to pixel conversion and
 * picture handling. decodeBitmap loads a downscaled image, readPictureDegree and rotateBitmap turn
 * it upright, and saveBitmap writes it as JPEG, so together they can load, turn and store a photo.
 */
package com.jalrotro.xjx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * JSON (Gson), unit and bitmap conversions.
 */
public class ConvertUtil {

    /**
     * Gson instances can be shared between threads, so one static instance serves every call.
     */
    private static final Gson gson = new Gson();

    /** The object read from JSON, null for an empty or unreadable text. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            // Any parse failure, including a type mismatch, yields null instead of an exception,
            // so callers cannot tell bad JSON from an empty text.
            return null;
        }
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** Decodes a picture file, scaled down so that its longer side is at most 1280 px. */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longer side divided by it is at most 1280: a 4000 px side
        // needs 4 (4000/2 = 2000, 4000/4 = 1000). If the bounds cannot be read, the sizes are not
        // positive and the sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Rotation (0, 90, 180, 270) recorded in the picture's EXIF data. */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing or unknown orientation counts as normal, so only the three pure rotations
            // give a non-zero angle; mirrored orientations give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter true smooths the pixels of the rotated image.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap to path as JPEG; false when it fails. */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Writes JPEG at quality 90 out of 100; the stream is flushed before true is returned
            // and is closed in finally on every path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
