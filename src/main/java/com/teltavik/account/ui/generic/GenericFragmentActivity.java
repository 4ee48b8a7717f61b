/*
 * Android FragmentActivity shell that asks the platform singleton for a LocalActivity matching its
 * integer "activity_id" extra and forwards each overridden lifecycle, key, touch and
 * activity-result callback to it. For callbacks that return a boolean, a true from the
 * LocalActivity means handled and the framework default is skipped; false falls through to super.
 */
package com.teltavik.account.ui.generic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.teltavik.account.UnipayAccountPlatform;

public class GenericFragmentActivity extends FragmentActivity
{
	public static final String DATA_ACTIVITYID = "activity_id";
	private LocalActivity mLocalActivity;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!mLocalActivity.onActivityResult_(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		if (!mLocalActivity.onBackPressed_()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		// A missing extra gives activity id 0.
		int act_id = intent.getIntExtra(DATA_ACTIVITYID, 0);
		mLocalActivity = UnipayAccountPlatform.getPlatform().loadLocalActivity(this, act_id);
		if (mLocalActivity == null) {
			finish();
			return;
		}
		
		mLocalActivity.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The only null check: when onCreate finishes early, Android goes straight to onDestroy
		// and skips the other callbacks in this class.
		if (mLocalActivity != null) mLocalActivity.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mLocalActivity.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		if (mLocalActivity.onKeyLongPress(keyCode, event)) {
			return true;
		}
		return super.onKeyLongPress(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mLocalActivity.onKeyUp(keyCode, event)) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		mLocalActivity.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mLocalActivity.onResume();
		super.onResume();
	}

	@Override
	protected void onStart() {
		mLocalActivity.onStart();
		super.onStart();
	}

	@Override
	protected void onStop() {
		mLocalActivity.onStop();
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mLocalActivity.onTouchEvent(event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}	
	
}
