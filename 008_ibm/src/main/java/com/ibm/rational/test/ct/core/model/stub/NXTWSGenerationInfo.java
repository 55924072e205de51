/*
 * Generation info that holds one interface name string plus a list of interfaces.
 */
package com.ibm.rational.test.ct.core.model.stub;

import org.eclipse.emf.common.util.EList;

public interface NXTWSGenerationInfo extends NXTGenerationInfo {

	String getInterface();

	void setInterface(String value);
	
	EList getInterfaces();

}
