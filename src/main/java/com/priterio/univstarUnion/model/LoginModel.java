package com.priterio.univstarUnion.model;

/**
 * 登录的结果: code 0 with the token of the login, else the refusal's message.
 */
public class LoginModel {
    private int code;
    private String message;
    private String token;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }
}
