package app.bytes;

/** Reads protocol-buffer fields from bytes; {@link ByteArrayDecoder} reads them from an array. */
public abstract class CodedReader {
  /** The default nesting limit of a message. */
  public static final int DEFAULT_LIMIT = 100;

  /** Who the reader reads for; null for a plain reader. */
  final Object owner;

  CodedReader(Object owner) {
    this.owner = owner;
  }
}
