/*
 * Expands Java stubs for a Java execution session. Setup walks the stubs passed in at construction
 * and has CodeFactory write each stub's main Java source into the execution project of the session
 * held here. A null main stub, a failed expansion or a stub that is not a JavaStubHandle is
 * reported through Log.throwException. Cleanup, run and stop do nothing, and validation comes from
 * the base class, which returns empty lists.
 */
package com.ibm.rational.test.ct.execution.stubsessions.java;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.JavaStubHandle;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.codegen.CodeFactory;
import com.ibm.rational.test.ct.execution.sessions.java.NXTJavaExecutionSession;
import com.ibm.rational.test.ct.execution.stubsessions.NXTAbstractStubSession;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;

public class NXTJavaStubSession extends NXTAbstractStubSession {

	/**
	 * Supplies the execution project that receives every expanded stub; it is set only by the
	 * constructor.
	 */
	NXTJavaExecutionSession javaExecutionSession;
	
	
	public NXTJavaStubSession(IStubHandle[] stubs, NXTJavaExecutionSession execSess){
		super(stubs);
		javaExecutionSession = execSess;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.execution.stubsessions.NXTAbstractStubSession#setupDeploymentProjects(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void setupDeploymentProjects(IProgressMonitor pm) throws CoreException {
		
		// The progress monitor is not used here; an empty stub array means setup does nothing.
		int l = getStubs().length;
		IStubHandle currentStub=null;
		
		for (int i =0; i<l; i++){
			currentStub =getStubs()[i];
			if (currentStub instanceof JavaStubHandle){
				JavaStubHandle javaStub = (JavaStubHandle)currentStub;
				IFile mainStub = javaStub.getMainJavaStub();
				// Checked before createCompilationUnitFrom, so a missing main stub is reported
				// with its own message.
				if (mainStub ==null){
					Log.throwException(NXTExecutionCore.getDefault(),
							"Null MainJavaStub property");
				}
				// This is a java project. by nature, we should have
				// .java files as stubs.
				ICompilationUnit unit =JavaCore.createCompilationUnitFrom(mainStub);
				try {
					// expand the stub into the execution project
					CodeFactory.createFileFromStubAndModel(unit,javaExecutionSession.getExecutionProject().getProject());
					
				} catch (IOException e) {
					// Only the message is passed on; the IOException itself is dropped.
					Log.throwException(NXTExecutionCore.getDefault(), "Could not expand Stub Script");
				}
			}
			else{
				Log.throwException(NXTExecutionCore.getDefault(), "Stub element should be instance of JavaStubHandle");
			}
		}
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.execution.stubsessions.NXTAbstractStubSession#cleanupDeploymentProjects(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void cleanupDeploymentProjects(IProgressMonitor pm) {}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.execution.stubsessions.NXTAbstractStubSession#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor pm) {}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.execution.stubsessions.NXTAbstractStubSession#stop(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void stop(IProgressMonitor pm) {}

}
