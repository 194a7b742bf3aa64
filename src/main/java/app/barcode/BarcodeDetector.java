/*
 * Runs barcode detection on a Frame through a delegate that BarcodeDetectorBuilder builds from a
 * Context and a zzk options holder. detect takes the frame's bitmap if it has one, else its image
 * planes, else its grayscale buffer, and passes that to the delegate with a zzs made from the
 * frame. It returns the barcodes in a SparseArray keyed by raw value hash. release and
 * isOperational forward to the delegate.
 */
package app.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.internal.vision.o000o0Oo_2;
import com.google.android.gms.internal.vision.zzk;
import com.google.android.gms.internal.vision.zzs;
import com.google.android.gms.vision.barcode.Barcode;

import java.nio.ByteBuffer;

import app.vision.Detector;
import app.vision.Frame;
import com.google.android.gms.common.internal.Preconditions;

public final class BarcodeDetector extends Detector {

    private final o000o0Oo_2 delegate;

    private BarcodeDetector(o000o0Oo_2 b) {
        delegate = b;
    }

    @Override
    public final void release() {
        super.release();
        // The base release runs first, then the delegate's OooO0Oo.
        delegate.OooO0Oo();
    }

    public final SparseArray<Barcode> detect(Frame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }

        Barcode[] barcodes;
        zzs r = zzs.o0000oo(frame);

        if (frame.getBitmap() != null) {
            barcodes = delegate.OooO0o(Preconditions.checkNotNull(frame.getBitmap()), r);
            if (barcodes == null) {
                throw new IllegalArgumentException("Internal barcode detector error; check logcat output.");
            }
        } else if (frame.getPlanes() != null) {
            // Only the first plane's buffer is passed. The new zzs takes that plane's row stride
            // as its first argument and copies four fields of r.
            ByteBuffer g = Preconditions.checkNotNull(frame.getPlanes())[0].getBuffer();
            // stride
            zzs r2 = new zzs(Preconditions.checkNotNull(frame.getPlanes())[0].getRowStride(),
                    r.OooOOOo, r.OooOOo0, r.OooOOo, r.OooOOoo);
            barcodes = delegate.OooO0oO(Preconditions.checkNotNull(g), r2);
        } else {
            ByteBuffer g = frame.getGrayscaleBuffer();
            barcodes = delegate.OooO0oO(Preconditions.checkNotNull(g), r);
        }

        SparseArray<Barcode> byId = new SparseArray<Barcode>(barcodes.length);
        for (Barcode barcode : barcodes) {
            // Keys are rawValue hash codes, so barcodes whose raw values hash equal share one key,
            // and SparseArray keeps the later one.
            byId.append(barcode.rawValue.hashCode(), barcode);
        }
        return byId;
    }

    public final boolean isOperational() {
        return delegate.OooO0OO();
    }

    public static class BarcodeDetectorBuilder {
        private Context context;
        private zzk options;

        public BarcodeDetectorBuilder(Context context) {
            this.context = context;
            options = new zzk();
        }

        public BarcodeDetector build() {
            o000o0Oo_2 d = new o000o0Oo_2(context, options);
            BarcodeDetector detector = new BarcodeDetector(d);
            return detector;
        }

        /**
         * Stores mode in options, which build passes to the delegate constructor, and returns this
         * for chaining.
         */
        public BarcodeDetectorBuilder setMode(int mode) {
            options.OooOOOO = mode;
            return this;
        }
    }
}
