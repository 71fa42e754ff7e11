/*
 * Public fields hold an Integer status and a nested object with one string.
 */
package com.sq.nlszhsq.bean;

public class StatementResult {

    public Statement Rst;
    public Integer Stu;

    public class Statement {

        public String U;
    }
}
