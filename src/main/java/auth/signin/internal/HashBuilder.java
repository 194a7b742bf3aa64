/*
 * Accumulates a 31-based hash from 1: append(null) then appendBoolean(true) gives 1*31+0=31, then
 * 31*31+1=962; overflow wraps silently.
 */
package auth.signin.internal;

public class HashBuilder {

    private int hash = 1;

    public HashBuilder append(Object o) {
        this.hash = (this.hash * 31) + (o == null ? 0 : o.hashCode());
        return this;
    }

    public int getHash() {
        return this.hash;
    }

    public final HashBuilder appendBoolean(boolean z) {
        this.hash = (this.hash * 31) + (z ? 1 : 0);
        return this;
    }
}
