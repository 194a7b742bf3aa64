/*
 * Wraps one ImageInfo2 taken from an ImageInfoHolderBuilder at construction, and that reference
 * stays fixed afterward.
 */
package app.logging.encode;

public final class ImageInfoHolder {

  private final ImageInfo2 imageInfo;

  ImageInfoHolder(ImageInfoHolderBuilder builder, StringUtils2 base) {
    this.imageInfo = ImageInfoHolderBuilder.getImageInfo(builder);
  }

  public final ImageInfo2 getImageInfo() {
    return imageInfo;
  }
}
