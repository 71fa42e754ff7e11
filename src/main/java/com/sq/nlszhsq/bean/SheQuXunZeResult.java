/*
 * Holds only an int status, which reads 0 until setStu is called.
 */
package com.sq.nlszhsq.bean;

public class SheQuXunZeResult {

    private int Stu;

    public void setStu(int Stu) {
        this.Stu = Stu;
    }


    public int getStu() {
        return Stu;
    }

}
