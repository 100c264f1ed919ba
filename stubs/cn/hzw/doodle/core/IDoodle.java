/*
 * Stand-in for the Doodle library's IDoodle (no registry here serves it): the drawing surface as
 * IDoodleListener sees it.
 */
package cn.hzw.doodle.core;

public interface IDoodle {
}
