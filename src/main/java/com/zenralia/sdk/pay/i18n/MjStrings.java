/*
 * Supplies the translation table as one JSON literal: each top-level key names a country, such as
 * EN_US, and maps cancel and confirm to display text.
 */
package com.zenralia.sdk.pay.i18n;

public class MjStrings {

	public String getJsonStrings() {
 return "{\"ZH_CN\":{\"cancel\":\"取消\",\"confirm\":\"确定\"},\"EN_US\":{\"cancel\":\"cancel\",\"confirm\":\"confirm\"},\"KO_KR\":{\"cancel\":\"취소\",\"confirm\":\"확인\"},\"ZH_SG\":{\"cancel\":\"cancel\",\"confirm\":\"confirm\"},\"ZH_TW\":{\"cancel\":\"取消\",\"confirm\":\"確認\"},\"ZH_HK\":{\"cancel\":\"取消\",\"confirm\":\"確認\"}}";
	}
}
