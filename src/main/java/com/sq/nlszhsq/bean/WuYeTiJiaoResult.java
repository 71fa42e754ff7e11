/*
 * Models the reply to the Bxtj submit in WuYeBaoXiuactivity, which treats Stu 1 as success, shows
 * Rst.Msg in a toast and then moves to the list screen.
 */
package com.sq.nlszhsq.bean;

public class WuYeTiJiaoResult {

    /**
     * Rst : {"Msg":"提交成功"}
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
         * Msg : 提交成功
         */

        private String Msg;

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public String getMsg() {
            return Msg;
        }
    }
}
