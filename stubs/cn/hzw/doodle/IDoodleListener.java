/*
 * Stand-in for the Doodle library's IDoodleListener (no registry here serves it).
 */
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    /** The template with its strokes, at the template's size. */
    void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback);

    /** Called once, when the view first has its size. */
    void onReady(IDoodle doodle);
}
