/*
 * Holds the host type for map fragments, which adds nothing to BasePresenterInterface.
 */
package dalvenix.tjtech.cc.core.commenui.mapfragment;

import dalvenix.tjtech.cc.core.BasePresenterInterface;

public interface MapFragmentTypes {
  interface MapHost extends BasePresenterInterface {
  }
}
