/*
 * Gson target for the lesson/check reply, of which only message is read.
 */
package com.priterio.univstarUnion.model;

/**
 * 课表查询的结果
 */
public class LessonCheck {
    private String message;

    public String getMessage() {
        return message;
    }

    public static class DataBean {
    }
}
