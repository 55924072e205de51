/*
 * Model element for one stubbed method. It holds parameters, throwable exceptions, states and a
 * list of trashed parameters. One exception can be set as the thrown one. It also records a
 * lookup-table flag, a lookup call position and a breakpoint.
 */
package com.ibm.rational.test.ct.core.model.stub;

import com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;

import org.eclipse.emf.common.util.EList;

public interface NXTStubMethod extends NXTDefinitionElement, NXTExpandable {

	/**
	 * ConfigurationUtils matches stub methods by this name first.
	 */
	String getName();
	void setName(String value);
	boolean isLookupTableUsed();
	void setLookupTableUsed(boolean value);
	/**
	 * ConfigurationUtils compares this against a signature, or against the Java method via
	 * LowLevelUtil.isMethodSignature; given a null signature it matches on name alone.
	 */
	String getUniqueName();
	void setUniqueName(String value);
	/* actual parent */
	NXTStub getStub();
	/* method for NXTStub */
	NXTStub getNXTStub();
	void setStub(NXTStub value);
	/* method for NXTStub */
	void setNXTStub(NXTStub value);
	/* type is NXTStubParameter[0...*] */
	EList getParameters();
	/* type is NXTStubException[0...*] */
	EList getThrowableExceptions();
	EList getStates();
	/**
	 * Typed like the entries of getThrowableExceptions.
	 */
	NXTStubException getThrownException();
	void setThrownException(NXTStubException value);
	NXTPosition getLookupCallPosition();
	void setLookupCallPosition(NXTPosition value);
	
	NXTBreakpoint getBreakpoint();
	void setBreakpoint(NXTBreakpoint value);

	/**
	 * list of trashed parameters
	 */
	EList getTrashedParameters();
	
	void updateDatas();
	
	public void purgeOrphanedDatas();
}
