/*
 * Keeps a fixed set of SizeDao instances keyed by size: nine are built eagerly in the constructor
 * for the powers of two from 2 to 512, and one of size 1 is built on demand. keyAt, the
 * BitmaskSelector.KeyProvider entry point, maps an exact power-of-two value to the matching
 * instance and sends every other value to the size 1 instance. A few getters hand out selected
 * sizes directly.
 */
package app.channel.registry;

import app.chatlist.base.BitmaskSelector;

import kotlin.Lazy;
import lazy.LazyFactory;

public final class DaoRegistry implements BitmaskSelector.KeyProvider {
    private final SizeDao daoSize4;
    private final SizeDao daoSize8;
    private final SizeDao daoSize16;
    private final SizeDao daoSize32;
    private final SizeDao daoSize2;
    private final SizeDao daoSize256;
    private final SizeDao daoSize128;
    private final SizeDao daoSize64;
    private final SizeDao daoSize512;
    // The size 1 instance is only built when first needed
    private final Lazy singleDaoLazy;

    private static final SizeDao createSize1Dao() {
        return new SizeDao(1);
    }

    public DaoRegistry() {
        this.daoSize4 = new SizeDao(4);
        this.daoSize8 = new SizeDao(8);
        this.daoSize16 = new SizeDao(16);
        this.daoSize32 = new SizeDao(32);
        this.daoSize2 = new SizeDao(2);
        this.daoSize256 = new SizeDao(256);
        this.daoSize128 = new SizeDao(128);
        this.daoSize64 = new SizeDao(64);
        this.daoSize512 = new SizeDao(512);
        // The supplier only runs when getValue is first called, either through getDaoSize1 or
        // through the keyAt fallback.
        this.singleDaoLazy = LazyFactory.create(() -> createSize1Dao());
    }

    public final SizeDao getDaoSize4() {
        return this.daoSize4;
    }

    public final SizeDao getDaoSize8() {
        return this.daoSize8;
    }

    public final SizeDao getDaoSize32() {
        return this.daoSize32;
    }

    public final SizeDao getDaoSize2() {
        return this.daoSize2;
    }

    public final SizeDao getDaoSize128() {
        return this.daoSize128;
    }

    public final SizeDao getDaoSize1() {
        return (SizeDao) this.singleDaoLazy.getValue();
    }

    /**
     * Matches exact values only: keyAt(64) returns daoSize64, while a combined mask such as 6, or
     * 0, 1 or a negative value, reaches the default branch. Sizes 16, 64, 256 and 512 have no
     * getter, so keyAt is their only way out.
     */
    @Override
    public SizeDao keyAt(int bitmask) {
        switch (bitmask) {
            case 2:
                return this.daoSize2;
            case 4:
                return this.daoSize4;
            case 8:
                return this.daoSize8;
            case 16:
                return this.daoSize16;
            case 32:
                return this.daoSize32;
            case 64:
                return this.daoSize64;
            case 128:
                return this.daoSize128;
            case 256:
                return this.daoSize256;
            case 512:
                return this.daoSize512;
            default:
                // Any other value falls back to the size 1 instance
                return getDaoSize1();
        }
    }
}
