package com.facebook.util;

/**
 * The signed-in account's profile, filled by FacebookActivity once the profile arrives.
 */
public class FBConstants {

	public static String USER_NAME;
	public static String USER_ID;
	public static String GENDER;
}
