package org.telegram.messenger;

import android.graphics.Bitmap;

import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Shared worker queues, random source and small helpers of the messenger core.
 */
public class Utilities {

    public static final SecureRandom random = new SecureRandom();

    public static volatile DispatchQueue stageQueue = new DispatchQueue("stageQueue");
    public static volatile DispatchQueue globalQueue = new DispatchQueue("globalQueue");
    public static volatile DispatchQueue searchQueue = new DispatchQueue("searchQueue");
    public static volatile DispatchQueue phoneBookQueue = new DispatchQueue("phoneBookQueue");

    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String MD5(String md5) {
        if (md5 == null) {
            return null;
        }
        try {
            byte[] array = MessageDigest.getInstance("MD5").digest(md5.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : array) {
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (Exception e) {
            FileLog.e(e);
        }
        return null;
    }

    public static Long parseLong(String value) {
        if (value == null) {
            return 0L;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= '0' && c <= '9') || (c == '-' && digits.length() == 0)) {
                digits.append(c);
            } else if (digits.length() > 0) {
                break;
            }
        }
        try {
            return Long.parseLong(digits.toString());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static Integer parseInt(CharSequence value) {
        if (value == null) {
            return 0;
        }
        return (int) (long) parseLong(value.toString());
    }

    /**
     * Blurs the bitmap in place with a box blur of the given radius, three passes, which comes close
     * to a gaussian blur.
     */
    public static void stackBlurBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null || radius < 1) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    public interface Callback<T> {
        void run(T arg);
    }

    public interface Callback2<T, T2> {
        void run(T arg, T2 arg2);
    }

    public interface Callback5<T, T2, T3, T4, T5> {
        void run(T arg, T2 arg2, T3 arg3, T4 arg4, T5 arg5);
    }

    public interface Callback5Return<T, T2, T3, T4, T5, R> {
        R run(T arg, T2 arg2, T3 arg3, T4 arg4, T5 arg5);
    }
}
