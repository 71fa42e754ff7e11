/*
 * Holds a reply with an int status and an RstEntity wrapping a list of ListEntity records, each
 * with three strings named T, U and ZY.
 */
package com.sq.nlszhsq.bean;

import java.util.List;

public class WenJuanDianChaResult {

    private RstEntity Rst;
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

    public class RstEntity {
        private List<ListEntity> List;

        public void setList(List<ListEntity> List) {
            this.List = List;
        }

        /**
         * Returns the stored list itself, or null if setList never ran, so check the result before
         * iterating.
         */
        public List<ListEntity> getList() {
            return List;
        }

        /**
         * This is an inner class nested inside another inner class, so creating one by hand goes
         * through an RstEntity instance, as in rst.new ListEntity().
         */
        public class ListEntity {

            private String T;
            private String U;
            private String ZY;

            public void setT(String T) {
                this.T = T;
            }

            public void setU(String U) {
                this.U = U;
            }

            public void setZY(String ZY) {
                this.ZY = ZY;
            }

            public String getT() {
                return T;
            }

            public String getU() {
                return U;
            }

            public String getZY() {
                return ZY;
            }
        }
    }
}
