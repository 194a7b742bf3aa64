/*
 * Shows a plain text label row in the results list. onBindData casts the item to String, and
 * bindLabel writes it into the message_label TextView. The constructor gives the whole row an
 * empty click listener, so taps on the row do nothing.
 */
package com.lanmerex.TmExApp.ui.dialogsearch.expand;

import android.view.View;
import android.widget.TextView;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;

import org.telegram.messenger.R;

public class MessageLabelHolder extends BaseViewHolder {

    /**
     * Looked up once in the constructor and reused on every bind.
     */
    private final TextView labelView;

    /**
     * 构造函数，用于初始化MessageLabelHolder类的实例
     * @param itemView 视图对象，通常是一个项布局的根视图
     */
    public MessageLabelHolder(View itemView) {
        super(itemView);
        // 查找项布局中的TextView，用于显示消息标签
        this.labelView = itemView.findViewById(R.id.message_label);
        // 设置项布局的点击事件监听器
        itemView.setOnClickListener((x) -> {
            // 空实现：拦截点击，标签本身不响应
        });
    }

    /**
     * 绑定标签文本到视图上
     * @param label 要显示的标签文本
     */
    public void bindLabel(String label) {
        // 调用父类方法
        super.onBindData(label);
        // 设置标签文本到TextView上
        labelView.setText(label);
    }

    /**
     * 当数据绑定时调用此方法
     * @param data 要绑定的数据对象，应该是一个字符串标签
     */
    @Override
    public void onBindData(Object data) {
        // 调用bindLabel方法绑定标签文本
        bindLabel((String) data);
    }
}
