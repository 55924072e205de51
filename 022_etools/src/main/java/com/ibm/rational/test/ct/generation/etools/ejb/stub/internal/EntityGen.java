/*
 * Adjusts an entity bean class's source before it is imported as a stub. For a container-managed
 * entity it edits the compilation unit's buffer in place, adding an ejbFindByPrimaryKey method
 * that returns null. Other entities pass through untouched. The constructor casts its argument to
 * Entity, so it has to be one.
 */
package com.ibm.rational.test.ct.generation.etools.ejb.stub.internal;

import com.ibm.etools.ejb.Entity;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ejb.stub.IEjbStubGen;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;

public class EntityGen implements IEjbStubGen
{
	private Entity _entityEjb = null;
	private IJavaProject _targetJavaProject = null; 
	
	public EntityGen(Object oEjb ,IJavaProject javaProj)
	{
		_entityEjb = (Entity) oEjb;
		_targetJavaProject = javaProj;
	}
	
	public ICompilationUnit getModifiedCompilationUnitBeforeImport(
			ICompilationUnit iCompUnit) throws CoreException 
	{
		if (_entityEjb.isContainerManagedEntity())
		{
			try
			{
				ProjectUtils.createStubFile(_targetJavaProject, iCompUnit);
				IBuffer ejbBuf = iCompUnit.getBuffer();
				StringBuffer strbufOriginalFile = null;
				// The text is copied out of the buffer, edited below, and written back to the
				// buffer.
				strbufOriginalFile = new StringBuffer(ejbBuf.getContents());
				
				// The source must contain "public void setEntityContext", because the new method
				// is inserted just before it.
				int pos = strbufOriginalFile.indexOf(new String("public void setEntityContext"));
				
				// add an ejbFindByPrimaryKey method ahead of setEntityContext
				strbufOriginalFile.insert(pos,(new StringBuffer(new String(
						"\n\n/* programmatically added method */\n\tpublic "))
						.append(_entityEjb.getPrimaryKey().getQualifiedName())
						.append( " ejbFindByPrimaryKey(")
						.append(_entityEjb.getPrimaryKey().getQualifiedName())
						.append(new String(" primaryKey) throws javax.ejb.FinderException {\n\treturn null;\n\t}\n\n" ))
						.toString()) );
				// Writing back into the buffer changes the same unit that is returned below.
				ejbBuf.setContents(strbufOriginalFile.toString());
				
			} 
			catch (CoreException eException) 
			{
				Log.throwException(
						NXTGenerationEtoolsPlugin.getDefault(),
						"(Stub EJB CMP). Modification of script failed.", 
						eException);//$NON-NLS-1$
			}
			
		}
		
		return iCompUnit;
	} 

}
