package com.solrovia.discover.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap for header backgrounds.
 */
public class BlurUtil {

    /**
     * Returns a blurred copy of the bitmap: a box blur of the given radius (in pixels), run
     * twice in each direction. The source bitmap is left as it is.
     */
    public static Bitmap blur(Context context, Bitmap source, float radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int r = Math.max(1, Math.round(radius));
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, temp, w, h, r, 1, w);
            boxBlur(temp, pixels, h, w, r, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each pixel with its neighbours within r along one direction. lines rows of len
     * pixels; step is the distance between neighbours, lineStep between rows.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
