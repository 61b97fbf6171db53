/*
 * Runs a purchase in stages. pay or charge records the request and asks the base Charger to create
 * an order, with this object as the DoAfter callback. afterSuccess builds the SDK PayData and
 * sends its fields through ComReq to obtain a signature, and PaySignatureListener then sets that
 * signature and starts the SDK payment, whose outcome PayCallback reports. currentPayInfo and
 * signature are static, so a new purchase overwrites the state of the previous one.
 */
package com.belsanex.cn.ganga.landie.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.ComReq;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;
import com.shunwang.bluestack.open.PayData;
import com.shunwang.bluestack.util.DateUtils;
import com.belsanex.cn.ganga.landie.config.GameConfig;

import java.math.BigDecimal;

public final class LandieCharger extends Charger  implements DoAfter
{

	/**
	 * Total of the current purchase as computed by the latest startPayment; it is used for both
	 * the goods price and the order money.
	 */
	private static double currentAmount = 0;
  
  
  static String signature = "";
  /**
   * Replaced on every pay or charge, and read later by afterFailed, startPayment and PayCallback.
   */
  static PayInfo currentPayInfo;
  Context context;
  /**
   * Set and cleared only by PayCallback; pay and charge leave it as it was. A -33 failure is
   * reported only while it is false.
   */
  boolean paymentSucceeded = false;

  @Override
  public final void pay(Context context, PayInfo payInfo)
  {
    this.context = context;
    // afterSuccess sends both values of isCharge down the same startPayment path.
    payInfo.isCharge = false;
    currentPayInfo = payInfo;
    createOrder(context, payInfo,this,null);
  }

  @Override
  public final void charge(Context context, PayInfo payInfo)
  {
    this.context = context;
    payInfo.isCharge = true;
    currentPayInfo = payInfo;
    createOrder(context, payInfo,this,null);
  }
  
  /**
   * Relies on currentPayInfo having been set by pay or charge. PaySignatureListener also calls it
   * when the signature request fails.
   */
  @Override
  public final void afterFailed(String reason, Exception exception)
  {
    if(currentPayInfo.payCallback != null)
    {
      currentPayInfo.payCallback.onFailed(reason);
    }
  }

	@Override
	public final void afterSuccess(SFOrder order)
	{
		if(currentPayInfo.isCharge)
		{
			startPayment(order);
		}
		else
		{
		
			startPayment(order);
		}
		
	}
	
	private void startPayment(final SFOrder order)
	{
		
		// Double.toString renders a whole amount as, for example, "12.0". That string fills both
		// goods_price and order_money, while goods_nums is fixed at "1", so the whole quantity is
		// priced as one item.
		currentAmount = SFMoney.createFromRMBFen(
				new BigDecimal(currentPayInfo.unitPrice))
				.multiply(new BigDecimal(currentPayInfo.defaultCount))
				.valueOfRMBYuan().doubleValue();
		PayData bsPayData = new PayData();
		bsPayData.setCp_api_identifier(GameConfig.getInstance().apiIdentifier);
		bsPayData.setCallback_url(GameConfig.getInstance().callbackUrl);
		bsPayData.setCp_client_ip(GameConfig.getInstance().clientIp);
		bsPayData.setCp_order_no(order.orderId);
		// The order id is sent twice, as the order number and as the extra field.
		bsPayData.setExtra(order.orderId);
		bsPayData.setFrost_type("2");
		bsPayData.setGame_name(GameConfig.getInstance().gameName);
		bsPayData.setGoods_name(currentPayInfo.itemName);
		bsPayData.setGoods_nums("1");
		bsPayData.setGoods_price(Double.toString(currentAmount));
		bsPayData.setOrder_money(Double.toString(currentAmount));
		bsPayData.setPartner(GameConfig.getInstance().partner);
		// Holds whatever LandieExtend.setRoleData last stored, or the empty string if it was never
		// called.
		bsPayData.setRole_name(LandieExtend.roleName);
		bsPayData.setCp_timestamp(DateUtils.getCurrentDateStamp());
		ComReq req = new ComReq();
    // Each field is written as a 2-byte length followed by UTF-8, in this fixed order; reordering
    // the writes changes the request body. PaySignatureListener receives the reply together with
    // the same PayData and order.
    IPW bs = new IPW();
    bs.writeUTF8WithLength(bsPayData.getGoods_name(), 2);
		bs.writeUTF8WithLength(bsPayData.getGoods_price(), 2);
		bs.writeUTF8WithLength(bsPayData.getGoods_nums(), 2);
		bs.writeUTF8WithLength(bsPayData.getCp_order_no(), 2);
		bs.writeUTF8WithLength(bsPayData.getCallback_url(), 2);
		bs.writeUTF8WithLength(bsPayData.getGame_name(), 2);
		bs.writeUTF8WithLength(bsPayData.getRole_name(), 2);
		bs.writeUTF8WithLength(bsPayData.getCp_client_ip(), 2);
		bs.writeUTF8WithLength(bsPayData.getPartner(), 2);
		bs.writeUTF8WithLength(bsPayData.getOrder_money(), 2);
		bs.writeUTF8WithLength(bsPayData.getExtra(), 2);
		bs.writeUTF8WithLength(bsPayData.getCp_timestamp(), 2);
		req.request(context, bs, 364, 365,new PaySignatureListener(this,bsPayData,order));
	}
  

}
