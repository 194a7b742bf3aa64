/*
 * Adapter delegate for String items. It builds a `PlanWordTagView` colored with the dialog blue,
 * the last color at alpha 55 of 255. The same view is passed to `WordHolder` as both item view and
 * tag view, and the kept sheet reference lets holders edit its word list.
 */
package app.shield.ui;

import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;
import com.lanmerex.TmExApp.adapter.ItemViewDelegate;

import org.telegram.ui.ActionBar.Theme;

class WordHolderFactory extends ItemViewDelegate {

	WordHolderFactory(ShieldEditSheet sheet, Class itemClz) {
		super(itemClz);
		this.sheet = sheet;
	}

	final ShieldEditSheet sheet;

	@Override
	public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
		final var view = new PlanWordTagView(parent.getContext());
		view.applyColors(
				Theme.getColor(Theme.key_dialogTextBlue),
				Theme.getColor(Theme.key_dialogTextBlue),
				ColorUtils.setAlphaComponent(Theme.getColor(Theme.key_dialogTextBlue), 55));
		return new WordHolder(this, view, view);
	}
}
