/*
 * Holds a reply with an int status and an RstEntity of three strings, each exposed through a plain
 * getter and setter.
 */
package com.sq.nlszhsq.bean;

public class WenHuaResult {

    private RstEntity Rst;
    /**
     * Reads 0 when it was never set.
     */
    private int Stu;

    public void setRst(RstEntity Rst) {
        this.Rst = Rst;
    }

    public void setStu(int Stu) {
        this.Stu = Stu;
    }

    /**
     * Returns null until setRst runs, so getRst().getLc() throws NullPointerException on an object
     * that was never filled.
     */
    public RstEntity getRst() {
        return Rst;
    }

    public int getStu() {
        return Stu;
    }

    public class RstEntity {
        private String Lc;
        private String Yp;
        private String Jg;

        public void setLc(String Lc) {
            this.Lc = Lc;
        }

        public void setYp(String Yp) {
            this.Yp = Yp;
        }

        public void setJg(String Jg) {
            this.Jg = Jg;
        }

        public String getLc() {
            return Lc;
        }

        public String getYp() {
            return Yp;
        }

        public String getJg() {
            return Jg;
        }
    }
}
