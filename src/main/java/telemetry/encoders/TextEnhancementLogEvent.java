/*
 * Singleton encoder whose static block builds three protobuf field descriptors,
 * textEnhancementParam, autoWhiteBalanceEnabled and lightnessEnhancementParam, tagged 1, 2 and 3;
 * INSTANCE is the only object because the constructor is private.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class TextEnhancementLogEvent implements ObjectEncoder {
    /**
     * Created ahead of the descriptor assignments during class initialization, so the constructor
     * must not read them.
     */
    static final TextEnhancementLogEvent INSTANCE = new TextEnhancementLogEvent();
    private static final FieldDescriptor textEnhancementParam;
    private static final FieldDescriptor autoWhiteBalanceEnabled;
    private static final FieldDescriptor lightnessEnhancementParam;

    static {
        // Each descriptor gets a new builder and a new AtProtobuf holding its own tag, so editing
        // one field's tag leaves the others untouched, though renumbering breaks decoding of
        // earlier encoded data.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("textEnhancementParam");
        AtProtobuf tagBuilder = new AtProtobuf();
        tagBuilder.tag(1);
        textEnhancementParam = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("autoWhiteBalanceEnabled");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(2);
        autoWhiteBalanceEnabled = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("lightnessEnhancementParam");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(3);
        lightnessEnhancementParam = builder.withProperty(tagBuilder.build()).build();
    }

    private TextEnhancementLogEvent() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        // The value goes to UncreatedTypeCast.check before this cast runs, and a non-context
        // second argument then fails with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding always fails here.
        throw null;
    }
}
