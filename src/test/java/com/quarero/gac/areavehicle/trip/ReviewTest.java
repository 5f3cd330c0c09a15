/*
 * Drives the trip-rating screens end to end in Robolectric. A past trip is fetched through the
 * app's API, rated on one screen, and then read back on the screen that shows an existing rating.
 * Each test signs in first and builds its screens directly from intents that carry the order. It
 * waits through AppHost for data that loads asynchronously, and the touch helper fakes finger taps
 * on the star views.
 */
package com.quarero.gac.areavehicle.trip;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.ui.main.evaluation.EvaluationActivity;
import com.quarero.gac.areavehicle.ui.main.evaluation.HaveEvaluationActivity;
import com.quarero.gac.areavehicle.ui.trip.details.TripDetailsActivity;
import com.quarero.gac.areavehicle.ui.trip.details.review.ReViewActivity;
import com.quarero.gac.areavehicle.view.StarRatingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.quarero.gac.areavehicle.trip.Trips.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rating a trip, the rating shown after, and sharing it (its screens are opened by nothing, so started as screens). */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    /** The seeded user's past trip. */
    private static final String PAST_TRIP = "R202505200001";

    /**
     * Runs whatever is still queued on the main looper, so pending callbacks finish within this
     * test rather than spilling into the next.
     */
    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aRatingReachesTheStandInShowsAfterAndIsShared() {
        Trips.signIn(AppHost.CERTIFIED);
        ReservationOrder order = Trips.order(PAST_TRIP);
        EvaluationActivity rate = Robolectric.buildActivity(EvaluationActivity.class,
                new Intent().putExtra("rl_ReservationOrder", order)).setup().get();
        // Gives the screen time to lay out, because touch() places its taps from the star views'
        // measured width and height.
        AppHost.run(500);

        // Three taps: full, first half, and full. The readback below expects 10 and 2 for the
        // first two, so the two tap positions must yield different ratings.
        touch(rate.findViewById(R.id.rating_evaluation_soft), true);
        touch(rate.findViewById(R.id.rating_evaluation_car), false);
        touch(rate.findViewById(R.id.rating_evaluation_drive), true);
        rate.findViewById(R.id.cb_high).performClick();
        ((TextView) rate.findViewById(R.id.et_evaluation_content)).setText("车很干净");
        // Adds one photo through the first grid tile; the readback later requires the first
        // picture slot to be visible.
        Trips.photoFromGallery(rate, ((RecyclerView) rate.findViewById(R.id.rv_evaluation_photo)).getChildAt(0)
                .findViewById(R.id.ll_front_show));
        rate.findViewById(R.id.btn_evaluation_submit).performClick();
        // Submission is asynchronous, so the test waits for the toast before reaching for the
        // dialog that follows it.
        Trips.toast("提交成功");

        // the share sheet: WeChat friends, through the Umeng share stand-in; the reward is asked for
        ShadowDialog.getLatestDialog().findViewById(R.id.wx).performClick();
        Trips.toast("微信分享成功");
        // Sharing ends the rating screen.
        assertTrue(rate.isFinishing());

        HaveEvaluationActivity rated = Robolectric.buildActivity(HaveEvaluationActivity.class,
                new Intent().putExtra("rl_ReservationOrder", order)).setup().get();
        // The rated screen loads the review from the server, so the test waits until its text is
        // filled before asserting.
        AppHost.until(() -> !text(rated, R.id.content_edit_text).isEmpty());
        // Only the start is compared, because the shown text is the typed words followed by a
        // comma and further content.
        assertTrue(text(rated, R.id.content_edit_text).startsWith("车很干净,"));
        assertEquals(10, ((StarRatingView) rated.findViewById(R.id.rating_evaluation_soft)).getRate());
        assertEquals(2, ((StarRatingView) rated.findViewById(R.id.rating_evaluation_car)).getRate());
        assertTrue(rated.findViewById(R.id.picture_one_layout).isShown());
    }

    /**
     * The same flow, starting from the trip details screen. The intent the details row started is
     * reused to build the review screen, so that screen gets the same extras.
     */
    @Test
    public void aReviewFromTheTripDetailsReachesTheStandIn() {
        Trips.signIn(AppHost.CERTIFIED);
        ReservationOrder order = Trips.order(PAST_TRIP);
        TripDetailsActivity details = Robolectric.buildActivity(TripDetailsActivity.class,
                new Intent().putExtra(TripDetailsActivity.EXTRA_DATA, order)).setup().get();
        // Checks that the details screen received the order's amount before using the screen.
        assertEquals("30.00元", text(details, R.id.routedetail_payment));
        details.findViewById(R.id.rl_evaluate).performClick();
        Intent next = AppHost.started(details);
        assertEquals(ReViewActivity.class.getName(), next.getComponent().getClassName());

        ReViewActivity review = Robolectric.buildActivity(ReViewActivity.class, next).setup().get();
        ((RatingBar) review.findViewById(R.id.routecoment_ratingBar)).setRating(4);
        ((TextView) review.findViewById(R.id.et_textarea)).setText("取还车很方便");
        review.findViewById(R.id.btn_submit).performClick();
        Trips.toast(review.getString(R.string.activity_review_success));
        assertTrue(review.isFinishing());

        Activity rated = Robolectric.buildActivity(HaveEvaluationActivity.class,
                new Intent().putExtra("rl_ReservationOrder", order)).setup().get();
        AppHost.until(() -> !text(rated, R.id.content_edit_text).isEmpty());
        // Unlike the first test, the shown text is exactly what was typed.
        assertEquals("取还车很方便", text(rated, R.id.content_edit_text));
    }

    /**
     * Submitting from the details screen with an empty text box stops at a prompt toast.
     */
    @Test
    public void anEmptyReviewIsNotSent() {
        Trips.signIn(AppHost.CERTIFIED);
        TripDetailsActivity details = Robolectric.buildActivity(TripDetailsActivity.class,
                new Intent().putExtra(TripDetailsActivity.EXTRA_DATA, Trips.order(PAST_TRIP))).setup().get();
        details.findViewById(R.id.btn_submit).performClick();

        // The toast is read at once without waiting, so the prompt must be shown synchronously on
        // the click.
        assertEquals("说点什么呗？", ShadowToast.getTextOfLatestToast());
    }

    /** A tap on the stars: on the last (all stars) or on the first half star. */
    private static void touch(View stars, boolean all) {
        // Staying one pixel in from either edge keeps the tap inside the view.
        float x = all ? stars.getWidth() - 1 : 1;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the vertical middle, sharing one down time and 50 ms apart, form a
        // single tap for the view's touch handling.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, stars.getHeight() / 2f, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, stars.getHeight() / 2f, 0));
    }
}
