package com.ibm.rational.test.ct.core.ws.merge;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

/**
 * This is a class to hold a collection information on a Stub File (current) or
 * on a Stub Java File (future) pair.
 * 
 * 
 */
public class WSStubAggregate {
	/**
	 * Stub type values; must match the ones in WSStubFileExec, since the two classes are used as a
	 * pair.
	 */
	public static final int CURRENT_STUB_TYPE = 1;
	public static final int FUTURE_STUB_TYPE = 2;

	/**
	 * Stays -1 only if the private constructor is used, which outside code cannot call.
	 */
	private int stubType = -1; // default, the public constructor sets this

	protected EList stubFileExecs = null;

	private WSStubAggregate() {
	};

	public WSStubAggregate(int stubType) {
		setStubType(stubType);
	}

	public EList getStubExecs() {
		return stubFileExecs;
	}

	public void setStubExecs(EList stubFileExecs) {
		this.stubFileExecs = stubFileExecs;
	}

	public String toString() {

		StringBuffer buf = new StringBuffer();

		EList stubExecs = getStubExecs();

		buf.append(" (WSStubAggregate:\n");

		// Throws NullPointerException if setStubExecs was never called, because stubFileExecs
		// starts as null; every element must be a WSStubFileExec.
		for (Iterator i = stubExecs.iterator(); i.hasNext();) {
			WSStubFileExec stubExec = (WSStubFileExec) i.next();
			buf.append(stubExec.toString());
			buf.append("\n");
		}

		return buf.toString();
	}

	/**
	 * @return Returns the stub type.
	 */
	public int getStubType() {
		return stubType;
	}

	/**
	 * @param stubType
	 *            The stub type to set.
	 */
	public void setStubType(int stubType) {
		this.stubType = stubType;
	}

}
