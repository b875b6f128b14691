/*
 * ListView that stops intercepting a gesture once its accumulated horizontal travel exceeds its
 * vertical travel. This leaves sideways drags to its children.
 */
package com.mm.babysitter.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView {
	/**
	 * Sums of absolute movement since ACTION_DOWN, in pixels along each axis.
	 */
	private float totalDx;
	private float totalDy;
	
	private float lastX;
	private float lastY;

	@TargetApi(21)
	public MyListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// getAction is compared without masking, so pointer-index bits in multi-touch events keep
		// those events out of both cases.
		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:
			totalDy = 0;
			totalDx = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentx = ev.getX();
			float currenty = ev.getY();
			totalDx += Math.abs(currentx - lastX);
			totalDy += Math.abs(currenty - lastY);
			lastX = currentx;
			lastY = currenty;
			//如果x轴的滑动距离大于y轴滑动的距离，不拦截
			if(totalDx > totalDy){
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
