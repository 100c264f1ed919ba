package tai.mengzhu.circle.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.fragment.app.DialogFragment;

/**
 * A plain palette with the current colour marked; a pick reports the colour and closes it.
 */
public class ColorPickerDialog extends DialogFragment {
    private static final int[] COLORS = {
            Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE, Color.RED, 0xFFFF9800,
            Color.YELLOW, Color.GREEN, 0xFF009688, Color.CYAN, Color.BLUE, 0xFF9C27B0,
            Color.MAGENTA, 0xFFE91E63, 0xFF795548, 0xFF8BC34A};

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
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        GridLayout palette = new GridLayout(requireContext());
        palette.setColumnCount(4);
        palette.setPadding(size / 4, size / 4, size / 4, size / 4);
        for (int swatchColor : COLORS) {
            View swatch = new View(requireContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(swatchColor);
            // Every swatch has a thin outline so white shows; the current colour a thick one.
            shape.setStroke((int) ((swatchColor == color ? 4 : 1) * density), swatchColor == color ? 0xFF3F6FD8 : Color.LTGRAY);
            swatch.setBackground(shape);
            swatch.setSelected(swatchColor == color);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            palette.addView(swatch, params);
            swatch.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onColorSelected(swatchColor);
                }
                dismiss();
            });
        }
        return palette;
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
