/*
 * Keeps one checked index for a ViewGroup's children. Clicks, setCheckedPosition and refresh all
 * end in the same pass, which rebinds each child and marks its selected state.
 */
package com.mm.babysitter.common;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the children of a group work as one choice: a click checks the clicked child, and the
 * checked child alone is shown selected.
 */
public class CheckHelper implements View.OnClickListener {

	private final ViewGroup group;
	/**
	 * -1 means no child is checked; the value is not checked against the child count.
	 */
	private int checkedPosition = -1;
	private OnCheckChangeListener listener;

	public CheckHelper(ViewGroup group) {
		this.group = group;
	}

	public void setOnCheckChangeListener(OnCheckChangeListener listener) {
		this.listener = listener;
	}

	public int getCheckedPosition() {
		return checkedPosition;
	}

	/**
	 * The listener hears only a change of position.
	 */
	public void setCheckedPosition(int position) {
		boolean changed = position != checkedPosition;
		checkedPosition = position;
		// The views are updated before the listener runs, so it already sees the new selection.
		refresh();
		if (changed && listener != null)
			listener.onCheckChanged(position);
	}

	/**
	 * Binds the children added since the last call and shows the checked one selected.
	 */
	public void refresh() {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// Every child is rebound on each pass, so children added later work once refresh runs.
			child.setOnClickListener(this);
			child.setSelected(i == checkedPosition);
		}
	}

	@Override
	public void onClick(View v) {
		setCheckedPosition(group.indexOfChild(v));
	}

	public interface OnCheckChangeListener {
		void onCheckChanged(int position);
	}
}
