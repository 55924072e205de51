package com.ibm.xtools.transform.uml2.java.internal.renaming;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * 
 * Utility to transform UML2 names to be valid method names in Java.
 * 
 */
public class MethodNameGenerator extends NameGenerator {
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.xtools.transform.uml2.java.internal.renaming.NameGenerator#validate(java.lang.String)
	 */
	protected IStatus validate(String newName) {
		//Returns an IStatus indicating if a given identifier is valid as a method name.
		return JavaConventions.validateMethodName(newName);
	}
}
