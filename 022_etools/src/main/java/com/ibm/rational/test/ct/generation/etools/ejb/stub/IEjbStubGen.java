package com.ibm.rational.test.ct.generation.etools.ejb.stub;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;

/**
 * Lets a bean-type specific generator change the bean's compilation unit before a stub is imported
 * from it.
 */
public interface IEjbStubGen
{
	/*
	 * This interface allows a chance to change the original generated file
	 * from which stub java file is generated,  
	 */
	ICompilationUnit getModifiedCompilationUnitBeforeImport(ICompilationUnit iCompUnit)
			throws CoreException ;
}
