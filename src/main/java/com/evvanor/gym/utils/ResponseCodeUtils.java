/*
 * Maps the numeric result codes of the server's answers to Chinese messages for the user; the
 * numbers look like HTTP statuses but have app-specific meanings.
 */
package com.evvanor.gym.utils;

/**
 * Turns the code of a server answer into the message shown to the user.
 */
public class ResponseCodeUtils {

    public static String getCode(int code) {
        switch (code) {
            case 200:
                return "成功";
            case 400:
                return "参数错误";
            case 401:
                return "未登录/登录已过期";
            case 402:
                return "您不是本店会员";
            case 403:
                return "验证码错误";
            case 404:
                return "账号不存在";
            case 405:
                return "密码错误";
            case 406:
                return "账号已存在";
            case 407:
                return "该时段不可预约";
            case 408:
                return "该预约不可取消";
            case 500:
                return "服务器错误";
            // Any code not listed above, including other HTTP statuses, falls back to the generic
            // text, never null.
            default:
                return "未知错误";
        }
    }
}
