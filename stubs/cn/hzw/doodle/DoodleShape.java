/*
 * Stand-in for the Doodle library's DoodleShape (no registry here serves it): strokes follow the
 * finger.
 */
package cn.hzw.doodle;

public enum DoodleShape {
    HAND_WRITE
}
