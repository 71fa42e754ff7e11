/*
 * Models a reply that lists entries, each with six string fields named as in the sample JSON of
 * the class comment. It has the same shape as WoDeXXResult but its own nested types, so entries
 * from one cannot be put in the other's list. Setters store and getters return values unchanged,
 * and nothing checks Stu or the list for null.
 */
package com.sq.nlszhsq.bean;

import java.util.List;

public class ZiXunFuWuResult {

    /**
     * Rst : {"List":[{"HTOU":"2016-06-21 18:47:14","HN":"","TT":"测试建议","TTOU":"","HT":"测试人建议","TN":""},{"HTOU":"2016-06-24 20:10:21","HN":"","TT":"测试提交处理","TTOU":"","HT":"测试您的。。。。","TN":""}]}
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
         * List works as a field name next to the java.util.List type because types and variables
         * live in separate namespaces; the list is null, not empty, until setList runs.
         */
        private List<ListEntity> List;

        public void setList(List<ListEntity> List) {
            this.List = List;
        }

        public List<ListEntity> getList() {
            return List;
        }

        /**
         * Inner class of the inner RstEntity, so building one from Java code needs an RstEntity
         * instance, as in rst.new ListEntity().
         */
        public class ListEntity {
            /**
             * HTOU : 2016-06-21 18:47:14
             * HN :
             * TT : 测试建议
             * TTOU :
             * HT : 测试人建议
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
