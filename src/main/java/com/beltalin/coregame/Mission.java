/*
 * An enum with no constants, so it has no values to use.
 */
package com.beltalin.coregame;

public enum Mission {
	;
}
