// Stand-in for the VerticalTabLayout view library: one tab, a text row that looks different while checked.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class TabView extends TextView {
    /**
     * Fixed colors here; the library takes them from each tab's title settings.
     */
    private static final int CHECKED_COLOR = 0xFFE91E63;
    private static final int NORMAL_COLOR = 0xFF757575;

    public TabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        setTextColor(checked ? CHECKED_COLOR : NORMAL_COLOR);
    }

    public boolean isChecked() {
        return isSelected();
    }
}
