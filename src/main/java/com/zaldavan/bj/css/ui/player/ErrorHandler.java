/*
 * Callback interface whose single method reports whether a playback error was handled.
 */
package com.zaldavan.bj.css.ui.player;

interface ErrorHandler {
    public abstract boolean isErrorHandled();


}
