/*
 * Exposes the set bits of an int mask as list items: the size is the number of set bits, and item
 * n is the KeyData the provider returns for the n-th lowest set bit's value. Changing or clearing
 * the mask notifies the attached adapter.
 */
package app.chatlist.base;

import com.lanmerex.TmExApp.adapter.AdapterAttachable;
import com.lanmerex.TmExApp.adapter.ItemSource;
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter;

/**
 * A selector base on bit mask
 */
public class BitmaskSelector extends ItemSource implements AdapterAttachable {
    public interface KeyProvider {
        KeyData keyAt(int index);
    }
    
    @Override
    public void setAdapter(MultiTypeAdapter adapter) {
        // Detaches the old adapter only if it still shows this source, so an adapter already
        // rebound to other data is left alone.
        if (adapter != this.adapter) {
            if (this.adapter != null && this.adapter.getData() == this) {
		        this.adapter.setData(null);
                this.adapter.notifyDataSetChanged();
            }
            this.adapter = adapter;
            if (adapter != null) {
                adapter.setData(this);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public BitmaskSelector(KeyProvider provider) {
		this.provider = provider;
	}

	@Override
	public KeyData get(int index) {
		final int bit = bitAt(index);
		return provider.keyAt(bit);
    }

	/**
	 * mask用int只能用31个bit,此处保证正数
	 */
	public void setMask(int mask) {
        mask &= 0x7fffffff;
		final int bit0 = -mask & mask;
		int count = 0;
		// Counts the set bits by repeatedly removing the lowest one (-i & i); for mask 10, bits 2
		// and 8 are removed, so the count is 2.
		for (int i=mask, bit=bit0; i!=0; ++count, i-=bit, bit=-i & i);
		this.mask = mask;
		this.bitCount = count;
		if (adapter != null) adapter.notifyDataSetChanged();
	}
	
	/** Returns the n-th lowest set bit of the mask. */
	public int bitAt(int n) {
		if (n < 0 || n >= bitCount) throw new IndexOutOfBoundsException();
		int i=0;
		// Returns the bit's value, not its position: for mask 10, bitAt(1) is 8.
		for (int j=mask, bit=-mask & mask; j!=0; ++i, j-=bit, bit=-j & j)
			if (i == n) return bit;
		return 0;
	}
	
	@Override
	public void clear() {
		mask = 0;
		bitCount = 0;
		if (adapter != null) adapter.notifyDataSetChanged();
	}

	@Override
    public int size() {
		return bitCount;
    }

	private KeyProvider provider;
	private int mask = 0;
	private int bitCount = 0;
	private MultiTypeAdapter adapter = null;
}
