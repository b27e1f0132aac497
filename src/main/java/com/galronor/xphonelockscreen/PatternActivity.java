/*
 * Lets the user confirm, set or remove the unlock pattern drawn on a PatternView. The flow is a
 * stage machine: 0 checks against the saved pattern, 1 takes a new pattern, 2 takes its repeat,
 * and 5 waits for Confirm or Retry. Stages 3 and 4 only show an error, then fall back to 0 and 2.
 * check turns each drawn point queue into a string and moves to the next stage. The Confirm button
 * stores the pending pattern and clears any passcode.
 */
package com.galronor.xphonelockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.xphonelockscreen.view.PatternView;
import com.galronor.xphonelockscreen.view.QueueChecker;

import java.util.Queue;

public class PatternActivity extends Activity implements View.OnClickListener, QueueChecker {
	/**
	 * Read from the "operate_type" extra. After a correct confirmation, 0 removes the saved
	 * pattern and passcode, 2 opens PasswordSettingActivity, and any other value starts choosing a
	 * new pattern.
	 */
	int operateType = 0;
	int stage = 1;
	String savedPattern;
	String pendingPattern;
	
	PatternView patternView;
	TextView tipsText;
	View buttonLayout;
	View retryButton;
	TextView confirmButton;
	
	private void bindViews() {
		patternView = (PatternView)findViewById(R.id.pattern_view);
		tipsText = (TextView)findViewById(R.id.pattern_tips);
		buttonLayout = findViewById(R.id.pattern_btn_layout);
		retryButton = findViewById(R.id.pattern_btn_retry);
		confirmButton = (TextView)findViewById(R.id.pattern_btn_confirm);
	}
	
	/**
	 * Starts at stage 0 when a pattern is saved, otherwise at stage 1 to pick one.
	 */
	private void loadState() {
		operateType = getIntent().getIntExtra("operate_type", 0);
		savedPattern = AppSettings.getInstance().getSecurityPattern();
		if (savedPattern == null) {
			stage = 1;
		} else {
			stage = 0;
		}
		setStage(stage);
	}
	
	private void setListeners() {
		buttonLayout.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		patternView.setPointPathListener(this);
	}
	
	/**
	 * Re-registers this activity as the path listener, then redraws and clears the view.
	 */
	private void resetPatternView() {
		patternView.bindPathListener(this);
		patternView.invalidate();
		patternView.reset();
	}
	
	public void shakeTips() {
		Animation shakeAni = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.code_index_layout_anim);
		tipsText.startAnimation(shakeAni);
		LockScreenHelper.vibrate(getApplicationContext(), 200);
	}
	
	/**
	 * Cases 3 and 4 write stage back to 0 and 2, so the next drawing is checked in that stage
	 * again. These two cases leave the button row as it was.
	 */
	public void setStage(int newStage) {
		stage = newStage;
		switch (stage) {
		case 0: //confirm
			tipsText.setText(R.string.str_confirm_saved_pattern);
			tipsText.setTextColor(getResources().getColor(R.color.white));
			buttonLayout.setVisibility(View.INVISIBLE);
			break;
		case 1: //choose
			pendingPattern = null;
			tipsText.setText(R.string.str_draw_a_pattern);
			tipsText.setTextColor(getResources().getColor(R.color.white));
			buttonLayout.setVisibility(View.INVISIBLE);
			resetPatternView();
			break;
		case 2: //repeat
			tipsText.setText(R.string.str_draw_again);
			tipsText.setTextColor(getResources().getColor(R.color.white));
			buttonLayout.setVisibility(View.VISIBLE);
			confirmButton.setTextColor(getResources().getColor(R.color.enable_text_color));
			// Confirm stays greyed out and unclickable until the repeat matches.
			confirmButton.setClickable(false);
			break;
		case 3: //confirm error
			stage = 0;
			shakeTips();
			tipsText.setText(R.string.str_try_again);
			tipsText.setTextColor(getResources().getColor(R.color.red));
			break;
		case 4: //repeat error
			stage = 2;
			shakeTips();
			tipsText.setText(R.string.str_try_again);
			tipsText.setTextColor(getResources().getColor(R.color.red));
			break;
		case 5:
			tipsText.setText(R.string.str_your_new_unlock_pattern);
			tipsText.setTextColor(getResources().getColor(R.color.white));
			confirmButton.setTextColor(getResources().getColor(R.color.black));
			confirmButton.setClickable(true);
			// Drawing is disabled once the repeat matches, until Retry turns it back on.
			patternView.enabled = false;
			break;
		}
	}

	@Override
	public boolean check(Queue data) {
		// The point values are joined in queue order with no separator, so points 3, 5, 7 give
		// "357".
		String pattern = "";
		for (Integer item: (Queue<Integer>) data) {
			pattern += item.toString();
		}
		switch (stage) {
		case 0: { //confirm
			if (pattern.equals(savedPattern)) {
				if (operateType == 0) {
					// Turning the lock off clears both the pattern and the passcode.
					AppSettings.getInstance().setSecurityPasscode(null);
					AppSettings.getInstance().setSecurityPattern(null);
					Toast.makeText(getApplicationContext(), R.string.str_passcode_setting_turn_off_success, Toast.LENGTH_LONG).show();
					finish();
				} else if (operateType == 2) {
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), PasswordSettingActivity.class);
					startActivity(intent);
					finish();
				}
				else {
					setStage(1);
				}
			} else {
				setStage(3);
			}
			break;
		}
		case 1: { //set
			// The first drawing is only stored and is not saved until it is repeated.
			pendingPattern = pattern;
			setStage(2);
			break;
		}
		case 2: { //repeat
			if (pattern.equals(pendingPattern)) {
				setStage(5);
				// This is the only path that returns true: a matching repeat.
				return true;
			} else {
				setStage(4);
			}
			break;
		}
		}
		return false;
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pull_left_in_anim, R.anim.pull_left_out_anim);
	}
	
	@Override
	public void onClick(View view) {
		// Clicks on the button row itself are ignored.
		if (view == buttonLayout) {
			return;
		}
		if (view == retryButton) {
			buttonLayout.setVisibility(View.INVISIBLE);
			setStage(1);
			patternView.enabled = true;
		} else if (view == confirmButton) {
			Toast.makeText(getApplicationContext(), R.string.str_passcode_setting_success, Toast.LENGTH_LONG).show();
			// The passcode is cleared after saving, so the pattern replaces it.
			AppSettings.getInstance().setSecurityPattern(pendingPattern);
			AppSettings.getInstance().setSecurityPasscode(null);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pattern);
		bindViews();
		loadState();
		setListeners();
	}

	/**
	 * Does nothing beyond the default teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
