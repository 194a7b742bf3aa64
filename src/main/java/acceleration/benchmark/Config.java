/*
 * Immutable configuration holder whose six fields are copied once from a ConfigBuilder at
 * construction and then exposed through getters. Because the constructor is package-private,
 * ConfigBuilder.build is how callers obtain one. Builder fields that were never set arrive here as
 * null and are returned as null. Nested parts such as Model and Spec are kept by reference.
 */
package acceleration.benchmark;

/**
 * 配置定义
 */
public final class Config {
    private final ModelType modelType;
    private final ModelOptions sourceSpec;
    private final LabelRequest2 sourceModel;
    private final Model codecSpec;
    private final Spec paramsSpec;
    private final LabelRequest outputFilter;

    /**
     * Values are read through ConfigBuilder's package-private static accessors, so the builder's
     * fields can stay private. Since every field is final, later changes to the builder do not
     * reach this instance.
     */
    Config(ConfigBuilder builder, FilterBase base) {
        this.sourceSpec = ConfigBuilder.getSourceSpec(builder);
        this.sourceModel = ConfigBuilder.getSourceModel(builder);
        this.modelType = ConfigBuilder.getModelType(builder);
        this.paramsSpec = ConfigBuilder.getParamsSpec(builder);
        this.outputFilter = ConfigBuilder.getOutputFilter(builder);
        this.codecSpec = ConfigBuilder.getCodecSpec(builder);
    }

    public final LabelRequest getOutputFilter() {
        return outputFilter;
    }

    public final ModelType getModelType() {
        return modelType;
    }

    public final LabelRequest2 getSourceModel() {
        return sourceModel;
    }

    public final Model getCodecSpec() {
        return codecSpec;
    }

    public final ModelOptions getSourceSpec() {
        return sourceSpec;
    }

    public final Spec getParamsSpec() {
        return paramsSpec;
    }
}
