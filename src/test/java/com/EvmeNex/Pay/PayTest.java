/*
 * Runs EvmeNexPay against the GameBilling stub, whose pay answers unpaid until a test flips it.
 * Every listener callback goes into two parallel lists, so each call's success flag and bean can
 * be read back by index. Before each test both static singletons are nulled by reflection, so
 * getInstance builds a fresh object on the new Robolectric activity.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.cmgame.billing.api.GameBilling;

import com.EvmeNex.Log.PushRelaxUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import support.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private EvmeNexPay pay;
    private final List<Boolean> results = new ArrayList<>();
    private final List<PayBean> beans = new ArrayList<>();
    /**
     * Both lists fill in call order: index 0 belongs to the first Pay call, index 1 to the second.
     */
    private final IPayListener listener = (success, payBean) -> {
        results.add(success);
        beans.add(payBean);
    };

    @Before
    public void setUp() throws Exception {
        LocalServer.resetStatic(EvmeNexPay.class, "mEvmeNexPay");
        LocalServer.resetStatic(PushRelaxUtils.class, "mPushRelaxUtils");
        pay = EvmeNexPay.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void unpaid() {
        // sPaid is static in the stub, so a test that set it paid would otherwise leave every
        // later test paid.
        GameBilling.setPaidForTest(false);
    }

    @Test
    public void payIsUnpaidUnlessTheTestSetsItPaid() {
        pay.Pay("pay_02", listener);
        assertEquals(false, results.get(0));
        assertEquals("pay_02", EvmeNexPay.CURRENTPAYBEAN.getPayId());
        // The order id must start with the channel name and the pay id; the part after them is not
        // pinned by this test.
        assertTrue(EvmeNexPay.ORDERID.startsWith("TestChannel_pay_02_"));

        GameBilling.setPaidForTest(true);
        pay.Pay("pay_01", listener);
        assertEquals(true, results.get(1));
        assertEquals("001", beans.get(1).getPayCode());
        assertSame(EvmeNexPay.CURRENTPAYBEAN, beans.get(1));
    }

    @Test
    public void unknownPayIdFailsWithoutReachingTheChannel() {
        GameBilling.setPaidForTest(true);
        pay.Pay("pay_99", listener);
        assertFalse(results.get(0));
        assertNull(beans.get(0));
        // The stub logs "pay ..." under this tag whenever it is reached, so an empty log proves
        // the unknown id failed before the channel, even with paid set.
        assertTrue(ShadowLog.getLogsForTag("GameBilling").isEmpty());
        assertEquals(3, pay.getPayBeans().size());
        assertNull(pay.GetPayBeanByPayID("pay_99"));
    }

    @Test
    public void lifecycleMoreExitAndMusicReachTheChannel() {
        pay.onPause();
        pay.onResume();
        pay.More();
        pay.Exit();
        // The stub answers true, and this wrapper reports it as the int 1.
        assertEquals(1, pay.isMusicEnabled());
        pay.onDestroy();
        StringBuilder calls = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameBilling")) {
            calls.append(item.msg).append(' ');
        }
        // The trailing space comes from the loop. The string fixes both which channel calls
        // happened and their order.
        assertEquals("onPause onResume viewMoreGames exit isMusicEnabled onDestroy ", calls.toString());
    }
}
