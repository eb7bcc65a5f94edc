package cn.velrovik.www.newenergy.my.entity;

/**
 * 支付订单：服务器返回的订单号和微信支付参数，与提交订单的返回相同
 */
public class PayMentOrderEntity extends SubmitOrerEntity {
}
