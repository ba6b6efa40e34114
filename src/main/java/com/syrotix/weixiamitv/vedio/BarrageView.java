/*
 * Draws its text as a single line in a random colour at a random height, starting from the right
 * edge of the visible window frame. A DrawThread is started on the first draw and is paused while
 * the window visibility is 8 (View.GONE), then resumed for any other visibility.
 */
package com.syrotix.weixiamitv.vedio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Random;

public class BarrageView extends TextView {

	Paint paint = new Paint();//画笔
	private Random rand = new Random();//随机数
	private int color = -1;//弹幕颜色
	private int strkLen = 60;//弹幕字体需要大小
	private int yStart = strkLen;//弹幕字体Y轴坐标
	/**
	 * Only windowHeight starts at -1; windowWidth starts at 0 until init measures the frame.
	 */
	private int windowWidth, windowHeight = -1;
	private DrawThread draw;
	int xPosition;
	VideoEventListener currentDanmaku;

	public BarrageView(Context context) {
		super(context);
		// Fixes the height at 400 so init skips measuring it; the two-argument constructor leaves
		// it at -1 and uses the visible frame height.
		this.windowHeight = 400;
		init();
	}

	public BarrageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init(){
		//设置画笔
		paint.setTextSize(strkLen);
		int r = rand.nextInt(256);//0-255
		int g = rand.nextInt(256);
		int b = rand.nextInt(256);
		color = Color.rgb(r, g, b);
		paint.setColor(color);
		//设置y坐标
		Rect rect = new Rect();
		getWindowVisibleDisplayFrame(rect);
		windowWidth = rect.width();
		if (windowHeight == -1) {
			windowHeight = rect.height();
		}
		xPosition = windowWidth;
		// nextInt needs a positive bound, so the height must exceed strkLen; with height 400 the
		// baseline falls between 60 and 399.
		yStart = strkLen	+ rand.nextInt(windowHeight - strkLen);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawText(getDisplayText(), xPosition, yStart, paint);
		// The thread is created only once, on the first draw, and later draws reuse it.
		if (draw == null) {
			draw = new DrawThread(this);
			draw.start();
		}
	}

	final String getDisplayText() {
		String displayText = getText() == null
				|| getText().toString().isEmpty() ? "" : getText().toString();
		return displayText;
		
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (draw != null) {
			if (8 == visibility) {
				draw.pauseDrawing();
			} else {
				draw.resumeDrawing();
			}
		}
	}
}
