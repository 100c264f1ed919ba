/*
 * Stand-in for the reader library's NurReaderView (no registry here serves it): lays the book's
 * text out in pages that fit the view and turns them on a tap (right half: next, left half: back)
 * or a horizontal swipe, telling the page-change listener after each turn.
 */
package com.nurmemet.readbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import h.e.a.f.b;
import h.e.a.g.a;

public class NurReaderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<List<String>> pages = new ArrayList<>();
    private b config;
    private String text;
    private String heading;
    private a listener;
    private int page;
    private int lineHeight;
    private float downX;

    public NurReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    /** Shows the book that the config gives, from its first page. */
    public void h(b config) {
        this.config = config;
        text = config.b();
        heading = config.e();
        paint.setTextSize(config.getStyle().textSize);
        paint.setColor(config.getStyle().textColor);
        page = 0;
        paginate();
        invalidate();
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
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (config == null || width <= 0) {
            return;
        }
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        lineHeight = Math.max(1, metrics.descent - metrics.ascent);
        int reserved = (heading.isEmpty() ? 0 : 1) + (config.isFooterShown() ? 1 : 0);
        int linesPerPage = Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom()) / lineHeight - reserved);
        List<String> current = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            int start = 0;
            do {
                int end = Math.min(paragraph.length(), start + 1);
                while (end < paragraph.length() && paint.measureText(paragraph, start, end + 1) <= width) {
                    end++;
                }
                current.add(paragraph.substring(start, end));
                start = end;
                if (current.size() == linesPerPage) {
                    pages.add(current);
                    current = new ArrayList<>();
                }
            } while (start < paragraph.length());
        }
        if (!current.isEmpty() || pages.isEmpty()) {
            pages.add(current);
        }
        page = Math.min(page, pages.size() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            boolean swipe = Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
            boolean forward = swipe ? dx < 0 : event.getX() > getWidth() / 2f;
            turnTo(page + (forward ? 1 : -1));
        }
        return true;
    }

    private void turnTo(int target) {
        if (target < 0 || target >= pages.size()) {
            return;
        }
        page = target;
        invalidate();
        if (listener != null) {
            listener.d(page + 1, pages.size(), (page + 1) / (float) pages.size());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() - paint.getFontMetricsInt().ascent;
        if (config != null && !heading.isEmpty()) {
            canvas.drawText(heading, getPaddingLeft(), y, paint);
            y += lineHeight;
        }
        for (String line : getPageLines()) {
            canvas.drawText(line, getPaddingLeft(), y, paint);
            y += lineHeight;
        }
        if (config != null && config.isFooterShown()) {
            canvas.drawText((page + 1) + "/" + pages.size(), getPaddingLeft(), getHeight() - getPaddingBottom(), paint);
        }
    }
}
