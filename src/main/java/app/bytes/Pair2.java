/*
 * Holds two values of the same type, fixed at construction and read back unchanged through
 * getFirst and getSecond.
 */
package app.bytes;

public final class Pair2
{

    private final com.google.android.gms.internal.fido.OooO0oO first;
    private final com.google.android.gms.internal.fido.OooO0oO second;

    public Pair2(com.google.android.gms.internal.fido.OooO0oO now, com.google.android.gms.internal.fido.OooO0oO now2)
    {
        this.first = now;
        this.second = now2;
    }

    public final com.google.android.gms.internal.fido.OooO0oO getFirst()
    {
        return this.first;
    }

    public final com.google.android.gms.internal.fido.OooO0oO getSecond()
    {
        return this.second;
    }
}
