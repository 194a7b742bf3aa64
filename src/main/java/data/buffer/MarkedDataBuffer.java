/*
 * Groups a DataHolder's rows into entries, each a run of consecutive rows sharing one marker
 * column string, and passes each run's start row and row count to the subclass's createRow. Run
 * starts are found once, lazily and under the instance lock, on the first get or getCount.
 */
package data.buffer;

import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;

import common.internal.api.Preconditions;

/**
 * An implementation of the {@link DataBuffer} interface in which each entry represents a run of
 * consecutive rows that share the same value in the marker column.
 *
 */
public abstract class MarkedDataBuffer extends AbstractDataBuffer {
  private boolean loaded;
  /**
   * Ascending start row of each run; null until loadMarkerRows first runs.
   */
  private ArrayList markerRows;

  protected MarkedDataBuffer(DataHolder dataHolder) {
    super(dataHolder);
    loaded = false;
  }

  private final void loadMarkerRows() {
    synchronized (this) {
      // After the first full load this returns at once, so the run list is never rebuilt.
      if (!loaded) {
        int dataRowCount = ((DataHolder) Preconditions.checkNotNullValue(dataHolder)).getCount();
        markerRows = new ArrayList();
        if (dataRowCount > 0) {
          markerRows.add(Integer.valueOf(0));
          String markerColumn = getMarkerColumn();
          String previousValue = dataHolder.getString(
              markerColumn, 0, dataHolder.getWindowIndex(0));
          for (int i = 1; i < dataRowCount; i++) {
            int windowStart = dataHolder.getWindowIndex(i);
            String value = dataHolder.getString(markerColumn, i, windowStart);
            // A null marker from row 1 onward aborts loading with an exception, and loaded stays
            // false, so the next call scans again.
            if (value == null) {
              throw new NullPointerException(
                  "Missing value for markerColumn: " + markerColumn + ", at row: " + i
                      + ", for window: " + windowStart);
            }
            if (!value.equals(previousValue)) {
              markerRows.add(Integer.valueOf(i));
              previousValue = value;
            }
          }
        }
        loaded = true;
      }
    }
  }

  protected abstract Object createRow(int startRow, int rowCount);

  protected abstract String getMarkerColumn();

  /**
   * The default null turns off the empty single-row check in get.
   */
  protected String getDependentColumn() {
    return null;
  }

  final int getStartRow(int position) {
    // Callers in this class reach this only after loadMarkerRows, since markerRows is null before
    // that.
    if (position >= 0 && position < markerRows.size()) {
      return ((Integer) markerRows.get(position)).intValue();
    }
    throw new IllegalArgumentException("Position " + position + " is out of bounds for this buffer");
  }

  @Override
  public final Object get(int position) {
    loadMarkerRows();
    int startRow = getStartRow(position);
    int endRow = 0;
    if (position >= 0 && position != markerRows.size()) {
      // The last run extends to the holder's end; with markers a, a, b, b, b, c the starts are 0,
      // 2, 5, and position 2 gives 6 minus 5, one row.
      if (position == markerRows.size() - 1) {
        endRow = ((DataHolder) Preconditions.checkNotNullValue(dataHolder)).getCount() - ((Integer) markerRows.get(
            position)).intValue();
      } else {
        // Other runs end where the next one starts; position 0 above gives 2 minus 0, two rows.
        endRow = ((Integer) markerRows.get(position + 1)).intValue() - ((Integer) markerRows.get(
            position)).intValue();
      }
      // A single-row entry counts as empty when its dependent column has no value.
      if (endRow == 1) {
        int dataRow = getStartRow(position);
        int windowIndex = ((DataHolder) Preconditions.checkNotNullValue(dataHolder)).getWindowIndex(
            dataRow);
        String dependentColumn = getDependentColumn();
        if (dependentColumn != null && dataHolder.getString(
            dependentColumn, dataRow, windowIndex) == null) {
          // The start row is still passed, but with a count of 0 so the subclass can treat the
          // entry as empty.
          endRow = 0;
        }
      }
    }
    return createRow(startRow, endRow);
  }

  @Override
  public int getCount() {
    // Counts runs, not rows; an empty holder gives 0.
    loadMarkerRows();
    return markerRows.size();
  }
}
