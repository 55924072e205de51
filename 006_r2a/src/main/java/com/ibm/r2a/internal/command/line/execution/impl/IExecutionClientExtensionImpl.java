/*
 * A base execution client extension that supplies nothing: each array getter returns a new empty
 * array whatever its arguments, and getCommandLineExecution throws UnsupportedOperationException
 * for any client.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecution;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.IExecutionClientExtension;
import com.ibm.r2a.internal.command.line.execution.IPersister;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.execution.ITransformer;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class IExecutionClientExtensionImpl extends EObjectImpl implements IExecutionClientExtension {
	protected IExecutionClientExtensionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIExecutionClientExtension();
	}

	/**
	 * A fresh zero-length array on each call, so a loop over the result does nothing.
	 */
	public ICommandLineExecutionClient[] getClients() {
		return new ICommandLineExecutionClient[0];
	}

	public ICommandLineExecution getCommandLineExecution(ICommandLineExecutionClient client) {
		throw new UnsupportedOperationException();
	}

	public ITransformer[] getTransformers(ICommandLineExecutionClient client, IReport parent) {
		return new ITransformer[0];
	}

	public IPersister[] getPersisters(ICommandLineExecutionClient client, IReport parent) {
		return new IPersister[0];
	}
} //IExecutionClientExtensionImpl
