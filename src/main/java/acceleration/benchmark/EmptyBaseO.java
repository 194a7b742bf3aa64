package acceleration.benchmark;

public abstract class EmptyBaseO {}
