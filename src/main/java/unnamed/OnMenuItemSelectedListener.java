/*
 * Callback for picks in the sliding menu; it receives the chosen row's title.
 */
package unnamed;

/**
 * Told the title of the sliding menu row that was picked.
 */
public interface OnMenuItemSelectedListener {
    void onMenuItemSelected(String item);
}
