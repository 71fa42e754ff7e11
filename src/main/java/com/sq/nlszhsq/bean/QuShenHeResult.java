/*
 * Holds a reply with an int status and an RstEntity of four strings, plus a list of ListEntity
 * pairs that each hold an NA string and an ID string.
 */
package com.sq.nlszhsq.bean;

import java.util.List;

public class QuShenHeResult {

    private RstEntity Rst;
    /**
     * Reads 0 if it was never set, since it is a primitive int.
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

    public class RstEntity {
        private String Zj;
        private String Ad;
        private String Na;
        private String Ph;
        /**
         * Stays null until setList is called. getList hands back this same list object, so changes
         * made through it show up in the entity.
         */
        private List<ListEntity> List;

        public void setZj(String Zj) {
            this.Zj = Zj;
        }

        public void setAd(String Ad) {
            this.Ad = Ad;
        }

        public void setNa(String Na) {
            this.Na = Na;
        }

        public void setPh(String Ph) {
            this.Ph = Ph;
        }

        public void setList(List<ListEntity> List) {
            this.List = List;
        }

        public String getZj() {
            return Zj;
        }

        public String getAd() {
            return Ad;
        }

        public String getNa() {
            return Na;
        }

        public String getPh() {
            return Ph;
        }

        public List<ListEntity> getList() {
            return List;
        }

        /**
         * This class is nested two levels deep as an inner class, so building one by hand needs an
         * RstEntity instance, as in rst.new ListEntity().
         */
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
