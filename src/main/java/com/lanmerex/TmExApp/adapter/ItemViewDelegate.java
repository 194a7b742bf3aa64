package com.lanmerex.TmExApp.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.LinkedList;

/**
 * 按数据类或选择器为数据项创建 {@link BaseViewHolder} 的委托。
 */
public abstract class ItemViewDelegate {

    public interface Matcher2 {
        boolean matches(Object data);
    }


    /**
     * Exactly one of mFactorySelection and mDataClass is set, depending on which constructor was
     * used.
     */
    private final Matcher2 mFactorySelection;
    private final Class<Object> mDataClass;
    private int mSequence;
    private final LinkedList<Matcher2> mSubTypeSelections = new LinkedList<>();

    public ItemViewDelegate(Class clazz) {
        mDataClass = clazz;
        mFactorySelection = null;
    }

    public ItemViewDelegate(Matcher2 matcher) {
        mDataClass = null;
        mFactorySelection = matcher;
    }

    /**
     * Returns 0 when no selector matches, otherwise the 1-based position of the first match, so
     * earlier registrations win.
     */
    private int findSubTypeIndex(Object data) {
        for (int i = 0; i < mSubTypeSelections.size(); i++) {
            if (mSubTypeSelections.get(i).matches(data))
                return i + 1;
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    public Class<Object> getDataClass() {
        return mDataClass;
    }

    public Matcher2 getFactorySelection() {
        return mFactorySelection;
    }

    public int getRegisterSequence() {
        return mSequence;
    }

    /**
     * Example: sequence 10 with the second selector matching gives view type 12. With no match the
     * type is 10.
     */
    int makeViewType(Object data) {
        return mSequence + findSubTypeIndex(data);
    }


    /**
     * 创建 {@link BaseViewHolder}；此方法在 {@link #performHolderCreate(ViewGroup, DomainContext, int)} 中调用。
     *
     * @param parent The parent ViewGroup.
     * @param viewType The view type of the ViewHolder to be created.
     * @return The ViewHolder.
     */
    protected abstract BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * 通过 {@link #createHolder(ViewGroup, int)} 创建一个 {@link BaseViewHolder}，并为其设置 domainContext。
     *
     * @param parent The parent ViewGroup.
     * @param domainContext A contextual object that can be used to pass additional information to
     *                      the {@link BaseViewHolder}.
     * @param viewType The view type of the ViewHolder to be created.
     * @return The ViewHolder.
     */
    BaseViewHolder performHolderCreate(@NonNull ViewGroup parent, DomainContext domainContext, int viewType) {
        // Converts the view type back to the selector's 1-based index (12 - 10 = 2). A type equal
        // to the sequence is passed through unchanged rather than as 0.
        BaseViewHolder holder = createHolder(parent, (viewType > mSequence ? (viewType - mSequence) : viewType));
        holder.mDomainContext = domainContext;
        return holder;
    }

    /**
     * 注册一个子类型选择器，以进一步区分单个 Java 类的数据项。
     * 每个选择器的 ViewType 为 registerSequence 加上它在注册顺序中的 1 基位置；先注册且匹配的选择器优先。
     * 已注册超过 1000 个选择器时不再注册。
     *
     * @param matcher a {@link Matcher2} that will be evaluated at data select, to choose proper ViewGroup.
     * @return 该选择器的 1 基位置；零表示失败。
     */
    protected int registerSubViewTypeSelection(Matcher2 matcher) {
        // The list is capped at 1000 selectors, so indexes stay within 1..1000.
        if (mSubTypeSelections.size() > 999)
            return 0;
        mSubTypeSelections.add(matcher);
        return mSubTypeSelections.size();
    }

    void setRegisterSequence(int sequence) {
        mSequence = sequence;
    }
}
