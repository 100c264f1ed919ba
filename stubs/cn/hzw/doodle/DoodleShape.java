// Stand-in for Doodle's DoodleShape: strokes follow the finger.
package cn.hzw.doodle;

public enum DoodleShape {
    HAND_WRITE
}
