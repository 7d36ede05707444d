package com.zenralia.sdk.pay.i18n;

/**
 * Supported locales, named LANGUAGE_COUNTRY. getName() is the locale's key in MjStrings' table.
 */
public enum MjSupportCountry {
	ZH_CN, EN_US, KO_KR, ZH_SG, ZH_TW, ZH_HK;

	public String getName() {
		return name();
	}
}
