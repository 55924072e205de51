/*
 * Model element that carries only a name, read and written through accessors.
 */
package com.ibm.rational.test.ct.core.model.stub;

import org.eclipse.emf.ecore.EObject;

public interface NXTWSInterface extends EObject {

	String getName(); 
	
	void setName(String value);
}
