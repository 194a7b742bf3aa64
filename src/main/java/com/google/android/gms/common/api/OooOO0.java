/*
 * Holds one OooOO0O_2. It is set through the protected constructor or OooO0O0 and read through
 * protected OooO00o. The default constructor leaves it null.
 */
package com.google.android.gms.common.api;

public abstract class OooOO0 {
    
    protected OooOO0(OooOO0O_2 result) {
        super();
        this.OooO00o = result;
    }
    
    public OooOO0() {
        super();
    }

    private OooOO0O_2 OooO00o;
    
    protected OooOO0O_2 OooO00o() {
        return OooO00o;
    }
    
    public void OooO0O0(OooOO0O_2 result) {
        this.OooO00o = result;
    }
    
    
}
