/*
 * Models the reply that WuYeBaoXiuactivity requests with action Bxzz, where Stu 1 counts as
 * success and Rst.ZZ is then copied into the first input field.
 */
package com.sq.nlszhsq.bean;

public class WuYeHuoQuResult {

    /**
     * Rst : {"ZZ":"测试物业公司"}
     * Stu : 1
     */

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
        /**
         * ZZ : 测试物业公司
         */

        private String ZZ;

        public void setZZ(String ZZ) {
            this.ZZ = ZZ;
        }

        public String getZZ() {
            return ZZ;
        }
    }
}
