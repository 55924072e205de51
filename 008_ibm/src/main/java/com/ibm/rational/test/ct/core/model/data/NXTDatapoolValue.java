package com.ibm.rational.test.ct.core.model.data;

import com.ibm.rational.test.ct.core.model.stub.NXTResource;

/**
 * A value read from a variable of an equivalence class of a datapool.
 */
public interface NXTDatapoolValue extends NXTValue {

	/**
	 * The equivalence class and variable are held as plain strings, not as references into the
	 * datapool.
	 */
	String getEquivalenceClass();
	void setEquivalenceClass(String equivalenceClass);

	String getVariable();
	void setVariable(String variable);

	/**
	 * The resource naming the datapool file.
	 */
	NXTResource getDatapool();
	void setDatapool(NXTResource datapool);
}
