package acceleration.benchmark;

public abstract class UnitBase {}
