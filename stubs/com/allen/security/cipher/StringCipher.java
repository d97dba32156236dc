/*
 * Stand-in for the maker's string cipher, which hides the score server's addresses. It decodes
 * nothing: whatever text it is given, it answers the score server's address from the setting
 * oneplustwo.server (by default this machine), followed by the query name whose value the
 * encrypted parameters fill.
 */
package com.allen.security.cipher;

public class StringCipher {

	public static String decrypt(String text) {
		return System.getProperty("oneplustwo.server", "http://127.0.0.1:8080/") + "?p=";
	}
}
