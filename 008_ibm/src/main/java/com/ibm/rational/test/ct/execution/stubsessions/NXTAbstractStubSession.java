package com.ibm.rational.test.ct.execution.stubsessions;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 *  Abstract StubSession which is used to add shared behavior to the various stub sessions we may have.
 */
public abstract class NXTAbstractStubSession implements INXTStubSession {

	/**
	 * The Stubs that this stub session manages
	 */
	private IStubHandle[] _stubs;
	
	/**
	 * The array is stored as given, not copied, so later changes by the caller show through
	 * getStubs.
	 */
	protected NXTAbstractStubSession(IStubHandle[] stubs) {
		this._stubs = stubs;
	}
	
	/**
	 * @return the stubs that we manage
	 */
	public IStubHandle[] getStubs() {
		return _stubs;
	}
	
	/**
	 * Default behavior is to return an empty List
	 * @return an empty list
	 */
	public List validateBeforeGeneration() {
		// A fresh mutable list per call, so callers may add to it without affecting other
		// sessions.
		return new LinkedList();
	}
	
	
	  /**
	   * Default behavior is to return an empty list
	   * @return an empty list
	   */
	public List validateBeforeExecution() {
		// Same as above; an empty list means no validation messages, which the mixed session
		// merges as-is.
		return new LinkedList();
	}

	
	
	

}
