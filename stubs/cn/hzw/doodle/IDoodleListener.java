/*
 * Stand-in for the Doodle library's IDoodleListener (no registry here serves it).
 */
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback);

    /** Once the view first has its size. */
    void onReady(IDoodle doodle);
}
