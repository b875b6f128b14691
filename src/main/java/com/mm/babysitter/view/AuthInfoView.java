/*
 * Draws a ten-spoke radar chart. onMeasure centres it in the view and computes the outer vertices
 * on a fixed 80dp circle, and onDraw needs those vertices, so it must run after measurement.
 * onDraw paints in layers: background fill, four dashed inner rings, the outer border, the spokes,
 * the score polygon, then the labels. setScores stores a score array and redraws, and each score
 * is read as a percentage of the radius.
 */
package com.mm.babysitter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.mm.babysitter.R;

public class AuthInfoView extends View {

	/**
	 * The label count sets the number of vertices, the size of outerPoints, and the length a score
	 * array must have to be drawn.
	 */
	private String[] labels = { "沟通能力", "护理技能", "母乳喂养", "月子营养", "产后恢复", "早期启智", "心理素质", "知识传授",
			"背景资历", "仪容仪表" };

	private Paint scorePaint;
	/**
	 * Full-radius vertices, recomputed on every measure; they serve as polygon corners, spoke ends
	 * and label anchors.
	 */
	private Point[] labelPoints;
	private Path scorePath;
	/**
	 * Each entry is a percentage of the radius for the matching label: 100 reaches the outer
	 * vertex and 50 lands halfway along the spoke.
	 */
	private int[] scores;
	private int labelPadding;
	private Paint fillPaint;
	private Paint dashPaint;
	private Point center;
	private int radius;
	private Path ringPath;
	private TextPaint labelPaint;
	private Paint borderPaint;
	/**
	 * Scratch array refilled by scalePoints for each dashed ring, so no new array is allocated per
	 * ring.
	 */
	private Point[] outerPoints;

	public AuthInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		center = new Point();
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(0xFFE7E1E1);
		borderPaint.setStyle(Paint.Style.STROKE);

		float s = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.8f,
				context.getResources().getDisplayMetrics());
		borderPaint.setStrokeWidth(s);

		// Copying borderPaint keeps its anti-aliasing, stroke style and 0.8dp width; only the
		// colour and dash effect differ.
		dashPaint = new Paint(borderPaint);
		dashPaint.setColor(0xFFC1C1C1);
		int dashLen = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources()
						.getDisplayMetrics());
		// Dash and gap are both 4dp, with a phase of 1 pixel.
		dashPaint.setPathEffect(new DashPathEffect(new float[] { dashLen,
				dashLen, dashLen, dashLen }, 1));

		fillPaint = new Paint();
		fillPaint.setColor(0xFFF6F8F7);
		fillPaint.setStyle(Paint.Style.FILL);

		scorePaint = new Paint();
		scorePaint.setAntiAlias(true);
		scorePaint.setColor(0xA0FF6D9A);
		scorePaint.setStyle(Paint.Style.FILL);

		labelPaint = new TextPaint();
		labelPaint.setColor(context.getResources().getColor(R.color.text_color_7));
		labelPaint.setAntiAlias(true);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		labelPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 14, dm));
		labelPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, dm);
		// The radius is fixed in dp and does not follow the measured size.
		radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				80, dm);
		ringPath = new Path();
		scorePath = new Path();
		outerPoints = new Point[labels.length];
	}

	public AuthInfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AuthInfoView(Context context) {
		this(context, null);
	}

	/**
	 * Screen position plus a Corner that tells drawLabel which way to shift the text from the
	 * vertex; the corner defaults to LEFT_TOP.
	 */
	public static class Point {
		private int x;
		private int y;
		private Corner corner = Corner.LEFT_TOP;

		public Point() {
		}

		public Point(int x, int y) {
			this.x = x;
			this.y = y;
		}

		public Point(int x, int y, Corner corner) {
			this.x = x;
			this.y = y;
			this.corner = corner;
		}

	}

	public static enum Corner {
		LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM
	}

	/**
	 * Joins the points in array order and closes back to the first; the array needs at least one
	 * point.
	 */
	private void buildPolygon(Point[] points, Path path) {
		path.reset();
		path.moveTo(points[0].x, points[0].y);
		for (int i = 1; i < points.length; i++)
			path.lineTo(points[i].x, points[i].y);
		path.close();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// 画背景
		buildPolygon(labelPoints, ringPath);
		canvas.drawPath(ringPath, fillPaint);

		// 画内部虚线
		for (int i = 1; i < 5; i++) {
			scalePoints(outerPoints, i * 20);
			buildPolygon(outerPoints, ringPath);
			canvas.drawPath(ringPath, dashPaint);
		}

		// 画外框
		buildPolygon(labelPoints, ringPath);
		canvas.drawPath(ringPath, borderPaint);

		drawAxes(canvas);

		// A null array, or one whose length differs from the vertex count, is skipped without
		// error. It is drawn after the grid so the translucent fill lies over it.
		if (scores != null && scores.length == labelPoints.length) {
			buildPolygon(scorePoints(scores), scorePath);
			canvas.drawPath(scorePath, scorePaint);
		}

		for (int i = 0; i < labels.length; i++)
			drawLabel(canvas, labelPoints[i], labels[i]);
	}

	private void drawAxes(Canvas canvas) {
		for (int i = 0; i < this.labelPoints.length; i++) {
			Point p = this.labelPoints[i];
			canvas.drawLine(center.x, center.y, p.x, p.y, dashPaint);
		}
	}

	public void setScores(int[] scores) {
		this.scores = scores;
		invalidate();
	}

	/**
	 * drawText puts the baseline at y. RIGHT_* corners move the text left by its width plus
	 * padding so it ends before the vertex, and *_BOTTOM corners lower it by its height so it
	 * hangs below the vertex.
	 */
	private void drawLabel(Canvas canvas, Point labelPoint, String label) {
		float x = labelPoint.x;
		float y = labelPoint.y;
		Rect bounds = new Rect();
		labelPaint.getTextBounds(label, 0, label.length(), bounds);
		switch (labelPoint.corner) {
		case RIGHT_TOP:
			x -= bounds.width() + labelPadding;
			break;
		case RIGHT_BOTTOM:
			x -= bounds.width() + labelPadding;
			y += bounds.height();
			break;
		case LEFT_TOP:
			x += labelPadding;
			break;
		case LEFT_BOTTOM:
			x += labelPadding;
			y += bounds.height();
			break;
		}
		canvas.drawText(label, x, y, labelPaint);
	}

	/**
	 * Note: the first point will appear on the 3 o'clock position, and all
	 * remaining points will be plotted clockwise on screen.
	 */
	private Point[] computeVertices(int edges) {
		// The step is 2π/edges, which is 36° for ten labels. Screen y grows downward, so a
		// positive sin moves clockwise. For example, i=1 gives x≈0.809r and y≈0.588r, a
		// LEFT_BOTTOM vertex down and to the right.
		Point[] vertices = new Point[edges];
		// This vertex skips createPoint, so it keeps the default LEFT_TOP corner.
		vertices[0] = new Point(radius + center.x, center.y);
		double radians = Math.PI * 2 / edges;
		for (int i = 1; i < edges; i++) {
			double angle = i * radians;
			// The int cast truncates toward zero before the sign test in createPoint.
			int x = (int) (radius * Math.cos(angle));
			int y = (int) (radius * Math.sin(angle));
			vertices[i] = createPoint(x, y);
		}
		return vertices;
	}

	/**
	 * x and y are offsets from the centre, and their signs pick the corner. Zero counts as
	 * non-positive: with ten edges, i=5 has angle π, and sin π truncates to y=0, which gives
	 * RIGHT_TOP.
	 */
	private Point createPoint(int x, int y) {
		Point point = new Point(center.x + x, center.y + y);
		if (x > 0) {
			if (y > 0)
				point.corner = Corner.LEFT_BOTTOM;
			else
				point.corner = Corner.LEFT_TOP;
		} else {
			if (y > 0)
				point.corner = Corner.RIGHT_BOTTOM;
			else
				point.corner = Corner.RIGHT_TOP;
		}
		return point;
	}

	/**
	 * A new array is built on every draw, and score i pairs with labelPoints[i].
	 */
	private Point[] scorePoints(int[] scores) {
		Point[] points = new Point[scores.length];
		for (int i = 0; i < scores.length; i++) {
			points[i] = scalePoint(scores[i], labelPoints[i]);
		}
		return points;
	}

	/**
	 * Overwrites src in place; src must not be longer than labelPoints.
	 */
	private void scalePoints(Point[] src, int score) {
		for (int i = 0; i < src.length; i++) {
			src[i] = scalePoint(score, labelPoints[i]);
		}
	}

	private Point scalePoint(int scale, Point source) {
		return new Point(interpolate(scale, source.x, center.x),
				interpolate(scale, source.y, center.y));
	}

	/**
	 * Returns origin + (target−origin)·step/100, truncated. For example, origin 200, target 300
	 * and step 60 give 260; step 0 gives the centre, and steps over 100 land beyond the vertex.
	 */
	private int interpolate(int step, int target, int origin) {
		return (int) ((target - origin) * step * 1.0 / 100 + origin);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		// Halving the measured width and height puts the centre in the middle of the view.
		center.x = w >> 1;
		center.y = h >> 1;
		labelPoints = computeVertices(labels.length);
	}
}
