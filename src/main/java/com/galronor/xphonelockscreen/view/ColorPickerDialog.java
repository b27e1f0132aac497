/*
 * A dialog for choosing a colour that shows the starting colour and the colour being chosen side
 * by side. The constructor inflates the layout, finds the picker and the two panels, and sets up
 * the click targets. It then gives the starting colour to both the old panel and the picker. Each
 * change the picker reports goes to onColorChanged, which updates the new panel. Confirming hands
 * the new panel's colour to the registered IntSelectListener. Both colours are saved to and
 * restored from the instance state Bundle.
 */
package com.galronor.xphonelockscreen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galronor.xphonelockscreen.R;
import com.belsaren.youngutil.view.ColorPickerPanelView;
import com.belsaren.youngutil.view.ColorPickerView;
import com.belsaren.youngutil.view.OnColorChangedListener;

public class ColorPickerDialog 
    extends Dialog
    implements View.OnClickListener, OnColorChangedListener
{

    /**
     * oldColor fills the "old" panel and is also the picker's initial selection.
     */
    public ColorPickerDialog(Context context, int oldColor)
    {
        super(context, R.style.lock_dialog_style);
        setContentView(R.layout.dialog_color_picker);
        // The dialog fills the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The views are looked up after setContentView, so all three must exist in
        // dialog_color_picker or the casts and calls below fail.
        colorPicker = (ColorPickerView)findViewById(R.id.color_picker_view);
        oldColorPanel = (ColorPickerPanelView)findViewById(R.id.old_color_panel);
        newColorPanel = (ColorPickerPanelView)findViewById(R.id.new_color_panel);
        findViewById(R.id.dialog_layout).setOnClickListener(this);
        findViewById(R.id.view_layout).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        initColors(oldColor);
    }

    /**
     * Pads the row holding the panels left and right by the picker's drawing offset, rounded to
     * whole pixels. The listener is registered before the picker's colour is set, so any change
     * notification that setColor raises already reaches onColorChanged.
     */
    private void initColors(int oldColor)
    {
        ((LinearLayout)oldColorPanel.getParent()).setPadding(Math.round(colorPicker.getDrawingOffset()), 0, Math.round(colorPicker.getDrawingOffset()), 0);
        colorPicker.setOnColorChangedListener(this);
        oldColorPanel.setColor(oldColor);
        colorPicker.setColor(oldColor, true);
    }

    @Override
    public void onColorChanged(int newColor)
    {
        // The new panel is the only record of the current choice; OK and onSaveInstanceState both
        // read it back from here.
        newColorPanel.setColor(newColor);
    }

    public void setColorSelectListener(IntSelectListener callback)
    {
        this.callback = callback;
    }

    /**
     * dialog_layout, view_layout and btn_ok all route here.
     */
    public void onClick(View v)
    {
        // Clicks on view_layout are consumed without effect, so tapping the picker area keeps the
        // dialog open. Any other registered view closes it.
        if(v.getId() != R.id.view_layout)
        {
            // Only btn_ok reports a colour; with no callback set it just dismisses like the other
            // targets.
            if(v.getId() == R.id.btn_ok && callback != null)
                callback.onSelected(newColorPanel.getColor());
            dismiss();
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // The keys must match those written in onSaveInstanceState. The new colour goes back
        // through the picker rather than the panel, so the picker's selection is restored as well.
        oldColorPanel.setColor(savedInstanceState.getInt("old_color"));
        colorPicker.setColor(savedInstanceState.getInt("new_color"), true);
    }

    public Bundle onSaveInstanceState()
    {
        // Adds both colours to the Bundle the Dialog superclass builds, under "old_color" and
        // "new_color".
        Bundle state = super.onSaveInstanceState();
        state.putInt("old_color", oldColorPanel.getColor());
        state.putInt("new_color", newColorPanel.getColor());
        return state;
    }

    private ColorPickerView colorPicker;
    private ColorPickerPanelView oldColorPanel;
    private ColorPickerPanelView newColorPanel;
    private IntSelectListener callback;
}
