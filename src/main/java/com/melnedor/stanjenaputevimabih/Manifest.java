/*
 * Holds one permission name as a string constant for use in code.
 */
package com.melnedor.stanjenaputevimabih;

public final class Manifest
{
	public static final class permission
	{
		public static final String MAPS_RECEIVE = "com.melnedor.bltaxi.permission.MAPS_RECEIVE";
	}
}
