/*
 * Session-bean version of the pre-import hook. It keeps the bean and the project it was given, but
 * returns the compilation unit unchanged.
 */
package com.ibm.rational.test.ct.generation.etools.ejb.stub.internal;

import com.ibm.etools.ejb.Session;
import com.ibm.rational.test.ct.generation.etools.ejb.stub.IEjbStubGen;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;

public class SessionGen implements IEjbStubGen
{
	private Session _sessionEjb = null;
	private IJavaProject _targetJavaProject = null;
	
	public SessionGen(Object oEjb, IJavaProject iProj)
	{
		_sessionEjb = (Session)oEjb;
		_targetJavaProject = iProj; 
		
	}
	
    

	public ICompilationUnit getModifiedCompilationUnitBeforeImport(
		ICompilationUnit iCompUnit) 
	{
		
			return iCompUnit;
	}

	
}
