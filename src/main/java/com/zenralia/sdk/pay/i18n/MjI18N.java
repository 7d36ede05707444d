/*
 * Turns a string key into text for the device locale. The first getInstance call builds the single
 * instance, picks a MjSupportCountry from the default Locale and parses the MjStrings JSON table.
 * Each getI18NString call picks the country again, then reads the key from the object named by
 * country.getName(). If parsing failed or a lookup throws, the key itself is returned; a null key
 * yields an empty string.
 */
package com.zenralia.sdk.pay.i18n;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MjI18N {
	private static MjI18N instance = null;

	private MjSupportCountry country = MjSupportCountry.ZH_CN;
	private JSONObject jsonObject;

	public static MjI18N getInstance() {
		if (instance == null) {
			instance = new MjI18N();
			instance.initI18N();
		}
		return instance;
	}

	private void initI18N() {
		initCountry();
		initStrings();
	}

	private void initCountry() {
		// Resetting to ZH_CN first means that when the LANG_COUNTRY form of the locale names no
		// constant, valueOf throws, the catch runs, and ZH_CN stays selected.
		country = MjSupportCountry.ZH_CN;

		Locale curLocale = Locale.getDefault();
		if (curLocale != null) {
			String language = curLocale.getLanguage();
			String countryCode = curLocale.getCountry();

			if (language != null && !"".equals(language) && countryCode != null
					&& !"".equals(countryCode)) {
				try {
					country = MjSupportCountry.valueOf(language.toUpperCase(curLocale) + "_" + countryCode.toUpperCase(curLocale));
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	private void initStrings() {
		try {
			jsonObject = new JSONObject(new MjStrings().getJsonStrings());
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
	}

	public String getI18NString(String key) {
		// Re-reading the locale on every call lets a locale change made after the first
		// getInstance take effect without rebuilding the instance.
		initCountry();
		
		if (key == null) {
			key = "";
		} else if (jsonObject != null) {
			try {
				JSONObject countryStrings = jsonObject.getJSONObject(country.getName());
				key = countryStrings.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return key;
	}
}
