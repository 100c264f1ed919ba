// Stand-in for Doodle's DoodleShape.
package cn.hzw.doodle;

public enum DoodleShape {
    HAND_WRITE
}
