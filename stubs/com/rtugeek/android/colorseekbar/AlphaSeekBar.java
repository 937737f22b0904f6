// Stand-in for the colour seek bar library (not served by any registry reached here): a bar from
// transparent to opaque; a finger on it reports the alpha, 0 to 255, through the alpha listener.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

public class AlphaSeekBar extends BarView {
  private OnAlphaChangeListener listener;

  public interface OnAlphaChangeListener {
    void onAlphaChange(int position, int alpha);
  }

  public AlphaSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    position = MAX_POSITION;
  }

  public void setOnAlphaChangeListener(OnAlphaChangeListener listener) {
    this.listener = listener;
  }

  /** Moves the bar to this alpha without telling the listener. */
  public void setAlphaValue(int alpha) {
    position = Math.max(0, Math.min(MAX_POSITION, alpha));
    invalidate();
  }

  @Override
  Shader shader(int width) {
    return new LinearGradient(0, 0, width, 0, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP);
  }

  @Override
  void onMoved(int position) {
    if (listener != null) {
      listener.onAlphaChange(position, position);
    }
  }
}
