/*
 * setColor must be called before the dialog is shown, because onCreateDialog reads color once to
 * mark the checked row. NAMES and COLORS are parallel arrays, so row i stands for COLORS[i].
 */
package tai.mengzhu.circle.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A plain palette with the current colour checked; a pick reports the colour and closes it. */
public class ColorPickerDialog extends DialogFragment {
    private static final String[] NAMES = {"黑", "白", "红", "橙", "黄", "绿", "蓝", "紫"};
    private static final int[] COLORS = {0xFF000000, 0xFFFFFFFF, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50,
            0xFF2196F3, 0xFF9C27B0};

    private int color;
    private OnColorSelectedListener listener;

    public void setColor(int color) {
        this.color = color;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A colour not found in COLORS leaves checked at -1, and no row is checked; if a colour
        // appeared twice, the last match would win.
        int checked = -1;
        for (int i = 0; i < COLORS.length; i++) {
            checked = COLORS[i] == color ? i : checked;
        }
        return new AlertDialog.Builder(getContext()).setSingleChoiceItems(NAMES, checked, (dialog, which) -> {
            // The listener must be set before the user picks, since it is called without a null
            // check.
            listener.onColorSelected(COLORS[which]);
            dismiss();
        }).create();
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
