/*
 * Robolectric tests of the two confirm screens that mjGetPayToken starts: the flat
 * ZenraliaPayValidationSingleActivity and the VR ZenraliaPayValidationActivity. Each test opens a
 * screen from the intent the caller tried to start. It then drives the screen with keys, touches
 * or joystick moves and reads the outcome from Recorder entries: "token 14000" for confirm, "token
 * 14002" for cancel. Selection on the VR screen is read from the ValidationTexture singleton, and
 * drawing is read from ZenraliaSDK log lines.
 */
package com.zenralia.sdk.pay.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyveto.mj.server.MjPayServer;
import com.cyveto.mj.server.PayServerTesting;
import com.cyveto.mj.server.PayServerTesting.Recorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ValidationScreensTest {
	private final Recorder recorder = new Recorder();
	private MjPayServer server;
	private Activity caller;

	@Before
	public void setUp() throws Exception {
		server = PayServerTesting.start();
		caller = Robolectric.buildActivity(Activity.class).setup().get();
		// Verified and logged in as u1, so mjGetPayToken opens a screen instead of failing at
		// once.
		PayServerTesting.verifiedSdk(recorder, "u1");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The confirmation screen that mjGetPayToken starts for screenType. */
	private Activity openScreen(String screenType) {
		// Robolectric records the start instead of launching the screen. The screen is therefore
		// built here from that recorded intent, which carries the sum.
		com.zenralia.sdk.pay.utils.MjPaySdk.getInstance().mjGetPayToken(caller, "10", screenType, "order1");
		Intent intent = shadowOf(caller).getNextStartedActivity();
		Class<? extends Activity> screen = "1".equals(screenType)
				? ZenraliaPayValidationActivity.class : ZenraliaPayValidationSingleActivity.class;
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void key(Activity screen, int keyCode) {
		// A full press, down then up, followed by an idle so that posted callbacks run.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(Activity screen, float x, float y) {
		// Down and up at the same point count as a tap.
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void stick(Activity screen, float x) {
		MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
		coords.setAxisValue(MotionEvent.AXIS_X, x);
		// A joystick move carrying only the X axis. No idle follows, because the selection is read
		// straight from ValidationTexture.
		screen.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1,
				new MotionEvent.PointerProperties[]{new MotionEvent.PointerProperties()},
				new MotionEvent.PointerCoords[]{coords}, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_JOYSTICK, 0));
	}

	@Test
	public void flatScreenKeysChooseAndEnterReports() throws Exception {
		Activity screen = openScreen("0");
		// The flat screen's whole content is one ImageView holding the dialog bitmap.
		ImageView dialog = (ImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(dialog.getDrawable() instanceof BitmapDrawable);
		// Enter with nothing selected leaves the flat screen open and reports nothing.
		key(screen, KeyEvent.KEYCODE_ENTER);
		assertFalse(screen.isFinishing());
		// One right press selects cancel, so Enter reports 14002.
		key(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
		key(screen, KeyEvent.KEYCODE_ENTER);
		recorder.await("token 14002 ");
		assertTrue(screen.isFinishing());

		screen = openScreen("0");
		// Two right presses move from cancel to confirm, so Enter reports 14000.
		key(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
		key(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
		key(screen, KeyEvent.KEYCODE_ENTER);
		recorder.await("token 14000 ");
		assertTrue(screen.isFinishing());
	}

	@Test
	public void flatScreenTouchReportsOnlyInsideAButton() throws Exception {
		Activity screen = openScreen("0");
		// The vertical middle of the confirm button. The x below lies in the gap between the
		// cancel and confirm buttons, so the tap hits neither.
		float middleY = (ZenraliaPaySdkCanvas.btnConfirmTop + ZenraliaPaySdkCanvas.btnConfirmBottom) / 2;
		touch(screen, (ZenraliaPaySdkCanvas.btnCancelRight + ZenraliaPaySdkCanvas.btnConfirmLeft) / 2, middleY);
		assertFalse(screen.isFinishing());
		assertEquals("[]", recorder.calls.toString());

		float confirmX = (ZenraliaPaySdkCanvas.btnConfirmLeft + ZenraliaPaySdkCanvas.btnConfirmRight) / 2;
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, confirmX, middleY, 0));
		// Pressing inside confirm and releasing outside it reports nothing. The Enter that follows
		// shows the press did not select confirm either.
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		key(screen, KeyEvent.KEYCODE_ENTER);
		assertFalse(screen.isFinishing());
		assertEquals("[]", recorder.calls.toString());

		// A press and release both inside confirm report 14000 and close the screen.
		touch(screen, confirmX, middleY);
		recorder.await("token 14000 ");
		assertTrue(screen.isFinishing());
	}

	@Test
	public void flatScreenWithoutSumClosesAtOnce() {
		// Started without a sum extra, the flat screen finishes during create.
		assertTrue(Robolectric.buildActivity(ZenraliaPayValidationSingleActivity.class).create().get().isFinishing());
	}

	@Test
	public void vrScreenDrawsTheDialogOnOpenAndKeysMoveTheSelection() throws Exception {
		Activity screen = openScreen("1");
		assertEquals(0, ValidationTexture.getInstance().getSelectedBtn());
		// Opening the screen draws the dialog once, with a texture id that is not 0.
		assertTrue(ShadowLog.getLogsForTag("ZenraliaSDK").stream()
				.anyMatch(log -> log.msg.matches("DrawTextureWithOverlay 0 0 [1-9][0-9]*")));
		// Right moves the selection from 0 to 1, and left then moves it from 1 to 2. Both keys
		// flip the selection the same way.
		key(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(1, ValidationTexture.getInstance().getSelectedBtn());
		key(screen, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(2, ValidationTexture.getInstance().getSelectedBtn());
		// Enter with confirm (2) selected reports 14000.
		key(screen, KeyEvent.KEYCODE_ENTER);
		recorder.await("token 14000 ");
		assertTrue(screen.isFinishing());
	}

	@Test
	public void vrScreenUsesTheGivenGlassesKeyAndRedrawsANewSum() {
		com.zenralia.sdk.pay.utils.MjPaySdk.getInstance().mjGetPayToken(caller, "10", "1", "order1");
		// The glasses key extra is passed on to the surface view.
		Intent intent = shadowOf(caller).getNextStartedActivity().putExtra("mjSdkGlassesKey", "K7");
		ActivityController<ZenraliaPayValidationActivity> screen =
				Robolectric.buildActivity(ZenraliaPayValidationActivity.class, intent).setup();
		assertTrue(ShadowLog.getLogsForTag("ZenraliaSurfaceView").stream().anyMatch(log -> log.msg.equals("setGlassesKey K7")));
		long frames = ShadowLog.getLogsForTag("ZenraliaSDK").stream().filter(log -> log.msg.startsWith("DrawTexture")).count();
		// A new intent with a different sum draws exactly one more frame.
		screen.newIntent(new Intent(intent).putExtra("sum", "20"));
		assertEquals(frames + 1, ShadowLog.getLogsForTag("ZenraliaSDK").stream().filter(log -> log.msg.startsWith("DrawTexture")).count());
	}

	@Test
	public void vrScreenEnterWithNothingSelectedClosesWithoutReport() {
		Activity screen = openScreen("1");
		// Enter on the VR screen with nothing selected closes it without any report, unlike on the
		// flat screen.
		key(screen, KeyEvent.KEYCODE_ENTER);
		assertTrue(screen.isFinishing());
		assertEquals("[]", recorder.calls.toString());
	}

	@Test
	public void vrScreenStickMovesOncePerPush() {
		Activity screen = openScreen("1");
		// 0.8 then 0.9 is one push, so only one move happens (0 to 1).
		stick(screen, 0.8f);
		stick(screen, 0.9f);
		assertEquals(1, ValidationTexture.getInstance().getSelectedBtn());
		// 0.5 does not count as letting go, so the push to -0.9 does not move the selection.
		stick(screen, 0.5f);
		stick(screen, -0.9f);
		assertEquals(1, ValidationTexture.getInstance().getSelectedBtn());
		// 0.2 counts as letting go, so the next push to -0.9 moves the selection from 1 to 2.
		stick(screen, 0.2f);
		stick(screen, -0.9f);
		assertEquals(2, ValidationTexture.getInstance().getSelectedBtn());
	}
}
