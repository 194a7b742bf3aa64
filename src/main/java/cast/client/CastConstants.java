/*
 * Holds six distinct Api.ClientKey instances and a shared UTF-8 charset constant.
 */
package cast.client;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class CastConstants {

    /**
     * Each field holds its own newly constructed ClientKey, so the six are different objects even
     * though each is built with no arguments.
     */
    public static final com.google.android.gms.common.api.Api.ClientKey FIRST = new com.google.android.gms.common.api.Api.ClientKey();
    public static final com.google.android.gms.common.api.Api.ClientKey SECOND = new com.google.android.gms.common.api.Api.ClientKey();
    public static final com.google.android.gms.common.api.Api.ClientKey THIRD = new com.google.android.gms.common.api.Api.ClientKey();
    public static final com.google.android.gms.common.api.Api.ClientKey FOURTH = new com.google.android.gms.common.api.Api.ClientKey();
    public static final com.google.android.gms.common.api.Api.ClientKey FIFTH = new com.google.android.gms.common.api.Api.ClientKey();
    public static final com.google.android.gms.common.api.Api.ClientKey SIXTH = new com.google.android.gms.common.api.Api.ClientKey();

    /**
     * The same object as StandardCharsets.UTF_8, exposed here as a shared constant.
     */
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
