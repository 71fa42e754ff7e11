/*
 * Holds a reply with an int status and an RstEntity made of one string and a list of ListEntity
 * records, each with eight string values. Callers reach the records through getRst().getList(),
 * and both calls return null until their setters have run.
 */
package com.sq.nlszhsq.bean;

import java.util.List;

public class SheQuDangJieShaoResult {

    private RstEntity Rst;
    /**
     * Because this is a primitive, a missing value reads as 0.
     */
    private int Stu;

    public void setRst(RstEntity Rst) {
        this.Rst = Rst;
    }

    public void setStu(int Stu) {
        this.Stu = Stu;
    }

    /**
     * Returns null until setRst runs, so check the result before calling getList on it.
     */
    public RstEntity getRst() {
        return Rst;
    }

    public int getStu() {
        return Stu;
    }

    /**
     * This class is inner, not static, so a hand-built instance needs an outer object, as in
     * result.new RstEntity().
     */
    public class RstEntity {
        private String Lc;
        /**
         * The setter stores and the getter returns the same list reference, with no copy made.
         */
        private List<ListEntity> List;

        public void setLc(String Lc) {
            this.Lc = Lc;
        }

        public void setList(List<ListEntity> List) {
            this.List = List;
        }

        public String getLc() {
            return Lc;
        }

        public List<ListEntity> getList() {
            return List;
        }

        /**
         * Each of the eight fields has both a setter and a getter, placed in mixed order below,
         * and all of the fields start as null.
         */
        public class ListEntity {

            private String ID;
            private String U;
            private String T;
            private String Tp;
            private String RQ;
            private String BM;
            private String ZY;
            private String ZZ;

            public void setID(String ID) {
                this.ID = ID;
            }


            public void setT(String T) {
                this.T = T;
            }

            public String getU(){
                return  U;
            }
            public void setU(String U) {
                this.U = U;
            }

            public void setTp(String Tp) {
                this.Tp = Tp;
            }

            public void setRQ(String RQ) {
                this.RQ = RQ;
            }

            public void setBM(String BM) {
                this.BM = BM;
            }


            public void setZZ(String ZZ) {
                this.ZZ = ZZ;
            }

            public String getT() {
                return T;
            }


            public String getID() {
                return ID;
            }

            public void setZY(String ZY) {
                this.ZY = ZY;
            }

            public String getZZ() {
                return ZZ;
            }

            public String getTp() {
                return Tp;
            }

            public String getRQ() {
                return RQ;
            }

            public String getBM() {
                return BM;
            }

            public String getZY() {
                return ZY;
            }

        }
    }
}
