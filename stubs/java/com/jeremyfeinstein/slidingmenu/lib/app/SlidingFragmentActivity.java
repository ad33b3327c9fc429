// Stand-in for the sliding-menu library's activity base: a FragmentActivity whose window content
// is a SlidingMenu; layouts are inflated as its menu (behind) or its content (above).
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        super.setContentView(slidingMenu);
    }

    /**
     * Nothing checks that this was called; the library throws IllegalStateException after onCreate
     * if the menu or content is missing.
     */
    public void setBehindContentView(int layoutResId) {
        slidingMenu.setMenu(LayoutInflater.from(this).inflate(layoutResId, slidingMenu, false));
    }

    @Override
    public void setContentView(int layoutResID) {
        slidingMenu.setContent(LayoutInflater.from(this).inflate(layoutResID, slidingMenu, false));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void toggle() {
        slidingMenu.toggle();
    }
}
