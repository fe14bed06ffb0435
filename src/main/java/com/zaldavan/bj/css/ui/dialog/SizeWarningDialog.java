/*
 * Warns before an action covering a count of items and a total byte size, read from the Bundle
 * keys "number" and "size". It shows the size in megabytes, plus a cellular indicator when
 * cellular use is allowed. Back and outside taps cannot close it, so only the two buttons do.
 * Confirm dismisses and then calls the OnConfirmListener, if one was given.
 */
package com.zaldavan.bj.css.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.ui.TransparentDialog;

public final class SizeWarningDialog extends TransparentDialog implements OnClickListener {

    OnConfirmListener listener = null;
    Bundle args = null;

    public SizeWarningDialog(Activity context, Bundle output, OnConfirmListener listener)
    {
        super(context);
        this.listener = listener;
        args = output;
        int number = output.getInt("number");
        long size = output.getLong("size");
        // size in MB, truncated to two decimals
        float f1 = (float)(int)(size * 100F / 1024F / 1024F) / 100F;
        setCanceledOnTouchOutside(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // This later call overrides the earlier true, so outside taps never dismiss the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_size_warning);
        findViewById(R.id.button_ok).setOnClickListener(this);
        findViewById(R.id.button_cancel).setOnClickListener(this);
        TextView cellIndicator = (TextView)findViewById(R.id.cellular_indicator);
        TextView sizeDescription = (TextView)findViewById(R.id.size_description);
        boolean flag = CommonUtils.isCellularAllowed(context);
        if(flag)
            cellIndicator.setVisibility(View.VISIBLE);
        else
            cellIndicator.setVisibility(View.GONE);
        // The format string receives the item count first and the megabyte value second.
        sizeDescription.setText(String.format(context.getString(R.string.size_warning_description), new Object[] {
            Integer.valueOf(number), Float.valueOf(f1)
        }));
    }

    @Override
    public final void onClick(View view)
    {
        if(view.getId() == R.id.button_cancel)
        {
            dismiss();
        } else
        if(view.getId() == R.id.button_ok)
        {
            // The dialog is closed before the listener runs.
            dismiss();
            if(listener != null)
                listener.onConfirm();
        }
    }
}
