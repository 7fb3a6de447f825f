/*
 * Holds the fixed CAM16 data that ViewingConditions builds on: the linear sRGB to XYZ matrix, the
 * XYZ to cone matrix and its inverse, the D65 white point and two transfer curves.
 */
package cam16;

/**
 * The matrices and curves of CAM16 that CamColor works with; a copy of androidx.core's CamUtils,
 * whose members are private to androidx.core.content.res.
 */
final class ColorMatrices {
    // sRGB (linear, 0 to 100) to XYZ under the D65 white point.
    static final float[][] RGB_TO_XYZ = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}
    };

    // XYZ to the CAM16 cone responses.
    static final float[][] XYZ_TO_CONE = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    // The inverse of XYZ_TO_CONE.
    static final float[][] CONE_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}
    };

    static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};

    /**
     * No instances; every member is static.
     */
    private ColorMatrices() {
    }

    // An 8-bit sRGB channel as a linear value from 0 to 100.
    static float linearize(int channel) {
        // Below 0.04045 the curve is linear, above it the 2.4 power segment applies. Example:
        // channel 255 gives (1.055 / 1.055)^2.4 × 100 = 100, channel 0 gives 0.
        float normalized = channel / 255.0f;
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }

    // The relative luminance Y (0 to 100) of an L* value.
    static float yFromLStar(float lstar) {
        // Example: L* 50 gives (66 / 116)^3 × 100 ≈ 18.42; at or below 8 the linear segment
        // divides by 24389 / 27, about 903.3.
        if (lstar > 8.0f) {
            return (float) Math.pow((lstar + 16.0) / 116.0, 3.0) * 100.0f;
        }
        return lstar / (24389.0f / 27.0f) * 100.0f;
    }
}
