package app.bytes;

/** The holder of the zero-party U2F API that FidoU2fApi hands out; it holds no state. */
public final class U2fApiBuilder {
}
