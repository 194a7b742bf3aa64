/*
 * Points at one row of a DataHolder and reads typed column values from it, passing both the row
 * and its window index on every lookup. setDataRow checks the row and caches its window index, and
 * the constructor calls it, so reads always use a matching row and window pair.
 */
package data.buffer;

import com.google.android.gms.common.data.DataHolder;

import common.internal.api.ObjectUtils;
import common.internal.api.Preconditions;

/**
 * The api class which allows access to columns in a row of a DataHolder.
 *
 */
public abstract class DataBufferRef {
  protected final DataHolder dataHolder;
  protected int row;
  /**
   * Window index for the current row; only setDataRow writes it, keeping it in step with row.
   */
  private int rowWindowStart;

  public DataBufferRef(DataHolder dataHolder, int row) {
    this.dataHolder = (DataHolder) Preconditions.checkNotNullValue(dataHolder);
    setDataRow(row);
  }


  protected byte[] getBytes(String columnId) {
    return dataHolder.getByteArray(columnId, row, rowWindowStart);
  }


  protected int getInteger(String columnId) {
    return dataHolder.getInteger(columnId, row, rowWindowStart);
  }


  protected String getString(String columnId) {
    return dataHolder.getString(columnId, row, rowWindowStart);
  }


  protected final void setDataRow(int row) {
    // A row outside 0 to count minus one fails the state check before either field changes.
    Preconditions.checkState(row >= 0 && row < dataHolder.getCount());
    this.row = row;
    rowWindowStart = dataHolder.getWindowIndex(this.row);
  }


  /**
   * Equality needs the very same DataHolder instance, not merely an equal one, plus matching row
   * and window.
   */
  @Override
  public boolean equals(Object otherObject) {
    if (otherObject instanceof DataBufferRef) {
      DataBufferRef otherRef = (DataBufferRef) otherObject;
      return ObjectUtils.equal(otherRef.row, row)
          && ObjectUtils.equal(otherRef.rowWindowStart, rowWindowStart)
          && otherRef.dataHolder == dataHolder;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return ObjectUtils.hash(row, rowWindowStart, dataHolder);
  }
}
