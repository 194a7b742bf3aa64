/*
 * Mutable fluent builder for Config. Each setter stores one value and returns this so that calls
 * can be chained. build hands the builder to Config's constructor, which reads the values through
 * the static accessors below. Setters may be called in any order and more than once, and the last
 * call wins. No value is checked, so any field left unset or set to null stays null in the Config.
 */
package acceleration.benchmark;

/**
 * 配置构建器
 */
public final class ConfigBuilder {
    private ModelType modelType;
    private ModelOptions sourceSpec;
    private LabelRequest2 sourceModel;
    private Model codecSpec;
    private Spec paramsSpec;
    private LabelRequest outputFilter;

    /**
     * These static package-private accessors let Config read the private fields without the
     * builder exposing public getters.
     */
    static ModelType getModelType(ConfigBuilder builder) {
        return builder.modelType;
    }

    static ModelOptions getSourceSpec(ConfigBuilder builder) {
        return builder.sourceSpec;
    }

    static LabelRequest2 getSourceModel(ConfigBuilder builder) {
        return builder.sourceModel;
    }

    static Model getCodecSpec(ConfigBuilder builder) {
        return builder.codecSpec;
    }

    static Spec getParamsSpec(ConfigBuilder builder) {
        return builder.paramsSpec;
    }

    static LabelRequest getOutputFilter(ConfigBuilder builder) {
        return builder.outputFilter;
    }

    public final ConfigBuilder setModelType(ModelType modelType) {
        this.modelType = modelType;
        return this;
    }

    public final ConfigBuilder setSourceSpec(ModelOptions sourceSpec) {
        this.sourceSpec = sourceSpec;
        return this;
    }

    public final ConfigBuilder setSourceModel(LabelRequest2 sourceModel) {
        this.sourceModel = sourceModel;
        return this;
    }

    public final ConfigBuilder setCodecSpec(Model codecSpec) {
        this.codecSpec = codecSpec;
        return this;
    }

    public final ConfigBuilder setParamsSpec(Spec paramsSpec) {
        this.paramsSpec = paramsSpec;
        return this;
    }

    public final ConfigBuilder setOutputFilter(LabelRequest outputFilter) {
        this.outputFilter = outputFilter;
        return this;
    }

    /**
     * Each call makes a new Config snapshot of the current values, so one builder can produce
     * several Configs that differ by the setters called between builds.
     */
    public final Config build() {
        return new Config(this, null);
    }
}
