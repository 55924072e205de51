/*
 * Declares a callback whose boolean argument is SETCONTEXT (true) or CLEANCTEXT (false).
 */
package com.ibm.r2a.internal.engine.tagcondition;

public interface IRefreshListener {
	public static final boolean SETCONTEXT=true;
	public static final boolean CLEANCTEXT=false;
	public void setContextOrClean(boolean aContext);
}
