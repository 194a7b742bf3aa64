package app.cache;

abstract class HashMixer {
    HashMixer() {
    }

    // Murmur3 mixing step for a single 32-bit block
    static int scrambleHash(int i) {
        // Wraps on overflow by design; the result keeps only the low 32 bits.
        return (int) (461845907 * Integer.rotateLeft(i * (-862048943), 15));
    }
}
