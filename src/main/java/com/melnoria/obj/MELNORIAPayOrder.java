/*
 * Carries one payment order (ids, amounts, state, buyer account and role, product and channel
 * details) and serializes it to and from JSON text. Every field except ExtParam is a String and is
 * copied under a key equal to its name. ExtParam is a nested JSON map converted through CConvert.
 * toString builds the JSON that Parse reads, so a field added to one side must be added to the
 * other with the same key.
 */
package com.melnoria.obj;

import com.melnoria.qkjson.QK_JsonValue_Map;
import com.melnoria.tools.CConvert;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单数据
 *
 */
public class MELNORIAPayOrder {                        // 数据类型
    public String OrderId = "";                        // SDK订单号
    public String AppId = "";                        // 游戏ID
    public String PaymentPlatformName = "";            // 支付平台名称
    public String PaymentPlatformOrderId = "";
    public String Currency = "";                    // 货币类型
    /**
     * Amounts stay as the text received; this class does no numeric conversion or arithmetic on
     * them.
     */
    public String NeedMoney = "";                    // 需要的金额
    public String RealMoney = "";                    // 实际支付的金额
    public String State = "";                        // 订单状态 （0-支付未完成 1-支付完成）
    public String UserId = "";
    public String Account = "";
    public String RoleId = "";
    public String RoleName = "";
    public String ServerId = "";
    public String ServerName = "";
    public String CreateTime = "";
    public String FinishTime = "";
    public String PaymentPlatformOrderTime = "";
    public String ProductId = "";                    // 商品的SDK内部id
    public String ProductName = "";                    // 商品的名字
    public String ProductDes = "";                    // 商品的描述
    public String ProductCount = "";                // 商品的购买数量
    public String PlatformName = "";                // 启动平台
    public String ChannelName = "";                    // 渠道名字
    public String PackageVersion = "";                // 游戏版本
    /**
     * Parse replaces this map as a whole rather than merging into it.
     */
    public Map<String, String> ExtParam = new HashMap<String, String>(); // 渠道接口订单(如果有)

    /**
     * Always returns a new order; if the text does not parse, every field keeps its default and
     * ExtParam stays an empty map.
     */
    public static MELNORIAPayOrder Parse(String _source) {
        MELNORIAPayOrder data = new MELNORIAPayOrder();
        QK_JsonValue_Map _json = new QK_JsonValue_Map();
        if (_json.Parse(_source)) {
            data.OrderId = _json.StrValue("OrderId");
            data.AppId = _json.StrValue("AppId");
            data.PaymentPlatformName = _json.StrValue("PaymentPlatformName");
            data.PaymentPlatformOrderId = _json.StrValue("PaymentPlatformOrderId");
            data.Currency = _json.StrValue("Currency");
            data.NeedMoney = _json.StrValue("NeedMoney");
            data.RealMoney = _json.StrValue("RealMoney");
            data.State = _json.StrValue("State");
            data.UserId = _json.StrValue("UserId");
            data.Account = _json.StrValue("Account");
            data.RoleId = _json.StrValue("RoleId");
            data.RoleName = _json.StrValue("RoleName");
            data.ServerId = _json.StrValue("ServerId");
            data.ServerName = _json.StrValue("ServerName");
            data.CreateTime = _json.StrValue("CreateTime");
            data.FinishTime = _json.StrValue("FinishTime");
            data.PaymentPlatformOrderTime = _json.StrValue("PaymentPlatformOrderTime");
            data.ProductId = _json.StrValue("ProductId");
            data.ProductName = _json.StrValue("ProductName");
            data.ProductDes = _json.StrValue("ProductDes");
            data.ProductCount = _json.StrValue("ProductCount");
            data.PlatformName = _json.StrValue("PlatformName");
            data.ChannelName = _json.StrValue("ChannelName");
            data.PackageVersion = _json.StrValue("PackageVersion");
            // The cast needs ExtParam to be a JSON object; any other JSON type here throws
            // ClassCastException.
            data.ExtParam = CConvert.ToMap((QK_JsonValue_Map) _json.get("ExtParam"));
        }
        return data;
    }

    @Override
    public String toString() {
        QK_JsonValue_Map _json = new QK_JsonValue_Map();

        _json.addStrValue("OrderId", this.OrderId);
        _json.addStrValue("AppId", this.AppId);
        _json.addStrValue("PaymentPlatformName", this.PaymentPlatformName);
        _json.addStrValue("PaymentPlatformOrderId", this.PaymentPlatformOrderId);
        _json.addStrValue("Currency", this.Currency);
        _json.addStrValue("NeedMoney", this.NeedMoney);
        _json.addStrValue("RealMoney", this.RealMoney);
        _json.addStrValue("State", this.State);
        _json.addStrValue("UserId", this.UserId);
        _json.addStrValue("Account", this.Account);
        _json.addStrValue("RoleId", this.RoleId);
        _json.addStrValue("RoleName", this.RoleName);
        // ServerId is already a String; String.valueOf only turns a null ServerId into the text
        // "null".
        _json.addStrValue("ServerId", String.valueOf(this.ServerId));
        _json.addStrValue("ServerName", this.ServerName);
        _json.addStrValue("CreateTime", this.CreateTime);
        _json.addStrValue("FinishTime", this.FinishTime);
        _json.addStrValue("PaymentPlatformOrderTime", this.PaymentPlatformOrderTime);
        _json.addStrValue("ProductId", this.ProductId);
        _json.addStrValue("ProductName", this.ProductName);
        _json.addStrValue("ProductDes", this.ProductDes);
        _json.addStrValue("ProductCount", this.ProductCount);
        _json.addStrValue("PlatformName", this.PlatformName);
        _json.addStrValue("ChannelName", this.ChannelName);
        _json.addStrValue("PackageVersion", this.PackageVersion);
        // ExtParam is written as a nested map with addValue, not as a string, matching the map
        // cast in Parse.
        _json.addValue("ExtParam", CConvert.ToJsonMap(this.ExtParam));

        return _json.toString();
    }
}
