/*
 * Collects passcode digits tapped on the setting screen and drives that screen's stage machine.
 * Each tapped index is appended as a digit, and the dot count is updated. Once four digits are in
 * and the activity's pendingPasscode is non-null, the entry is checked according to
 * activity.stage, and the buffer is emptied for the next entry.
 */
package com.galronor.xphonelockscreen;

import android.content.Intent;
import android.widget.Toast;

import com.galronor.xphonelockscreen.view.IndexMapper;

class PasswordInputHandler implements IndexMapper {
    String inputBuffer;
    final PasswordSettingActivity activity;

    PasswordInputHandler(PasswordSettingActivity passwordSettingActivity) {
        activity = passwordSettingActivity;
        inputBuffer = "";
    }

    /**
     * Returns 0 for every index; the work is done through the side effects on the buffer and the
     * activity.
     */
    public int mapIndex(int index) {
        inputBuffer = new StringBuilder(inputBuffer).append(index).toString();
        activity.updateDots(inputBuffer.length());
        if (activity.pendingPasscode != null && inputBuffer.length() == 4) {
            switch (activity.stage) {
                case 0:
                    // Stage 0 checks the saved passcode. On a match, operateType 0 clears both
                    // passcode and pattern and closes, 2 moves on to pattern setting, and any
                    // other value goes to stage 1 for a new code. A mismatch goes to stage 3.
                    if (inputBuffer.equals(activity.savedPasscode)) {
                        if (activity.operateType == 0) {
                            AppSettings.getInstance().setSecurityPasscode(null);
                            AppSettings.getInstance().setSecurityPattern(null);
                            Toast.makeText(activity.getApplicationContext(), R.string.str_passcode_setting_turn_off_success, Toast.LENGTH_LONG).show();
                            activity.finish();
                            break;
                        } else if (activity.operateType == 2) {
                            Intent intent = new Intent();
                            intent.setClass(activity.getApplicationContext(), PatternSettingActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                            break;
                        } else {
                            activity.setStage(1);
                            break;
                        }
                    } else {
                        activity.setStage(3);
                        break;
                    }
                case 1:
                    // Stage 1 stores the first entry of the new code. Stage 2 must repeat it,
                    // reaching stage 5 on a match and stage 4 otherwise.
                    activity.pendingPasscode = inputBuffer;
                    activity.setStage(2);
                    break;
                case 2:
                    if (inputBuffer.equals(activity.pendingPasscode)) {
                        activity.setStage(5);
                        break;
                    } else {
                        activity.setStage(4);
                        break;
                    }
                case 3:
                    // Stage 3 retries the saved passcode and stays in 3 until it matches. In
                    // stages not listed here, four digits only clear the buffer.
                    if (inputBuffer.equals(activity.savedPasscode)) {
                        activity.setStage(1);
                        break;
                    } else {
                        activity.setStage(3);
                        break;
                    }
            }
            inputBuffer = "";
        }
        return 0;
    }
}
