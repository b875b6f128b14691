/*
 * Container with exactly two children: a header laid out at the origin, and a ListView laid out
 * over it at one of three tops (minTop 0, midTop, maxTop = header height + peekOffset). All touch
 * routing happens in dispatchTouchEvent. Once a vertical move passes the touch slop and the list
 * is not both pinned at top 0 and moving up or scrolled, moves go to DragScroller. Synthetic DOWN
 * and CANCEL events hand the gesture back and forth between DragScroller and the ListView.
 * Programmatic moves go setTargetPosition → requestLayout → onLayout → moveToPosition →
 * smoothSlideViewTo, with computeScroll driving the animation. onMeasure must run before onLayout
 * because it assigns the two children and the tops.
 */
package com.mm.babysitter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ListView;

public class SlideDownView extends ViewGroup {
	private static final int INVALID_POINTER_ID = -1;
	public static final int NONE = -1;

	/**
	 * ListView 位于最大、中间、最小位置时的 top
	 */
	int maxTop;
	int midTop = NONE; // 如果用户未设置初始 midTop， midTop 最终会等与 maxTop
	int minTop;
	/**
	 * Negative, so maxTop sits above the header's bottom edge. For a 1080 px wide screen:
	 * -(int)(75.6) = -75.
	 */
	int peekOffset;


	/**
	 * currentPosition is where the list was last placed or sent; targetPosition is the requested
	 * one. onLayout reconciles the two through moveToPosition.
	 */
	SlidePosition currentPosition = SlidePosition.MIN;
	SlidePosition targetPosition = SlidePosition.MIN;

	/**
	 * 记录是否已通过 setMidTop设置了 用户定制的 中点，
	 * 因为 midTop 与 maxTop 默认值相同，无法区别。
	 */
	private boolean midTopSet = false;
	private boolean slideEnabled = true;

	/**
	 * True while DragScroller owns the gesture, from the synthetic DOWN in onActionMove until UP,
	 * CANCEL or a hand-back to the list.
	 */
	private boolean listDragging = false;
	/**
	 * 移动距离超过 touch slop 后置为 true
	 */
	private boolean dragPending = false;
	/**
	 * Starts true, so the first finished settle in computeScroll also resets the interpolator
	 * once.
	 */
	private boolean settlePending = true;

	/**
	 * 本次手势中是否接管过 ListView 的触摸事件
	 */
	private boolean childTouchCanceled = false;

	ListView listView;
	View headerView;

	/**
	 * 滚动辅助器，用于处理拖拽和回弹
	 */
	private DragScroller.DragCallback dragCallback = new SlideCallback(this);
	/**
	 * Relies on field order: dragCallback is initialized above, before this initializer passes it
	 * to create.
	 */
	DragScroller dragScroller = DragScroller.create(this, dragCallback);


	private int activePointerId = INVALID_POINTER_ID;
	/**
	 * Reference y for dy in onActionMove; it is refreshed on every down, on handled moves and when
	 * the active pointer changes, so dy never jumps.
	 */
	private int lastTouchY;

	OnTopChangedListener topChangedListener;


	public SlideDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		int w = context.getResources().getDisplayMetrics().widthPixels;
		// 7% of the screen width in pixels, truncated, then negated.
		peekOffset = -(int) (w * 0.07f);
	}

	public SlideDownView(Context context) {
		this(context, null);
	}

	public SlideDownView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
		// 1：拖拽中，2：回弹中；此时保持 listView 当前位置
		if (dragScroller.getViewDragState() == 1 || dragScroller.getViewDragState() == 2) {
			// State 1 is dragging and state 2 is settling; reusing the list's current bounds stops
			// a layout pass from snapping it mid-motion.
			listView.layout(
					listView.getLeft(),
					listView.getTop(),
					listView.getMeasuredWidth() + listView.getLeft(),
					listView.getMeasuredHeight() + listView.getTop());
		} else {

			switch (currentPosition) {
				case MIN:
					listView.layout(
							0, minTop,
							listView.getMeasuredWidth(),
							listView.getMeasuredHeight() + minTop);
					break;
				case MID:
					listView.layout(
							0, midTop,
							listView.getMeasuredWidth(),
							listView.getMeasuredHeight() + midTop);
					break;
				case MAX:
					listView.layout(
							0, maxTop,
							listView.getMeasuredWidth(),
							listView.getMeasuredHeight() + maxTop);
					break;
			}
		}
		// Runs after every layout, so a target set by setTargetPosition starts animating here; if
		// it equals currentPosition, nothing happens.
		moveToPosition(targetPosition);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Any other child count fails at measure time; a second child that is not a ListView fails
		// on the cast below.
		if (getChildCount() != 2) {
			throw new IllegalAccessError("SlideDownView 只能有两个子View，当初子View数：" + getChildCount());
		}
		headerView = getChildAt(0);
		listView = (ListView) getChildAt(1);

		/**
		 * 先测量 headerView，再测量 listView。因为listView的布局位置依赖于headerView的测量
		 */
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
		// The list gets the container's full size exactly, so at top 0 it fully covers the header.
		listView.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));

		setMeasuredDimension(widthSize, heightSize);

		minTop = 0;
		// Example: a 600 px header with peekOffset -75 gives maxTop 525.
		maxTop = headerView.getMeasuredHeight() + peekOffset;

		// Recomputed on every measure, so an unset midTop keeps tracking header height changes.
		if (!midTopSet) { // 未用户设置过 midTop
			midTop = maxTop;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// With sliding off, no pointer or drag state is updated and events go straight to the
		// children.
		if (!slideEnabled) {
			return super.dispatchTouchEvent(ev);
		}

		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = ev.getPointerId(0);
				onActionDown(ev);
				// Per-gesture flags are reset on every new gesture.
				childTouchCanceled = false;
				dragPending = false;
				break;

			case MotionEvent.ACTION_UP:
				activePointerId = INVALID_POINTER_ID;
				onActionUp(ev);
				listDragging = false;

				// If this view took over during the gesture, the list receives a CANCEL instead of
				// the UP and the UP is consumed, but only when the list is scrolled to its top.
				if (childTouchCanceled && isListAtTop()) {
					MotionEvent event = MotionEvent.obtain(ev);
					event.setAction(MotionEvent.ACTION_CANCEL);
					listView.dispatchTouchEvent(event);
					event.recycle();
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// 已接管拖拽时消费该事件
				if (onActionMove(ev)) {
					return true;
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				onActionUp(ev);
				listDragging = false;

				break;

			case MotionEvent.ACTION_POINTER_UP:
				onPointerUp(ev);
				// Reads the y of the pointer that onPointerUp made active, so the next dy is
				// measured from that finger.
				lastTouchY = (int) ev.getY(ev.findPointerIndex(activePointerId));
				onActionUp(ev);

				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// onActionDown re-anchors lastTouchY on the new pointer; onActionUp then ends any
				// DragScroller drag in progress (state 1).
				activePointerId = ev.getPointerId(ev.getActionIndex()); // 跟随新指针move
				onActionDown(ev);
				onActionUp(ev);
				break;
			default:
				onActionUp(ev);
				break;
		}

		// Anything not returned above still reaches the children, so the list keeps scrolling
		// normally alongside this tracking.
		return super.dispatchTouchEvent(ev);
	}

	private void onActionDown(MotionEvent event) {
		int pointerIndex = event.findPointerIndex(activePointerId);
		lastTouchY = (int) event.getY(pointerIndex);

		// State 2 is settling; aborting it leaves the list where the finger caught it.
		if (dragScroller.getViewDragState() == 2) {
			// 若用户点击在正在回弹的 listView上，禁止 listView 的自动移动
			dragScroller.abort();
		}
	}

	/**
	 * Handle touch move events.
	 * 返回 true： 当移动超出一定范围，需接管拖拽，消费事件
	 * 返回 false： 当移动在一定范围内，不需接管拖拽，不消费事件
	 */
	private boolean onActionMove(MotionEvent event) {
		boolean consumeEvent = false;
		if (activePointerId == INVALID_POINTER_ID) return consumeEvent;

		int pointerIndex = event.findPointerIndex(activePointerId);
		int y = (int) event.getY(pointerIndex);
		int dy = y - lastTouchY; // 手指在垂直方向移动的位移

		// Example: with the list at top 0 and the finger moving up (dy -5), or with the list
		// scrolled down, the list handles the move itself.
		if (listView.getTop() <= 0 && (dy <= 0 || !isListAtTop())) {
			// listView 已在最高位置，且上滑或列表未滚到顶：交还给 listView

			if (listDragging) {
				// A CANCEL ends DragScroller's drag, then a DOWN at the current point starts a
				// fresh gesture in the list, so it scrolls from here without a jump.
				MotionEvent offsetEvent = MotionEvent.obtain(event);
				offsetEvent.setAction(MotionEvent.ACTION_CANCEL); // 结束 DragScroller 的拖拽
				dragScroller.processTouchEvent(offsetEvent);
				offsetEvent.recycle();

				offsetEvent = MotionEvent.obtain(event);
				offsetEvent.setAction(MotionEvent.ACTION_DOWN); // 让 listView 从当前位置开始处理触摸
				listView.dispatchTouchEvent(offsetEvent);
				offsetEvent.recycle();

				listDragging = false;
				childTouchCanceled = true;
				dragPending = false;
				consumeEvent = true;
			} else {
				// Keeps the anchor current so a later downward drag measures dy from this point,
				// not from where the gesture began.
				lastTouchY = y;
			}
		} else {
			if (dragPending) {
				if (listDragging) {
					dragScroller.processTouchEvent(event);
				} else {
					// HeaderView容器 接手 move 事件
					MotionEvent offsetEvent = MotionEvent.obtain(event);
					// A synthetic DOWN at the current point starts the DragScroller drag; the list
					// gets a CANCEL so it stops its own scroll.
					offsetEvent.setAction(MotionEvent.ACTION_DOWN); // 设置 ACTION_DOWN 进行拖拽初始化
					dragScroller.processTouchEvent(offsetEvent);
					offsetEvent.recycle();

					offsetEvent = MotionEvent.obtain(event);
					offsetEvent.setAction(MotionEvent.ACTION_CANCEL); // 取消list自身的触摸处理
					listView.dispatchTouchEvent(offsetEvent);
					offsetEvent.recycle();

					listDragging = true;
				}

				childTouchCanceled = true;
				lastTouchY = y;
				consumeEvent = true;
			} else {
				// Example: with slop 8, dy 10 sets dragPending and consumes this move without
				// moving anything; the drag begins on the next move. lastTouchY is not updated
				// here.
				if (Math.abs(dy) >= dragScroller.getTouchSlop()) {
					dragPending = true;
					consumeEvent = true;
				}
			}
		}
		return consumeEvent;
	}

	private void onActionUp(MotionEvent event) {
		// 拖拽中时交由 DragScroller 处理
		if (dragScroller.getViewDragState() == 1) {
			dragScroller.processTouchEvent(event);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Never intercepts; routing is done in dispatchTouchEvent so the list keeps receiving the
		// events it is meant to get.
		return false;
	}

	/**
	 * 回弹未结束时继续刷新，结束后恢复 DragScroller 的滚动器
	 */
	@Override
	public void computeScroll() {
		// Each invalidate schedules another frame, which calls computeScroll again until settling
		// ends.
		if (dragScroller.continueSettling(true)) {
			invalidate();
		} else if (settlePending) {
			settlePending = false;
			// Swaps out the overshoot interpolator installed by settleToMid once its animation
			// finishes.
			dragScroller.resetInterpolator(getContext());
		}
	}

	public void setTargetPosition(SlidePosition targetPosition) {
		this.targetPosition = targetPosition;
		// The move itself happens in onLayout via moveToPosition, not here.
		requestLayout();
	}

	public void settleToMid() {
		settlePending = true;
		// The interpolator is set before the layout request so the slide to MID uses this
		// overshoot (tension 4.0).
		dragScroller.setInterpolator(getContext(), new OvershootInterpolator(4.0f));
		setTargetPosition(SlidePosition.MID);
	}

	private void moveToPosition(SlidePosition position) {
		// currentPosition changes as soon as the slide starts, not when it ends.
		if (position != currentPosition) {
			switch (position) {
				case MIN:
					dragScroller.smoothSlideViewTo(listView, 0, minTop);
					invalidate();
					break;
				case MID:
					dragScroller.smoothSlideViewTo(listView, 0, midTop);
					invalidate();
					break;
				case MAX:
					dragScroller.smoothSlideViewTo(listView, 0, maxTop);
					invalidate();
					break;
			}
			currentPosition = position;
		}
	}

	/**
	 * listView 是否已滚动到顶部
	 */
	private boolean isListAtTop() {
		// True for an empty list, or when the first item is at index 0 with its top flush at 0.
		return listView.getFirstVisiblePosition() == 0 &&
				(listView.getChildCount() == 0 || listView.getChildAt(0).getTop() == 0);
	}

	private void onPointerUp(MotionEvent event) {
		// Index of the lifted pointer, extracted from the action bits. If it was the active
		// pointer, tracking moves to index 1 or 0, the other of the first two pointers.
		final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		if (event.getPointerId(pointerIndex) == activePointerId) {
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			lastTouchY = (int) event.getY(newPointerIndex);
			activePointerId = event.getPointerId(newPointerIndex);
		}
	}

	public void setOnTopChangedListener(OnTopChangedListener topChangedListener) {
		this.topChangedListener = topChangedListener;
	}

	public void setMidTop(int midTop) {
		this.midTop = midTop;
		// Passing NONE makes midTop follow maxTop again on the next measure.
		this.midTopSet = midTop != NONE;
	}

	public void setSlideEnable(boolean slideEnable) {
		this.slideEnabled = slideEnable;
	}

	/**
	 * 返回中间位置的 top
	 */
	public int getMidTop() {
		return midTop;
	}

	/**
	 * Slide的三种状态
	 */
	public enum SlidePosition {
		/**
		 * MIN puts the list at top 0 covering the header; MAX reveals the header except for the
		 * peek offset.
		 */
		MIN, MID, MAX
	}

	public interface OnTopChangedListener {
		void onTopChanged(View changedView, int top);
	}
}
