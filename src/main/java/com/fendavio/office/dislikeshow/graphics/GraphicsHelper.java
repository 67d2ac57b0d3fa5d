/*
 * Decodes a picture's bytes to a bitmap sampled down for the screen and caches it per PictureData
 * in a static WeakHashMap, so an entry goes once its PictureData is no longer held. The map is
 * locked only around the lookup and the insert, and decoding runs outside the lock. Two threads
 * can therefore decode the same picture, and the later put stays.
 */
package com.fendavio.office.dislikeshow.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.fendavio.office.dislikeshow.ShowActivity;

import org.apache.poi.sl.usermodel.PictureData;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Decodes the pictures of a deck for drawing, no larger than the screen needs. Decoded pictures are
 * kept while their deck is open.
 */
public class GraphicsHelper {
    private static final Map<PictureData, Bitmap> pictures = new WeakHashMap<>();
    private final int maxSize;

    public GraphicsHelper(ShowActivity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The longer screen side is used, so the limit is the same in either orientation.
        this.maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /** The picture as a bitmap; null for a format Android cannot decode (such as EMF or WMF). */
    public Bitmap getPicture(PictureData data) {
        synchronized (pictures) {
            // containsKey is used rather than a null check on get, so a null cached for an
            // undecodable picture is returned without decoding it again.
            if (pictures.containsKey(data)) {
                return pictures.get(data);
            }
        }
        byte[] bytes = data.getData();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while halving once more still leaves the longer side at or above
        // maxSize, so the decoded longer side ends below twice maxSize. For 4000x3000 with maxSize
        // 1920: 4000/2 = 2000 ≥ 1920 gives 2, then 4000/4 = 1000 stops, and the result is
        // 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= this.maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        synchronized (pictures) {
            pictures.put(data, bitmap);
        }
        return bitmap;
    }
}
