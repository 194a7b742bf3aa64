/*
 * Describes an eight-field translate-event record for the protobuf encoders, built once in a
 * static initializer and shared through a single INSTANCE. The tags run from 1 to 8 in declaration
 * order: the inference common log event, options, input and output lengths, the dictionary-load
 * error code, the translate result status code, the status and the download HTTP response code.
 * The encode method takes the value and context as Object, passes the value to
 * UncreatedTypeCast.check, casts the context and writes no fields.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class TranslateEventEncoder implements ObjectEncoder {
  /**
   * Built before the static block assigns the descriptors; this is harmless because the
   * constructor touches none of them.
   */
  static final TranslateEventEncoder INSTANCE = new TranslateEventEncoder();

  /**
   * Tag 1 holds the same inferenceCommonLogEvent name used by the recognizer and PriviVia
   * encoders, so the three record types share a first field number.
   */
  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor optionsField;
  private static final FieldDescriptor inputLengthField;
  private static final FieldDescriptor outputLengthField;
  private static final FieldDescriptor loadDictionaryErrorCodeField;
  private static final FieldDescriptor translateResultStatusCodeField;
  private static final FieldDescriptor statusField;
  private static final FieldDescriptor downloadHttpResponseCodeField;

  static {
    // Each field is built the same way: name the builder, give a fresh AtProtobuf its tag, attach
    // the built annotation with withProperty, build the descriptor.
    FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventTagBuilder = new AtProtobuf();
    inferenceCommonLogEventTagBuilder.tag(1);
    inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTagBuilder.build()).build();
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsTagBuilder = new AtProtobuf();
    optionsTagBuilder.tag(2);
    optionsField = optionsBuilder.withProperty(optionsTagBuilder.build()).build();
    FieldDescriptor.Builder inputLengthBuilder = FieldDescriptor.builder("inputLength");
    AtProtobuf inputLengthTagBuilder = new AtProtobuf();
    inputLengthTagBuilder.tag(3);
    inputLengthField = inputLengthBuilder.withProperty(inputLengthTagBuilder.build()).build();
    FieldDescriptor.Builder outputLengthBuilder = FieldDescriptor.builder("outputLength");
    AtProtobuf outputLengthTagBuilder = new AtProtobuf();
    outputLengthTagBuilder.tag(4);
    outputLengthField = outputLengthBuilder.withProperty(outputLengthTagBuilder.build()).build();
    FieldDescriptor.Builder loadDictionaryErrorCodeBuilder = FieldDescriptor.builder("loadDictionaryErrorCode");
    AtProtobuf loadDictionaryErrorCodeTagBuilder = new AtProtobuf();
    loadDictionaryErrorCodeTagBuilder.tag(5);
    loadDictionaryErrorCodeField = loadDictionaryErrorCodeBuilder.withProperty(loadDictionaryErrorCodeTagBuilder.build()).build();
    // translateResultStatusCode (tag 6) and status (tag 7) are separate fields, so each is written
    // under its own number.
    FieldDescriptor.Builder translateResultStatusCodeBuilder = FieldDescriptor.builder("translateResultStatusCode");
    AtProtobuf translateResultStatusCodeTagBuilder = new AtProtobuf();
    translateResultStatusCodeTagBuilder.tag(6);
    translateResultStatusCodeField = translateResultStatusCodeBuilder.withProperty(translateResultStatusCodeTagBuilder.build()).build();
    FieldDescriptor.Builder statusBuilder = FieldDescriptor.builder("status");
    AtProtobuf statusTagBuilder = new AtProtobuf();
    statusTagBuilder.tag(7);
    statusField = statusBuilder.withProperty(statusTagBuilder.build()).build();
    FieldDescriptor.Builder downloadHttpResponseCodeBuilder = FieldDescriptor.builder("downloadHttpResponseCode");
    AtProtobuf downloadHttpResponseCodeTagBuilder = new AtProtobuf();
    downloadHttpResponseCodeTagBuilder.tag(8);
    // downloadHttpResponseCode takes tag 8, the highest here, so the next new field would need a
    // tag such as 9.
    downloadHttpResponseCodeField = downloadHttpResponseCodeBuilder.withProperty(downloadHttpResponseCodeTagBuilder.build()).build();
  }

  /**
   * Private so that INSTANCE is the only instance.
   */
  private TranslateEventEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // Any second argument other than an ObjectEncoderContext fails this cast with
    // ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // No fields are written; encoding always throws.
    throw null;
  }
}
