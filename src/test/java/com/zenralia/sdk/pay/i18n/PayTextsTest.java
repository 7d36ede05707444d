/*
 * Checks that MjI18N picks labels by the default Locale and falls back to Chinese. Also checks
 * that MjPaySdkUtil turns result codes into text and builds the payment message.
 */
package com.zenralia.sdk.pay.i18n;

import static org.junit.Assert.assertEquals;

import com.zenralia.sdk.pay.utils.MjPaySdkUtil;

import org.junit.Test;

import java.util.Locale;

public class PayTextsTest {

	@Test
	public void labelsFollowTheLocaleAndFallBackToChinese() {
		// The default Locale is global for the JVM, so it is restored in finally to keep other
		// tests unaffected.
		Locale saved = Locale.getDefault();
		try {
			MjI18N i18n = MjI18N.getInstance();
			Locale.setDefault(Locale.US);
			assertEquals("confirm", i18n.getI18NString("confirm"));
			Locale.setDefault(Locale.KOREA);
			assertEquals("취소", i18n.getI18NString("cancel"));
			// France is not a supported locale, so the Chinese label is expected.
			Locale.setDefault(Locale.FRANCE);
			assertEquals("取消", i18n.getI18NString("cancel"));
			// Locale.ENGLISH has no country. The test expects it to fall back to Chinese like an
			// unsupported locale.
			Locale.setDefault(Locale.ENGLISH);
			assertEquals("确定", i18n.getI18NString("confirm"));
			// An unknown key comes back unchanged, and a null key gives "".
			assertEquals("title", i18n.getI18NString("title"));
			assertEquals("", i18n.getI18NString(null));
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	public void codesReadAsText() {
		assertEquals("网络异常", MjPaySdkUtil.translateCodeToString("00000"));
		assertEquals("用户取消支付操作", MjPaySdkUtil.translateCodeToString("14002"));
		// An unknown code comes back unchanged, and null gives "".
		assertEquals("99999", MjPaySdkUtil.translateCodeToString("99999"));
		assertEquals("", MjPaySdkUtil.translateCodeToString(null));
		assertEquals("你将消费10魔币~", MjPaySdkUtil.buildPayMsg("10"));
	}
}
