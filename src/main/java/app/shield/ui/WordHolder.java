/*
 * Binds one chosen word to its tag view. The delete listener removes that word from the sheet's
 * `wordList` by value and refreshes the count and Submit state.
 */
package app.shield.ui;

import android.view.View;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;

class WordHolder extends BaseViewHolder {

	final WordHolderFactory factory;
	final PlanWordTagView tagView;

	WordHolder(WordHolderFactory factory, View itemView, PlanWordTagView tagView) {
		super(itemView);
		this.factory = factory;
		this.tagView = tagView;
	}

	public void bindWord(final String word) {
		super.onBindData(word);
		tagView.setWord(word);
		tagView.setDeleteOnClickListener((View v) -> {
			// Removal is by value, which is unambiguous because `wordList` never holds the same
			// word twice.
			factory.sheet.wordList.remove(word);
			factory.sheet.updateSelectionState();
		});
	}

	@Override
	public void onBindData(Object o) {
		bindWord((String) o);
	}
}
