/*
 * Holds a reply whose RstEntity wraps only a list of ListEntity pairs, each holding an NA string
 * and an ID string. This is the same shape as the list part of QuShenHeResult.
 */
package com.sq.nlszhsq.bean;

import java.util.List;

public class SheQuLXResult {

    private RstEntity Rst;
    /**
     * Because this is a primitive int, it reads 0 when it was never set.
     */
    private int Stu;

    public void setRst(RstEntity Rst) {
        this.Rst = Rst;
    }

    public void setStu(int Stu) {
        this.Stu = Stu;
    }

    public RstEntity getRst() {
        return Rst;
    }

    public int getStu() {
        return Stu;
    }

    /**
     * 将数组封装一个RstEntity数据类。
     */

    public class RstEntity {
//        表示这个Bean对象是一个列表对象
        private List<ListEntity> List;

        public void setList(List<ListEntity> List) {
            this.List = List;
        }

        /**
         * Returns the stored reference itself, or null if setList was never called.
         */
        public List<ListEntity> getList() {
            return List;
        }

        public class ListEntity {

            private String NA;
            private String ID;

            public void setNA(String NA) {
                this.NA = NA;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getNA() {
                return NA;
            }

            public String getID() {
                return ID;
            }
        }
    }
}
