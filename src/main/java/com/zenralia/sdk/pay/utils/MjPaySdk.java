/*
 * Holds the process-wide state of a payment and login client and gates its outward requests on
 * that state. A host first calls mjMerchantVerification, which reads merchant credentials from
 * manifest meta-data and sends them through MjHttp, and onVerifyCallback sets the verified flag
 * when it receives code 11000. A user id arrives through mjAutoLogin, onLoginCallback or
 * mjAppAutoLogin. The payment and token methods refuse to run until both the flag and a non-empty
 * id are set, and report codes such as 11003 or 10001 instead. The result methods near the end
 * forward to the single MjPaySdkCallBack registered with setCallback.
 */
package com.zenralia.sdk.pay.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenralia.sdk.pay.common.MjConfig;
import com.zenralia.sdk.pay.widget.ZenraliaPayValidationActivity;
import com.zenralia.sdk.pay.widget.ZenraliaPayValidationSingleActivity;

import java.util.HashMap;

public class MjPaySdk {

    private static final String TAG = "MjPaySdk";
    /**
     * Created lazily by getInstance and never cleared here, so the constructor, and with it the
     * apiChar reversal, runs only when the first instance is made.
     */
    private static MjPaySdk instance = null;
    /**
     * These static credentials stay empty until mjMerchantVerification fills them from manifest
     * meta-data, and the payment and token requests pass them along as they are.
     */
    private static String mMerchantId = "";
    private static String mAppId = "";
    private static String mAppKey = "";
    private MjPaySdkCallBack callback;
    /**
     * The empty string means nobody is logged in; mjCheckLogin and every payment guard test for
     * exactly "".
     */
    private String mUserid = "";
    /**
     * Becomes true only in onVerifyCallback on code 11000 and is never set back to false here, so
     * a later failure code leaves an earlier true in place.
     */
    private boolean mIsVerify = false;
    /**
     * Replaced on each mjGetPayToken call and captures that call's sum and order, so the answer
     * given through this callback acts on the most recent request.
     */
    private MjPaySdkInnerCallBack innerCallBack;

    /**
     * Set by the constructor, so it reads true once getInstance has been called at least once.
     */
    public static boolean mIsStart = false;
    /**
     * Holds the uid handed over through syncMjAppInfo; mjAppAutoLogin reads it.
     */
    private String mjAppUid = "" ;

    public static MjPaySdk getInstance(){
        if(instance == null){
            instance = new MjPaySdk();
        }
        return instance;
    }
    
    //创建实例时翻转apiChar
    private MjPaySdk(){
        mIsStart = true;
        // The reversal changes the shared MjConfig.apiChar itself. A second construction would
        // reverse it back to its starting order, so the single-instance path in getInstance keeps
        // the value reversed exactly once.
        MjConfig.apiChar = new StringBuilder(MjConfig.apiChar).reverse().toString();
    }

    /**
     * 将魔镜app信息同步给开发者app
     * @param intent
     */
    public void syncMjAppInfo(Intent intent){
        String mjAppUidTemp = MjPaySdkUtil.getUidFromIntent(intent) ;
        // An empty result is ignored, so an intent without a uid keeps the uid captured from an
        // earlier intent.
        if(mjAppUidTemp != null && !"".equals(mjAppUidTemp)){
            mjAppUid = mjAppUidTemp ;
        }
    }

    /**
     * 设置callback
     * @param callback
     */
    public void setCallback(MjPaySdkCallBack callback){
        this.callback = callback;
    }

    /**
     * 商户验证
     * @param mContext 上下文
     */
    public void mjMerchantVerification(Context mContext){
        // Each key falls back to "" when its meta-data entry is absent, and the request is still
        // sent with the empty values.
        mMerchantId = MjPaySdkUtil.getCustomMetaData(mContext, "DEVELOPER_MERCHANT_ID") ;
        mAppId = MjPaySdkUtil.getCustomMetaData(mContext, "DEVELOPER_APP_ID");
        mAppKey = MjPaySdkUtil.getCustomMetaData(mContext, "DEVELOPER_APP_KEY") ;

        // This only sends the request. mIsVerify changes later, when onVerifyCallback receives the
        // result code.
        MjHttp.getInstance(mContext).merchantVerification(mMerchantId, mAppId, mAppKey);
    }

    public MjPaySdkInnerCallBack getInnerCallBack(){
        return innerCallBack;
    }

    /**
     * 获取支付token
     * @param context
     * @param sum
     * @param screenType
     */
    public void mjGetPayToken(final Context context , final String sum ,String screenType,final String clientOrder){
        String code ;

        // The guards run in order, verification first and then login, so an unverified merchant
        // gets 11003 even when no user is logged in.
        if( !mIsVerify ){ //商户未验证
            code = "11003" ;
            if( callback != null){
                callback.mjGetPayTokenCallback(code,"");
            }
            return ;
        }

        if("".equals(mUserid)){ //用户未登陆
            code = "10001" ;
            if(callback != null){
                callback.mjGetPayTokenCallback(code,"");
            }
            return ;
        }

        // The token request is deferred until this callback receives the user's choice. A true
        // choice fetches the token with the captured sum and order, and a false choice reports
        // 14002 (user cancelled) with an empty result.
        innerCallBack = new MjPaySdkInnerCallBack() {
            @Override
            public void mjGetPayTokenValidationCallback(boolean isContinue) {
                if(isContinue){
                    MjHttp.getInstance(context).getPayToken(mMerchantId, mAppId, mAppKey, mUserid, sum,
                            clientOrder);
                }else{
                    if(callback != null){
                        callback.mjGetPayTokenCallback("14002","");
                    }
                }
            }
        };

        //启动验证页面让用户选择
        Intent intent = new Intent();
        // Only the exact string "1" selects ZenraliaPayValidationActivity; null or any other value
        // falls to ZenraliaPayValidationSingleActivity.
        if(screenType != null && "1".equals(screenType)) {
            intent.setClass(context.getApplicationContext(), ZenraliaPayValidationActivity.class);
        }else{
            intent.setClass(context.getApplicationContext() , ZenraliaPayValidationSingleActivity.class) ;
        }
        // The activity receives only the sum; clientOrder stays captured inside innerCallBack.
        intent.putExtra("sum", sum);
        context.startActivity(intent);
    }

    /**
     * 根据获取支付token对魔豆进行核销
     * @param mContext 上下文
     * @param modou 支付魔豆数量
     * @param payToken token
     */
    public void mjPayMobi(Context mContext,String modou,String serviceArea,String payToken,String client_order){
        String code ;
        if(!mIsVerify){ //商户未验证
            code = "11003" ;
            if( callback != null){
                callback.mjPayCallback(code);
            }
            return ;
        }

        if("".equals(mUserid)){ //用户未登陆
            code = "10001" ;
            if(callback != null){
                callback.mjPayCallback(code);
            }
            return ;
        }

        // This guard checks only for the empty string. Unlike the two guards above, it adds a
        // third code, 12001, before the request is sent.
        if("".equals(payToken)){ //支付token为空
            code = "12001" ;
            if(callback != null){
                callback.mjPayCallback(code);
            }
            return ;
        }

        MjHttp.getInstance(mContext).payMobi(mMerchantId, mAppId, mAppKey, mUserid, modou,
                serviceArea, payToken,client_order);
    }

    /**
     * 支付魔豆
     * @param mContext 上下文
     * @param parameter 商家相应信息
     */
    public void mjPayMobiV1(Context mContext,HashMap<String, String> parameter){
        // Uses the same two guards as mjPayMobi but has no token check, and hands the merchant's
        // parameter map to payModouForMjApp.
        String code ;
        if(!mIsVerify){ //商户未验证
            code = "11003" ;
            if( callback != null){
                callback.mjPayCallback(code);
            }
            return ;
        }

        if("".equals(mUserid)){ //用户未登陆
            code = "10001" ;
            if(callback != null){
                callback.mjPayCallback(code);
            }
            return ;
        }

        MjHttp.getInstance(mContext).payModouForMjApp(mMerchantId, mAppId, mAppKey, mUserid, parameter);
    }

    /**
     * 支付魔豆
     * @param mContext 上下文
     * @param parameter 商家相应信息
     */
    public void mjPayModouV1(Context mContext , HashMap<String, String> parameter){
        // Performs the same guards and the same payModouForMjApp request as mjPayMobiV1.
        String code ;
        if(!mIsVerify){ //商户未验证
            code = "11003" ;
            if( callback != null){
                callback.mjPayCallback(code);
            }
            return ;
        }

        if("".equals(mUserid)){ //用户未登陆
            code = "10001" ;
            if(callback != null){
                callback.mjPayCallback(code);
            }
            return ;
        }

        MjHttp.getInstance(mContext).payModouForMjApp(mMerchantId, mAppId, mAppKey, mUserid, parameter);
    }

    /**
     * 调用注册魔镜
     * @param mContext
     */
    public void mjCallRegister(Context mContext){
        // Unlike the login calls, this returns silently for an unverified merchant, and no
        // callback fires.
        if(!mIsVerify){
            return ;
        }
        try{
            Intent mIntent = new Intent();
            // Targets an explicit component in another app. If that app or activity is absent,
            // startActivity throws, and the catch only prints the stack trace.
            ComponentName comp = new ComponentName("com.cyveto.mj", "com.cyveto.mj.user.activity.SdkRegisterActivity");
            mIntent.setComponent(comp);
            mIntent.setAction("android.intent.action.VIEW");
            mIntent.putExtra("packageName" , mContext.getPackageName()) ;
            mContext.startActivity(mIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 调用单击魔镜登陆
     * @param mContext
     */
    public void mjCallSingleLogin(Context mContext){
        String code ;
        if(!mIsVerify){ //商户未验证
            code = "11003" ;
            if( callback != null){
                callback.mjLoginCallback(code,"");
            }
            return ;
        }

        // A failed launch, such as the other app not being installed, is reported as 10001 through
        // the login callback rather than thrown to the host.
        try{
            Intent mIntent = new Intent();
            ComponentName comp = new ComponentName("com.cyveto.mj", "com.cyveto.mj.user.activity.SdkSingleLoginActivity");
            mIntent.setComponent(comp);
            mIntent.setAction("android.intent.action.VIEW");
            mIntent.putExtra("packageName" , mContext.getPackageName()) ;
            mContext.startActivity(mIntent);
        }catch (Exception e){
            e.printStackTrace();
            code = "10001" ;
            if(callback != null){
                callback.mjLoginCallback(code,"");
            }
        }
    }

    /**
     * 调用双击魔镜登陆
     * @param mContext
     */
    public void mjCallDoubleLogin(Context mContext){
        String code ;
        if(!mIsVerify){ //商户未验证
            code = "11003" ;
            if( callback != null){
                callback.mjLoginCallback(code,"");
            }
            return ;
        }

        // This follows the same launch-and-report pattern as mjCallSingleLogin and differs only in
        // the target activity class.
        try{
            Intent mIntent = new Intent();
            ComponentName comp = new ComponentName("com.cyveto.mj", "com.cyveto.mjgl.pubblico.layout.SdkDoubleLoginActivity");
            mIntent.setComponent(comp);
            mIntent.setAction("android.intent.action.VIEW");
            mIntent.putExtra("packageName" , mContext.getPackageName()) ;
            mContext.startActivity(mIntent);
        }catch (Exception e){
            e.printStackTrace();
            code = "10001" ;
            if(callback != null){
                callback.mjLoginCallback(code,"");
            }
        }
    }

    /**
     * 如果已手动进行过登陆的界面，直接传出来uid
     * @param uid
     */
    public void mjAutoLogin(String uid){
        // Null is stored as "" so that the empty-string checks treat it as logged out. No
        // verification check happens here.
        if(uid == null){
            uid = "" ;
        }
        mUserid = uid ;
    }

    /**
     * 自动登陆
     */
    public void mjAppAutoLogin(){
        String code ;
        if(!mIsVerify){ //商户未验证
            code = "11003" ;
            if( callback != null){
                callback.mjLoginCallback(code,"");
            }
            return ;
        }

        // Needs a uid captured earlier by syncMjAppInfo. Without one the host gets 10001; with
        // one, onLoginCallback stores it and reports 10000.
        if(mjAppUid == null || "".equals(mjAppUid)){
            code = "10001" ;
            if(callback != null){
                callback.mjLoginCallback(code,"");
            }
        }else{
            onLoginCallback(mjAppUid);
        }
    }

    /**
     * 查看用户是否登陆
     * @return
     */
    public boolean mjCheckLogin(){
        if(mUserid != null && !"".equals(mUserid)){
            return true ;
        }
        return false ;
    }

    /**
     * 退出登陆
     * @return
     */
    public boolean mjLoginOut(){
        // Clears only the user id. The verified flag and mjAppUid stay set, so mjAppAutoLogin can
        // log the same uid back in without a new intent.
        mUserid = "";
        return true;
    }

    /**
     * 获取用户魔豆
     * @param mContext 上下文
     */
    public void mjGetBalance(Context mContext){
        // Has no verification or login guard, so with nobody logged in it sends an empty user id.
        MjHttp.getInstance(mContext).getBalance(mUserid);
    }

    /**
     * 监听登陆
     * @param uid
     */
    public void onLoginCallback(String uid){
        // Stores the uid before notifying, so the host's callback already sees the new login state
        // through mjCheckLogin when the uid is non-empty.
        mUserid = uid;
        if(callback != null){
            callback.mjLoginCallback("10000",uid);
        }
    }

    /**
     * 商家验证监听
     * @param code
     */
    public void onVerifyCallback(String code){
        // Any other code is still forwarded to the host but leaves mIsVerify unchanged.
        if(code.equals("11000")){
            mIsVerify = true;
        }
        if(callback != null){
            callback.mjVerifyCallback(code);
        }
    }

    /**
     * 获取支付token结果回调
     * @param code
     * @param result
     */
    public void mjGetPayTokenCallback(String code,String result){
        // Plain relay with no state change, unlike onVerifyCallback and onLoginCallback, which
        // update fields before forwarding.
        if(callback != null){
            callback.mjGetPayTokenCallback(code, result);
        }
    }

    /**
     * 支付结果监听
     * @param code
     */
    public void onPayCallback(String code){
        if( callback != null){
            callback.mjPayCallback(code);
        }
    }

    /**
     * 获取魔豆监听
     * @param result
     */
    public void onGetBalanceCallback(String result){
        // Forwards the result string without parsing it.
        if(callback != null){
            callback.mjGetBalanceCallback(result);
        }
    }

    /**
     * 支付回调失败详情
     * @param json
     */
    public void mjFailedDetailsCallback(String json){
        // Null or empty details are logged and dropped, so the host's mjFailedDetailsCallback
        // never receives an empty string.
        if(json == null || "".equals(json)){
            Log.i(TAG , "mjFailedDetailsCallback json == null") ;
            return ;
        }

        if(callback != null){
            callback.mjFailedDetailsCallback(json);
        }
    }

    /**
     * 支付SDK回调
     */
    public interface MjPaySdkCallBack{
        /**
         * 商户验证回调
         * @param code
         */
        void mjVerifyCallback(String code);

        /**
         * 登陆回调
         * @param code
         * @param uid
         */
        void mjLoginCallback(String code,String uid);

        /**
         * 支付回调
         * @param code
         */
        void mjPayCallback(String code);

        /**
         * 获取用户魔豆
         * @param result
         */
        void mjGetBalanceCallback(String result);

        /**
         * 获取支付 token
         * @param code
         * @param result
         */
        void mjGetPayTokenCallback(String code, String result);

        /**
         * 支付回调失败详情
         * @param json
         */
        void mjFailedDetailsCallback(String json);
    }

    /**
     * 支付SDK内部回调
     */
    public interface MjPaySdkInnerCallBack{
        /**
         * 用户选择回调
         * @param isContinue
         */
        void mjGetPayTokenValidationCallback(boolean isContinue);
    }
}
