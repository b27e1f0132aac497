/*
 * Drives the slide-to-unlock block. Touch moves scroll the block's parent layout so the block
 * follows the finger within the track, fading the hint text over the first block width. On
 * release, a block near the right end triggers onSlideUnlock, and the block then snaps back to the
 * start.
 */
package com.galronor.xphonelockscreen.view;

import android.view.MotionEvent;
import android.view.View;

import com.galronor.xphonelockscreen.LockScreenHelper;

class SlideTouchListener implements View.OnTouchListener {

    /**
     * Pixels of slack from the far end within which a release counts as a full slide.
     */
    final int threshold = 30;

    float startX;
    float lastX;

    final SixLockView owner;

    SlideTouchListener(SixLockView parent) {
        owner = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        lastX = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                startX = event.getX();
                // vibrate when the finger touch
                // the slider.
                LockScreenHelper.vibrate(owner.getContext(), 30);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                int maxPosition = owner.unlockBlockLayout.getWidth()
                        - owner.unlockBlockImage.getWidth();
                int currentPosition = owner.unlockBlockLayout.getScrollX();
                // Scroll is negative when the block moves right. Example: track 600, block 100,
                // scrollX -480 gives 500 - 480 = 20, which is below 30, so the view unlocks.
                // CANCEL is handled the same way as UP.
                if (maxPosition + currentPosition < threshold) {
                    owner.onSlideUnlock();
                }
                owner.unlockBlockLayout.scrollTo(0, 0);
                owner.unlockTips.setTextAlpha(255);
                owner.unlockTips.clearAnimation();
                lastX = 0;
                startX = 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // getX is relative to the touched block, which moves with the scroll, so this is
                // how far the finger is ahead of the block.
                int delta = (int) (lastX - startX);
                int newDelta = owner.unlockBlockLayout.getScrollX() - delta;
                // some complicated operations to ensure the block is slid
                // nearly as same as the finger.
                int layoutWidth = owner.unlockBlockLayout.getWidth()
                        - owner.unlockBlockLayout.getPaddingLeft()
                        - owner.unlockBlockLayout.getPaddingRight()
                        - owner.unlockBlockImage.getWidth();
                // Clamps the scroll between 0 and -layoutWidth so the block stays inside the
                // padded track.
                if (newDelta > 0) {
                    owner.unlockBlockLayout.scrollTo(0, 0);
                } else if (newDelta < -layoutWidth) {
                    owner.unlockBlockLayout.scrollTo(-layoutWidth, 0);
                } else {
                    owner.unlockBlockLayout.scrollBy(-delta, 0);
                }
                int alpha = 0;
                // Example: block width 100 and scrollX -40 give 255 × 0.6 = 153; after a full
                // block width of travel, the hint stays at 0.
                if (-owner.unlockBlockLayout.getScrollX() < owner.unlockBlockImage
                        .getWidth()) {
                    alpha = (int) (255 * (1 - (float) owner.unlockBlockLayout
                            .getScrollX() / -owner.unlockBlockImage
                            .getWidth()));
                }
                owner.unlockTips.setTextAlpha(alpha);
                break;
            }
        }
        // Consuming every event keeps MOVE and UP events coming to this listener.
        return true;
    }
}
