/*
 * Contract for a runner that executes a test, reports its events through the given writer and
 * wraps failures as InvocationTargetException.
 */
package com.ibm.rational.test.ct.execution.runtime.runners;

import com.ibm.rational.test.ct.execution.runtime.agents.INXTEventWriter;

import java.lang.reflect.InvocationTargetException;

public interface INXTRunner {

	public abstract void run(INXTEventWriter writer) throws InvocationTargetException;

}
