/*
 * Resizes a wrapped view by changing one dimension of its existing layout params and setting them
 * back, which makes the view lay out again; the view must already have layout params.
 */
package com.mm.babysitter.common;

import android.view.View;
import android.view.ViewGroup;

public class ViewSize {
	private View view;
	private ViewGroup.LayoutParams params;
	public ViewSize(View v){
		this.view = v;
	}
	public void setHeight(int height){
		params = view.getLayoutParams();
		params.height = height;
		view.setLayoutParams(params);
	}
	public void setWidth(int width){
		params = view.getLayoutParams();
		params.width = width;
		view.setLayoutParams(params);
	}
}
