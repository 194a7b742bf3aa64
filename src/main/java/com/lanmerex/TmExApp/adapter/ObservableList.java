/*
 * Wraps a List and reports changes made through its mutators, after each change, first to an
 * attached MultiTypeAdapter and then to the child observers of an inner CompositeDataObserver.
 * Additions and insertions report the exact inserted range, index-based removals report the
 * position and the removed value, and set reports one changed position. Bulk removals, clear and
 * whole-data replacement report a full change. Reads, sort, replaceAll and views pass straight
 * through to the wrapped list without notifying. setAdapter passes the wrapped list to the
 * adapter's setData and refreshes it.
 */
package com.lanmerex.TmExApp.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

/**
 * 一个带有内置观察者和方便更新方法的 {@link List} 实现。
 */
@SuppressWarnings({"CollectionAddedToSelf", "NullableProblems"})
public class ObservableList<T> extends ItemSource<T> implements AdapterAttachable {
  // The list that every query and change is delegated to; setAdapter and setData pass it to the
  // adapter's setData.
  public List<T> items;
  private MultiTypeAdapter adapter;
 // Each callback notifies the attached adapter, if there is one, before delivering the same event
 // to the child observers through super.
 private final CompositeDataObserver dataObserver = new CompositeDataObserver() {
    @Override
    public void onChanged() {
      if (adapter != null)
        adapter.notifyDataSetChanged();
      super.onChanged();
    }

    @Override
    public void onItemRangeChanged(int start, int count, @Nullable Object payload) {
      if (adapter != null)
        adapter.notifyItemRangeChanged(start, count, payload);
      super.onItemRangeChanged(start, count, payload);
    }

    @Override
    public void onItemRangeInserted(int start, int count) {
      if (adapter != null)
        adapter.notifyItemRangeInserted(start, count);
      super.onItemRangeInserted(start, count);
    }

    @Override
    public void onItemRemoved(int position, @Nullable Object data) {
      // The adapter receives only the position; the removed value goes on only to the child
      // observers.
      if (adapter != null)
        adapter.notifyItemRemoved(position);
      super.onItemRemoved(position, data);
    }

    @Override
    public void onItemChanged(int position) {
      // A single-item change reaches the adapter as a one-item range change.
      if (adapter != null)
        adapter.notifyItemRangeChanged(position, 1);
      super.onItemChanged(position);
    }
  };

  /**
   * 直接将所有修改委托给原始的 {@link List} 实现。
   *
   */
  public ObservableList(List<T> items) {
    this.items = items;
  }

  /**
   * 将实例化包装在一个新的 {@link LinkedList} 中。
   */
  public ObservableList() {
    this(new LinkedList<>());
  }

  /**
   * 手动通知观察者更改。当调用者直接修改 {@link #items} 引用时，应使用此方法。
   */
  public void notifyChanged() {
    dataObserver.onChanged();
  }

  /**
   * 将此列表连接到适配器。若先前的适配器持有同一列表实例，则先清空其数据。
   */
  @Override
  public void setAdapter(MultiTypeAdapter adapter) {
    // The old adapter is cleared only when its data is this same list instance, compared by
    // reference, so an adapter that has since been given other data keeps that data.
    if (this.adapter != null && this.adapter.getData() == items) {
      this.adapter.setData(null);
      this.adapter.notifyDataSetChanged();
    }
    this.adapter = adapter;
    if (this.adapter != null) {
      this.adapter.setData(items);
      this.adapter.notifyDataSetChanged();
    }
  }

  /**
   * 范围即闭区间。
   */
  public void notifyRangeChanged(int from, int to) {
    // Both ends are inclusive: from 2 and to 4 notify a range that starts at 2 with a count of 3.
    dataObserver.onItemRangeChanged(from, to - from + 1, null);
  }

  public void notifyRangeChangedWithPayload(int from, int to, int payload) {
    // The int payload is boxed to an Integer when it is passed on as the Object payload.
    dataObserver.onItemRangeChanged(from, to - from + 1, payload);
  }

  /**
   * 观察者连接到的适配器。
   */
  public MultiTypeAdapter getAdapter() {
    return adapter;
  }


  /**
   * 用新列表替换整个数据。
   */
  public void setData(List<T> data) {
    // The adapter gets the new list before onChanged fires, so its notifyDataSetChanged refreshes
    // against the new data; this replaces the reference, while replaceData refills the existing
    // list in place.
    items = data;
    if (adapter != null)
      adapter.setData(data);
    dataObserver.onChanged();
  }

  /**
   * 清除后 addAll。
   */
  public void replaceData(Collection<? extends T> data) {
    // Clearing and refilling the same list fires one full change instead of one event per item,
    // and any holder of this list instance sees the new contents.
    items.clear();
    items.addAll(data);
    dataObserver.onChanged();
  }


  //===== 特殊方法，它们操作数据结构本身 =====//
  //===== 例如，向 List 添加东西的方法 =====//


  @SuppressWarnings("SimplifiableIfStatement")
  @Override
  public boolean add(@NonNull T data) {
    // The size is taken before adding, so the new item's position is the old size: adding to a
    // 3-item list reports one insertion at 3.
    int beforeSize = items.size();
    if (items.add(data)) {
      dataObserver.onItemRangeInserted(beforeSize, 1);
      return true;
    }
    return false;
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override
  public boolean addAll(@NonNull Collection<? extends T> data) {
    int beforeSize = items.size();
    // Both sizes are read before addAll, which keeps them right even if data is items itself: with
    // 2 items, addAll(items) reports 2 insertions starting at 2.
    int newDataSize = data.size();
    if (items.addAll(data)) {
      dataObserver.onItemRangeInserted(beforeSize, newDataSize);
      return true;
    }
    return false;
  }

  @Override
  public void clear() {
    items.clear();
    dataObserver.onChanged();
  }

  //======= Special Methods that proxies to items ========//

  @Override
  public boolean contains(Object o) {
    return items.contains(o);
  }

  @Override
  public boolean containsAll(@NonNull Collection<?> c) {
    return items.containsAll(c);
  }

  @Override
  public void forEach(@NonNull Consumer<? super T> action) {
    items.forEach(action);
  }

  @Override
  public T get(int index) {
    return items.get(index);
  }

  @Override
  public int indexOf(Object o) {
    return items.indexOf(o);
  }

  @Override
  public boolean isEmpty() {
    return items.isEmpty();
  }

  @NonNull
  @Override
  public Iterator<T> iterator() {
    // Removals through this iterator bypass the observers.
    return items.iterator();
  }

  @Override
  public int lastIndexOf(Object o) {
    return items.lastIndexOf(o);
  }

  @Override
  public ListIterator<T> listIterator() {
    return items.listIterator();
  }

  @Override
  public ListIterator<T> listIterator(int index) {
    return items.listIterator(index);
  }

  @Override
  public Stream<T> parallelStream() {
    return items.parallelStream();
  }

  @SuppressWarnings("RedundantCast")
  @Override
  public boolean remove(Object o) {
    // Removing by the found index lets the position of the first equal element be reported along
    // with the removed value.
    int index = items.indexOf(o);
    if (index >= 0) {
      Object removed = items.remove(index);
      dataObserver.onItemRemoved(index, (Object) removed);
      return true;
    }
    return false;
  }

  @Override
  public boolean removeAll(@NonNull Collection<?> c) {
    // Bulk removals report a full change because the removed positions are not tracked.
    if (items.removeAll(c)) {
      dataObserver.onChanged();
      return true;
    }
    return false;
  }

  @Override
  public boolean removeIf(@NonNull Predicate<? super T> filter) {
    if (items.removeIf(filter)) {
      dataObserver.onChanged();
      return true;
    }
    return false;
  }


  @Override
  public void replaceAll(@NonNull UnaryOperator<T> t) {
    // Sends no notification, and neither does sort.
    items.replaceAll(t);
  }

  @Override
  public boolean retainAll(@NonNull Collection<?> c) {
    if (items.retainAll(c)) {
      dataObserver.onChanged();
      return true;
    }
    return false;
  }

  @Override
  public T set(int index, T o) {
    // Reports a change at the index even when the new value equals the old one.
    T result = items.set(index, o);
    dataObserver.onItemChanged(index);
    return result;
  }

  @Override
  public int size() {
    return items.size();
  }


  @Override
  public void sort(Comparator<? super T> c) {
    items.sort(c);
  }

  @Override
  public Spliterator<T> spliterator() {
    return items.spliterator();
  }

  @Override
  public Stream<T> stream() {
    return items.stream();
  }


  @Override
  public List<T> subList(int fromIndex, int toIndex) {
    // Changes made through the returned view go straight to items and are not reported.
    return items.subList(fromIndex, toIndex);
  }

  @Override
  public Object[] toArray() {
    return items.toArray();
  }

  @NonNull
  @Override
  public <A> A[] toArray(@NonNull A[] a) {
    return items.toArray(a);
  }

  @Override
  public <A> A[] toArray(@NonNull IntFunction<A[]> generator) {
    return items.toArray(generator);
  }

  @Override
  public void add(int index, T element) {
    // Reports one insertion at the given index after the wrapped list accepts it.
    items.add(index, element);
    dataObserver.onItemRangeInserted(index, 1);
  }

  @Override
  public T remove(int index) {
    T result = items.remove(index);
    dataObserver.onItemRemoved(index, result);
    return result;
  }

  @Override
  public boolean addAll(int index, @NonNull Collection<? extends T> c) {
    // The count is read before insertion, which keeps it right if c is the wrapped list itself.
    int dataSize = c.size();
    if (items.addAll(index, c)) {
      dataObserver.onItemRangeInserted(index, dataSize);
      return true;
    }
    return false;
  }


}
