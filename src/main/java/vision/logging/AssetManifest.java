/*
 * Empty abstract class: it declares no fields, constructors or methods.
 */
package vision.logging;

public abstract class AssetManifest {
}
