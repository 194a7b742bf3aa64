package acceleration.benchmark;

/**
 * Identity transform: the payload is already UTF-8 JSON bytes.
 */
public final class JsonBytesTransformer implements DataTransport.Function2 {
  public static final JsonBytesTransformer INSTANCE = new JsonBytesTransformer();

  private JsonBytesTransformer() {}

  @Override
  public final Object apply(Object obj) {
    return (byte[]) obj;
  }
}
