package acceleration.benchmark;

public abstract class LocaleSetBuilder2 {}
