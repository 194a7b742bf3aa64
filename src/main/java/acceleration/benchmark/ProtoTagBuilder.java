/*
 * Builds a protobuf field annotation from a settable tag and the default integer encoding; if
 * setTag is never called, build uses tag 0.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class ProtoTagBuilder {
    private final Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    private int tag;

    public final ProtoTagBuilder setTag(int i) {
        this.tag = i;
        return this;
    }

    public final Protobuf build() {
        return AtProtobuf.builder().tag(this.tag).intEncoding(this.encoding).build();
    }
}
