/*
 * Dialog with a fixed layout holding a title, a message and two buttons, built once in the
 * constructor. Callers set the message and attach click listeners to the two buttons; nothing here
 * dismisses the dialog on a click. The public setContentView overrides do nothing, so the layout
 * cannot be replaced after construction.
 */
package com.xy.jdd.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.xy.jdd.R;

public class UpdateDialog extends Dialog {
    private TextView title;
    private TextView messageTV;
    /**
     * Public, so callers can reach the buttons directly as well as through the listener setters.
     */
    public Button updateNOWButton;
    public Button updateTHENButton;

    public UpdateDialog(Context context) {
        // Applies the R.style.Dialog theme, then builds the content at once.
        super(context, R.style.Dialog);
        setCustomDialog();
    }


    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.update_dialog_advice, null);

        title = mView.findViewById(R.id.update_app_dialog_title);
        messageTV = mView.findViewById(R.id.tv_update_msg);
        updateNOWButton = mView.findViewById(R.id.updateNOWBtn);
        updateTHENButton = mView.findViewById(R.id.updateTHENBtn);

        // Calls super directly because this class's own setContentView overrides do nothing.
        super.setContentView(mView);
    }

    public void setDialogDesc(String message) {
        // Null and empty messages both leave the text blank.
        if (TextUtils.isEmpty(message)) {
            messageTV.setText("");
        } else {
            messageTV.setText(message);
        }
    }


    public void setOnPositiveListener(View.OnClickListener listener) {
        updateNOWButton.setOnClickListener(listener);

    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        updateTHENButton.setOnClickListener(listener);
    }

    // The layout is fixed in setCustomDialog; outside calls are ignored.
    @Override
    public void setContentView(int layoutResID) {
    }

    @Override
    public void setContentView(View view) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }
}
