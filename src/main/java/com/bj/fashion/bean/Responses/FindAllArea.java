/*
 * Reply of the whole-country area tree: provinces, their cities and the cities' districts.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Holds a three-level tree. result lists ResultBean items, each ResultBean lists ChildrenBeanX
 * items, and each ChildrenBeanX lists ChildrenBean items. ChildrenBean has no children field, so
 * the nesting always stops at the third level.
 */
public class FindAllArea {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    private ResponseBean response;

    public String getReturnResult() {
        return returnResult;
    }

    public void setReturnResult(String returnResult) {
        this.returnResult = returnResult;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * Null until set. getResult hands back the very list that was stored, so adding or
         * removing entries through it changes this bean.
         */
        private List<ResultBean> result;

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorCodeMsg() {
            return errorCodeMsg;
        }

        public void setErrorCodeMsg(String errorCodeMsg) {
            this.errorCodeMsg = errorCodeMsg;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Top level of the tree. It follows the same plain get and set pattern as the deeper
         * levels, with the id accessors placed before the name and children fields.
         */
        public static class ResultBean {

            // 地区 id (收货地址的 areaId)
            private long id;

            /**
             * Returns 0 when no id was set, because the field is a primitive long. For example, a
             * fresh ResultBean answers 0 here and null from getName.
             */
            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            private String name;
            /**
             * Null until setChildren runs, so code walking down to the second level must check it
             * before iterating.
             */
            private List<ChildrenBeanX> children;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBeanX> children) {
                this.children = children;
            }

            /**
             * Second level of the tree. It is a separate class from the third-level ChildrenBean,
             * which it holds in its own children list; the two differ only in that this one has
             * that list.
             */
            public static class ChildrenBeanX {

                // 地区 id (收货地址的 areaId)
                private long id;

                /**
                 * Like the top level, an unset id reads as 0 rather than null.
                 */
                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                private String name;
                /**
                 * Null until set, the same as the top level's list, so walking to the third level
                 * needs the same check.
                 */
                private List<ChildrenBean> children;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                public void setChildren(List<ChildrenBean> children) {
                    this.children = children;
                }

                /**
                 * Leaf level. It has only an id and a name and no children list, so a walk over
                 * the tree ends here.
                 */
                public static class ChildrenBean {

                    // 地区 id (收货地址的 areaId)
                    private long id;

                    /**
                     * Returns 0 for a leaf whose id was never set.
                     */
                    public long getId() {
                        return id;
                    }

                    public void setId(long id) {
                        this.id = id;
                    }

                    private String name;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }
    }
}
