package com.obnolix.f.interfaces;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class HorseRaceLampForeverTextView extends TextView {
    @SuppressLint("NewApi")
    public HorseRaceLampForeverTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public HorseRaceLampForeverTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorseRaceLampForeverTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorseRaceLampForeverTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
