package acceleration.benchmark;

public abstract class NodeBase {}
