// Stand-in for the UI library's colour helpers on ARGB colours.
package graphics;

public final class ColorMath {
    private ColorMath() {
    }

    /** Source-over compositing of foreground on background. */
    public static int compositeColors(int foreground, int background) {
        int fgAlpha = foreground >>> 24;
        int bgAlpha = background >>> 24;
        int alpha = 0xFF - (0xFF - bgAlpha) * (0xFF - fgAlpha) / 0xFF;
        int color = alpha << 24;
        for (int shift = 0; shift < 24; shift += 8) {
            int fg = foreground >> shift & 0xFF;
            int bg = background >> shift & 0xFF;
            int component = alpha == 0 ? 0 : (0xFF * fg * fgAlpha + bg * bgAlpha * (0xFF - fgAlpha)) / (alpha * 0xFF);
            color |= component << shift;
        }
        return color;
    }

    public static int setAlphaComponent(int color, int alpha) {
        // No range check, unlike androidx ColorUtils, which throws IllegalArgumentException
        // outside 0 to 255.
        return color & 0x00FFFFFF | alpha << 24;
    }
}
