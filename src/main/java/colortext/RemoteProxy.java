package colortext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tab text that keeps its own change colour, used in both the selected and unselected states.
 */
public class RemoteProxy extends AppCompatTextView {
    private int changeColor;

    public RemoteProxy(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeColor = getCurrentTextColor();
    }

    public int getChangeColor() {
        return changeColor;
    }
}
