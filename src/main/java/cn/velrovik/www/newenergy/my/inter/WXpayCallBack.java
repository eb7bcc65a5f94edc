/*
 * Callback receiving the payment type code as an int.
 */
package cn.velrovik.www.newenergy.my.inter;

/**
 * @title 微信支付回调
 */
public interface WXpayCallBack {
	void wxCall(int payType);
}
