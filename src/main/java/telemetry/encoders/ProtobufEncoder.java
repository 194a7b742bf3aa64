package telemetry.encoders;

import com.google.firebase.encoders.ObjectEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Encodes objects into a byte array using the registered object and value encoders.
 */
public final class ProtobufEncoder {

	private final Map objectEncoders;
	private final Map valueEncoders;
	private final ObjectEncoder fallbackEncoder;

	ProtobufEncoder(final Map objectEncoders,
                  final Map valueEncoders,
                  final ObjectEncoder fallbackEncoder)
	{
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  /**
   * Encodes one object to a byte array.
   */
  public final byte[] encode(final Object obj) {
    // All output goes to memory, so the IOException catch below cannot fire.
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    try {
      new EncodingEngine(byteArrayOutputStream, objectEncoders, valueEncoders, fallbackEncoder)
          .encodeValue(obj);
    } catch (IOException e) {
      // ByteArrayOutputStream does not throw IOException.
    }
    // The bytes written so far are returned; a null or empty input yields whatever the engine
    // wrote for it.
    return byteArrayOutputStream.toByteArray();
  }
}
