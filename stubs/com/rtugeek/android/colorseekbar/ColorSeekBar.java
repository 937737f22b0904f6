// Stand-in for the colour seek bar library (not served by any registry reached here): a bar of
// colours; a finger on it reports the colour under it through the colour listener.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

public class ColorSeekBar extends BarView {
  private static final int[] COLORS = {
      Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
  private OnColorChangeListener listener;

  public interface OnColorChangeListener {
    void onColorChange(int position, int color);
  }

  public ColorSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnColorChangeListener(OnColorChangeListener listener) {
    this.listener = listener;
  }

  /** The colour at a position from 0 to 255, blended between its two nearest stops. */
  static int colorAt(int position) {
    float scaled = (float) position / MAX_POSITION * (COLORS.length - 1);
    int index = Math.min((int) scaled, COLORS.length - 2);
    float t = scaled - index;
    int from = COLORS[index];
    int to = COLORS[index + 1];
    return Color.rgb(
        Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
        Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
        Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
  }

  @Override
  Shader shader(int width) {
    return new LinearGradient(0, 0, width, 0, COLORS, null, Shader.TileMode.CLAMP);
  }

  @Override
  void onMoved(int position) {
    if (listener != null) {
      listener.onColorChange(position, colorAt(position));
    }
  }
}
