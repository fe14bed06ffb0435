/*
 * Posted by ShareOutcomeListener when a share completes; it shows a fixed share-succeeded alert
 * and ignores the response text.
 */
package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

/*
 * 在分享成功时，UI线程执行此信息发布，用于在画面上显示分享成功的提示。
 */
final class ShareSuccessToastRunnable implements Runnable {

    final ShareOutcomeListener listener;
    
    ShareSuccessToastRunnable(ShareOutcomeListener listener){
        this.listener = listener;
    }
    
    /*
     * (非 Javadoc) 实现了接口的方法，完成实际的任务调用。
     */
    @Override
    public final void run() {
        Utility.showAlert(listener.activity, "分享成功");
    }
}
