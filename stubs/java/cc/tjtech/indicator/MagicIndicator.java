// Stand-in for cc.tjtech.indicator.MagicIndicator, the app maker's fork of MagicIndicator
// (hackware1993/MagicIndicator), which no Maven registry serves: a tab strip that shows a navigator and
// passes it the ViewPager's page events.
package cc.tjtech.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cc.tjtech.indicator.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
