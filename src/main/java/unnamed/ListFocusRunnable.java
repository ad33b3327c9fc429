/*
 * Runnable that scrollToSelected posts to run on a later pass of the UI thread; it moves touch
 * focus and the selection to the row at ABase.pageIndex.
 */
package unnamed;

import com.torletia.hitv.ABase;

class ListFocusRunnable implements Runnable {
    final SlidingMenuController menu;

    ListFocusRunnable(SlidingMenuController slidingMenuController) {
        menu=slidingMenuController;
    }

    public void run() {
        menu.listView.requestFocusFromTouch();
        menu. listView.setSelection(ABase.pageIndex);
        menu.listView.requestFocus();
    }
}
