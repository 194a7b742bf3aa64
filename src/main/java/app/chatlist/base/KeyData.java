/*
 * Holds an int key that must be a single positive bit, compared by value.
 */
package app.chatlist.base;

public abstract class KeyData {
	public final int value;

	public KeyData(int value) {
		this.value = value;
		final int n1 = -value & value;
		// Rejects 0, the sign bit, and multi-bit values such as 6.
		if (n1 == Integer.MIN_VALUE || n1 == 0 || value-n1 > 0)
			throw new RuntimeException("must one bit");
	}

    @Override
    public boolean equals(Object obj) {
		if (!(obj instanceof KeyData)) return false;
		return ((KeyData)obj).value == value;
    }

	@Override
	public String toString() {
		return "KeyData("+value+")";
	}
}
