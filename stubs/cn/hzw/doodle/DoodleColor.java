/*
 * Stand-in for the Doodle library's DoodleColor (no registry here serves it): a plain colour.
 */
package cn.hzw.doodle;

public class DoodleColor {
    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
