package com.shunwang.bluestack.open;

/** Stand-in for the BlueStack SDK's payment request. */
public class PayData {
    private String cp_api_identifier;
    private String callback_url;
    private String cp_client_ip;
    private String cp_order_no;
    private String extra;
    private String frost_type;
    private String game_name;
    private String goods_name;
    private String goods_nums;
    private String goods_price;
    private String order_money;
    private String partner;
    private String role_name;
    private String cp_timestamp;
    private String cp_signature;

    public void setCp_api_identifier(String value) {
        cp_api_identifier = value;
    }

    public String getCallback_url() {
        return callback_url;
    }

    public void setCallback_url(String value) {
        callback_url = value;
    }

    public String getCp_client_ip() {
        return cp_client_ip;
    }

    public void setCp_client_ip(String value) {
        cp_client_ip = value;
    }

    public String getCp_order_no() {
        return cp_order_no;
    }

    public void setCp_order_no(String value) {
        cp_order_no = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String value) {
        extra = value;
    }

    public void setFrost_type(String value) {
        frost_type = value;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String value) {
        game_name = value;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String value) {
        goods_name = value;
    }

    public String getGoods_nums() {
        return goods_nums;
    }

    public void setGoods_nums(String value) {
        goods_nums = value;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String value) {
        goods_price = value;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String value) {
        order_money = value;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String value) {
        partner = value;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String value) {
        role_name = value;
    }

    public String getCp_timestamp() {
        return cp_timestamp;
    }

    public void setCp_timestamp(String value) {
        cp_timestamp = value;
    }

    public String getCp_signature() {
        return cp_signature;
    }

    public void setCp_signature(String value) {
        cp_signature = value;
    }
}
