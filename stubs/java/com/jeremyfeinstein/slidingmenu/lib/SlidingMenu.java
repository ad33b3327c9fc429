// Stand-in for the sliding-menu library: a FrameLayout holding a menu ("behind") view and a content
// ("above") view; toggle() shows the menu at the left and shifts the content right by the behind width.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;

    private View behind;
    private View above;
    private boolean open;
    private boolean slidingEnabled = true;
    private int behindWidth;
    private float fadeDegree;
    private int shadowWidth;
    private int shadowResId;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        // Only LEFT is supported.
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setShadowWidth(int width) {
        shadowWidth = width; // kept, not drawn
    }

    public void setShadowDrawable(int resId) {
        shadowResId = resId; // kept, not drawn
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
        update();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
        update();
    }

    public void setBehindScrollScale(float scale) {
        // The menu does not scroll in this stand-in.
    }

    public void setTouchModeAbove(int mode) {
        // The menu opens only through toggle() in this stand-in.
    }

    public void setMenu(View view) {
        if (behind != null) {
            removeView(behind);
        }
        behind = view;
        addView(view, 0, new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));
        update();
    }

    public void setContent(View view) {
        if (above != null) {
            removeView(above);
        }
        above = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        update();
    }

    public void toggle() {
        if (!slidingEnabled) {
            return;
        }
        // Opens or closes at once, while the library slides the content with an animation.
        open = !open;
        update();
    }

    private void update() {
        if (behind != null) {
            LayoutParams lp = (LayoutParams) behind.getLayoutParams();
            if (lp.width != behindWidth) {
                lp.width = behindWidth;
                behind.setLayoutParams(lp);
            }
            behind.setVisibility(open ? VISIBLE : GONE);
            // The alpha is fixed at 1 minus half the fade degree, so 0.35 gives 0.825; the library
            // fades the menu as it slides.
            behind.setAlpha(1f - fadeDegree / 2f);
        }
        if (above != null) {
            above.setTranslationX(open ? behindWidth : 0);
        }
    }
}
