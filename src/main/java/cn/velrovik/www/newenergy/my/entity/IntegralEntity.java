/*
 * Gives a read-only view of the sign-in points history, nested as data.list. Every class here has
 * getters but no setters, so callers cannot change a loaded record.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

/**
 * 签到积分记录
 */
public class IntegralEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String typeName;
            private String createDate;
            /**
             * The points of this record as an int, while id and createDate stay as text.
             */
            private int integral;

            public String getId() {
                return id;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getIntegral() {
                return integral;
            }
        }
    }
}
