package org.telegram.messenger;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a QR code as a bitmap with rounded modules, in the colours given.
 */
public class TelegramQRCodeWriter {

    /**
     * The code of contents in a width by height bitmap (drawn into bitmap when given). radiusFactor
     * (0..1) rounds each module; hints may set ERROR_CORRECTION, QR_VERSION and MARGIN.
     */
    public Bitmap encode(String contents, int width, int height, Map<EncodeHintType, ?> hints, Bitmap bitmap, float radiusFactor, int color, int backgroundColor) throws WriterException {
        ErrorCorrectionLevel level = ErrorCorrectionLevel.L;
        int margin = 4;
        Map<EncodeHintType, Object> encoderHints = new HashMap<>();
        if (hints != null) {
            Object correction = hints.get(EncodeHintType.ERROR_CORRECTION);
            if (correction instanceof ErrorCorrectionLevel) {
                level = (ErrorCorrectionLevel) correction;
            } else if (correction != null) {
                level = ErrorCorrectionLevel.valueOf(correction.toString());
            }
            Object version = hints.get(EncodeHintType.QR_VERSION);
            if (version != null) {
                encoderHints.put(EncodeHintType.QR_VERSION, Integer.parseInt(version.toString()));
            }
            Object marginHint = hints.get(EncodeHintType.MARGIN);
            if (marginHint != null) {
                margin = Integer.parseInt(marginHint.toString());
            }
        }
        QRCode code = Encoder.encode(contents, level, encoderHints);
        ByteMatrix input = code.getMatrix();
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        int qrWidth = inputWidth + margin * 2;
        int qrHeight = inputHeight + margin * 2;
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        int leftPadding = (outputWidth - inputWidth * multiple) / 2;
        int topPadding = (outputHeight - inputHeight * multiple) / 2;
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        float radius = multiple / 2f * Math.max(0f, Math.min(1f, radiusFactor));
        RectF rect = new RectF();
        for (int y = 0; y < inputHeight; y++) {
            for (int x = 0; x < inputWidth; x++) {
                if (input.get(x, y) == 1) {
                    float left = leftPadding + x * multiple;
                    float top = topPadding + y * multiple;
                    rect.set(left, top, left + multiple, top + multiple);
                    canvas.drawRoundRect(rect, radius, radius, paint);
                }
            }
        }
        return bitmap;
    }
}
