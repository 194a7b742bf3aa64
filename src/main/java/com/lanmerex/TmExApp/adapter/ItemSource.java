package com.lanmerex.TmExApp.adapter;

import java.util.AbstractList;

/**
 * The items that a {@link MultiTypeAdapter} shows: a list that a source (ObservableList,
 * SectionAdapter, a selector) hands to the adapter as its data, reporting its own changes.
 */
public abstract class ItemSource<T> extends AbstractList<T> {
}
