/*
 * Gson target for the homework/list reply. data holds a list of homework entries, and all five
 * fields of each entry, createDate included, are kept as the strings sent, without parsing.
 */
package com.priterio.univstarUnion.model;

import java.util.List;

/**
 * 某天的作业
 */
public class LodaData {
    /**
     * Stays null when the reply has no data object, because Gson leaves absent fields unset.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HomeworkBean> homework;

        public List<HomeworkBean> getHomework() {
            return homework;
        }

        public static class HomeworkBean {
            private String title;
            private String content;
            private String createDate;
            private String courseName;
            private String className;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getClassName() {
                return className;
            }
        }
    }
}
