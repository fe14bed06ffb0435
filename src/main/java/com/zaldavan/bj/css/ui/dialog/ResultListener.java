/*
 * Callback that receives a dialog's argument Bundle when the user confirms it.
 */
package com.zaldavan.bj.css.ui.dialog;

import android.os.Bundle;

public interface ResultListener {
	void onResult(Bundle args);
}
