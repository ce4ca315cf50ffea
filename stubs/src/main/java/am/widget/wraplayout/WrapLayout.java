// Stand-in for the WrapLayout view library: children flow left to right in rows, wrapping at the width.
package am.widget.wraplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Rows are horizontalSpacing apart within and verticalSpacing apart from each other; each row is
 * placed left, centred or right by the horizontal part of the gravity.
 */
public class WrapLayout extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;
    private int gravity = Gravity.LEFT;

    public WrapLayout(Context context) {
        this(context, null);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        // Spacing and gravity are not read from xml attributes here, so they come only from the
        // setters; the real WrapLayout reads them from its styled attributes.
        super(context, attrs);
    }

    public void setHorizontalSpacing(int pixelSize) {
        horizontalSpacing = pixelSize;
        requestLayout();
    }

    public void setVerticalSpacing(int pixelSize) {
        verticalSpacing = pixelSize;
        requestLayout();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0, height = 0, rowWidth = 0, rowHeight = 0, inRow = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (inRow > 0 && bounded && rowWidth + horizontalSpacing + w > maxWidth) {
                width = Math.max(width, rowWidth);
                height += rowHeight + verticalSpacing;
                rowWidth = rowHeight = inRow = 0;
            }
            rowWidth += (inRow > 0 ? horizontalSpacing : 0) + w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            inRow++;
        }
        width = Math.max(width, rowWidth) + getPaddingLeft() + getPaddingRight();
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int y = getPaddingTop();
        int start = 0;
        while (start < getChildCount()) {
            // Find the row [start, end) and its size, then place it.
            int end = start, rowWidth = 0, rowHeight = 0, inRow = 0;
            for (; end < getChildCount(); end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                int w = child.getMeasuredWidth();
                if (inRow > 0 && rowWidth + horizontalSpacing + w > maxWidth) {
                    break;
                }
                rowWidth += (inRow > 0 ? horizontalSpacing : 0) + w;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                inRow++;
            }
            int x = getPaddingLeft();
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                x += (maxWidth - rowWidth) / 2;
            } else if (horizontal == Gravity.RIGHT) {
                x += maxWidth - rowWidth;
            }
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + horizontalSpacing;
            }
            y += rowHeight + verticalSpacing;
            start = end;
        }
    }
}
