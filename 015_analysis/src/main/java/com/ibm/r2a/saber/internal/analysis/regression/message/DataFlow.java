/*
 * Has no fields or methods; the builder creates instances but fills none.
 */
package com.ibm.r2a.saber.internal.analysis.regression.message;

public class DataFlow {

	
	private static final String copyright
    = "Copyright (c) 2000-2004 Acme Software Ltd. Licensed Program Material. All Rights Reserved.";
}
