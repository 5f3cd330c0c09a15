/*
 * Robolectric tests of the car type filter sheet on the home map. One test picks a type in the
 * sheet and checks that every car left on the map has that model code. The other stops AppHost
 * before the sheet opens and checks that an error dialog shows instead of the type list.
 */
package com.quarero.gac.areavehicle.map;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Filtering the map's cars by car type. */
@RunWith(RobolectricTestRunner.class)
public class CarFilterTest {

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void choosingACarTypeLeavesOnlyThatTypeOnTheMap() {
        MainActivity main = HomeMap.open();
        // At street zoom the map holds car markers, which carsOnMap can cast to HomeCar.
        AppHost.cameraSettles(main, AppHost.LAT, AppHost.LNG, 16);

        HomeMap.click(main, R.id.iv_choice);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView types = sheet.findViewById(R.id.rv_car_type_filter);
        // The sheet's list is measured 1080 wide and at most 600 high, then laid out, so that its
        // rows exist as children.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 1080, 600);
        // Child 1 is the second type row, and its model code is expected to be M002.
        types.getChildAt(1).findViewById(R.id.ll_item_car_type).performClick();
        sheet.findViewById(R.id.tv_car_type_filter_ok).performClick();
        AppHost.run(1500);

        List<HomeCar> cars = HomeMap.carsOnMap(main);
        assertFalse(cars.isEmpty());
        for (HomeCar car : cars) {
            assertEquals("M002", car.getModelCode());
        }
    }

    @Test
    public void carTypesThatCannotLoadAreToldInADialog() {
        MainActivity main = HomeMap.open();
        // With AppHost stopped the car types cannot load, so opening the sheet takes the failure
        // path.
        AppHost.stop();

        HomeMap.click(main, R.id.iv_choice);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog that shows has no type list, so it is the error dialog rather than the filter
        // sheet.
        assertTrue(dialog.findViewById(R.id.rv_car_type_filter) == null);
    }
}
