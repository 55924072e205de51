package com.ibm.rational.test.ct.core.model.stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * One stubbed class inside a stub model, identified by its simple class name.
 */
public interface NXTStub extends EObject {

	/**
	 * Class simple name
	 */
	String getClassName();

	/**
	 * Class simple name
	 */
	void setClassName(String value);
	
	/**
	 * NXTStubMethod[0..*]
	 */
	EList getMethods();
	
	/**
	 * The owning stub model; getNXTStubFile is the variant with NXT in its name.
	 */
	NXTStubFile getStubFile();
	
	/* methods with NXT in the prototype */
	NXTStubFile getNXTStubFile();
	

	void setStubFile(NXTStubFile value);
	
	/* methods with NXT in the prototype */
	void setNXTStubFile(NXTStubFile value);
	
	EList getLookupTables();
	
	/**
	 * list of trashed methods
	 */
	EList getTrashedMethods();
	
	/**
	 * Clears data that no longer belongs to any live element of this class.
	 */
	public void purgeOrphanedDatas();
	
}
