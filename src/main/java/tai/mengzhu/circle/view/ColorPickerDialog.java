package tai.mengzhu.circle.view;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.*;
import android.widget.GridLayout;

import androidx.fragment.app.DialogFragment;

/** A plain palette, the current colour outlined; a pick reports the colour and closes it. */
public class ColorPickerDialog extends DialogFragment {
    private static final int[] COLORS = {0xFF000000, 0xFF888888, 0xFFFFFFFF, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B,
            0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF9C27B0, 0xFFE91E63, 0xFF795548};

    private int color;
    private OnColorSelectedListener listener;

    public void setColor(int color) {
        this.color = color;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridLayout palette = new GridLayout(getContext());
        palette.setColumnCount(4);
        for (int swatchColor : COLORS) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(swatchColor);
            shape.setStroke(swatchColor == color ? 12 : 2, swatchColor == color ? 0xFF3F6FD8 : 0xFFCCCCCC);
            View swatch = new View(getContext());
            swatch.setBackground(shape);
            swatch.setOnClickListener(v -> {
                listener.onColorSelected(swatchColor);
                dismiss();
            });
            palette.addView(swatch, 140, 140);
        }
        return palette;
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
