/*
 * Posted by QzoneAuthListener when authorization fails; when run it shows the exception text in an
 * alert with a fixed error title.
 */
package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

final class QzoneAuthErrorRunnable implements Runnable{
    final QzoneAuthListener listener;
    final String message;
    
    QzoneAuthErrorRunnable(QzoneAuthListener listener, String message){
        this.listener = listener;
        this.message = message;
    }
    @Override
    public final void run() {
        // 显示授权失败消息
        Utility.showAlert(listener.activity, "错误提示", message);
    }
}
