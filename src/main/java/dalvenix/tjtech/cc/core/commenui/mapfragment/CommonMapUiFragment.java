/*
 * Base fragment that inflates a shared map layout, finds the TextureMapView and two image buttons
 * in it, and passes the host fragment's lifecycle calls on to the map view.
 */
package dalvenix.tjtech.cc.core.commenui.mapfragment;

import android.os.Bundle;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;

import dalvenix.tjtech.cc.core.BaseFragment;
import dalvenix.tjtech.cc.core.R;

/** @description: 地图碎片 */
public abstract class CommonMapUiFragment extends BaseFragment<MapFragmentTypes.MapHost> {
  protected TextureMapView mapView;
  protected AMap aMap;
  public ImageView fabLocation = null;
  public ImageView fabRefresh = null;

  @Override
  public void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    // initViews must run before onResume, onPause or onSaveInstanceState, because those methods
    // use mapView directly.
    mapView = rootView.findViewById(R.id.map);
    fabLocation = rootView.findViewById(R.id.fab_location);
    fabRefresh = rootView.findViewById(R.id.fab_refresh);
    // onCreate receives the saved state before the map object is fetched. aMap is fetched only
    // while it is still null, so a later initViews call keeps the first map object.
    mapView.onCreate(savedInstanceState);
    if (aMap == null) {
      aMap = mapView.getMap();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mapView != null) mapView.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_commen_map;
  }

  @Override
  public void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mapView.onSaveInstanceState(outState);
  }

  @Override
  public void onPause() {
    super.onPause();
    mapView.onPause();
  }
}
