package com.galronor.xphonelockscreen.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.xphonelockscreen.LockScreenHelper;
import com.galronor.xphonelockscreen.R;

import java.util.Iterator;
import java.util.Queue;

/**
 * Pattern page: joins the drawn point indices into a string and hands it to the draw listener, and
 * the cancel button goes back to page 1.
 */
public class PatternPageView extends RelativeLayout implements View.OnClickListener,
        QueueChecker {
    /**
     * pattern view.
     */
	PatternView patternView;
    /**
     * the hints view.
     */
    TextView tipsView;
    LockPagerView callback;
    PatternListener drawListener;
    int mode = 0;

    /**
     * constructor method.
     *
     * @param ctx
     */
    public PatternPageView(Context ctx, LockPagerView pager) {
        super(ctx);
        LayoutInflater.from(ctx).inflate(R.layout.ui_layout_iseven_page_pattern,
                this);
        callback = pager;
        initViews();
        setupLayout();
        bindListeners();
    }

    /**
     * This method is called to initialize all the containing views.
     */
    private void initViews() {
        // it's important to get reference to the view after the layout have
        // inflated, otherwise null pointer exception will be occurred.
    	patternView = (PatternView) findViewById(R.id.page_pattern_view);
        tipsView = (TextView) findViewById(R.id.page_pattern_tips);
    }

    private void setupLayout() {

    }

    /**
     * bind all listeners to the views.
     */
    private void bindListeners() {
        findViewById(R.id.page_pattern_cancel).setOnClickListener(this);
        patternView.setPointPathListener(this);
    }

    /**
     * Shows the tips with a shake animation and vibrates.
     */
    @SuppressWarnings("deprecation")
    public void showError() {
        tipsView.setVisibility(View.VISIBLE);
        Animation shake = AnimationUtils.loadAnimation(getContext(),
                R.anim.input_error_anim);
        tipsView.startAnimation(shake);
        LockScreenHelper.vibrate(getContext(), 200);
    }

    /**
     * Builds the pattern string and passes it to the draw listener.
     */
    @Override
    public boolean check(Queue queue) {
        // Each point index is appended in drawing order, e.g. points 0, 4, 8 give "048".
        String patternStr = "";
        Iterator itor = queue.iterator();
        Integer value = null;
        while (itor.hasNext()) {
            value = (Integer) itor.next();
            patternStr += value.toString();
        }
        // drawListener must be set before the first pattern is finished, or this throws.
        drawListener.onPatternDrawn(patternStr);
        // Always returns false; the result is judged by the listener, not here.
        return false;
    }

    /**
     * In order to facilitate the reuse of views, we have to reset its state to
     * the initial state, in another words, it should be the same as we create
     * it. The actions that should be performed including force resetting
     * callback, invalidate view and reset inside state.
     */
    public void resetPattern() {
        // The listener is bound again before reset so a reused page reports to this view.
        patternView.bindPathListener(this);
        patternView.invalidate();
        patternView.reset();
    }

    /**
     * implement the onclick method.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.page_pattern_cancel) {
            // Page 1 is the page this cancel returns to on the pager.
            callback.setPage(1);
        }
    }

    public void setPatternDrawListener(PatternListener listener) {
        drawListener = listener;
    }

    public void setTipsTitle(int resId) {
        tipsView.setText(resId);
    }
}
