/*
 * Stores a reply as public fields: an Integer status and a nested ApplyResult.
 */
package com.sq.nlszhsq.bean;

/**删除某条信息反馈信息
 *
 */

public class DeleteItemResult {

    public ApplyResult Rst;

    public Integer Stu;

    public class ApplyResult {
        public String Msg;
        public Integer Scd;
    }
}
