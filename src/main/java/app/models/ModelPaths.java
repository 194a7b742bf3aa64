/*
 * Defines directory names for translate, custom and base models by putting each feature name into
 * the same format string, and keeps a logger plus the MlKitContext it was given.
 */
package app.models;

import app.core.MlKitContext;
import com.google.android.gms.common.internal.GmsLogger;

public class ModelPaths {

  private static final GmsLogger logger = new GmsLogger("ModelFileHelper", "");

  // Model directory names per feature.
  public static final String TRANSLATE_MODEL_DIR =
          String.format("com.google.mlkit.%s.models", "translate");
  public static final String CUSTOM_MODEL_DIR =
          String.format("com.google.mlkit.%s.models", "custom");
  static final String BASE_MODEL_DIR =
          String.format("com.google.mlkit.%s.models", "base");



  private final MlKitContext helper;

  public ModelPaths(MlKitContext helper) {
    this.helper = helper;
  }

}
