/*
 * Stand-in for the SlidingMenu library, which no package registry serves: a small working
 * replacement with only the members this app calls. It takes over the activity's content, holds
 * the last menu view set, and showMenu() lays that menu over the content from the mode's side,
 * leaving behindOffset pixels of the content uncovered and dimmed by the fade degree. A tap on
 * that uncovered strip hides the menu. It has no swipe gesture and no animation.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** Mode 1 puts the menu on the right; any other mode puts it on the left. */
	private int mode;
	private int behindOffset;
	private float fadeDegree;
	private final FrameLayout behind;
	private final View shade;

	public SlidingMenu(Context context) {
		super(context);
		shade = new View(context);
		shade.setVisibility(GONE);
		shade.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shade.setVisibility(GONE);
				behind.setVisibility(GONE);
			}
		});
		behind = new FrameLayout(context);
		behind.setVisibility(GONE);
		behind.setClickable(true);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/** No swipe opens the menu here, so every touch mode acts alike. */
	public void setTouchModeAbove(int touchMode) {
	}

	public void setBehindOffset(int behindOffset) {
		this.behindOffset = behindOffset;
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	/** Moves the activity's content views into this layout, and puts this layout in their place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			addView(child);
		}
		addView(shade);
		addView(behind);
		content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View menu) {
		behind.removeAllViews();
		behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void showMenu() {
		boolean right = mode == 1;
		LayoutParams menuParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, right ? Gravity.RIGHT : Gravity.LEFT);
		if (right) {
			menuParams.leftMargin = behindOffset;
		} else {
			menuParams.rightMargin = behindOffset;
		}
		behind.setLayoutParams(menuParams);
		shade.setLayoutParams(new LayoutParams(behindOffset, LayoutParams.MATCH_PARENT,
				right ? Gravity.LEFT : Gravity.RIGHT));
		shade.setBackgroundColor(Color.argb(Math.round(255 * fadeDegree), 0, 0, 0));
		shade.setVisibility(VISIBLE);
		behind.setVisibility(VISIBLE);
	}
}
