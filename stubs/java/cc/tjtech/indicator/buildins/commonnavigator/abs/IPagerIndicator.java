// Stand-in for IPagerIndicator of the app maker's MagicIndicator fork (cc.tjtech.indicator), which no
// Maven registry serves: the mark under the selected tab title, moved by the pager's scroll.
package cc.tjtech.indicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** The title views, in page order, whose places the indicator follows. */
    void onPositionDataProvide(List<View> titleViews);
}
