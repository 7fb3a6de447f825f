/*
 * Converts between sRGB colors and CAM16 appearance values. fromArgb linearizes the channels and
 * multiplies them through RGB_TO_XYZ and XYZ_TO_CONE. It then applies the default viewing
 * conditions' scaling and compression and derives hue, chroma, lightness and three further values.
 * toArgb runs the model backwards for any given viewing conditions. fromJch skips the color path
 * and computes only the three further values from the given J, C and h.
 */
package cam16;

import android.graphics.Color;
import androidx.core.graphics.ColorUtils;

public final class CamColor {
    public final float brightness;
    public final float chroma;
    public final float colorfulness;
    public final float hue;
    public final float lightness;
    public final float saturation;

    public CamColor(float hue, float chroma, float lightness, float brightness, float colorfulness, float saturation) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.colorfulness = colorfulness;
        this.saturation = saturation;
    }

    // Converts an ARGB color to its appearance values under the default viewing conditions.
    public static CamColor fromArgb(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float red = ColorMatrices.linearize(Color.red(argb));
        float green = ColorMatrices.linearize(Color.green(argb));
        float blue = ColorMatrices.linearize(Color.blue(argb));
        float[][] rgbToXyz = ColorMatrices.RGB_TO_XYZ;
        float[] xRow = rgbToXyz[0];
        // Row-by-row matrix product of RGB_TO_XYZ with the linear red, green and blue values. The
        // same pattern at the cone step uses XYZ_TO_CONE.
        float x = xRow[2] * blue + (xRow[1] * green + xRow[0] * red);
        float[] yRow = rgbToXyz[1];
        float y = yRow[2] * blue + (yRow[1] * green + yRow[0] * red);
        float[] zRow = rgbToXyz[2];
        float z = blue * zRow[2] + (green * zRow[1] + red * zRow[0]);
        float[][] xyzToCone = ColorMatrices.XYZ_TO_CONE;
        float[] rRow = xyzToCone[0];
        float rCone = rRow[2] * z + (rRow[1] * y + rRow[0] * x);
        float[] gRow = xyzToCone[1];
        float gCone = gRow[2] * z + (gRow[1] * y + gRow[0] * x);
        float[] bRow = xyzToCone[2];
        float bCone = z * bRow[2] + (y * bRow[1] + x * bRow[0]);
        float[] rgbFactors = viewingConditions.rgbFactors;
        // The viewing conditions scale each cone response by its own factor; toArgb divides by the
        // same factors.
        float rD = rgbFactors[0] * rCone;
        float gD = rgbFactors[1] * gCone;
        float bD = rgbFactors[2] * bCone;
        float fl = viewingConditions.fl;
        // Compression (|x|·FL/100)^0.42 is applied to the magnitude, and the sign is restored
        // below, so negative responses stay negative. Each result stays below 400 in magnitude,
        // since 400·f/(f+27.13) < 400.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        // a and b are the opponent axes. u is the denominator used for t, and p2 = (40R+20G+B)/20
        // is the achromatic response before the nbb scaling.
        float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        float b = (float) (rA + gA - bA * 2.0) / 9.0F;
        float greenScaled = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + greenScaled)) / 20.0F;
        float p2 = (rA * 40.0F + greenScaled + bA) / 20.0F;
        // atan2 gives −180 to 180 degrees, and adding 360 to negative values moves hue into [0,
        // 360). For example, a = 0 and b = −1 give −90, which is stored as 270.
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        float ac = p2 * viewingConditions.nbb;
        float aw = viewingConditions.aw;
        float surround = viewingConditions.surround;
        // J = 100·(A/Aw)^(c·z), so a color whose response A equals the white value Aw gets
        // lightness 100.
        float lightness = (float) Math.pow(ac / aw, viewingConditions.z * surround) * 100.0F;
        Math.sqrt(lightness / 100.0F);
        float awPlusFour = aw + 4.0F;
        // t multiplies the eccentricity (cos(h + 2 rad) + 3.8)/4 by 50000/13, nc and ncb, and by
        // the length of (a, b) divided by u + 0.305.
        float t = (float) (Math.cos((hue < 20.14 ? hue + 360.0F : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * viewingConditions.nc * viewingConditions.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73) * (float) Math.pow(t, 0.9);
        // C = t^0.9·(1.64 − 0.29^n)^0.73·sqrt(J/100), and colorfulness M is C times flRoot.
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
        float colorfulness = viewingConditions.flRoot * chroma;
        Math.sqrt(alpha * surround / awPlusFour);
        float mstar = (float) Math.log(colorfulness * 0.0228F + 1.0F) * 43.85965F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        // The fourth argument is 1.7·J/(1+0.007·J); for example, J = 50 gives 85/1.35 ≈ 62.96. The
        // fifth and sixth are M*·cos h and M*·sin h, where M* = ln(1+0.0228·M)/0.0228. These
        // values are stored in brightness, colorfulness and saturation.
        return new CamColor(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), astar, bstar);
    }

    // Builds a color from lightness, chroma and hue (degrees) under the default viewing conditions.
    public static CamColor fromJch(float lightness, float chroma, float hue) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float surround = viewingConditions.surround;
        double lightnessRatio = lightness / 100.0;
        Math.sqrt(lightnessRatio);
        float awPlusFour = viewingConditions.aw + 4.0F;
        // Hue, chroma and lightness are stored as given and not checked against any reachable
        // color. Only the last three values are derived, using the same formulas as fromArgb.
        float colorfulness = viewingConditions.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * viewingConditions.surround / awPlusFour);
        float mstar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new CamColor(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), astar, bstar);
    }

    // Converts these appearance values back to ARGB under the given viewing conditions.
    public int toArgb(ViewingConditions viewingConditions) {
        float chroma = this.chroma;
        float lightness = this.lightness;
        float alpha;
        // Zero chroma or zero lightness sets alpha to 0 and avoids dividing by sqrt(0). With C =
        // 0, t and gamma both become 0, so a = b = 0 and the result is gray.
        if (chroma != 0.0 && lightness != 0.0) {
            alpha = chroma / (float) Math.sqrt(lightness / 100.0);
        } else {
            alpha = 0.0F;
        }
        // Inverts the chroma formula: the exponent 1.1111… is 1/0.9.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.1111111111111112);
        double hueRadians = this.hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // Inverts J = 100·(A/Aw)^(c·z) to recover ac; J = 100 gives ac = Aw.
        float lightnessPower = (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.surround / viewingConditions.z);
        float ac = viewingConditions.aw * lightnessPower;
        float p1 = eHue * 3846.1538F * viewingConditions.nc * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;
        float hueSin = (float) Math.sin(hueRadians);
        float hueCos = (float) Math.cos(hueRadians);
        // gamma is the length of (a, b) solved from t, p2 and the hue's sine and cosine. a and b
        // are its components along the hue direction.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hueSin + (11.0F * t * hueCos + p1 * 23.0F));
        float a = hueCos * gamma;
        float b = gamma * hueSin;
        float p2Scaled = p2 * 460.0F;
        // The 1403 denominators undo the opponent-axis step and give the post-compression cone
        // responses.
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Inverse compression: (|x|·27.13/(400 − |x|))^(1/0.42) times 100/FL, with the sign
        // restored. max(0, …) stops the base going negative when |x| exceeds 400, so pow never
        // receives a negative base.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rSignum = Math.signum(rA);
        float flFactor = 100.0F / viewingConditions.fl;
        float rC = rSignum * flFactor * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flFactor * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flFactor * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbFactors = viewingConditions.rgbFactors;
        // Dividing by the per-channel factors undoes the forward scaling. CONE_TO_XYZ then maps
        // the values back to XYZ, which ColorUtils turns into an ARGB int.
        float rF = rC / rgbFactors[0];
        float gF = gC / rgbFactors[1];
        float bF = bC / rgbFactors[2];
        float[][] coneToXyz = ColorMatrices.CONE_TO_XYZ;
        float[] xRow = coneToXyz[0];
        float x = xRow[2] * bF + (xRow[1] * gF + xRow[0] * rF);
        float[] yRow = coneToXyz[1];
        float y = yRow[2] * bF + (yRow[1] * gF + yRow[0] * rF);
        float[] zRow = coneToXyz[2];
        float zPartial = gF * zRow[1] + rF * zRow[0];
        return ColorUtils.XYZToColor(x, y, bF * zRow[2] + zPartial);
    }
}
