package ipc.base;

/** Arguments for reflective invocation. */
public abstract class InvokeArg {
}
