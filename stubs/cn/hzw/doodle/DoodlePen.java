// Stand-in for Doodle's DoodlePen.
package cn.hzw.doodle;

public enum DoodlePen {
    BRUSH, ERASER
}
