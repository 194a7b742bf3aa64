/*
 * Creates the tag views for String items in the plan's word list, colored from the current theme.
 * It keeps the fragment so each WordViewHolder can edit the fragment's wordList and counter.
 */
package com.lanmerex.shield;

import android.view.ViewGroup;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;
import com.lanmerex.TmExApp.adapter.ItemViewDelegate;

import app.shield.ui.PlanWordTagView;

import org.telegram.ui.ActionBar.Theme;

class WordHolderFactory extends ItemViewDelegate {

    final PlanEditFragment fragment;

    WordHolderFactory(PlanEditFragment fragment, Class cls) {
        super(cls);
        this.fragment = fragment;
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int position) {
        var view = new PlanWordTagView(parent.getContext());
        // The colors come from theme keys for text, icon and overlay.
        view.applyColors(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon), Theme.getColor(Theme.key_chats_pinnedOverlay));
        return new WordViewHolder(this, view, view);
    }
}
