/*
 * Public fields mirror a reply: an Integer status and a nested LongResult holding five strings and
 * one Integer.
 */
package com.sq.nlszhsq.bean;

/**封装服务器返回的json对象
 *
 */

public class LoginResult {

    public LongResult Rst;

    public Integer Stu;

    public class LongResult {
        public String Msg;
        public String Sid;
        public String Sh;
        public String Sqid;
        public Integer Scd;
        public String Ph;
    }
}
