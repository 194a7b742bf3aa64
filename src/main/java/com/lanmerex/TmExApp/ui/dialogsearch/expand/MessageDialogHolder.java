/*
 * Shows one MessageObject search hit as a chat-list row inside a DialogCell. The adapter calls
 * onBindData with an untyped item, which is cast and passed to bindDialog. That method styles the
 * cell on every bind (white background, no separator, no sender avatar) and then gives setDialog
 * the message's dialog id, the message itself and its send date.
 */
package com.lanmerex.TmExApp.ui.dialogsearch.expand;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.ui.Cells.DialogCell;

public class MessageDialogHolder extends BaseViewHolder {

    private final DialogCell dialogCell;

    /**
     * 构造函数，用于创建MessageDialogHolder对象
     * @param itemView 代表列表项视图的DialogCell对象
     */
    public MessageDialogHolder(DialogCell itemView) {
        // 调用父类构造函数
        super(itemView);
        // The cell is also kept with its own type, so bindDialog can set DialogCell fields without
        // casting itemView.
        this.dialogCell = itemView;
    }

    /**
     * 将对话数据绑定到对话单元格组件中
     * @param data 包含对话信息的MessageObject对象
     */
    public void bindDialog(MessageObject data) {
        // 调用父类方法
        super.onBindData(data);
        // 设置对话单元格的背景资源
        dialogCell.setBackgroundResource(R.color.windowBackgroundWhite);
        // 禁用对话单元格的分割线显示
        dialogCell.useSeparator = false;
        // 设置对话单元格不使用来自用户的头像
        dialogCell.useFromUserAsAvatar = false;
        // 设置对话单元格的数据
        dialogCell.setDialog(data.getDialogId(), data, data.messageOwner.date, false, false);
    }

    /**
     * 重写了onBindData方法，用于绑定数据到视图
     * @param data 要绑定到视图的数据对象，应为MessageObject类型
     */
    @Override
    public void onBindData(Object data) {
        // 将数据转换为MessageObject类型并绑定到对话框
        bindDialog((MessageObject) data);
    }
}
