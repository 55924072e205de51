package com.ibm.rational.test.ct.core.ws.merge;

public class WSMergerUtility {
	/**
	 * Defaults to off, so WSDBUG prints nothing unless this flag is changed.
	 */
	private static boolean UNDER_DBUG = false;

	/**
	 * Utility to turn system outs on/off easily
	 * 
	 * @param str
	 *            the message to print
	 */
	public static void WSDBUG(String str) {
		if (UNDER_DBUG)
			System.out.println("%%% " + str + " %%%");
	}
}
