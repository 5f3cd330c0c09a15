// Stand-in for IPagerTitleView of the app maker's MagicIndicator fork (cc.tjtech.indicator), which no
// Maven registry serves: a tab title that shows whether its page is selected, and how far a swipe
// has moved towards (enter) or away from (leave) it.
package cc.tjtech.indicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onEnter(int index, int totalCount, float enterPercent);

    void onLeave(int index, int totalCount, float leavePercent);
}
