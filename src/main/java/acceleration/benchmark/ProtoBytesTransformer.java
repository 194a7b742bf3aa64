package acceleration.benchmark;

/**
 * Identity transform: the payload is already encoded proto bytes.
 */
public final class ProtoBytesTransformer implements DataTransport.Function2 {
  public static final ProtoBytesTransformer INSTANCE = new ProtoBytesTransformer();

  private ProtoBytesTransformer() {}

  @Override
  public final Object apply(Object obj) {
    return (byte[]) obj;
  }
}
