/*
 * Gallery that clamps horizontal fling speed before the normal fling handling runs.
 */
package com.zaldavan.bj.css.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.rl01.lib.base.support.LogUtils;

/**
 * 课程条目轮播图片
 */
public class CourseGallery extends Gallery {

    public CourseGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 将横向滑动速度限制在 ±2000 以内 */
    @Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		final float max = 2000;
    	// Example: velocityX -3500 becomes -2000, while 1500 passes unchanged; velocityY is never
    	// clamped.
    	if(Math.abs(velocityX) > max){
    		if(velocityX > 0){
    			velocityX = max;
    		}else{
    			velocityX = -max;
    		}
    	}
    	String message = "=======================>" + velocityX;
    	LogUtils.debug();
		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
