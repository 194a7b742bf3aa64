/*
 * Binds one mask word to a tag view and wires its delete control. Deleting removes the word from
 * the fragment's wordList by value and refreshes the word counter title.
 */
package com.lanmerex.shield;

import android.view.View;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;

import app.shield.ui.PlanWordTagView;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

class WordViewHolder extends BaseViewHolder {

    final WordHolderFactory factory;

    final PlanWordTagView wordView;

    WordViewHolder(WordHolderFactory factory, View itemView, PlanWordTagView wordView) {
        super(itemView);
        this.wordView = wordView;
        this.factory = factory;
    }

    public void bindWord(String word) {
        // The base binding runs first, then the tag text and delete listener are set for this
        // word.
        super.onBindData(word);
        wordView.setWord(word);
        wordView.setDeleteOnClickListener(v -> {
            if (factory.fragment.wordList != null) {
                // Words are unique in wordList because adding skips duplicates, so removing by
                // value deletes only this tag.
                factory.fragment.wordList.remove(word);
                factory.fragment.binding.planEditWordTitle.setText(LocaleController.formatString(R.string.PlanEditWordTitle, factory.fragment.wordList.size(), 200));
            }
        });
    }

    @Override
    public void onBindData(Object data) {
        // The adapter passes items as Object; this holder serves only String items.
        bindWord((String) data);
    }
}
