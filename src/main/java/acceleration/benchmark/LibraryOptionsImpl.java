package acceleration.benchmark;

public abstract class LibraryOptionsImpl {}
