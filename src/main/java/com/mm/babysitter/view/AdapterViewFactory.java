/*
 * HotLabelView uses it to get each label view from its adapter field.
 */
package com.mm.babysitter.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes each label from the adapter of the HotLabelView, giving it the FlowLayoutParams the
 * view's measuring needs.
 */
class AdapterViewFactory implements HotLabelView.ViewFactory {

	private final HotLabelView labelView;

	AdapterViewFactory(HotLabelView labelView) {
		this.labelView = labelView;
	}

	@Override
	public View createView(int index) {
		// No recycled view is passed, so the adapter makes a new view each time, with the label
		// view as its parent.
		View view = labelView.adapter.getView(index, null, labelView);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Keeps the adapter's width and height by copying them into FlowLayoutParams, or uses wrap
		// content when the adapter set none.
		view.setLayoutParams(params == null ? new HotLabelView.FlowLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				: new HotLabelView.FlowLayoutParams(params));
		return view;
	}
}
