package com.belsanex.cn.ganga.landie.stub;

import android.util.Log;

import com.shunwang.bluestack.open.BSGameSDK;
import com.shunwang.bluestack.open.PayData;
import com.belsanex.cn.ganga.base.IHttpListener;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.SFOrder;

final class PaySignatureListener implements IHttpListener {
          private LandieCharger charger;
	private final PayData payData;
	private final SFOrder order;

	PaySignatureListener(LandieCharger charger,PayData payData,SFOrder order) {
		this.charger = charger;
		this.payData = payData;
		this.order = order;
	}

	/**
	 * The reply is a one-byte state, followed on state 0 by a string with a 2-byte length prefix.
	 * Any other state, or a failed request, is reported to the pay callback as a failure.
	 */
	@Override
	public final void response(boolean success, IPR bs, String msg) {
		if (success) {
			int state = bs.readU8();
            Log.e("landie", "get signature: #state=" + state);
			if (state == 0) {
				LandieCharger.signature = bs.readUTF8AsStringWithLength(2);
                Log.e("landie", "signature=" + LandieCharger.signature);
				payData.setCp_signature(LandieCharger.signature);
                Log.e("landie", "now sign=" + payData.getCp_signature());
				BSGameSDK.getInstance().pay(charger.context, payData,new PayCallback(charger));
			} else {
                Log.e("landie", "get signature failed");
				charger.afterFailed("get signature failed", null);
			}
		} else {
			charger.afterFailed(msg, null);
		}
	}
}
