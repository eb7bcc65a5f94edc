/*
 * Declares an empty class with no fields or methods, so only its type tells its instances apart.
 */
package cn.velrovik.www.newenergy.my.entity.bus;

public class IntegralRefreshEntity {
}
