/*
 * Stores one ImageInfo2 through a chaining setter. On build it passes itself to ImageInfoHolder,
 * which reads the value through getImageInfo.
 */
package app.logging.encode;

public final class ImageInfoHolderBuilder {

  private ImageInfo2 imageInfo;

  public final ImageInfoHolderBuilder setImageInfo(ImageInfo2 imageInfo) {
    this.imageInfo = imageInfo;
    return this;
  }

  public final ImageInfoHolder build() {
    return new ImageInfoHolder(this, null);
  }

  static ImageInfo2 getImageInfo(ImageInfoHolderBuilder builder) {
    return builder.imageInfo;
  }
}
