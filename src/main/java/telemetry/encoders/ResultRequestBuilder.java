/*
 * Collects seven component values through chainable setters, and build hands the builder itself to
 * the ComponentHolder constructor. The package-private static readers give code in the same
 * package each field without public getters. No setter checks or transforms its argument, so any
 * value left unset stays null.
 */
package telemetry.encoders;

public final class ResultRequestBuilder {

  private ModelSourceRawSize request;
  private InvocationData response;
  private ModelKey options;
  private Header header;
  private ModelSourceConfig body;
  private ModelRequestOptions footer;
  private Options config;

  static InvocationData readResponse(ResultRequestBuilder resultRequestBuilder) {
    return resultRequestBuilder.response;
  }

  static Header readHeader(ResultRequestBuilder resultRequestBuilder) {
    return resultRequestBuilder.header;
  }

  static ModelKey readOptions(ResultRequestBuilder resultRequestBuilder) {
    return resultRequestBuilder.options;
  }

  static ModelSourceConfig readBody(ResultRequestBuilder resultRequestBuilder) {
    return resultRequestBuilder.body;
  }

  static ModelSourceRawSize readRequest(ResultRequestBuilder resultRequestBuilder) {
    return resultRequestBuilder.request;
  }

  static ModelRequestOptions readFooter(ResultRequestBuilder resultRequestBuilder) {
    return resultRequestBuilder.footer;
  }

  static Options readConfig(ResultRequestBuilder resultRequestBuilder) {
    return resultRequestBuilder.config;
  }

  /**
   * Every setter is a plain assignment: calling one twice keeps only the last value, and null is
   * accepted.
   */
  public ResultRequestBuilder setRequest(ModelSourceRawSize request) {
    this.request = request;
    return this;
  }

  public ResultRequestBuilder setResponse(InvocationData response) {
    this.response = response;
    return this;
  }

  public ResultRequestBuilder setOptions(ModelKey options) {
    this.options = options;
    return this;
  }

  public ResultRequestBuilder setHeader(Header header) {
    this.header = header;
    return this;
  }

  public ResultRequestBuilder setBody(ModelSourceConfig body) {
    this.body = body;
    return this;
  }

  public ResultRequestBuilder setFooter(ModelRequestOptions footer) {
    this.footer = footer;
    return this;
  }

  public ResultRequestBuilder setConfig(Options config) {
    this.config = config;
    return this;
  }

  /**
   * Each call constructs a new ComponentHolder from this same builder, with null as the second
   * argument.
   */
  public ComponentHolder build() {
    return new ComponentHolder(this, null);
  }
}
