// Stand-in for Doodle's IDoodle.
package cn.hzw.doodle.core;

public interface IDoodle {
}
