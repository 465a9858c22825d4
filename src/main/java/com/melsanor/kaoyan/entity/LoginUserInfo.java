/*
 * Login result read from JSON by field name, so the fields must keep the server's keys (user_id,
 * head_url). Only nickname and head_url can change afterwards, and a missing user_id reads as 0.
 */
package com.melsanor.kaoyan.entity;

/**
 * 登录用户信息
 */
public class LoginUserInfo {
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public static class User {
        private int user_id;
        private String nickname;
        private String head_url;

        public int getUser_id() {
            return user_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }
    }
}
