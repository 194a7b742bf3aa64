/*
 * Describes a result event with five Firebase encoder descriptors: an error code, a has-result
 * flag, a cold-call flag, image info and recognizer options. They carry protobuf tags 1 to 5 in
 * declaration order. Every descriptor is built once in the static initializer and held in a static
 * final. The single INSTANCE shares them all, because the private constructor allows no other
 * instance.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import android.support.v4.media.UncreatedTypeCast;

final class ResultEventEncoder implements ObjectEncoder {
  /**
   * Created by its field initializer before the static block assigns the five descriptors, so they
   * are null while the constructor runs; the constructor touches none of them.
   */
  static final ResultEventEncoder INSTANCE = new ResultEventEncoder();
  private static final FieldDescriptor errorCodeField;
  private static final FieldDescriptor hasResultField;
  private static final FieldDescriptor isColdCallField;
  private static final FieldDescriptor imageInfoField;
  private static final FieldDescriptor recognizerOptionsField;

  private ResultEventEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    UncreatedTypeCast.check(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    // Each block repeats the same steps: a builder for the field name, an AtProtobuf tag,
    // withProperty to attach it, then build. Since the tag is explicit, moving a block does not
    // change the encoded layout, but editing a number does.
    FieldDescriptor.Builder _ErrorCodeFd_builder = FieldDescriptor.builder("errorCode");
    AtProtobuf _ErrorCodeFdProtoTagBuilder = AtProtobuf.builder();
    _ErrorCodeFdProtoTagBuilder.tag(1);
    errorCodeField = _ErrorCodeFd_builder.withProperty(_ErrorCodeFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _HasResultFd_builder = FieldDescriptor.builder("hasResult");
    AtProtobuf _HasResultFdProtoTagBuilder = AtProtobuf.builder();
    _HasResultFdProtoTagBuilder.tag(2);
    hasResultField = _HasResultFd_builder.withProperty(_HasResultFdProtoTagBuilder.build()).build();

    // The two flags hasResult and isColdCall sit at tags 2 and 3, between the error code at 1 and
    // image info at 4.
    FieldDescriptor.Builder _IsColdCallFd_builder = FieldDescriptor.builder("isColdCall");
    AtProtobuf _IsColdCallFdProtoTagBuilder = AtProtobuf.builder();
    _IsColdCallFdProtoTagBuilder.tag(3);
    isColdCallField = _IsColdCallFd_builder.withProperty(_IsColdCallFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _ImageInfoFd_builder = FieldDescriptor.builder("imageInfo");
    AtProtobuf _ImageInfoFdProtoTagBuilder = AtProtobuf.builder();
    _ImageInfoFdProtoTagBuilder.tag(4);
    imageInfoField = _ImageInfoFd_builder.withProperty(_ImageInfoFdProtoTagBuilder.build()).build();

    // Tag 5 is the last one in use; a sixth field would need tag 6 to keep every field number in
    // this message distinct.
    FieldDescriptor.Builder _RecognizerOptionsFd_builder = FieldDescriptor.builder("recognizerOptions");
    AtProtobuf _RecognizerOptionsFdProtoTagBuilder = AtProtobuf.builder();
    _RecognizerOptionsFdProtoTagBuilder.tag(5);
    recognizerOptionsField = _RecognizerOptionsFd_builder.withProperty(_RecognizerOptionsFdProtoTagBuilder.build()).build();
  }
}
