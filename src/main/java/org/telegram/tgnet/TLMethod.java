package org.telegram.tgnet;

/**
 * A request to the server; deserializeResponse reads the answer's type.
 */
public abstract class TLMethod extends TLObject {

    @Override
    public abstract TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception);
}
