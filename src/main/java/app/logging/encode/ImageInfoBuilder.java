/*
 * A mutable builder with a chaining label setter. build snapshots the current label and scale into
 * a new ImageInfo2 through the static package-private accessors.
 */
package app.logging.encode;

public final class ImageInfoBuilder {

  private String label;

  private Float scale;

  public final ImageInfoBuilder setLabel(String label) {
    this.label = label;
    return this;
  }

  public final ImageInfo2 build() {
    return new ImageInfo2(this, null);
  }

  static String getLabel(ImageInfoBuilder builder) {
    return builder.label;
  }

  static Float getScale(ImageInfoBuilder builder) {
    return builder.scale;
  }
}
