/*
 * Tests the LanDie pay path. A CreatePayOrderSuccess from Unity, SFOnlineHelper.pay and the
 * charger each end at the BlueStack stub, and the tests inspect that stub's last PayData. Results
 * reach a listener that records them in results, and the stub's setPaid decides whether billing
 * succeeds. Signature and order failures are driven directly through PaySignatureListener and
 * LandieCharger.afterFailed.
 */
package com.belsanex.cn.ganga.landie.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.melnoria.obj.MELNORIAPayOrder;
import com.quanovan.melnoria.MELNORIA;
import com.quanovan.melnoria.UnityHost;
import com.quanovan.melnoria.UnityPlayerActivity;
import com.shunwang.bluestack.open.BSGameSDK;
import com.shunwang.bluestack.open.PayData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LandiePayTest {
    UnityPlayerActivity activity;
    /** What the pay listener was told, in order. */
    final List<String> results = new ArrayList<String>();
    /**
     * Records each success and each failure with its message; onOderNo is ignored, so order
     * numbers never appear in results.
     */
    final SFOnlinePayResultListener listener = new SFOnlinePayResultListener() {
        @Override
        public void onSuccess(String message) {
            results.add("success");
        }

        @Override
        public void onFailed(String message) {
            results.add("failed " + message);
        }

        @Override
        public void onOderNo(String orderNo) {
        }
    };

    @Before
    public void launch() {
        activity = UnityHost.launch().get();
        MELNORIA.getInstance().RegPlugins();
    }

    @Test
    public void aPayOrderFromUnityReachesBlueStackWithItsPriceOrderAndSignature() {
        MELNORIAPayOrder order = new MELNORIAPayOrder();
        order.OrderId = "game-1";
        order.ProductName = "Gems";
        order.NeedMoney = "6";
        MELNORIA.getInstance().UnityMessage(UnityHost.sendCommand("CreatePayOrderSuccess", "Order", order.toString()));

        PayData paid = BSGameSDK.getInstance().getLastPayData();
        assertEquals("Gems", paid.getGoods_name());
        // NeedMoney "6" comes back as the decimal text "6.0" for both goods price and order money.
        assertEquals("6.0", paid.getGoods_price());
        assertEquals("6.0", paid.getOrder_money());
        assertEquals("1", paid.getGoods_nums());
        assertTrue(paid.getCp_order_no().length() > 0);
        // The order number must be non-empty and is also sent as extra.
        assertEquals(paid.getCp_order_no(), paid.getExtra());
        assertTrue(paid.getCp_signature().matches("[0-9a-f]{32}"));
        assertEquals(LandieExtend.roleName, paid.getRole_name());
    }

    @Test
    public void billingResultsReachThePayListenerAndAFailureAfterASuccessIsNotReported() {
        // 600 is a unit price in hundredths, so 6.00 times 2 gives an order of 12.0;
        // chargeTakesThePayPath turns 150 into 1.5 the same way.
        SFOnlineHelper.pay(activity, 600, "Gems", 2, "", "", listener);
        assertEquals("12.0", BSGameSDK.getInstance().getLastPayData().getOrder_money());
        BSGameSDK.getInstance().setPaid(true);
        SFOnlineHelper.pay(activity, 600, "Gems", 1, "", "", listener);
        BSGameSDK.getInstance().setPaid(false);
        SFOnlineHelper.pay(activity, 600, "Gems", 1, "", "", listener);
        // The first unpaid pay fails, and the paid one succeeds. The later unpaid pay comes after
        // a success and is not reported, so only two results remain.
        assertEquals(List.of("failed fail", "success"), results);
    }

    @Test
    public void chargeTakesThePayPath() {
        PayInfo payInfo = new PayInfo();
        payInfo.unitPrice = 150;
        payInfo.defaultCount = 1;
        payInfo.itemName = "Card";
        payInfo.payCallback = listener;
        new AdapterFactory().charger().charge(activity, payInfo);
        assertEquals("Card", BSGameSDK.getInstance().getLastPayData().getGoods_name());
        assertEquals("1.5", BSGameSDK.getInstance().getLastPayData().getGoods_price());
        // The stub is still unpaid, so the charge reports a single failure.
        assertEquals(List.of("failed fail"), results);
    }

    @Test
    public void aRefusedSignatureOrAFailedRequestOrOrderReachesThePayListenerAndDoesNotPay() {
        PayInfo payInfo = new PayInfo();
        payInfo.payCallback = listener;
        // The static field is set first, so the failures below reach this test's listener.
        LandieCharger.currentPayInfo = payInfo;
        LandieCharger charger = new LandieCharger();
        PayData payData = new PayData();
        // A one-byte reply is received but refused as a signature; the false response passes its
        // "timeout" message on as the failure text.
        new PaySignatureListener(charger, payData, new SFOrder()).response(true, new IPR(new byte[] {1}), "");
        new PaySignatureListener(charger, payData, new SFOrder()).response(false, null, "timeout");
        // Neither failure passes payData on to BlueStack.
        assertNotSame(payData, BSGameSDK.getInstance().getLastPayData());

        charger.afterFailed("no order", null);
        assertEquals(List.of("failed get signature failed", "failed timeout", "failed no order"), results);
    }
}
