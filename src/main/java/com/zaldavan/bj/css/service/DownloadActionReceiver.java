/*
 * Bound to CssDownloadService, which registers it; downloadAction pauses all downloads and
 * downloadStartAction resumes the pending queue.
 */
package com.zaldavan.bj.css.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DownloadActionReceiver extends BroadcastReceiver {
	final CssDownloadService service;
	DownloadActionReceiver(CssDownloadService dservice){
		service=dservice;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
	    if(CssDownloadService.downloadAction.equals(intent.getAction())){
	    	service.pauseAll();
	    }
	    else if (CssDownloadService.downloadStartAction.equals(intent.getAction())) {
	    	service.resumePending();
		}
	    
	}
}
