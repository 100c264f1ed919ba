// Stand-in for Doodle's IDoodle: the drawing surface as IDoodleListener sees it.
package cn.hzw.doodle.core;

public interface IDoodle {
}
