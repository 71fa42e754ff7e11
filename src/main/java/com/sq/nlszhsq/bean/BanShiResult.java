/*
 * Holds a reply made of an int status and one nested RstEntity carrying eight string values, which
 * callers read through plain getters once the object has been filled.
 */
package com.sq.nlszhsq.bean;

/** 专用于办事返回的解析类
 */

public class BanShiResult  {

    private RstEntity Rst;
    /**
     * Because this is a primitive int, it reads 0 when it was never set, not null.
     */
    private int Stu;

    public void setRst(RstEntity Rst) {
        this.Rst = Rst;
    }

    public void setStu(int Stu) {
        this.Stu = Stu;
    }

    /**
     * Returns null until setRst is called, so a chained call such as getRst().getSs() throws
     * NullPointerException on a reply that lacks this part.
     */
    public RstEntity getRst() {
        return Rst;
    }

    public int getStu() {
        return Stu;
    }

    /**
     * This is a non-static inner class, so ordinary code creates one through an enclosing
     * instance, as in result.new RstEntity(). Each field starts as null and changes only through
     * its setter.
     */
    public class RstEntity {
        private String Ss;
        private String Xz;
        private String Sz;
        private String Lc;
        private String Ld;
        private String Bm;
        private String Wt;
        private String Jg;

        public void setSs(String Ss) {
            this.Ss = Ss;
        }

        public void setXz(String Xz) {
            this.Xz = Xz;
        }

        public void setSz(String Sz) {
            this.Sz = Sz;
        }

        public void setLc(String Lc) {
            this.Lc = Lc;
        }

        public void setLd(String Ld) {
            this.Ld = Ld;
        }

        public void setBm(String Bm) {
            this.Bm = Bm;
        }

        public void setWt(String Wt) {
            this.Wt = Wt;
        }

        public void setJg(String Jg) {
            this.Jg = Jg;
        }

        public String getSs() {
            return Ss;
        }

        public String getXz() {
            return Xz;
        }

        public String getSz() {
            return Sz;
        }

        public String getLc() {
            return Lc;
        }

        public String getLd() {
            return Ld;
        }

        public String getBm() {
            return Bm;
        }

        public String getWt() {
            return Wt;
        }

        public String getJg() {
            return Jg;
        }
    }
}
