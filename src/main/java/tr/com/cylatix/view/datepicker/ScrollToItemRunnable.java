/*
 * Scrolls a wheel column to the item at a given position, then sets its selected index and tells
 * it to notify.
 */
package tr.com.cylatix.view.datepicker;

class ScrollToItemRunnable implements Runnable {
    final WheelColumn column;
    final int position;

    ScrollToItemRunnable(WheelColumn column, int position) {
        this.column = column;
        this.position = position;
    }

    @Override
    public void run() {
        column.smoothScrollTo(0, position * column.itemHeight);
        // For example, position 2 with offset 1 scrolls to 2 × itemHeight and selects index 3.
        column.selectedIndex = position + column.getOffset();
        column.notifyItemSelected();
    }
}
