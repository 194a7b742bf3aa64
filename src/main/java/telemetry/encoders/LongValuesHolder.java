/*
 * Immutable set of six Long values, read at construction from a SixRangeBuilder and exposed
 * through one getter each.
 */
package telemetry.encoders;

public final class LongValuesHolder {

  private final Long valueA;
  private final Long valueB;
  private final Long valueC;
  private final Long valueD;
  private final Long valueE;
  private final Long valueF;

  /**
   * The letters do not follow the builder's order: valueA takes getMinWidth, valueB getMaxArea,
   * valueC getMinHeight, valueD getMaxWidth, valueE getMaxHeight and valueF getMinArea.
   */
  LongValuesHolder(SixRangeBuilder sixRangeBuilder) {
    this.valueA = SixRangeBuilder.getMinWidth(sixRangeBuilder);
    this.valueB = SixRangeBuilder.getMaxArea(sixRangeBuilder);
    this.valueC = SixRangeBuilder.getMinHeight(sixRangeBuilder);
    this.valueD = SixRangeBuilder.getMaxWidth(sixRangeBuilder);
    this.valueE = SixRangeBuilder.getMaxHeight(sixRangeBuilder);
    this.valueF = SixRangeBuilder.getMinArea(sixRangeBuilder);
  }

  public Long getValueC() {
    return valueC;
  }

  public Long getValueD() {
    return valueD;
  }

  public Long getValueA() {
    return valueA;
  }

  public Long getValueE() {
    return valueE;
  }

  public Long getValueF() {
    return valueF;
  }

  public Long getValueB() {
    return valueB;
  }
}
