/*
 * Gson target for the class/list reply. data holds the list of classes, and each class has a name
 * and an integer isChoose value exactly as the backend sends them.
 */
package com.priterio.univstarUnion.model;

import java.util.List;

/**
 * 班级列表
 */
public class LodaContent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String className;
            private int isChoose;

            public String getClassName() {
                return className;
            }

            public int getIsChoose() {
                return isChoose;
            }
        }
    }
}
