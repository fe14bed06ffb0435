/*
 * Stand-in for the Vitamio player library's LibsChecker: the stand-in player needs no native
 * libraries, so the check always passes.
 */
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

	public static boolean checkVitamioLibs(Activity context) {
		return true;
	}
}
