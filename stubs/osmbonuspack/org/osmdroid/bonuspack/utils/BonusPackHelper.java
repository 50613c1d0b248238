/*
 * Stands in for osmbonuspack's org.osmdroid.bonuspack.utils.BonusPackHelper (osmbonuspack is not
 * served on Maven Central). Written from the app's calls: parseStringMapResource and
 * getBitmapFromVectorDrawable, plus the HTTP GET that this replacement's geocoder, router and
 * POI provider share.
 */
package org.osmdroid.bonuspack.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class BonusPackHelper {

    /**
     * Reads a string-array whose items are "key|value" into a map of key to value. An item
     * without '|' maps to the empty string.
     */
    public static HashMap<String, String> parseStringMapResource(Context context, int stringArrayResourceId) {
        String[] items = context.getResources().getStringArray(stringArrayResourceId);
        HashMap<String, String> map = new HashMap<>(items.length);
        for (String item : items) {
            int bar = item.indexOf('|');
            if (bar < 0) {
                map.put(item, "");
            } else {
                map.put(item.substring(0, bar), item.substring(bar + 1));
            }
        }
        return map;
    }

    /**
     * Draws the drawable (vector or bitmap) at its intrinsic size into a new bitmap; null when
     * the drawable cannot be loaded.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * GETs the url and returns the body as text, whatever the HTTP status (services put their
     * error in the body). Throws IOException when the service cannot be reached.
     */
    public static String requestStringFromUrl(String url, String userAgent) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + status + " without a body from " + url);
            }
            try (InputStream body = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = body.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
