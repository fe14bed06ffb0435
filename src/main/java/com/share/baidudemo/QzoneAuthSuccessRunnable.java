/*
 * Marks the Qzone authorization label as authorized once authorization succeeds.
 */
package com.share.baidudemo;

import android.graphics.Color;
import android.widget.TextView;

/*
 * Qzone 授权成功后的处理
 */
final class QzoneAuthSuccessRunnable implements Runnable {
    final QzoneAuthListener listener;
    
    QzoneAuthSuccessRunnable(QzoneAuthListener listener){
        this.listener = listener;
    }
    
    /**
     * The label is looked up in apiInterfaceView and stored in qzoneAuthText on every run, so that
     * view must already hold R.id.qzoneAuth before it is recoloured.
     */
    @Override
    public final void run() {
        // 将TextView中的显示改变为“已授权”
        listener.activity.qzoneAuthText = (TextView) listener.activity.apiInterfaceView
                .findViewById(R.id.qzoneAuth);
        
        listener.activity.qzoneAuthText.setTextColor(Color.BLUE);
        listener.activity.qzoneAuthText.setText("已授权");
    }
}
