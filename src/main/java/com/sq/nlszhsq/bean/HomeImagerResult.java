/*
 * Wraps a reply whose Rst holds a string and a list of ImageCarousel entries, and each entry has
 * four string values with getters and setters.
 */
package com.sq.nlszhsq.bean;

import java.util.List;

/**封装解析服务器返回的json的Jason对象
 *
 */

public class HomeImagerResult {

    /**
     * Because this is an Integer, it stays null when absent, and unboxing it into an int then
     * throws NullPointerException.
     */
    public Integer Stu;

    public HomeImager Rst;

    public class HomeImager {
        public String Jsu;

        /**
         * This is null, not empty, until it is assigned, so check it before iterating.
         */
        public List<ImageCarousel> List;
    }

    public class ImageCarousel {
        private String ID;
        private String T;
        private String TP;
        private String U;

        public String getT() {
            return T;
        }

        public void setT(String t) {
            T = t;
        }

        public String getU() {
            return U;
        }

        public void setU(String u) {
            U = u;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTP() {
            return TP;
        }

        public void setTP(String TP) {
            this.TP = TP;
        }
    }

}
