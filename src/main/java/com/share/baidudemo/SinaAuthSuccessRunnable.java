/*
 * Marks the Sina Weibo authorization label as authorized once authorization succeeds.
 */
package com.share.baidudemo;

import android.graphics.Color;
import android.widget.TextView;

/*
 * 新浪微博授权成功后的处理
 */
final class SinaAuthSuccessRunnable implements Runnable{
    final SinaAuthListener listener;
    
    SinaAuthSuccessRunnable(SinaAuthListener listener){
        this.listener = listener;
    }

    /**
     * The label is looked up in apiInterfaceView and stored in sinaAuthText on every run, so that
     * view must already hold R.id.sinaAuth before it is recoloured.
     */
    @Override
    public final void run() {
        // 将TextView中的显示改变为“已授权”
        listener.activity.sinaAuthText = (TextView) listener.activity.apiInterfaceView
                .findViewById(R.id.sinaAuth);
        listener.activity.sinaAuthText.setTextColor(Color.BLUE);
        listener.activity.sinaAuthText.setText("已授权");
    }
}
