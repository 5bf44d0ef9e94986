/*
 * Stand-in for com.varunest.sparkbutton's SparkButton, which no registry serves: a view that a
 * tap toggles, reporting the new state to its SparkEventListener, and that shows the checked state
 * red and the unchecked one grey. It has no animation.
 */
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SparkButton extends ImageView {

    private boolean checked;
    private SparkEventListener eventListener;

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false);
        setOnClickListener(v -> {
            setChecked(!checked);
            if (eventListener != null) {
                eventListener.onEvent(this, checked);
            }
        });
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(checked ? 0xFFE53935 : 0xFFBDBDBD);
    }

    public void setEventListener(SparkEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
