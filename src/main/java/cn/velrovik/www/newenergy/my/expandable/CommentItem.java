/*
 * Wraps one row of an expandable list: either a RankingListEntity as a TYPE_HEADER row or one of
 * its RankingListTypeBeanListBean children as a row of type 1001. The constructor used decides
 * which field is set, and the other field stays null.
 */
package cn.velrovik.www.newenergy.my.expandable;

import cn.velrovik.www.newenergy.my.entity.RankingListEntity;

public class CommentItem extends  ExpandableRecyclerAdapter.ListItem {
    public RankingListEntity entity;
    public RankingListEntity.RankingListTypeBeanListBean childEntity;

    public CommentItem(RankingListEntity entity) {
        super(ExpandableRecyclerAdapter.TYPE_HEADER);
        this.entity = entity;
    }

    public CommentItem(RankingListEntity.RankingListTypeBeanListBean childEntity) {
        super(1001);
        this.childEntity = childEntity;
    }
}
