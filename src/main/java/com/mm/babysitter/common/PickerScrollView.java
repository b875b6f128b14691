/*
 * Draws a vertical wheel picker whose selected item sits in the middle of the view, with
 * neighbours above and below that shrink and fade with distance. A drag changes scrollOffset, and
 * each time the offset passes half a row the list itself is rotated by one element, so
 * selectedIndex stays fixed while the contents move through it. On release a Timer fires
 * ScrollTask every 10 ms, and each run posts a message to handler. setData must be called before
 * setSelected, and nothing is drawn until onMeasure has sized the text.
 */
package com.mm.babysitter.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mm.babysitter.model.PickerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"HandlerLeak", "ClickableViewAccessibility"})
public class PickerScrollView extends View {
    public static final String TAG = "PickerView";

    private int viewHeight, viewWidth;

    private Paint paint;
    private int selectedIndex;
    private List<PickerItem> items;
    private OnSelectListener listener;
    // Row spacing is SPACE_RATIO * minTextSize; for a view 400 px high, maxTextSize is 50,
    // minTextSize 25 and rows are 70 px apart.
    public static final float SPACE_RATIO = 2.8f;
    public static final float DEFAULT_RATIO = 2.0f;

    private float minTextSize = 10, maxTextSize = 20;
    private float minAlpha = 120, maxAlpha = 255;
    // The alpha byte of this color is replaced by the setAlpha calls made before every drawText.
    private int textColor = 0x333333;
    
    private float lastTouchY;
    // Pixel shift of the whole wheel from its resting position; handleMove keeps it within about
    // half a row of zero.
    float scrollOffset = 0;

    private boolean measured = false;
    
    private Timer timer;
    ScrollTask scrollTask;
    Handler handler = new ScrollHandler(this);

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickerScrollView(Context context) {
        super(context);
        init();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    // Reports the item in the middle slot, which after rotations is always at selectedIndex.
    final void notifySelect() {
        if (listener != null)
            listener.onSelect(items.get(selectedIndex));
    }
    
    // The caller's list is kept and later rotated in place; the middle index is selected, e.g. 5
    // items select index 2.
    public void setData(List<PickerItem> datas) {
        items = datas;
        selectedIndex = datas.size() / 2;
        invalidate();
    }
    
    // Rotates the list so the requested item lands in the middle slot; for 5 items and index 4,
    // offset is 2-4=-2, so two forward rotations move the item to index 2 and selectedIndex ends
    // at 2.
    public void setSelected(int index) {
        selectedIndex = index;
        int offset = items.size() / 2 - selectedIndex;
        if (offset < 0) {
            for (int i = 0; i < -offset; ++i) {
                rotateForward();
                selectedIndex--;
            }
        }
        else if (offset > 0) {
            for (int i = 0; i < offset; ++i) {
                rotateBackward();
                selectedIndex++;
            }
        }
        invalidate();
    }
    
    // Matches on getShowContent; if no item matches, the selection is left unchanged.
    public void setSelected(String v) {
        for (int i = 0; i < items.size(); ++i)
            if (items.get(i).getShowContent().equals(v)) {
                setSelected(i);
                return;
            }
    }
    
    // Moving the head to the tail shifts every item up one slot, which keeps the wheel cyclic.
    private void rotateForward() {
        PickerItem first = items.get(0);
        items.remove(0);
        items.add(first);
    }
    
    private void rotateBackward() {
        PickerItem last = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, last);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text sizes follow the measured height, so a 400 px view gives 50 px for the centre item
        // and 25 px at the edges.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // 按照View的高度计算字体大小
        maxTextSize = viewHeight / 8.0f;
        minTextSize = maxTextSize / 2f;
        measured = true;
        invalidate();
    }
    
    private void init() {
        timer = new Timer();
        items = new ArrayList<PickerItem>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured && !items.isEmpty()) { // 测量完成且有数据后才绘制
            drawItems(canvas);
        }
    }

    private void drawItems(Canvas canvas) {
        /*
         * 中央选中的
         */
        // 缩放大小
        float scale = computeScale(viewHeight / 4.0f, scrollOffset);
        // Size and alpha interpolate by scale, which is 1 at the centre and 0 at a quarter of the
        // view height; with height 400 and offset 50, scale is 1-(50/100)^2=0.75 and the size is
        // 25+25*0.75=43.75.
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        // 透明度
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        // 计算Baseline绘制的Y位置
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the mean of the negative top and positive bottom metrics places the glyphs'
        // vertical centre on y rather than their baseline.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex).getShowContent(), x, baseline, paint);
        
        // 上方
        for (int i = 1; selectedIndex - i >= 0; ++i)
            drawItem(canvas, i, -1);

        // 下方
        for (int i = 1; selectedIndex + i < items.size(); ++i)
            drawItem(canvas, i, 1);
    }

    // The i-th neighbour is spacing*i from the centre, corrected by the offset: with sign -1
    // (above) a downward drag brings it closer, and with sign +1 (below) it moves it away.
    private void drawItem(Canvas canvas, int i, int sign) {
        float distance = SPACE_RATIO * minTextSize * i + sign * scrollOffset;
        float scale = computeScale(viewHeight / 4.0f, distance);
        
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (distance * sign + viewHeight / 2.0);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        int index = selectedIndex + sign * i;
        canvas.drawText(items.get(index).getShowContent(), (float) (viewWidth / 2.0), baseline, paint);
    }
    
    // Quadratic falloff clamped at 0, so items beyond total distance draw at the minimum size and
    // alpha.
    private float computeScale(float total, float distance) {
        float scale = (float) (1.0 - Math.pow((distance / total), 2));
        return scale < 0 ? 0 : scale;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            handleDown(event);
            break;

        case MotionEvent.ACTION_MOVE:
            handleMove(event);
            break;
            
        case MotionEvent.ACTION_UP:
            handleUp(event);
            break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }
    
    // Stops any running auto-scroll so the finger alone drives scrollOffset.
    private void handleDown(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }
    
    private void handleMove(MotionEvent event) {
        scrollOffset += event.getY() - lastTouchY;
        // 判断是否需要往前或往后滚动一个单位
        if (scrollOffset > minTextSize * SPACE_RATIO / 2f) {
            rotateBackward();
            scrollOffset -= minTextSize * SPACE_RATIO;
        } 
        else if (scrollOffset < -SPACE_RATIO * minTextSize / 2f) {
            rotateForward();
            scrollOffset += minTextSize * SPACE_RATIO;
        }
        lastTouchY = event.getY();
        invalidate();
    }
    
    private void handleUp(MotionEvent event) {
        // Only a drag that ends away from rest starts the timer.
        if (Math.abs(scrollOffset) < 0.0001) { // 在原始位置
            scrollOffset = 0;
        }
        else { // 启动定时器自动滚动
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            scrollTask = new ScrollTask(handler);
            // The first run is immediate and later runs come every 10 ms on the timer thread, so
            // the task only posts a message and the view is not touched from that thread.
            timer.schedule(scrollTask, 0, 10);
        }
    }

    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler h) {
            handler = h;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }
    
    // Receives the item in the middle slot whenever notifySelect runs.
    public interface OnSelectListener {
        void onSelect(PickerItem data);
    }
}
