/*
 * Holds the apiChar value that MjHttp adds to every request.
 */
package com.zenralia.sdk.pay.common;

public class MjConfig {

    /**
     * 接口字符，MjPaySdk创建时翻转一次，MjHttp随每个请求发送翻转后的值（占位值，非真实密钥）
     */
    public static String apiChar = "YOUR_API_CHAR";
}
