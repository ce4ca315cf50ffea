/*
 * A compound view wrapping one price label that works as a two-way sort toggle. Each tap flips the
 * direction, shows an up or down arrow to the right of the text in a highlight colour, and reports
 * the new direction to the registered callback. cancelPriceStatus returns the label to its
 * unsorted, grey look.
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

public class PriceUpDownView extends LinearLayout implements View.OnClickListener {
    private TextView priceView;

    /**
     * Starts false, so the first tap after creation, or after cancelPriceStatus, selects up.
     */
    private boolean isUp;

    private Callback callback;

    public PriceUpDownView(Context context) {
        this(context, null);
    }

    public PriceUpDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceUpDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.price_up_down,this);
        priceView = findViewById(R.id.price_id);
        priceView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.price_id){
            setDrawable();
            // A callback must be set before the label can be tapped, because it is called without
            // a null check.
            callback.getPriceStatus(isUp);
        }
    }

    /**
     * Trace: with isUp false the shang drawable is shown and isUp becomes true; the next tap shows
     * xia and sets it back to false.
     */
    private void setDrawable() {
        Drawable drawable;
        if (isUp){
            isUp = false;
            drawable = getResources().getDrawable(R.mipmap.xia);
        }else {
            isUp = true;
            drawable = getResources().getDrawable(R.mipmap.shang);
        }
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        priceView.setCompoundDrawables(null,null,drawable,null);
        priceView.setCompoundDrawablePadding(8);
        priceView.setTextColor(Color.parseColor("#ff5050"));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Clears the direction without calling the callback, so the owner has to track the reset
     * itself.
     */
    public void cancelPriceStatus() {
        isUp = false;
        priceView.setCompoundDrawables(null,null,null,null);
        priceView.setCompoundDrawablePadding(0);
        priceView.setTextColor(Color.parseColor("#BEBEBE"));
    }

    public interface Callback{
        void getPriceStatus(boolean isUp);
    }
}
