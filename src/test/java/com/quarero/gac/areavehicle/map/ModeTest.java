/*
 * Robolectric test of choosing between private and business use on the home map. It starts
 * MainActivity without choosing, picks business use, opens and checks the extra menu, and switches
 * back with the mode icon. Icons are compared by the drawable resource they were created from.
 */
package com.quarero.gac.areavehicle.map;

import android.view.View;
import android.widget.ImageView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Private and business use. */
@RunWith(RobolectricTestRunner.class)
public class ModeTest {

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void businessUseBringsItsIconAndMenuAndTheIconSwitchesBack() {
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        MainActivity main = HomeMap.start();
        // Without a choice made, the group for choosing the use shows first.
        assertEquals(View.VISIBLE, main.findViewById(R.id.chooseGroup).getVisibility());

        HomeMap.click(main, R.id.btn_for_corporate);
        HomeMap.click(main, R.id.btn_go);

        assertEquals(View.GONE, main.findViewById(R.id.chooseGroup).getVisibility());
        // Business use shows the business icon and brings the extra menu button.
        assertEquals(R.drawable.icon_map_change_business, icon(main, R.id.iconChange));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iconMore).getVisibility());
        HomeMap.click(main, R.id.iconMore);
        // While the menu is open, its button shows the close icon.
        assertEquals(R.drawable.icon_map_close, icon(main, R.id.iconMore));

        HomeMap.click(main, R.id.iconChange);

        assertEquals(R.drawable.icon_map_change_personal, icon(main, R.id.iconChange));
        assertEquals(View.GONE, main.findViewById(R.id.iconMore).getVisibility());
    }

    /**
     * Robolectric's drawable shadow keeps the resource id a drawable was loaded from, which
     * identifies the icon shown.
     */
    private static int icon(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
