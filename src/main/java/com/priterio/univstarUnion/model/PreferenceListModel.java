/*
 * Gson target for the majors list; each major's name has no getter and is filled by Gson through
 * reflection.
 */
package com.priterio.univstarUnion.model;

import java.util.List;

/**
 * 启动页的专业列表
 */
public class PreferenceListModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MajorsBean> majors;

        public List<MajorsBean> getMajors() {
            return majors;
        }

        public static class MajorsBean {
            private String name;
        }
    }
}
