package acceleration.benchmark;

public abstract class LogRequestBuilder {}
