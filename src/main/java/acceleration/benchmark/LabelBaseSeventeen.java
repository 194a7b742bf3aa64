package acceleration.benchmark;

public abstract class LabelBaseSeventeen {}
