/*
 * Stand-in for the Doodle library's DoodlePen (no registry here serves it): the brush paints in the
 * current colour, the eraser paints the template back.
 */
package cn.hzw.doodle;

public enum DoodlePen {
    BRUSH, ERASER
}
