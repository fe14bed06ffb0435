/*
 * Posted by ShareOutcomeListener on a share error; it shows a fixed share-failed alert and carries
 * no exception details.
 */
package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

/*
 * 在分享失败时，UI线程执行此信息发布，用于在画面上显示分享失败的提示。
 */
final class ShareFailureToastRunnable implements Runnable {

    final ShareOutcomeListener listener;
    
    ShareFailureToastRunnable(ShareOutcomeListener listener){
        this.listener = listener;
    }
    
    /*
     * (非 Javadoc) 实现了接口的方法，完成任务的调用。
     */
    @Override
    public final void run() {
        Utility.showAlert(listener.activity, "分享失败");

    }
}
