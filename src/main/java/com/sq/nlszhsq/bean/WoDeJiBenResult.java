/*
 * Holds a parsed server reply as two values: an integer Stu and a nested RstEntity with seven
 * string fields, each with a plain getter and setter and no checks, so any field stays null until
 * it is set.
 */
package com.sq.nlszhsq.bean;

public class WoDeJiBenResult {

    /**
     * Null until setRst runs; getRst returns the stored reference itself.
     */
    private RstEntity Rst;
    /**
     * Defaults to 0 until setStu runs, so an unset status reads as 0.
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
     * Non-static inner class, so Java code needs an enclosing instance to create one, as in
     * result.new RstEntity().
     */
    public class RstEntity {

        private String Ad;
        private String Na;
        private String Ph;
        private String Tp;
        private String Nk;
        private String S;
        private String Zj;

        public void setZj(String Zj) {
            this.Zj = Zj;
        }

        public void setS(String S) {
            this.S = S;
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
        public void setTp(String Tp) {
            this.Tp = Tp;
        }
        public void setNk(String Nk) {
            this.Nk = Nk;
        }

        public String getZj() {
            return Zj;
        }

        public String getS() {
            return S;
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
        public String getTp() {
            return Tp;
        }
        public String getNk() {
            return Nk;
        }
    }
}
