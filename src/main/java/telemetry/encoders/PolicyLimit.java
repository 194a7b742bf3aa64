/*
 * Immutable triple of policy, limit and enabled, read from a PolicyLimitBuilder. Any limit set
 * through the builder is already non-negative.
 */
package telemetry.encoders;

public final class PolicyLimit {

  private final Long limit;
  private final Policy policy;
  private final Boolean enabled;

  /**
   * Builder values that were never set stay null here.
   */
  PolicyLimit(PolicyLimitBuilder policyLimitBuilder, ReportNodeTwentyThree reportNode) {
    this.limit = PolicyLimitBuilder.readLimit(policyLimitBuilder);
    this.policy = PolicyLimitBuilder.readPolicy(policyLimitBuilder);
    this.enabled = PolicyLimitBuilder.readEnabled(policyLimitBuilder);
  }

  public Policy getPolicy() {
    return policy;
  }

  public Boolean getEnabled() {
    return enabled;
  }

  public Long getLimit() {
    return limit;
  }
}
