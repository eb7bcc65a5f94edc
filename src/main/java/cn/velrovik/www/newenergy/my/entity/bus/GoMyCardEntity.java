package cn.velrovik.www.newenergy.my.entity.bus;

/**
 * Asks for the user's own card page. MineFragment and SquareCardFragment both subscribe; the
 * first to receive an instance marks it opened, so one post opens one page.
 */
public class GoMyCardEntity {
    public boolean opened;
}
