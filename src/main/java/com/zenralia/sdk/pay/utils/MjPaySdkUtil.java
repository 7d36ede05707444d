/*
 * Provides stateless static helpers for the payment client: reading a uid handed over in an
 * Intent, reading manifest meta-data and the version name, converting dp to px, and building or
 * translating user-facing text. The manifest readers catch every exception and return their
 * starting value, so callers such as MjPaySdk check the result instead of handling errors.
 */
package com.zenralia.sdk.pay.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class MjPaySdkUtil {

    /**
     * 通过Intent获取uid
     * @param intent
     * @return
     */
    public static String getUidFromIntent(Intent intent){
        if(intent == null) {
            return "";
        }

        String uid = "" ;
        // The uid is read only when glassversion is non-empty. For example, extras
        // glassversion="2" and uid="-1" give "", and uid="42" without glassversion also gives "".
        String glassversion = intent.getStringExtra("glassversion") ;//仅在带有glassversion时读取uid
        if (glassversion != null && !"".equals(glassversion)) {
            uid = intent.getStringExtra("uid") ;
            if(uid == null || "-1".equals(uid) ){
                uid = "";
            }
        }
        return uid ;
    }

    /**
     * 获取meta标签里的key
     * @param mContext
     * @param metadataKey
     * @return
     */
    public static String getCustomMetaData(Context mContext,String metadataKey) {
        String metadataValue = "";
        try {
            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo packageInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, so this line throws and
            // the catch leaves "". Values that are not strings, such as integers, become text
            // through toString.
            Object obj = packageInfo.metaData.get(metadataKey);
            if(obj != null){
                metadataValue = obj.toString();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return metadataValue ;
    }

    /**
     * dip转px
     * @param dpValue dip值
     * @return 像素px
     */
    public static int dip2px(Context mContext,float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 15dp at
        // density 1.5 gives 22.5 + 0.5 = 23.0, which becomes 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取版本名称
     * @param mContext
     * @return
     */
    public static String getVersionName( Context mContext ){
        String version = "" ;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName() , 0) ;
            // versionName can itself be null, in which case null is returned rather than "".
            version = packInfo.versionName ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version ;
    }

    /**
     * 创建消费信息语句
     *
     * @return
     */
    public static String buildPayMsg(String sum) {
        // Java concatenation turns a null sum into the text "null" inside the message.
        return "你将消费" + sum + "魔币~";
    }

    /**
     * 将回调值翻译成文字
     *
     * @param code
     * @return
     */
    public static String translateCodeToString(String code) {
        String result;
        // Known codes map to fixed Chinese messages, and null gives "". Any unknown code, such as
        // "99999", is returned unchanged, so the caller always gets something displayable for
        // non-null input.
        if(code == null){
            result = "";
        }else if (code.equals("00000")) {
            result = "网络异常";
        } else if (code.equals("10000")) {
            result = "登录成功";
        } else if (code.equals("10001")) {
            result = "用户未登录";
        } else if (code.equals("11000")) {
            result = "商户验证成功";
        } else if (code.equals("11001")) {
            result = "商户验证失败";
        } else if (code.equals("11002")) {
            result = "商户验证参数错误或请求过期";
        } else if (code.equals("11003")) {
            result = "商户未验证";
        } else if (code.equals("12000")) {
            result = "支付成功";
        } else if (code.equals("12001")) {
            result = "支付失败";
        } else if (code.equals("12002")) {
            result = "魔豆不足";
        } else if (code.equals("12003")) {
            result = "魔币不足";
        } else if (code.equals("13000")) {
            result = "获取数据成功";
        } else if (code.equals("13001")) {
            result = "获取数据失败";
        } else if (code.equals("14000")) {
            result = "获取token成功";
        } else if (code.equals("14001")) {
            result = "获取token失败";
        } else if (code.equals("14002")) {
            result = "用户取消支付操作";
        } else {
            result = code;
        }
        return result;
    }

}
