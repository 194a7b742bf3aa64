package acceleration.benchmark;

import android.support.v4.media.OooO00o_2;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless encoder for a result event, built around five field descriptors tagged 1 to 5 in
 * declaration order.
 */
final class ResultEventEncoder implements ObjectEncoder {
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
    // The helper is handed the document before the context is cast, so whatever it does with the
    // document happens first.
    OooO00o_2.OooO00o(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    // Every call ends here with a NullPointerException, so no field is written and the caller
    // always sees this method fail.
    throw null;
  }

  static {
    // Each descriptor pairs a field name with a numeric tag; the tags must stay unique within this
    // encoder, since two fields with one tag could not be told apart.
    FieldDescriptor.Builder _ErrorCodeFd_builder = FieldDescriptor.of("errorCode");
    ProtoTagBuilder _ErrorCodeFdProtoTagBuilder = new ProtoTagBuilder();
    _ErrorCodeFdProtoTagBuilder.setTag(1);
    errorCodeField = _ErrorCodeFd_builder.tag(_ErrorCodeFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _HasResultFd_builder = FieldDescriptor.of("hasResult");
    ProtoTagBuilder _HasResultFdProtoTagBuilder = new ProtoTagBuilder();
    _HasResultFdProtoTagBuilder.setTag(2);
    hasResultField = _HasResultFd_builder.tag(_HasResultFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _IsColdCallFd_builder = FieldDescriptor.of("isColdCall");
    ProtoTagBuilder _IsColdCallFdProtoTagBuilder = new ProtoTagBuilder();
    _IsColdCallFdProtoTagBuilder.setTag(3);
    isColdCallField = _IsColdCallFd_builder.tag(_IsColdCallFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _ImageInfoFd_builder = FieldDescriptor.of("imageInfo");
    ProtoTagBuilder _ImageInfoFdProtoTagBuilder = new ProtoTagBuilder();
    _ImageInfoFdProtoTagBuilder.setTag(4);
    imageInfoField = _ImageInfoFd_builder.tag(_ImageInfoFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _RecognizerOptionsFd_builder = FieldDescriptor.of("recognizerOptions");
    ProtoTagBuilder _RecognizerOptionsFdProtoTagBuilder = new ProtoTagBuilder();
    _RecognizerOptionsFdProtoTagBuilder.setTag(5);
    recognizerOptionsField = _RecognizerOptionsFd_builder.tag(_RecognizerOptionsFdProtoTagBuilder.build()).build();
  }
}
