package com.cyveto.mj.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenralia.sdk.pay.utils.MjPaySdk;
import com.zenralia.sdk.pay.utils.MjPaySdkUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/** The pay server stand-in at MjHttp's address, and a caller's callback that records the SDK's answers. */
public class PayServerTesting {

	public static MjPayServer start() throws Exception {
		String url = MjPaySdkUtil.getCustomMetaData(RuntimeEnvironment.getApplication(), "MJ_PAY_SERVER");
		return MjPayServer.start(URI.create(url).getPort());
	}

	/** Only tests give a user a balance. */
	public static void giveBalance(MjPayServer server, String userId, int balance) {
		server.balances.put(userId, balance);
	}

	/** A new, unverified MjPaySdk reporting to the recorder. */
	public static MjPaySdk freshSdk(Recorder recorder) throws Exception {
		Field instance = MjPaySdk.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		MjPaySdk.getInstance().setCallback(recorder);
		return MjPaySdk.getInstance();
	}

	/** A new MjPaySdk, verified by the server and logged in as userId. */
	public static MjPaySdk verifiedSdk(Recorder recorder, String userId) throws Exception {
		MjPaySdk sdk = freshSdk(recorder);
		sdk.mjMerchantVerification(RuntimeEnvironment.getApplication());
		recorder.await("verify 11000");
		sdk.mjAutoLogin(userId);
		return sdk;
	}

	public static class Recorder implements MjPaySdk.MjPaySdkCallBack {
		public final List<String> calls = new ArrayList<>();

		@Override public void mjVerifyCallback(String code) { calls.add("verify " + code); }
		@Override public void mjLoginCallback(String code, String uid) { calls.add("login " + code + " " + uid); }
		@Override public void mjPayCallback(String code) { calls.add("pay " + code); }
		@Override public void mjGetBalanceCallback(String result) { calls.add("balance " + result); }
		@Override public void mjGetPayTokenCallback(String code, String result) { calls.add("token " + code + " " + result); }
		@Override public void mjFailedDetailsCallback(String json) { calls.add("details " + json); }

		/** Runs the main looper until a call starting with prefix comes, and takes it. */
		public String await(String prefix) throws InterruptedException {
			for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(5)) {
				shadowOf(Looper.getMainLooper()).idle();
				for (String call : calls) {
					if (call.startsWith(prefix)) {
						calls.remove(call);
						return call;
					}
				}
			}
			throw new AssertionError("no '" + prefix + "' in " + calls);
		}
	}
}
