/*
 * Stand-in for the sign-in service's client; the app only holds a field of this type.
 */
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
