/*
 * Holds a reply with an int status and an RstEntity that mixes two int values and two strings.
 */
package com.sq.nlszhsq.bean;

public class WoDeFanHuiResult {

    private RstEntity Rst;
    private int Stu;

    public void setRst(RstEntity Rst) {
        this.Rst = Rst;
    }

    public void setStu(int Stu) {
        this.Stu = Stu;
    }

    /**
     * Returns null until setRst runs, so check it before reading any of the four values.
     */
    public RstEntity getRst() {
        return Rst;
    }

    public int getStu() {
        return Stu;
    }

    public class RstEntity {
        /**
         * Xx and Sh are primitive ints, so they read 0 when never set, while Xm and Ph read null.
         */
        private int Xx;
        private String Xm;
        private int Sh;
        private String Ph;

        public void setXx(int Xx) {
            this.Xx = Xx;
        }

        public void setXm(String Xm) {
            this.Xm = Xm;
        }

        public void setSh(int Sh) {
            this.Sh = Sh;
        }

        public void setPh(String Ph) {
            this.Ph = Ph;
        }

        public int getXx() {
            return Xx;
        }

        public String getXm() {
            return Xm;
        }

        public int getSh() {
            return Sh;
        }

        public String getPh() {
            return Ph;
        }
    }
}
