package common.internal.api;

/** Marks ToStringHelper's constructor as ObjectUtils' own; it is always passed null. */
final class AccessMarker {
    private AccessMarker() {}
}
