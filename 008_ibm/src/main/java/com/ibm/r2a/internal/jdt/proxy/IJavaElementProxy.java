/*
 * Root of the proxy model: an EMF object that carries a settable name.
 */
package com.ibm.r2a.internal.jdt.proxy;

import org.eclipse.emf.ecore.EObject;

public interface IJavaElementProxy extends EObject
{
	public String getName();
	public void setName(String value);
}
