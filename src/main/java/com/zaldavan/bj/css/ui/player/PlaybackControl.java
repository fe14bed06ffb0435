/*
 * Player contract used by the activity: playback calls plus view sizing and visibility methods,
 * which M3U8VideoView inherits from VideoView.
 */
package com.zaldavan.bj.css.ui.player;

import android.view.ViewGroup;

public interface PlaybackControl {

	public void play();

	public void playFrom(long offset);

	public void pausePlayback();

	public void jumpTo(long offset);

	public long getPosition();

	public long getLength();

	public boolean playing();

	public void halt();

	public void setVisibility(int visibility);

	public ViewGroup.LayoutParams getLayoutParams();

	public int getVideoHeight();

	public void setLayoutParams(ViewGroup.LayoutParams params);

	public int getVideoWidth();

}
