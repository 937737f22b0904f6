// Stand-in for the colour seek bar library (not served by any registry reached here): the part that
// ColorSeekBar and AlphaSeekBar share, a horizontal bar that a finger moves from 0 to 255.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

abstract class BarView extends View {
  static final int MAX_POSITION = 255;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  int position;

  BarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** The bar's fill, drawn from x = 0 to x = width. */
  abstract Shader shader(int width);

  /** Told each position that a finger moves the bar to. */
  abstract void onMoved(int position);

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float fraction = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
    position = Math.round(fraction * MAX_POSITION);
    onMoved(position);
    invalidate();
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    paint.setShader(shader(getWidth()));
    canvas.drawRect(0, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, paint);
    paint.setShader(null);
    paint.setColor(0xFF757575);
    canvas.drawCircle((float) getWidth() * position / MAX_POSITION, getHeight() / 2f, getHeight() / 2f, paint);
  }
}
