/*
 * Marks the QQ authorization label as authorized once authorization succeeds.
 */
package com.share.baidudemo;

import android.graphics.Color;
import android.widget.TextView;

/*
 * QQ授权成功后的处理
 */
final class QqAuthSuccessRunnable implements Runnable {
    final QqAuthListener listener;
    
    QqAuthSuccessRunnable(QqAuthListener listener){
        this.listener = listener;
    }
    
    /**
     * The label is looked up in apiInterfaceView and stored in qqAuthText on every run, so that
     * view must already hold R.id.qqAuth before the text turns blue.
     */
    @Override
    public final void run() {
        // 将TextView中的显示改变为“已授权”
        listener.activity.qqAuthText = (TextView) listener.activity.apiInterfaceView
                .findViewById(R.id.qqAuth);
        
        listener.activity.qqAuthText.setTextColor(Color.BLUE);
        listener.activity.qqAuthText.setText("已授权");
    }
}
