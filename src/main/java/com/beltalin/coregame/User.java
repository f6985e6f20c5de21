/*
 * Process-wide holder for the Google API client and the login flag.
 */
package com.beltalin.coregame;

import com.google.android.gms.common.api.GoogleApiClient;

public class User {

	public static GoogleApiClient GOOGLE_API_CLIENT;

	public static boolean IS_LOGGED = false;
}
