/*
 * Stand-in for the reader library's NurReaderView (no registry here serves it): lays the book out
 * in pages that fit the view and turns them on a tap (right half: on, left half: back) or a swipe,
 * telling the page-change listener after each turn.
 */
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
    private int lineHeight;
    private float downX;

    public NurReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(40, 40, 40, 40);
    }

    /** Shows the book that the config gives, from its first page. */
    public void h(b config) {
        this.config = config;
        text = config.b();
        paint.setTextSize(config.getStyle().textSize);
        paint.setColor(config.getStyle().textColor);
        page = 0;
        paginate();
    }

    public void setmPageChangeListeners(a listener) {
        this.listener = listener;
    }

    /** The lines of the page shown. */
    public List<String> getPageLines() {
        return pages.isEmpty() ? new ArrayList<>() : pages.get(page);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        paginate();
    }

    private void paginate() {
        pages.clear();
        int width = getWidth() - 80;
        if (config == null || width <= 0) {
            return;
        }
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        lineHeight = metrics.descent - metrics.ascent;
        int reserved = (config.e().isEmpty() ? 0 : 1) + (config.isFooterShown() ? 1 : 0);
        int linesPerPage = Math.max(1, (getHeight() - 80) / lineHeight - reserved);
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            int start = 0;
            do {
                int end = Math.min(paragraph.length(), start + 1);
                while (end < paragraph.length() && paint.measureText(paragraph, start, end + 1) <= width) {
                    end++;
                }
                lines.add(paragraph.substring(start, end));
                start = end;
            } while (start < paragraph.length());
        }
        for (int i = 0; i < lines.size(); i += linesPerPage) {
            pages.add(lines.subList(i, Math.min(lines.size(), i + linesPerPage)));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            boolean forward = Math.abs(dx) > 40 ? dx < 0 : event.getX() > getWidth() / 2f;
            int target = page + (forward ? 1 : -1);
            if (target >= 0 && target < pages.size()) {
                page = target;
                invalidate();
                if (listener != null) {
                    listener.d(page + 1, pages.size(), (page + 1) / (float) pages.size());
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<String> lines = new ArrayList<>(getPageLines());
        if (config != null && !config.e().isEmpty()) {
            lines.add(0, config.e());
        }
        if (config != null && config.isFooterShown()) {
            lines.add((page + 1) + "/" + pages.size());
        }
        for (int i = 0; i < lines.size(); i++) {
            canvas.drawText(lines.get(i), 40, 40 + (i + 1) * lineHeight, paint);
        }
    }
}
