/*
 * A compound view wrapping one sales label that toggles between two sort directions. A tap flips
 * the direction, places an arrow drawable right of the text, turns the text to the highlight
 * colour, and passes the new direction to the callback. cancelSalesStatus removes the arrow and
 * greys the label.
 */
package com.xy.jdd.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.jdd.R;

public class SalesUpDownView extends LinearLayout implements View.OnClickListener {
    private TextView salesView;

    /**
     * False at start and after cancelSalesStatus, so the next tap always reports up.
     */
    private boolean isUp;

    private Callback callback;

    public SalesUpDownView(Context context) {
        this(context, null);
    }

    public SalesUpDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SalesUpDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.sales_up_down,this);
        salesView = findViewById(R.id.sales_id);
        salesView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sales_id){
            setDrawable();
            // Called without a null check, so setCallback has to run before the first tap.
            callback.getSalesStatus(isUp);

        }
    }

    private void setDrawable() {
        Drawable drawable;
        if (isUp){
            isUp = false;
            drawable = getResources().getDrawable(R.mipmap.xia);
        }else {
            isUp = true;
            drawable = getResources().getDrawable(R.mipmap.shang);
        }
        // setCompoundDrawables draws the drawable at its own bounds, so without this the arrow
        // would have no size and would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        salesView.setCompoundDrawables(null,null,drawable,null);
        salesView.setCompoundDrawablePadding(8);
        salesView.setTextColor(Color.parseColor("#ff5050"));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Resets the direction and the look without notifying the callback.
     */
    public void cancelSalesStatus() {
        isUp = false;
        salesView.setCompoundDrawables(null,null,null,null);
        salesView.setCompoundDrawablePadding(0);
        salesView.setTextColor(Color.parseColor("#BEBEBE"));
    }

    public interface Callback{
        void getSalesStatus(boolean isUp);
    }
}
