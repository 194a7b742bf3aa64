package app.models;

import common.internal.api.TaggedLogger;

import app.core.MlKitContext;

public class ModelPaths {

  /**
   * Logger tagged "ModelFileHelper" with an empty second argument.
   */
  private static final TaggedLogger logger = new TaggedLogger("ModelFileHelper", "");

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
