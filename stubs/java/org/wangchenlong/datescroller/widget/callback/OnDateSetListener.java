// Stand-in for the date callback of DateScroller (org.wangchenlong.datescroller, SpikeKing/DateScroller),
// which no Maven registry serves. In this app's copy the callback gets only the chosen time in millis.
package org.wangchenlong.datescroller.widget.callback;

public interface OnDateSetListener {
    void onDateSet(long milliseconds);
}
