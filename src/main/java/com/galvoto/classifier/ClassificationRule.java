/*
 * Defines int flags that are each a distinct power of two. They can be OR-ed into one mask and
 * tested with AND, for example URL_HTTP | KW_PROXY = 1 + 256 = 257.
 */
package com.galvoto.classifier;

public final class ClassificationRule {
    private ClassificationRule() {}

    /**
     * Single shared instance; the private constructor stops any other instance being made.
     */
    public static final ClassificationRule INSTANCE = new ClassificationRule();

    public static final int URL_HTTP = 1;
    public static final int URL_TG = 1 << 1;
    public static final int URL_SHORT = 1 << 2;

    public static final int CONTACT_WECHAT = 1 << 3;
    public static final int CONTACT_QQ = 1 << 4;

    /**
     * Bits 5, 6 and 12 have no flag, so this value is 128 rather than 32.
     */
    public static final int KW_ADD_ME = 1 << 7;
    public static final int KW_PROXY = 1 << 8;
    public static final int KW_RECRUIT = 1 << 9;
    public static final int KW_PART_TIME = 1 << 10;
    public static final int KW_BRUSH = 1 << 11;
    public static final int KW_GAMBLE = 1 << 13;
}
