// Stand-in for the reader's NurReaderView: pages that fit the view, turned by a tap or swipe.
package com.nurmemet.readbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import h.e.a.f.b;
import h.e.a.g.a;

public class NurReaderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<List<String>> pages = new ArrayList<>();
    private b config;
    private String text;
    private a listener;
    private int page;
    private float downX;

    public NurReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void h(b config) {
        this.config = config;
        text = config.b();
        paint.setTextSize(config.style.textSize);
        page = 0;
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    public void setmPageChangeListeners(a listener) {
        this.listener = listener;
    }

    public List<String> getPageLines() {
        return pages.get(page);
    }

    private int lineHeight() {
        return paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        pages.clear();
        if (config == null || w <= 40) {
            return;
        }
        int linesPerPage = Math.max(1, h / lineHeight() - (config.pageNumberShown ? 2 : 1));
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            int start = 0;
            do {
                int end = Math.min(paragraph.length(), start + 1);
                while (end < paragraph.length() && paint.measureText(paragraph, start, end + 1) <= w - 40) {
                    end++;
                }
                lines.add(paragraph.substring(start, end));
                start = end;
            } while (start < paragraph.length());
        }
        for (int i = 0; i < lines.size(); i += linesPerPage) {
            pages.add(lines.subList(i, Math.min(lines.size(), i + linesPerPage)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        float dx = event.getX() - downX;
        int target = page + ((Math.abs(dx) > 40 ? dx < 0 : downX > getWidth() / 2f) ? 1 : -1);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && target >= 0 && target < pages.size()) {
            page = target;
            invalidate();
            listener.d(page + 1, pages.size(), (page + 1) / (float) pages.size());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<String> lines = new ArrayList<>(getPageLines());
        lines.add(0, config.e());
        if (config.pageNumberShown) {
            lines.add((page + 1) + "/" + pages.size());
        }
        for (int i = 0; i < lines.size(); i++) {
            canvas.drawText(lines.get(i), 20, (i + 1) * lineHeight(), paint);
        }
    }
}
