/*
 * Records progress and errors for a command-line execution in plain fields and does not report
 * them anywhere else. beginTask stores the task name and total and zeroes both work counters, and
 * worked and internalWorked add to those counters. The protected getters let subclasses read the
 * values back. Errors are kept per client in a map that getErrorsByClient returns.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.IExecutionListener;
import com.ibm.r2a.internal.command.line.execution.IReport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class IExecutionListenerImpl extends EObjectImpl implements IExecutionListener {
	protected IExecutionListenerImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIExecutionListener();
	}

	public void reportGenerated(ICommandLineExecutionClient client, IReport report) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * The cancel flag and sub-task name are not reset, so they carry over from an earlier task.
	 */
	public void beginTask(String name, int totalWork) {		
		this.taskName = name;
		this.allWork = totalWork;
		this.internalWorked = 0;
		this.worked = 0;
	}
	
	public void done() {
		// NOP
	}
	
	public void internalWorked(double work) {
		this.internalWorked += work;		
	}
	
	public boolean isCanceled() {
		return isCanceled;
	}
	
	public void setCanceled(boolean value) {
		this.isCanceled = value;		
	}
	
	public void setTaskName(String name) {
		this.taskName = name;
	}
	
	public void subTask(String name) {
		this.subTaskName = name;		
	}
	
	public void worked(int work) {
		this.worked += work;
	}	
	
	protected String getSubTaskName() {
		return this.subTaskName;
	}
	
	protected String getTaskName() {
		return this.taskName;
	}
	
	protected int getWorked() {
		return this.worked;
	}
	
	protected double getInternalWorked() {
		return this.internalWorked;
	}	
	
	protected int getAllWork() {
		return this.allWork;
	}
	
	private String subTaskName = "";

	private String taskName = "";
	
	private double internalWorked = 0;
	
	private int worked = 0;
	
	private boolean isCanceled = false;
	
	private int allWork = 0;
	
	/**
	 * A second error for the same client replaces the first, so only the latest message is kept.
	 */
	public void error(ICommandLineExecutionClient client, String errorMessage) {
		map.put(client, errorMessage);		
	}

	/**
	 * Returns the live map, not a copy, so callers see later errors and can change its contents.
	 */
	public Map getErrorsByClient() {
		return this.map;
	}
	
	private Map map = new HashMap();
	
} //IExecutionListenerImpl
