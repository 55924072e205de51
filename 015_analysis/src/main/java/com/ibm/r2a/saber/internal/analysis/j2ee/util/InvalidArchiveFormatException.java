package com.ibm.r2a.saber.internal.analysis.j2ee.util;

/**
 * Checked exception carrying only a message.
 */
public class InvalidArchiveFormatException extends Exception{

	private static final String copyright = "Copyright (c) 2000-2004 Example Corp. Licensed Program Material. All Rights Reserved.";

	  // Constructor that takes the exception message as parameter 
      public InvalidArchiveFormatException(String s){ 
            super(s); 
      } 
}
