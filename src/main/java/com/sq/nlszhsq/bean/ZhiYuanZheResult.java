/*
 * Holds a status integer Stu and a nested RstEntity with one string field U, matching the JSON
 * shape in the class comment; fields stay null or 0 until their setters run.
 */
package com.sq.nlszhsq.bean;

public class ZhiYuanZheResult {

    /**
     * Rst : {"U":""}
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
         * U :
         */

        private String U;

        public void setU(String U) {
            this.U = U;
        }

        public String getU() {
            return U;
        }
    }
}
