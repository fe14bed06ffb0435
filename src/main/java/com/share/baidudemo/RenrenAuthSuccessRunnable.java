/*
 * Marks the Renren authorization label as authorized once authorization succeeds.
 */
package com.share.baidudemo;

import android.graphics.Color;
import android.widget.TextView;

/*
 * 人人网授权成功后的处理
 */
final class RenrenAuthSuccessRunnable implements Runnable {
    final RenrenAuthListener listener;
    
    RenrenAuthSuccessRunnable(RenrenAuthListener listener){
        this.listener = listener;
    }
    
    /**
     * The label is looked up in apiInterfaceView and stored in renrenAuthText on every run, so
     * that view must already hold R.id.renrenAuth before it is recoloured.
     */
    @Override
    public final void run() {
        // 将TextView中的显示改变为“已授权”
        listener.activity.renrenAuthText = (TextView) listener.activity.apiInterfaceView
                .findViewById(R.id.renrenAuth);
        listener.activity.renrenAuthText.setTextColor(Color.BLUE);
        listener.activity.renrenAuthText.setText("已授权");
    }
}
