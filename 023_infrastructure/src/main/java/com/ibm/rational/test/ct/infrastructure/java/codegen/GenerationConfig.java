package com.ibm.rational.test.ct.infrastructure.java.codegen;

public class GenerationConfig {
	
	static public class InitKind {
		public static final int RANDOM 			= 0;  
		public static final int ZERO 			= 1; 
	}    
	
	/**
	 * @return the initialisation kind, always {@link InitKind#ZERO}
	 */
	public static int getInitKind () {
		// RANDOM is never returned, so callers always get zero initialisation.
		return InitKind.ZERO;
	}
	
}
