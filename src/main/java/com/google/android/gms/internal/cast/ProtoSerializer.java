package com.google.android.gms.internal.cast;

import functions.Function2;

import java.io.IOException;

/** Serializer that serializes {@link ProtoMessage}s to byte arrays. */
public final class ProtoSerializer implements Function2 {

  public static final ProtoSerializer INSTANCE = new ProtoSerializer();

  /** Serializes the protobuf message into a byte array of exactly its serialized size. */
  @Override
  public Object apply(Object input) {
    // Input must be a GeneratedProtoMessage, otherwise ClassCastException is thrown.
    ProtoMessage message = (GeneratedProtoMessage) input;
    try {
      // The array is sized from getSerializedSize, so writeTo must produce exactly that many
      // bytes.
      byte[] data = new byte[message.getSerializedSize()];
      CodedOutputStream stream = CodedOutputStream.newInstance(data, 0, data.length);
      message.writeTo(stream);
      // Confirms every byte was written; a size mismatch fails here rather than returning a partly
      // filled array.
      stream.checkNoSpaceLeft();
      return data;
    } catch (IOException e) {
      throw new RuntimeException(
          "Serializing " + message.getClass().getName() + " to a byte array threw an IOException (should never happen).", e);
    }
  }

  private ProtoSerializer() {}
}
