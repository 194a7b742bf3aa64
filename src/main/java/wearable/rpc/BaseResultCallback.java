/*
 * Abstract base over WearableListenerStub that adds only a public no-argument constructor.
 */
package wearable.rpc;

public abstract class BaseResultCallback extends WearableListenerStub
{
    public BaseResultCallback() {
    }
}
