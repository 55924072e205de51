/*
 * Groups string context IDs into nested classes, one per area, each holding a single constant.
 * Callers reach them without any instance, for example as ContextIDs.JavaTest.GENERAL.
 */
package com.ibm.rational.test.ct.generation.ui.util;

/**
 * Stores the context IDs used in this plug-in.
 * 
 */

public class ContextIDs {
	
   	/**
   	 * The nested classes are not static, but their fields are compile-time string constants, so
   	 * they are read through the class name without creating any object. TestProject is the only
   	 * group whose constant is named TESTSCOPE instead of GENERAL.
   	 */
   	public class TestProject {
		public final static String TESTSCOPE 		= "testprojectwiz001";  //$NON-NLS-1$
	}
	public class JavaTest {
		public final static String GENERAL 			= "javatestwiz001";  //$NON-NLS-1$	
	}
	public class JavaAbstractTest {
		public final static String GENERAL 			= "javaabstracttestwiz001";  //$NON-NLS-1$	
	}
	public class JavaStub {
		public final static String GENERAL 			= "javastubwiz001";  //$NON-NLS-1$	
	}
	public class EJBTest {
		public final static String GENERAL 			= "ejbtestwiz001";  //$NON-NLS-1$	
	}
 	public class EJBStub {
		public final static String GENERAL 			= "ejbstubwiz001";  //$NON-NLS-1$	
	}    	
  	public class WsdlTest {
		public final static String GENERAL 			= "wsdltestwiz001";  //$NON-NLS-1$	
	}
 	public class WsdlStub {
		public final static String GENERAL 			= "wsdlstubwiz001";  //$NON-NLS-1$	
	}    		
 	public class UpdateMethTest {
		public final static String GENERAL 			= "updatemethtestwiz001";  //$NON-NLS-1$	
	}   
  	public class UpdateScenarioTest {
		public final static String GENERAL 			= "updatescenariotestwiz001";  //$NON-NLS-1$	
	}   
  	public class UpdateImplTest {
		public final static String GENERAL 			= "updateimpltestwiz001";  //$NON-NLS-1$	
	}
 	public class JUnitImport {
		public final static String GENERAL 			= "junitimportwiz001";  //$NON-NLS-1$	
	}	
 	    	
}
