/*
 * Checks under Robolectric that the splash activity hands off to GameOpenActivity. The activity is
 * built through its lifecycle, and the main looper is moved two seconds of fake time ahead. Then
 * the activity's shadow gives the started intent, the fade transition resources and whether the
 * splash is finishing.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.cmgame.billing.api.GameOpenActivity;

import com.EvmeNex.BigHead2.Egame.uc.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensGameOpenActivityWithFadesAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric's paused looper holds delayed posts until it is idled, so a launch delayed
        // by up to two seconds only runs here. Without this, getNextStartedActivity would give
        // null and getComponent would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ShadowActivity shadow = shadowOf(splash);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(GameOpenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.anim.alpha_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.alpha_out, shadow.getPendingTransitionExitAnimationResourceId());
        assertTrue(splash.isFinishing());
        System.out.println("Launched " + SplashActivity.class.getName() + ", which started "
                + started.getComponent().getClassName() + " and finished");
    }
}
