/*
 * The messenger's own copy of RecyclerView's DefaultItemAnimator (it shadows the served one): the same
 * add/remove/move/change animations, plus durations, delays and interpolators that its callers set.
 */
package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

public class DefaultItemAnimator extends SimpleItemAnimator {

	private static TimeInterpolator sDefaultInterpolator;

	private TimeInterpolator interpolator;
	private TimeInterpolator moveInterpolator;
	private TimeInterpolator translationInterpolator;
	private boolean delayAnimations = true;

	private ArrayList<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
	private ArrayList<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
	private ArrayList<MoveInfo> mPendingMoves = new ArrayList<>();
	private ArrayList<ChangeInfo> mPendingChanges = new ArrayList<>();

	ArrayList<ArrayList<RecyclerView.ViewHolder>> mAdditionsList = new ArrayList<>();
	ArrayList<ArrayList<MoveInfo>> mMovesList = new ArrayList<>();
	ArrayList<ArrayList<ChangeInfo>> mChangesList = new ArrayList<>();

	ArrayList<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();
	ArrayList<RecyclerView.ViewHolder> mMoveAnimations = new ArrayList<>();
	ArrayList<RecyclerView.ViewHolder> mRemoveAnimations = new ArrayList<>();
	ArrayList<RecyclerView.ViewHolder> mChangeAnimations = new ArrayList<>();

	private static class MoveInfo {
		public RecyclerView.ViewHolder holder;
		public int fromX, fromY, toX, toY;

		MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
			this.holder = holder;
			this.fromX = fromX;
			this.fromY = fromY;
			this.toX = toX;
			this.toY = toY;
		}
	}

	private static class ChangeInfo {
		public RecyclerView.ViewHolder oldHolder, newHolder;
		public int fromX, fromY, toX, toY;

		ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
			this.oldHolder = oldHolder;
			this.newHolder = newHolder;
			this.fromX = fromX;
			this.fromY = fromY;
			this.toX = toX;
			this.toY = toY;
		}
	}

	/** Sets the add, remove, move and change durations at once. */
	public void setDurations(long duration) {
		setAddDuration(duration);
		setRemoveDuration(duration);
		setMoveDuration(duration);
		setChangeDuration(duration);
	}

	/** With false, moves, changes and additions start at once instead of after the removals (and moves). */
	public void setDelayAnimations(boolean delayAnimations) {
		this.delayAnimations = delayAnimations;
	}

	/** The interpolator of all animations; the move and translation interpolators, when set, take its place there. */
	public void setInterpolator(TimeInterpolator interpolator) {
		this.interpolator = interpolator;
	}

	/** The interpolator of move animations. */
	public void setMoveInterpolator(TimeInterpolator interpolator) {
		moveInterpolator = interpolator;
	}

	/** The interpolator of the translations in change animations. */
	public void setTranslationInterpolator(TimeInterpolator interpolator) {
		translationInterpolator = interpolator;
	}

	@Override
	public void runPendingAnimations() {
		boolean removalsPending = !mPendingRemovals.isEmpty();
		boolean movesPending = !mPendingMoves.isEmpty();
		boolean changesPending = !mPendingChanges.isEmpty();
		boolean additionsPending = !mPendingAdditions.isEmpty();
		if (!removalsPending && !movesPending && !additionsPending && !changesPending) {
			return;
		}
		for (RecyclerView.ViewHolder holder : mPendingRemovals) {
			animateRemoveImpl(holder);
		}
		mPendingRemovals.clear();
		if (movesPending) {
			final ArrayList<MoveInfo> moves = new ArrayList<>(mPendingMoves);
			mMovesList.add(moves);
			mPendingMoves.clear();
			Runnable mover = () -> {
				for (MoveInfo moveInfo : moves) {
					animateMoveImpl(moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
				}
				moves.clear();
				mMovesList.remove(moves);
			};
			if (removalsPending && delayAnimations) {
				View view = moves.get(0).holder.itemView;
				ViewCompat.postOnAnimationDelayed(view, mover, getRemoveDuration());
			} else {
				mover.run();
			}
		}
		if (changesPending) {
			final ArrayList<ChangeInfo> changes = new ArrayList<>(mPendingChanges);
			mChangesList.add(changes);
			mPendingChanges.clear();
			Runnable changer = () -> {
				for (ChangeInfo change : changes) {
					animateChangeImpl(change);
				}
				changes.clear();
				mChangesList.remove(changes);
			};
			if (removalsPending && delayAnimations) {
				RecyclerView.ViewHolder holder = changes.get(0).oldHolder;
				ViewCompat.postOnAnimationDelayed(holder.itemView, changer, getRemoveDuration());
			} else {
				changer.run();
			}
		}
		if (additionsPending) {
			final ArrayList<RecyclerView.ViewHolder> additions = new ArrayList<>(mPendingAdditions);
			mAdditionsList.add(additions);
			mPendingAdditions.clear();
			Runnable adder = () -> {
				for (RecyclerView.ViewHolder holder : additions) {
					animateAddImpl(holder);
				}
				additions.clear();
				mAdditionsList.remove(additions);
			};
			if ((removalsPending || movesPending || changesPending) && delayAnimations) {
				long removeDuration = removalsPending ? getRemoveDuration() : 0;
				long moveDuration = movesPending ? getMoveDuration() : 0;
				long changeDuration = changesPending ? getChangeDuration() : 0;
				long totalDelay = removeDuration + Math.max(moveDuration, changeDuration);
				View view = additions.get(0).itemView;
				ViewCompat.postOnAnimationDelayed(view, adder, totalDelay);
			} else {
				adder.run();
			}
		}
	}

	@Override
	public boolean animateRemove(final RecyclerView.ViewHolder holder) {
		resetAnimation(holder);
		mPendingRemovals.add(holder);
		return true;
	}

	private void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
		final View view = holder.itemView;
		final ViewPropertyAnimator animation = view.animate();
		mRemoveAnimations.add(holder);
		if (interpolator != null) {
			animation.setInterpolator(interpolator);
		}
		animation.setDuration(getRemoveDuration()).alpha(0).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animator) {
				dispatchRemoveStarting(holder);
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				animation.setListener(null);
				view.setAlpha(1);
				dispatchRemoveFinished(holder);
				mRemoveAnimations.remove(holder);
				dispatchFinishedWhenDone();
			}
		}).start();
	}

	@Override
	public boolean animateAdd(final RecyclerView.ViewHolder holder) {
		resetAnimation(holder);
		holder.itemView.setAlpha(0);
		mPendingAdditions.add(holder);
		return true;
	}

	void animateAddImpl(final RecyclerView.ViewHolder holder) {
		final View view = holder.itemView;
		final ViewPropertyAnimator animation = view.animate();
		mAddAnimations.add(holder);
		if (interpolator != null) {
			animation.setInterpolator(interpolator);
		}
		animation.alpha(1).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animator) {
				dispatchAddStarting(holder);
			}

			@Override
			public void onAnimationCancel(Animator animator) {
				view.setAlpha(1);
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				animation.setListener(null);
				dispatchAddFinished(holder);
				mAddAnimations.remove(holder);
				dispatchFinishedWhenDone();
			}
		}).start();
	}

	@Override
	public boolean animateMove(final RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
		final View view = holder.itemView;
		fromX += (int) holder.itemView.getTranslationX();
		fromY += (int) holder.itemView.getTranslationY();
		resetAnimation(holder);
		int deltaX = toX - fromX;
		int deltaY = toY - fromY;
		if (deltaX == 0 && deltaY == 0) {
			dispatchMoveFinished(holder);
			return false;
		}
		if (deltaX != 0) {
			view.setTranslationX(-deltaX);
		}
		if (deltaY != 0) {
			view.setTranslationY(-deltaY);
		}
		mPendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
		return true;
	}

	void animateMoveImpl(final RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
		final View view = holder.itemView;
		final int deltaX = toX - fromX;
		final int deltaY = toY - fromY;
		if (deltaX != 0) {
			view.animate().translationX(0);
		}
		if (deltaY != 0) {
			view.animate().translationY(0);
		}
		final ViewPropertyAnimator animation = view.animate();
		if (moveInterpolator != null || interpolator != null) {
			animation.setInterpolator(moveInterpolator != null ? moveInterpolator : interpolator);
		}
		mMoveAnimations.add(holder);
		animation.setDuration(getMoveDuration()).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animator) {
				dispatchMoveStarting(holder);
			}

			@Override
			public void onAnimationCancel(Animator animator) {
				if (deltaX != 0) {
					view.setTranslationX(0);
				}
				if (deltaY != 0) {
					view.setTranslationY(0);
				}
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				animation.setListener(null);
				dispatchMoveFinished(holder);
				mMoveAnimations.remove(holder);
				dispatchFinishedWhenDone();
			}
		}).start();
	}

	@Override
	public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
		if (oldHolder == newHolder) {
			return animateMove(oldHolder, fromX, fromY, toX, toY);
		}
		final float prevTranslationX = oldHolder.itemView.getTranslationX();
		final float prevTranslationY = oldHolder.itemView.getTranslationY();
		final float prevAlpha = oldHolder.itemView.getAlpha();
		resetAnimation(oldHolder);
		int deltaX = (int) (toX - fromX - prevTranslationX);
		int deltaY = (int) (toY - fromY - prevTranslationY);
		oldHolder.itemView.setTranslationX(prevTranslationX);
		oldHolder.itemView.setTranslationY(prevTranslationY);
		oldHolder.itemView.setAlpha(prevAlpha);
		if (newHolder != null) {
			resetAnimation(newHolder);
			newHolder.itemView.setTranslationX(-deltaX);
			newHolder.itemView.setTranslationY(-deltaY);
			newHolder.itemView.setAlpha(0);
		}
		mPendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
		return true;
	}

	void animateChangeImpl(final ChangeInfo changeInfo) {
		final RecyclerView.ViewHolder holder = changeInfo.oldHolder;
		final View view = holder == null ? null : holder.itemView;
		final RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
		final View newView = newHolder != null ? newHolder.itemView : null;
		if (view != null) {
			final ViewPropertyAnimator oldViewAnim = view.animate().setDuration(getChangeDuration());
			if (translationInterpolator != null || interpolator != null) {
				oldViewAnim.setInterpolator(translationInterpolator != null ? translationInterpolator : interpolator);
			}
			mChangeAnimations.add(changeInfo.oldHolder);
			oldViewAnim.translationX(changeInfo.toX - changeInfo.fromX);
			oldViewAnim.translationY(changeInfo.toY - changeInfo.fromY);
			oldViewAnim.alpha(0).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animator) {
					dispatchChangeStarting(changeInfo.oldHolder, true);
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					oldViewAnim.setListener(null);
					view.setAlpha(1);
					view.setTranslationX(0);
					view.setTranslationY(0);
					dispatchChangeFinished(changeInfo.oldHolder, true);
					mChangeAnimations.remove(changeInfo.oldHolder);
					dispatchFinishedWhenDone();
				}
			}).start();
		}
		if (newView != null) {
			final ViewPropertyAnimator newViewAnimation = newView.animate();
			if (translationInterpolator != null || interpolator != null) {
				newViewAnimation.setInterpolator(translationInterpolator != null ? translationInterpolator : interpolator);
			}
			mChangeAnimations.add(changeInfo.newHolder);
			newViewAnimation.translationX(0).translationY(0).setDuration(getChangeDuration()).alpha(1).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animator) {
					dispatchChangeStarting(changeInfo.newHolder, false);
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					newViewAnimation.setListener(null);
					newView.setAlpha(1);
					newView.setTranslationX(0);
					newView.setTranslationY(0);
					dispatchChangeFinished(changeInfo.newHolder, false);
					mChangeAnimations.remove(changeInfo.newHolder);
					dispatchFinishedWhenDone();
				}
			}).start();
		}
	}

	private void endChangeAnimation(List<ChangeInfo> infoList, RecyclerView.ViewHolder item) {
		for (int i = infoList.size() - 1; i >= 0; i--) {
			ChangeInfo changeInfo = infoList.get(i);
			if (endChangeAnimationIfNecessary(changeInfo, item)) {
				if (changeInfo.oldHolder == null && changeInfo.newHolder == null) {
					infoList.remove(changeInfo);
				}
			}
		}
	}

	private void endChangeAnimationIfNecessary(ChangeInfo changeInfo) {
		if (changeInfo.oldHolder != null) {
			endChangeAnimationIfNecessary(changeInfo, changeInfo.oldHolder);
		}
		if (changeInfo.newHolder != null) {
			endChangeAnimationIfNecessary(changeInfo, changeInfo.newHolder);
		}
	}

	private boolean endChangeAnimationIfNecessary(ChangeInfo changeInfo, RecyclerView.ViewHolder item) {
		boolean oldItem = false;
		if (changeInfo.newHolder == item) {
			changeInfo.newHolder = null;
		} else if (changeInfo.oldHolder == item) {
			changeInfo.oldHolder = null;
			oldItem = true;
		} else {
			return false;
		}
		item.itemView.setAlpha(1);
		item.itemView.setTranslationX(0);
		item.itemView.setTranslationY(0);
		dispatchChangeFinished(item, oldItem);
		return true;
	}

	@Override
	public void endAnimation(RecyclerView.ViewHolder item) {
		final View view = item.itemView;
		view.animate().cancel();
		for (int i = mPendingMoves.size() - 1; i >= 0; i--) {
			MoveInfo moveInfo = mPendingMoves.get(i);
			if (moveInfo.holder == item) {
				view.setTranslationY(0);
				view.setTranslationX(0);
				dispatchMoveFinished(item);
				mPendingMoves.remove(i);
			}
		}
		endChangeAnimation(mPendingChanges, item);
		if (mPendingRemovals.remove(item)) {
			view.setAlpha(1);
			dispatchRemoveFinished(item);
		}
		if (mPendingAdditions.remove(item)) {
			view.setAlpha(1);
			dispatchAddFinished(item);
		}
		for (int i = mChangesList.size() - 1; i >= 0; i--) {
			ArrayList<ChangeInfo> changes = mChangesList.get(i);
			endChangeAnimation(changes, item);
			if (changes.isEmpty()) {
				mChangesList.remove(i);
			}
		}
		for (int i = mMovesList.size() - 1; i >= 0; i--) {
			ArrayList<MoveInfo> moves = mMovesList.get(i);
			for (int j = moves.size() - 1; j >= 0; j--) {
				MoveInfo moveInfo = moves.get(j);
				if (moveInfo.holder == item) {
					view.setTranslationY(0);
					view.setTranslationX(0);
					dispatchMoveFinished(item);
					moves.remove(j);
					if (moves.isEmpty()) {
						mMovesList.remove(i);
					}
					break;
				}
			}
		}
		for (int i = mAdditionsList.size() - 1; i >= 0; i--) {
			ArrayList<RecyclerView.ViewHolder> additions = mAdditionsList.get(i);
			if (additions.remove(item)) {
				view.setAlpha(1);
				dispatchAddFinished(item);
				if (additions.isEmpty()) {
					mAdditionsList.remove(i);
				}
			}
		}
		mRemoveAnimations.remove(item);
		mAddAnimations.remove(item);
		mChangeAnimations.remove(item);
		mMoveAnimations.remove(item);
		dispatchFinishedWhenDone();
	}

	private void resetAnimation(RecyclerView.ViewHolder holder) {
		if (sDefaultInterpolator == null) {
			sDefaultInterpolator = new ValueAnimator().getInterpolator();
		}
		holder.itemView.animate().setInterpolator(sDefaultInterpolator);
		endAnimation(holder);
	}

	@Override
	public boolean isRunning() {
		return (!mPendingAdditions.isEmpty() || !mPendingChanges.isEmpty() || !mPendingMoves.isEmpty() || !mPendingRemovals.isEmpty()
				|| !mMoveAnimations.isEmpty() || !mRemoveAnimations.isEmpty() || !mAddAnimations.isEmpty() || !mChangeAnimations.isEmpty()
				|| !mMovesList.isEmpty() || !mAdditionsList.isEmpty() || !mChangesList.isEmpty());
	}

	void dispatchFinishedWhenDone() {
		if (!isRunning()) {
			dispatchAnimationsFinished();
		}
	}

	@Override
	public void endAnimations() {
		int count = mPendingMoves.size();
		for (int i = count - 1; i >= 0; i--) {
			MoveInfo item = mPendingMoves.get(i);
			View view = item.holder.itemView;
			view.setTranslationY(0);
			view.setTranslationX(0);
			dispatchMoveFinished(item.holder);
			mPendingMoves.remove(i);
		}
		count = mPendingRemovals.size();
		for (int i = count - 1; i >= 0; i--) {
			dispatchRemoveFinished(mPendingRemovals.get(i));
			mPendingRemovals.remove(i);
		}
		count = mPendingAdditions.size();
		for (int i = count - 1; i >= 0; i--) {
			RecyclerView.ViewHolder item = mPendingAdditions.get(i);
			item.itemView.setAlpha(1);
			dispatchAddFinished(item);
			mPendingAdditions.remove(i);
		}
		count = mPendingChanges.size();
		for (int i = count - 1; i >= 0; i--) {
			endChangeAnimationIfNecessary(mPendingChanges.get(i));
		}
		mPendingChanges.clear();
		if (!isRunning()) {
			return;
		}
		for (int i = mMovesList.size() - 1; i >= 0; i--) {
			ArrayList<MoveInfo> moves = mMovesList.get(i);
			for (int j = moves.size() - 1; j >= 0; j--) {
				MoveInfo moveInfo = moves.get(j);
				View view = moveInfo.holder.itemView;
				view.setTranslationY(0);
				view.setTranslationX(0);
				dispatchMoveFinished(moveInfo.holder);
				moves.remove(j);
				if (moves.isEmpty()) {
					mMovesList.remove(moves);
				}
			}
		}
		for (int i = mAdditionsList.size() - 1; i >= 0; i--) {
			ArrayList<RecyclerView.ViewHolder> additions = mAdditionsList.get(i);
			for (int j = additions.size() - 1; j >= 0; j--) {
				RecyclerView.ViewHolder item = additions.get(j);
				item.itemView.setAlpha(1);
				dispatchAddFinished(item);
				additions.remove(j);
				if (additions.isEmpty()) {
					mAdditionsList.remove(additions);
				}
			}
		}
		for (int i = mChangesList.size() - 1; i >= 0; i--) {
			ArrayList<ChangeInfo> changes = mChangesList.get(i);
			for (int j = changes.size() - 1; j >= 0; j--) {
				endChangeAnimationIfNecessary(changes.get(j));
				if (changes.isEmpty()) {
					mChangesList.remove(changes);
				}
			}
		}
		cancelAll(mRemoveAnimations);
		cancelAll(mMoveAnimations);
		cancelAll(mAddAnimations);
		cancelAll(mChangeAnimations);
		dispatchAnimationsFinished();
	}

	void cancelAll(List<RecyclerView.ViewHolder> viewHolders) {
		for (int i = viewHolders.size() - 1; i >= 0; i--) {
			viewHolders.get(i).itemView.animate().cancel();
		}
	}

	@Override
	public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
		return !payloads.isEmpty() || super.canReuseUpdatedViewHolder(viewHolder, payloads);
	}
}
