// Stand-in for Doodle's DoodlePen: the brush paints the colour, the eraser the template back.
package cn.hzw.doodle;

public enum DoodlePen {
    BRUSH, ERASER
}
