/*
 * Robolectric tests of MjPaySdk against a pay server started for each test at the port of MjHttp's
 * address. Results are checked through Recorder entries such as "pay 12000". await idles the main
 * looper until an entry with the given prefix appears. Checks that compare recorder.calls without
 * waiting show callbacks the SDK made at once, without a request.
 */
package com.zenralia.sdk.pay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyveto.mj.server.MjPayServer;
import com.cyveto.mj.server.PayServerTesting;
import com.cyveto.mj.server.PayServerTesting.Recorder;
import com.zenralia.sdk.pay.widget.ZenraliaPayValidationActivity;
import com.zenralia.sdk.pay.widget.ZenraliaPayValidationSingleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MjPaySdkTest {
	private final Recorder recorder = new Recorder();
	private MjPayServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// A new server for each test, stopped in tearDown. Balances therefore start empty each
		// time.
		server = PayServerTesting.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Builds the parameter map the V1 payment calls take.
	 */
	private static HashMap<String, String> modou(String amount) {
		HashMap<String, String> parameter = new HashMap<>();
		parameter.put("modou", amount);
		return parameter;
	}

	@Test
	public void merchantVerificationNeedsAllThreeValues() throws Exception {
		PayServerTesting.freshSdk(recorder).mjMerchantVerification(activity);
		recorder.await("verify 11000");
		// Calls MjHttp directly with an empty appKey, which the server answers with 11002.
		MjHttp.getInstance(activity).merchantVerification("YOUR_MERCHANT_ID", "YOUR_APP_ID", "");
		recorder.await("verify 11002");
	}

	@Test
	public void callsWaitForVerificationAndLogin() throws Exception {
		MjPaySdk sdk = PayServerTesting.freshSdk(recorder);
		sdk.mjGetPayToken(activity, "10", "0", "order1");
		sdk.mjPayMobi(activity, "10", "cn", "token", "order1");
		sdk.mjCallSingleLogin(activity);
		// Before verification, each call fails at once with 11003. A token or login failure
		// carries an empty value, which shows as the trailing space.
		assertEquals("[token 11003 , pay 11003, login 11003 ]", recorder.calls.toString());
		recorder.calls.clear();

		sdk.mjMerchantVerification(activity);
		recorder.await("verify 11000");
		sdk.mjGetPayToken(activity, "10", "0", "order1");
		sdk.mjPayModouV1(activity, modou("10"));
		// Verified but not logged in, the calls fail at once with 10001.
		assertEquals("[token 10001 , pay 10001]", recorder.calls.toString());
	}

	@Test
	public void loginFromThePayPlatformApp() throws Exception {
		MjPaySdk sdk = PayServerTesting.verifiedSdk(recorder, "");
		sdk.mjCallDoubleLogin(activity);
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Double login opens the pay platform app and passes this app's package name.
		assertEquals("com.cyveto.mj", started.getComponent().getPackageName());
		assertEquals(activity.getPackageName(), started.getStringExtra("packageName"));

		// A uid without glassversion, and glassversion 2 with uid -1, both fail login at once with
		// 10001 and an empty uid.
		sdk.syncMjAppInfo(new Intent().putExtra("uid", "42"));
		sdk.mjAppAutoLogin();
		sdk.syncMjAppInfo(new Intent().putExtra("glassversion", "2").putExtra("uid", "-1"));
		sdk.mjAppAutoLogin();
		assertEquals("[login 10001 , login 10001 ]", recorder.calls.toString());
		assertFalse(sdk.mjCheckLogin());

		sdk.syncMjAppInfo(new Intent().putExtra("glassversion", "2").putExtra("uid", "42"));
		sdk.mjAppAutoLogin();
		// Only glassversion 2 with a real uid logs in, with code 10000 and that uid.
		recorder.await("login 10000 42");
		assertTrue(sdk.mjCheckLogin());
		sdk.mjLoginOut();
		assertFalse(sdk.mjCheckLogin());
	}

	@Test
	public void payTokenComesThroughTheChosenScreen() throws Exception {
		MjPaySdk sdk = PayServerTesting.verifiedSdk(recorder, "u1");
		// Screen type "1" opens the VR confirm screen with the sum as an extra. null, as below,
		// opens the flat screen.
		sdk.mjGetPayToken(activity, "10", "1", "order1");
		Intent vr = shadowOf(activity).getNextStartedActivity();
		assertEquals(ZenraliaPayValidationActivity.class.getName(), vr.getComponent().getClassName());
		assertEquals("10", vr.getStringExtra("sum"));

		sdk.mjGetPayToken(activity, "10", null, "order1");
		Intent flat = shadowOf(activity).getNextStartedActivity();
		assertEquals(ZenraliaPayValidationSingleActivity.class.getName(), flat.getComponent().getClassName());

		// Stands in for the user pressing confirm on the screen. The server then returns code
		// 14000 with a token.
		sdk.getInnerCallBack().mjGetPayTokenValidationCallback(true);
		String token = recorder.await("token 14000 ").substring("token 14000 ".length());
		assertFalse(token.isEmpty());

		sdk.mjPayMobi(activity, "5", "cn", token, "order1");
		// u1 has no balance, so the payment fails with 12002 and the details show a balance of 0.
		recorder.await("pay 12002");
		assertTrue(recorder.await("details ").contains("\"balance\":0"));
	}

	@Test
	public void paymentWithoutTokenOrBalanceFails() throws Exception {
		MjPaySdk sdk = PayServerTesting.verifiedSdk(recorder, "u1");
		// An empty token fails at once with 12001, before any request.
		sdk.mjPayMobi(activity, "5", "cn", "", "order1");
		assertEquals("[pay 12001]", recorder.calls.toString());
		recorder.calls.clear();

		sdk.mjPayMobiV1(activity, modou("5"));
		recorder.await("pay 12002");
		recorder.await("details ");
	}

	@Test
	public void paymentLowersTheBalanceATestGave() throws Exception {
		MjPaySdk sdk = PayServerTesting.verifiedSdk(recorder, "u1");
		// The balance is given after verification and before paying. Paying 4 from 10 leaves 6.
		PayServerTesting.giveBalance(server, "u1", 10);
		sdk.mjPayModouV1(activity, modou("4"));
		recorder.await("pay 12000");
		sdk.mjGetBalance(activity);
		assertTrue(recorder.await("balance ").contains("\"balance\":6"));
		// A successful payment sends no failure details.
		assertEquals("[]", recorder.calls.toString());
	}

	@Test
	public void unreachableServerAnswers00000() throws Exception {
		// Stopping the server makes the connection fail, which the SDK reports as 00000. The
		// server is restarted so that tearDown can stop it.
		server.stop();
		PayServerTesting.freshSdk(recorder).mjMerchantVerification(activity);
		recorder.await("verify 00000");
		server = PayServerTesting.start();
	}
}
