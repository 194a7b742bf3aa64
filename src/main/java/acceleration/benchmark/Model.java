/*
 * Immutable model definition holding detector options, a Score and a LabelFilter. All three are
 * taken by reference from a ModelBuilder at construction, and any part left unset reads back as
 * null.
 */
package acceleration.benchmark;

/**
 * 模型定义
 */
public final class Model {
    private final DetectorOptions detector;
    private final Score pipeline;
    private final LabelFilter filter;


    Model(ModelBuilder builder, BaseSlotN baseSlotN) {
        this.detector = ModelBuilder.getDetector(builder);
        this.pipeline = ModelBuilder.getPipeline(builder);
        this.filter = ModelBuilder.getFilter(builder);
    }

    public final LabelFilter getFilter() {
        return filter;
    }

    public final DetectorOptions getDetector() {
        return detector;
    }

    public final Score getPipeline() {
        return pipeline;
    }
}
