/*
 * Empty marker interface; LocalVideoView holds one in its sizeHelper field.
 */
package com.zaldavan.bj.css.ui.player;

public interface PlayerSizeCallback {
}
