/*
 * FrameLayout for a satellite-style menu: init inflates sat_main, reads distance, spacing,
 * close-on-click and duration attributes, loads the two rotate animations and wires the listeners.
 * Package-private fields (mainButton, items, the animations, animating, expanded) are shared with
 * those listeners. onMeasure sizes the view from the main button, the distance and the first icon,
 * and SavedState carries expanded and the settings across state saves.
 */
package com.rl01.lib.base.view.satellitemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rl01.lib.base.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SatelliteMenu
 */
public class SatelliteMenu extends FrameLayout {
	
	/**
	 * Parcel form of the menu settings; the field order in writeToParcel must match the reading
	 * constructor exactly.
	 */
	static class SavedState extends BaseSavedState {
		
		boolean expanded; // 是否扩展
		float spacingDegree; // 总间距角度
		int satelliteDistance; // 卫星距离
		int itemWidth; // 项宽
		int expandDuration; // 扩展时长
		boolean closeOnClick; // 点击后关闭

		public SavedState(Parcel source) {
			super(source);
			// Booleans travel as the strings "true" or "false"; Boolean.valueOf turns anything
			// else, null included, into false.
			this.expanded = Boolean.valueOf(source.readString());
			this.spacingDegree = source.readFloat();
			this.satelliteDistance = source.readInt();
			this.itemWidth = source.readInt();
			this.expandDuration = source.readInt();
			this.closeOnClick = Boolean.valueOf(source.readString());
		}
		
		SavedState(Parcelable parcelable) {
			super(parcelable);
		}
		
		/**
		 * Parcelable needs a public static CREATOR field; SavedStateCreator rebuilds instances
		 * from a parcel.
		 */
		public static final Creator CREATOR = new SavedStateCreator();
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(Boolean.toString(this.expanded));
			dest.writeFloat(this.spacingDegree);
			dest.writeInt(this.satelliteDistance);
			dest.writeInt(this.itemWidth);
			dest.writeInt(this.expandDuration);
			dest.writeString(Boolean.toString(this.closeOnClick));
		}
	}

	/** 构造 */
	public SatelliteMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context, attrs, 0);
	}
	
	/** 构造 */
	public SatelliteMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context, attrs, defStyle);
	}
	
	ImageView mainButton; // 主按钮
	List items; // 条目集合
	Animation expandAnimation; // 扩展动画 
	Animation collapseAnimation; // 收缩动画
	private Map itemsByView; // 视图条目映射
	/**
	 * Blocks new toggles while the main button animates: MainButtonClickListener sets it with
	 * compareAndSet and MenuAnimationListener clears it.
	 */
	AtomicBoolean animating; // 是否播放动画
	private SatelliteItemClickListener satelliteClickListener; // 卫星条目点击监听
	private SatelliteState menuState; // 卫星菜单状态 
	boolean expanded = false; // 是否扩展
	/**
	 * Recomputed in each onMeasure as the first icon width plus 20% of satelliteDistance.
	 */
	private int itemWidth = 0; // 项宽
	private float spacingDegree = 90.0f; // 总间距角度
	private int satelliteDistance = 200; // 卫星距离
	private int expandDuration = 400; // 扩展时长
	private boolean closeOnClick = true; // 点击后关闭
	
	private void init(Context context, AttributeSet attrs, int defStyle) {
		this.items = new ArrayList<SatelliteItem>();
		this.itemsByView = new HashMap();
		this.animating = new AtomicBoolean(false);
		this.menuState = new DefaultSatelliteState();
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.sat_main, this, true);
		this.mainButton = (ImageView) this.findViewById(R.id.sat_main);
		// Without attrs the field defaults stay: 200 px distance, 90 degrees, close on click, 400
		// ms.
		if (attrs != null) {
			TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SatelliteMenu, defStyle, 0);
			// satelliteDistance is read as a dimension, so a value such as 100dp is converted to
			// pixels for the screen density.
			this.satelliteDistance = arr.getDimensionPixelSize(R.styleable.SatelliteMenu_satelliteDistance, 200);
			this.spacingDegree = arr.getFloat(R.styleable.SatelliteMenu_totalSpacingDegree, 90.0f);
			this.closeOnClick = arr.getBoolean(R.styleable.SatelliteMenu_closeOnClick, true);
			this.expandDuration = arr.getInt(R.styleable.SatelliteMenu_expandDuration, 400);
			arr.recycle();
		}
		this.expandAnimation = AnimationUtils.loadAnimation(context, R.anim.sat_main_rotate_left);
		this.collapseAnimation = AnimationUtils.loadAnimation(context, R.anim.sat_main_rotate_right);
		// One listener serves both animations, since either one ending releases the animating
		// flag.
		Animation.AnimationListener listener = new MenuAnimationListener(this);
		this.expandAnimation.setAnimationListener(listener);
		this.collapseAnimation.setAnimationListener(listener);
		this.mainButton.setOnClickListener(new MainButtonClickListener(this));
		this.satelliteClickListener = new SatelliteItemClickListener(this);
	}

	final Map getItemsByView() {
		return this.itemsByView;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: satelliteDistance 200 gives a fraction of 40; a first icon 60 px wide makes
		// itemWidth 100, and a 50 px main button gives 350 by 350.
		int fraction = Float.valueOf(this.satelliteDistance * 0.2f).intValue();
		// getWidth is the laid-out width, so it is 0 before the first layout pass; it is also 0
		// when there are no items.
		int intrinsicWidth = (this.items.size() > 0 ? ((SatelliteItem) this.items.get(0)).getIcon().getWidth() : 0);
		this.itemWidth = intrinsicWidth + fraction;
		int measuredHeight = this.mainButton.getHeight() + this.satelliteDistance + this.itemWidth;
		int measuredWidth = this.mainButton.getWidth() + this.satelliteDistance + this.itemWidth;
		this.setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState savedState = (SavedState) state;
		this.expanded = savedState.expanded;
		this.spacingDegree = savedState.spacingDegree;
		this.satelliteDistance = savedState.satelliteDistance;
		this.itemWidth = savedState.itemWidth;
		this.expandDuration = savedState.expandDuration;
		this.closeOnClick = savedState.closeOnClick;
		// The super state is unwrapped first, because FrameLayout expects its own state object.
		super.onRestoreInstanceState(savedState.getSuperState());
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		// The parent state is wrapped so that FrameLayout's own state is restored as well.
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.expanded = this.expanded;
		savedState.spacingDegree = this.spacingDegree;
		savedState.satelliteDistance = this.satelliteDistance;
		savedState.itemWidth = this.itemWidth;
		savedState.expandDuration = this.expandDuration;
		savedState.closeOnClick = this.closeOnClick;
		return savedState;
	}
	
}
