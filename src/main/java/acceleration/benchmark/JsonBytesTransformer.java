/*
 * Singleton identity transformer: the payload is already a byte array, so apply only casts it.
 */
package acceleration.benchmark;

import com.google.android.datatransport.Transformer;

public final class JsonBytesTransformer implements Transformer {
  public static final JsonBytesTransformer INSTANCE = new JsonBytesTransformer();

  private JsonBytesTransformer() {}

  @Override
  public final Object apply(Object obj) {
    return (byte[]) obj;
  }
}
