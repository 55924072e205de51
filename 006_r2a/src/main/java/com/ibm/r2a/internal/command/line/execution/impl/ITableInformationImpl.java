/*
 * Model object for table information that always reports no content: the row count is zero and
 * each requested line is a new empty array.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.ITableInformation;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>ITable
 * Information</b></em>'.
 */
public class ITableInformationImpl extends EObjectImpl implements ITableInformation {
	protected ITableInformationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getITableInformation();
	}

	public int getNumberOfRows() {
		return 0;
	}

	/**
	 * The index is never checked, so any value, negative included, returns an empty array instead
	 * of throwing.
	 */
	public String[] getLine(int i) {
		return new String[0];
	}

}
