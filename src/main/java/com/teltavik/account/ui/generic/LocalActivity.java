/*
 * Gives each screen a base whose lifecycle and input hooks do nothing, so a subclass overrides
 * only the calls it needs. The hosting activity forwards its own lifecycle, key, touch, back and
 * result calls to these methods, as the activity test records.
 */
package com.teltavik.account.ui.generic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * A screen of the account platform, shown inside the activity that hosts it (GenericFragmentActivity).
 * By default each callback does nothing and each boolean one answers false (not handled).
 */
public class LocalActivity
{
	/**
	 * Set once at construction and shared with every subclass.
	 */
	protected final Activity mActivity;

	public LocalActivity(Activity activity) {
		mActivity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	/**
	 * The trailing underscore keeps these apart from Activity's own methods; false tells the host
	 * to fall back to its default handling, which for back finishes the activity in the test.
	 */
	public boolean onBackPressed_() {
		return false;
	}

	public boolean onActivityResult_(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
