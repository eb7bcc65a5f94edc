package cn.velrovik.www.newenergy.my.entity;

/**
 * 已投递职位: one page of the positions the user sent a résumé to (DeliveredPositionTask), in the
 * same form as a page of positions. totalNo is the count of all deliveries.
 */
public class DeliveredPositionEntity extends JobEntity {
}
