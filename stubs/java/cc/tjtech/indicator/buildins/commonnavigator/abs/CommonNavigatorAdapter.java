// Stand-in for CommonNavigatorAdapter of the app maker's MagicIndicator fork (cc.tjtech.indicator), which
// no Maven registry serves: gives CommonNavigator its tab count, a title view per tab and one indicator.
package cc.tjtech.indicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
