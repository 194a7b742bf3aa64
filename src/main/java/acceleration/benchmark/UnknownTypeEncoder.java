/*
 * Rejects every value passed to it: each encode call throws an EncodingException whose message
 * names the value's canonical class name.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import com.google.firebase.encoders.EncodingException;

public final class UnknownTypeEncoder implements ObjectEncoder {
    public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

    private UnknownTypeEncoder() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        int i = ErrorCodes.schemaVersion;
        // A local or anonymous class has no canonical name, so the message then ends in "null"; a
        // null value throws NullPointerException instead.
        throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
    }
}
