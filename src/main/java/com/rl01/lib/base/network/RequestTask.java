/*
 * Runs one HttpRequest through HttpExecutor on an AsyncTask and reports the outcome to a
 * RequestCallback. Each constructor starts the task itself. onPreExecute optionally shows progress
 * and calls onStart. The background step executes the request and asks callback.validate for the
 * verdict. onPostExecute calls onSuccess or onFailure only while the Fragment is visible or the
 * Activity is not finishing, and then hides the progress indicator.
 */
package com.rl01.lib.base.network;

import android.app.Activity;
import android.app.Service;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.ui.IActivity;
import com.rl01.lib.base.ui.IFragment;
import com.rl01.lib.base.ui.IFragmentActivity;

public final class RequestTask extends AsyncTask {
	private HttpRequest request;
	private RequestCallback callback;
	/**
	 * Set on the worker thread in doInBackground and read in onPostExecute; AsyncTask makes that
	 * write visible to the UI thread.
	 */
	private boolean succeeded = false;
	private Object context;
	private boolean showDialog = true;

	public RequestTask(HttpRequest request, RequestCallback callback, Activity context) {
		// The shorter constructors never show a progress indicator.
		this(request, callback, context, false);
	}

	public RequestTask(HttpRequest request, RequestCallback callback, Activity context, boolean showDialog) {
		this.request = request;
		this.callback = callback;
		this.context = context;
		this.showDialog = showDialog;

		// Starting here means every field must already be assigned; as with any AsyncTask, the
		// object must be built on the main thread and can run only once.
		execute(new HttpRequest[]{request});
	}

	public RequestTask(HttpRequest request, RequestCallback callback, Fragment context) {
		this(request, callback, context, false);
	}

	public RequestTask(HttpRequest request, RequestCallback callback, Fragment context, boolean showDialog) {
		this.request = request;
		this.callback = callback;
		this.context = context;
		this.showDialog = showDialog;

		execute(new HttpRequest[]{request});
	}

	@Override
    protected final Object doInBackground(Object[] param) {
		HttpExecutor.execute(request);
		// validate runs off the main thread, so it must not touch views.
		succeeded = callback.validate(request);
		return null;
	}

	@Override
    protected final void onCancelled() {
	}

	@Override
    protected final void onPostExecute(Object result) {
		if (context != null) {
			boolean isValid = false;
			// A hidden or detached fragment counts as invalid: neither callback runs and the
			// progress indicator is left as it is.
			if (context instanceof Fragment) {
				isValid = ((Fragment) context).isVisible();
			} else if (context instanceof Activity){
				isValid = !((Activity) context).isFinishing();
			} else if (context instanceof Service){
				isValid = true;
			}

			if (isValid) {
				if (succeeded) {
					callback.onSuccess(request);
				} else {
					callback.onFailure(request);
				}
	
				// Progress is hidden only after the callback, and only on the valid path.
				if (showDialog) {
					if(context instanceof IActivity){
						((IActivity)context).hideProgress(100004);
					} else if (context instanceof IFragmentActivity){
						((IFragmentActivity)context).hideProgress();
					} else if (context instanceof IFragment){
						((IFragment)context).hideProgress(100004);						
					}
				}
			} else {
	            LogUtils.warn();
			}
		} else {
            LogUtils.warn();
		}
	}

	@Override
    protected final void onPreExecute() {
		if (context != null) {
			if (showDialog) {
				if (context instanceof IActivity) {
					((IActivity) context).showProgress(100004, null);
				} else if (context instanceof IFragmentActivity) {
					((IFragmentActivity) context).showProgress();
				} else if (context instanceof IFragment){
					((IFragment)context).showProgress(100004);
				}
			}
		}

		// onStart runs even when context is null, although the post-execute callbacks are then
		// skipped.
		callback.onStart(request);
	}

	@Override
    protected final void onProgressUpdate(Object[] values) {
        // Nothing in this class calls publishProgress.
        LogUtils.warn();
	}
}
