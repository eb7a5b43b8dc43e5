package com.evvanor.gym.utils;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * A failed call, with a message for the user. An answer that does not read as its bean gives
 * "暂无数据!": the server answers an empty result with data "", and the screens with an empty
 * panel take that message to mean "nothing for this query".
 */
public class ResponeThrowable extends Exception {

    public ResponeThrowable(String message, Throwable cause) {
        super(message, cause);
    }

    public static ResponeThrowable unifiedError(Context context, Throwable e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponeThrowable("网络连接失败,请检查网络", e);
        } else if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable("网络连接超时", e);
        } else if (e instanceof HttpException) {
            return new ResponeThrowable("网络错误(" + ((HttpException) e).code() + ")", e);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException
                || e instanceof MalformedJsonException || e instanceof IllegalStateException) {
            return new ResponeThrowable("暂无数据!", e);
        } else {
            return new ResponeThrowable("未知错误", e);
        }
    }
}
