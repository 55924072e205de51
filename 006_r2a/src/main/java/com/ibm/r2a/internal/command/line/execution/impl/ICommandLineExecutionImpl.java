package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecution;
import com.ibm.r2a.internal.command.line.execution.IExecutionListener;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'ICommand Line Execution'.
 */
public class ICommandLineExecutionImpl extends EObjectImpl implements
		ICommandLineExecution {

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected ICommandLineExecutionImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getICommandLineExecution();
	}

	/**
	 * @generated NOT
	 */
	public void execute(IExecutionListener listener, IWorkspace workspace) {
		//Simulate a step in the execution
		listener.worked(1);
	}

	/**
	 * @generated NOT
	 */
	public int getEstimatedExecutionItems(IWorkspace workspace) {
		return 1;
	}

} // ICommandLineExecutionImpl
