/*
 * Stand-in for the loading indicator view (the library is not served): three dots that fade in
 * when shown and fade out when hidden.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * The dots are drawn still, with no animator, unlike the library's indicators, which move while
 * shown.
 */
public class AVLoadingIndicatorView extends View {

    static final long FADE_MS = 300;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void smoothToShow() {
        fade(0f, 1f);
        setVisibility(VISIBLE);
    }

    public void smoothToHide() {
        fade(1f, 0f);
        setVisibility(GONE);
    }

    void fade(float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(FADE_MS);
        startAnimation(animation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f) * 0.8f;
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(getWidth() * (2 * i + 1) / 6f, getHeight() / 2f, radius, paint);
        }
    }
}
