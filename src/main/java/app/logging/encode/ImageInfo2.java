/*
 * An immutable pair of a label string and a Float scale. Both are copied from an ImageInfoBuilder
 * during construction and are null if never set.
 */
package app.logging.encode;

public final class ImageInfo2 {

  private final String label;

  private final Float scale;

  ImageInfo2(ImageInfoBuilder builder, ErrorCodeBase errorCodeBase) {
    this.label = ImageInfoBuilder.getLabel(builder);
    this.scale = ImageInfoBuilder.getScale(builder);
  }

  public final String getLabel() {
    return label;
  }

  public final Float getScale() {
    return scale;
  }
}
