package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
  public final Path path = new Path();
  public int shadowMiddleColor;
  public int shadowEndColor;
  public int shadowStartColor;

  public final Paint ambientPaint;
  public final Paint spotPaint;
  public final Paint shadowPaint;
  public final Paint clearPaint;
  public static final int[] ambientColors = new int[4];
  public static final int[] spotColors = new int[3];
  public static final float[] ambientStops = new float[]{0f, 0f, 0.5f, 1f};
  public static final float[] spotStops = new float[]{0f, 0.5f, 1f};

  /**
   * shadowPaint must exist before applyColor, which sets its color. spotPaint copies ambientPaint,
   * so it keeps the dither flag and fill style.
   */
  public ShadowPainter() {
    shadowPaint = new Paint();
    applyColor(Color.BLACK);

    clearPaint = new Paint();
    clearPaint.setColor(Color.TRANSPARENT);

    ambientPaint = new Paint(Paint.DITHER_FLAG);
    ambientPaint.setStyle(Paint.Style.FILL);

    spotPaint = new Paint(ambientPaint);
  }

  /**
   * Derives the three stored colors from one base with withAlpha, using 68, 20 and 0. Only
   * shadowStartColor is applied to shadowPaint.
   */
  public final void applyColor(int color) {
    shadowStartColor = ColorUtils.setAlphaComponent(color, 68);
    shadowMiddleColor = ColorUtils.setAlphaComponent(color, 20);
    shadowEndColor = ColorUtils.setAlphaComponent(color, 0);
    shadowPaint.setColor(shadowStartColor);
  }
}
