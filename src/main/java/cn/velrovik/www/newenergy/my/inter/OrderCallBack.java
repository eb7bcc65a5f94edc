/*
 * Two order-button callbacks, each given only the order number as text.
 */
package cn.velrovik.www.newenergy.my.inter;

/**
 * @title 订单点击按钮
 */
public interface OrderCallBack {
	void PayMent(String orderNo);
	void RefundApply(String orderNo);
}
