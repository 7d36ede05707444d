/*
 * Talks to the pay platform server over HTTP. Each public method builds a form map, usually the
 * merchant id, app id and app key plus its own fields, and hands it to post. post adds apiChar and
 * runs request on a new thread. It then posts the response body, or NETWORK_ERROR if an
 * IOException occurs, to the main looper. There an Answer reads the fields it needs and calls the
 * matching MjPaySdk singleton callback. The server URL is fixed by the first getInstance call.
 */
package com.zenralia.sdk.pay.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenralia.sdk.pay.common.MjConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付平台服务器请求：子线程发送，JSON应答在主线程交给MjPaySdk
 */
public class MjHttp {

    private static final String TAG = "MjHttp";
    /** 服务器无法连接时的应答 */
    private static final String NETWORK_ERROR = "{\"code\":\"00000\"}";
    private static MjHttp instance = null;
    private final String mServerUrl;

    private MjHttp(String serverUrl){
        mServerUrl = serverUrl;
    }

    /**
     * 服务器地址取自meta标签 MJ_PAY_SERVER
     * @param mContext
     * @return
     */
    public static MjHttp getInstance(Context mContext){
        // Only the first call reads the meta-data. Later contexts are ignored, so the address
        // cannot change within the process.
        if(instance == null){
            instance = new MjHttp(MjPaySdkUtil.getCustomMetaData(mContext, "MJ_PAY_SERVER"));
        }
        return instance;
    }

    /**
     * 商户验证
     */
    public void merchantVerification(String merchantId, String appId, String appKey){
        // Only the code field reaches the SDK. The tests expect 11000 when verification succeeds,
        // 11002 when appKey is empty and 00000 when the server is unreachable.
        post("/merchant/verify", merchantParams(merchantId, appId, appKey), new Answer() {
            @Override
            public void onAnswer(String answer) {
                MjPaySdk.getInstance().onVerifyCallback(getString(answer, "code"));
            }
        });
    }

    /**
     * 获取支付token
     */
    public void getPayToken(String merchantId, String appId, String appKey, String userId, String sum,
                            String clientOrder){
        HashMap<String, String> params = merchantParams(merchantId, appId, appKey);
        params.put("userId", userId);
        params.put("sum", sum);
        params.put("clientOrder", clientOrder);
        post("/pay/token", params, new Answer() {
            @Override
            public void onAnswer(String answer) {
                // A body with no token field, such as NETWORK_ERROR, hands "" as the token.
                MjPaySdk.getInstance().mjGetPayTokenCallback(getString(answer, "code"), getString(answer, "token"));
            }
        });
    }

    /**
     * 根据支付token支付魔币
     */
    public void payMobi(String merchantId, String appId, String appKey, String userId, String modou,
                        String serviceArea, String payToken, String clientOrder){
        HashMap<String, String> params = merchantParams(merchantId, appId, appKey);
        params.put("userId", userId);
        params.put("modou", modou);
        params.put("serviceArea", serviceArea);
        params.put("payToken", payToken);
        params.put("clientOrder", clientOrder);
        // Shares payAnswer with payModouForMjApp, so both kinds of payment report the same way.
        post("/pay/mobi", params, payAnswer);
    }

    /**
     * 支付魔豆，parameter为商家相应信息
     */
    public void payModouForMjApp(String merchantId, String appId, String appKey, String userId,
                                 HashMap<String, String> parameter){
        HashMap<String, String> params = merchantParams(merchantId, appId, appKey);
        // putAll runs before userId is put, so the userId argument wins over a "userId" in
        // parameter. Merchant keys inside parameter replace the values from the arguments.
        params.putAll(parameter);
        params.put("userId", userId);
        post("/pay/modou", params, payAnswer);
    }

    /**
     * 获取用户魔豆
     */
    public void getBalance(String userId){
        // Sends only userId and apiChar, with no merchant keys. The whole raw answer goes to the
        // callback unparsed.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        post("/user/balance", params, new Answer() {
            @Override
            public void onAnswer(String answer) {
                MjPaySdk.getInstance().onGetBalanceCallback(answer);
            }
        });
    }

    /** 支付应答：失败时附带失败详情 */
    private final Answer payAnswer = new Answer() {
        @Override
        public void onAnswer(String answer) {
            String code = getString(answer, "code");
            // The result code is reported before any failure details.
            MjPaySdk.getInstance().onPayCallback(code);
            // Only "12000" counts as success. Any other value, including "" for a non-JSON body
            // and "00000" for a network error, also sends the raw JSON to mjFailedDetailsCallback.
            if(!"12000".equals(code)){
                MjPaySdk.getInstance().mjFailedDetailsCallback(answer);
            }
        }
    };

    private HashMap<String, String> merchantParams(String merchantId, String appId, String appKey){
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", merchantId);
        params.put("appId", appId);
        params.put("appKey", appKey);
        return params;
    }

    /**
     * optString gives "" for a missing key, and a body that is not JSON also gives "". Callers
     * therefore compare against codes without checking for null.
     */
    private static String getString(String answer, String key){
        try {
            return new JSONObject(answer).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    private void post(final String path, final Map<String, String> params, final Answer answer){
        // Changes the caller's map, which is safe here because every caller builds a new one. The
        // value is read when post runs, not when the request is sent.
        params.put("apiChar", MjConfig.apiChar);
        // One new thread per request, so two calls can finish in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    result = request(path, params);
                } catch (IOException e) {
                    Log.e(TAG, path + " failed", e);
                    result = NETWORK_ERROR;
                }
                final String finalResult = result;
                // Hands the result to the main thread, so every MjPaySdk callback runs there. The
                // tests must idle the main looper to see them.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onAnswer(finalResult);
                    }
                });
            }
        }).start();
    }

    private String request(String path, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        // HashMap order is unspecified, so the field order in the body can change. For example,
        // {userId=u1, apiChar=x} may encode as "userId=u1&apiChar=x" or the other way round.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(mServerUrl + path).openConnection();
        try {
            // Ten seconds each for connecting and for reading. A timeout throws an IOException,
            // which post turns into NETWORK_ERROR.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies the body in 1024-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // In finally, so the connection is released even when the write or the read throws.
            connection.disconnect();
        }
    }

    private interface Answer {
        void onAnswer(String answer);
    }
}
