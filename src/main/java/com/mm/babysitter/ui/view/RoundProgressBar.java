/*
 * Draws a circular progress ring: a full background circle, a text label in the middle, and an arc
 * whose sweep is progress/max of a full turn, either as an outline arc or as a filled wedge.
 * Colours, sizes, max, text visibility and style come from XML attributes with fallbacks, read
 * once in the three-argument constructor that the other two chain to. Callers update state through
 * setProgressAndText or setMonth, which schedule a redraw. onDraw then rebuilds everything from
 * the fields on one shared Paint.
 */
package com.mm.babysitter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.mm.babysitter.R;

public class RoundProgressBar extends View {

	private Paint paint;										//画笔对象 

	private int cricleColor;								//圆环的颜色 
	private int cricleProgressColor;				//圆环进度的颜色 
	private int textColor;									//中间进度百分比的字符串的颜色 
	private float textSize;									//中间进度百分比的字符串的字体 
	private float roundWidth;								//圆环的宽度 
	private int max;												//最大进度 
	private float progress; 			  				//当前进度 
	private boolean showText;								//是否显示中间的进度 
	/**
	 * STROKE (0) draws an outline arc from the top and FILL (1) a filled wedge from the right; any
	 * other value draws no arc.
	 */
	private int style;											//进度的风格, 实心或者空心 

	public static final int STROKE = 0; 
	public static final int FILL = 1; 

	private String text="";


	public RoundProgressBar(Context context) {
		this(context, null);	
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);	
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint=new Paint(); 

		// Unset attributes take the defaults below, for example a red ring, green progress and a
		// max of 100; the array is recycled once everything is read.
		TypedArray mTypedArray =context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

		//获取自定义属性和默认值 
		cricleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_cricleColor, Color.RED); 
		cricleProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_cricleProgressColor, Color.GREEN); 
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5); 
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		showText = mTypedArray.getBoolean(R.styleable.RoundProgressBar_showText, true); 
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, STROKE); 
		mTypedArray.recycle();
	} 

	@Override
	protected void onDraw(Canvas canvas) { 		 				
		super.onDraw(canvas);

		// Width alone sets the centre for both x and y, so the ring assumes a square view. radius
		// = centre - roundWidth/2 keeps the stroke inside the view: width 200 and roundWidth 10
		// give centre 100 and radius 95, so the stroke's outer edge lands exactly at 100.
		int centre = getWidth()/2; 			//获取圆心的x坐标 
		int radius = (int) (centre - roundWidth/2); 		//圆环的半径 
		paint.setColor(cricleColor); 			//设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); 		//设置空心 
		paint.setStrokeWidth(roundWidth); 	//设置圆环的宽度 
		paint.setAntiAlias(true); 	//消除锯齿 
		canvas.drawCircle(centre, centre, radius, paint);//画处圆环
		Log.e("log",centre+"");

		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
		int percent = (int)((progress/max)*100);  //中间的进度百分比   
		// Measuring the text lets it be centred: x moves left by half its width, and the baseline
		// sits half the text size below the centre.
		float textWidth = paint.measureText(text);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间 
		canvas.drawText(text, centre - textWidth / 2, centre + textSize/2, paint);	

		paint.setStrokeWidth(roundWidth); //设置圆环的宽度 
		paint.setColor(cricleProgressColor);  //设置进度的颜色 
		RectF oval = new RectF(centre - radius, centre - radius, centre+radius, centre +radius);  //用于定义的圆弧的形状和大小的界限
		// The arc sweep is progress/max of 360 degrees. STROKE starts at 270 (the top) and sweeps
		// negative, that is counter-clockwise: progress 25 of max 100 gives -90, a quarter from 12
		// to 9 o'clock. FILL starts at 0 (3 o'clock), sweeps clockwise with useCenter true to draw
		// a pie wedge, and is skipped when progress is 0.
		switch(style){ 
		case STROKE:
			paint.setStyle(Paint.Style.STROKE); 
			canvas.drawArc(oval, 270, -360 * progress /max, false, paint);  //根据进度画圆弧 
			break; 
		case FILL: 
			paint.setStyle(Paint.Style.FILL_AND_STROKE); 
			if(progress!=0)
				canvas.drawArc(oval, 0, 360*progress/max, true, paint);  //根据进度画圆弧 
			break; 
		}
	}


	public synchronized int getMax(){ 
		return max;
	} 

	/**
	 * Negative max is rejected and zero is accepted; changing max does not redraw by itself.
	 */
	public synchronized void setMax(int max) {
		if(max < 0){ 
			throw new IllegalArgumentException("max not less than 0"); 
		}this.max = max;
	} 

	public synchronized float getProgress() {
		return progress;
	} 

	/**
	 * Uses postInvalidate, so it may be called off the UI thread; the new values show on the next
	 * onDraw.
	 */
	public synchronized void setProgressAndText(float progress, String text) {
		this.progress = progress; 
		this.text =text;
		postInvalidate();
	}

	/**
	 * Changes only the label; progress keeps its value.
	 */
	public synchronized void setMonth(String text) {
		this.text =text;
		postInvalidate();
	}


	public int getCricleColor() {
		return cricleColor;
	}

	/**
	 * This and the other colour and size setters only store the value; it appears on the next
	 * redraw triggered elsewhere.
	 */
	public void setCricleColor(int cricleColor) {
		this.cricleColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return cricleProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.cricleProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

}
