/*
 * Models a reply whose Rst holds a list of entries, each with six string fields. The class comment
 * gives the expected JSON shape, with keys matching the field names letter for letter, including
 * the capitalised Rst, Stu and List. Values are stored and returned as given with no checks, so
 * every field is null or 0 until set.
 */
package com.sq.nlszhsq.bean;

import java.util.List;

public class WoDeXXResult {

    /**
     * Rst : {"List":[{"HTOU":"","HN":"","TT":"","TTOU":"","HT":"","TN":""},{"HTOU":"","HN":"","TT":"","TTOU":"","HT":"","TN":""}]}
     * Stu : 1
     */

    private RstEntity Rst;
    /**
     * Zero by default; the sample reply in the class comment shows 1.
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
     * Non-static inner class, so creating one from Java code needs a WoDeXXResult instance, as in
     * result.new RstEntity().
     */
    public class RstEntity {
        /**
         * Naming this field List does not clash with the java.util.List type, because Java looks
         * up type names and variable names separately. The field is null rather than empty until
         * setList runs, and getList returns the stored list, so a caller's changes to it show up
         * here.
         */
        private List<ListEntity> List;

        public void setList(List<ListEntity> List) {
            this.List = List;
        }

        public List<ListEntity> getList() {
            return List;
        }

        public class ListEntity {
            /**
             * HTOU :
             * HN :
             * TT :
             * TTOU :
             * HT :
             * TN :
             */

            private String HTOU;
            private String HN;
            private String TT;
            private String TTOU;
            private String HT;
            private String TN;

            public void setTT(String TT) {
                this.TT = TT;
            }

            public void setTTOU(String TTOU) {
                this.TTOU = TTOU;
            }

            public void setHTOU(String HTOU) {
                this.HTOU = HTOU;
            }

            public void setHN(String HN) {
                this.HN = HN;
            }

            public void setTN(String TN) {
                this.TN = TN;
            }

            public void setHT(String HT) {
                this.HT = HT;
            }

            public String getTT() {
                return TT;
            }

            public String getTTOU() {
                return TTOU;
            }

            public String getHTOU() {
                return HTOU;
            }

            public String getHN() {
                return HN;
            }

            public String getTN() {
                return TN;
            }

            public String getHT() {
                return HT;
            }
        }
    }
}
