/*
 * Runs the pattern-lock flow as a small state machine: the stage field decides how each finished
 * drawing, delivered by PatternView to check, is handled, and setStage moves between stages and
 * updates the tip text. With a saved pattern the flow starts by verifying it. Then, according to
 * the operate_type extra, it clears the security settings, hands over to PasswordSettingActivity,
 * or goes on to draw a new pattern twice. A matching second drawing is stored in AppSettings and
 * ends the activity.
 */
package com.galronor.xphonelockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.xphonelockscreen.view.PatternView;
import com.galronor.xphonelockscreen.view.QueueChecker;

import java.util.Queue;

public class PatternSettingActivity extends Activity implements QueueChecker {

	/** 操作类型，0 取消密码，1 设置密码，2 改用数字密码 */
	int operateType = 0;
	/** 当前步骤, 0 输入原始密码, 1 输入新密码, 2 重新输入新密码, 3 输入密码错误, 4 两次输入密码不同, 5 保存密码 */
	int stage = 1;

	/** UI view */
	TextView tipsText;
	PatternView patternView;

	/** 保存过的密码 */
	String savedPattern;
	/** 等待设置的密码 */
	String pendingPattern;

	private void bindViews() {
		tipsText = (TextView) findViewById(R.id.curr_tips);
		patternView = (PatternView) findViewById(R.id.pattern_view);
	}

	/**
	 * Starts at stage 0 whenever a pattern is saved, so the old pattern must be drawn before
	 * turning off, switching or changing it; with none saved, drawing begins directly at stage 1.
	 */
	private void loadSavedState() {
		operateType = getIntent().getIntExtra("operate_type", 0);

		savedPattern = AppSettings.getInstance().getSecurityPattern();

		// 无保存密码
		if (savedPattern == null) {
			stage = 1;
		} else {
			stage = 0;
		}
		setStage(stage);
	}

	private void setClickListeners() {
		findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
		patternView.setPointPathListener(this);
	}

	private void resetPatternView() {
		patternView.bindPathListener(this);
		patternView.invalidate();
		patternView.reset();
	}

	/*
	 * 验证失败效果
	 */
	public void showInputError() {
		Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.input_error_anim);
		tipsText.startAnimation(ani);
		LockScreenHelper.vibrate(this, 30);
	}

	/** 设置密码输入步骤 */
	public void setStage(int stage) {
		this.stage = stage;
		switch (stage) {
		// 输入原始密码
		case 0:
			tipsText.setText(R.string.str_confirm_saved_pattern);
			tipsText.setTextColor(getResources().getColor(R.color.white));
			break;
		// 刷新界面，输入新密码
		case 1:
			// Drops any earlier first drawing so the new-pattern step begins with nothing pending.
			pendingPattern = null;
			tipsText.setText(R.string.str_draw_a_pattern);
			tipsText.setTextColor(getResources().getColor(R.color.white));
			resetPatternView();
			break;
		// 重新确认输入密码
		case 2:
			tipsText.setText(R.string.str_draw_again);
			tipsText.setTextColor(getResources().getColor(R.color.white));
			break;
		// 输入密码错误
		case 3:
			// Stages 3 and 4 are only display states: they show the error, then set the stage back
			// to the step to retry (0 here, 2 below), so the next drawing is checked there again;
			// in stage 2 the first drawing is kept.
			this.stage = 0;
			showInputError();
			tipsText.setText(R.string.str_try_again);
			tipsText.setTextColor(getResources().getColor(R.color.red));
			break;
		// 两次输入密码不同
		case 4:
			this.stage = 2;
			showInputError();
			tipsText.setText(R.string.str_try_again);
			tipsText.setTextColor(getResources().getColor(R.color.red));
			break;
		// 保存设置的密码
		case 5:
			Toast.makeText(getApplicationContext(), R.string.str_passcode_setting_success, Toast.LENGTH_LONG).show();
			// Clears the numeric passcode first so that only the pattern stays saved;
			// ScreenSecurityActivity treats a saved passcode as the active mode whenever one
			// exists.
			AppSettings.getInstance().setSecurityPasscode(null);
			AppSettings.getInstance().setSecurityPattern(pendingPattern);
			finish();
			break;
		}
	}

	@Override
	public boolean check(Queue queue) {
		// Joins the point indices in queue order, e.g. points 0, 4, 8 give "048", which is the
		// form that is saved and compared.
		String curPattern = "";
		for (Integer item : (Queue<Integer>) queue) {
			curPattern += item.toString();
		}

		switch (stage) {
		case 0:
			if (curPattern.equals(savedPattern)) {
				if (operateType == 0) {
					AppSettings.getInstance().setSecurityPasscode(null);
					AppSettings.getInstance().setSecurityPattern(null);
					Toast.makeText(getApplicationContext(), R.string.str_passcode_setting_turn_off_success, Toast.LENGTH_LONG).show();
					finish();
				} else if (operateType == 2) {
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), PasswordSettingActivity.class);
					startActivity(intent);
					finish();
				} else {
					setStage(1);
				}
			} else {
				setStage(3);
			}
			break;
		case 1:
			pendingPattern = curPattern;
			setStage(2);
			break;
		case 2:
			if (curPattern.equals(pendingPattern)) {
				setStage(5);
				// Returns true only once the new pattern is saved; every other path returns false.
				return true;
			} else {
				setStage(4);
			}
			break;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pattern);

		bindViews();
		loadSavedState();
		setClickListeners();
	}

}
