/*
 * Draws a LayerDrawable's layers and then a filled oval holding a count near the right edge of the
 * owning TextView, sized from that view's text size. setCnt measures the count text once, and draw
 * uses those bounds to place the text and oval vertically.
 */
package com.velnelor.winworksmobile.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.TextView;

import com.velnelor.winworksmobile.R;

public class SegmentedControlBadge extends LayerDrawable {

	private final TextView mParent;
	private final Paint mPaint;
	private final Rect mBounds;

	private int mCnt = 0;
	private final Context mContext;

	public SegmentedControlBadge(TextView parent, Drawable[] layers, int cnt, Context ctx) {
		super(layers);

		mContext = ctx;
		mParent = parent;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(parent.getTextSize());
		mPaint.setTypeface(Typeface.DEFAULT_BOLD);

		mBounds = new Rect();

		setCnt(cnt);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		// The badge center sits 1.5 text sizes left of the parent's right edge; with text size 20
		// and width 200, x is 170.
		float offsetx = mPaint.getTextSize() * 1.5f;
		float x = mParent.getWidth() - offsetx;
		// mBounds.top is negative above the baseline, so with baseline 40 and top -14, textY is 40
		// + (-21) = 19.
		int textY = mParent.getBaseline() + mBounds.top * 3 / 2;

		// vertical center of the oval around the text
		float y = mBounds.height()/2 + (mBounds.top + textY);
		// Half-height and half-width are 0.6 and 0.9 of the text size, giving a 24 by 36 oval at
		// size 20.
		float marginH = mPaint.getTextSize() * 0.6f;
		float marginW = mPaint.getTextSize() * 0.9f;
		RectF roundRect = new RectF(x - marginW, y - marginH, x + marginW, y + marginH);
		
		mPaint.setColor(mContext.getResources().getColor(R.color.wm_tabhost_indicator));
		canvas.drawOval(roundRect, mPaint);

		mPaint.setColor(Color.BLACK);
		canvas.drawText(Integer.toString(mCnt), x, textY, mPaint);
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	public boolean onStateChange(int[] stateSet) {
		invalidateSelf();
		return super.onStateChange(stateSet);
	}

	public void setCnt(int cnt) {
		mCnt = cnt;
		String text = Integer.toString(mCnt);
		// Text bounds are measured here so draw can reuse them without measuring on every frame.
		mPaint.getTextBounds(text, 0, text.length(), mBounds);
		invalidateSelf();
	}
}
