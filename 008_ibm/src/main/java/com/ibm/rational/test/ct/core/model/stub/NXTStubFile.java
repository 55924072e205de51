package com.ibm.rational.test.ct.core.model.stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Root of a Stub Model.
 */
public interface NXTStubFile extends EObject {

	/**
	 * Searched in order by getStub, so the first entry with a given class name wins.
	 */
	EList/*<NXTStub>*/ getStubClasses();

	/**
	 * list of trashed classes
	 */
	EList/*<NXTStub>*/ getTrashedClasses();
	
	/**
	 * Clears data of the whole model that no longer belongs to any live element.
	 */
	public void purgeOrphanedDatas();
}
