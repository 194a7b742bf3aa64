package acceleration.benchmark;

public abstract class SearchAction {}
