/*
 * Adapts a plain Java project to the analysis by treating classes with a main method as its entry
 * points. searchProjectRootLabels finds declared main(String[]) methods and turns them into the
 * simple names of their declaring types. addProjectSpecificConfigurations writes numbered
 * entry-point properties, preferring the configured main classes and falling back to the
 * discovered ones. The project is opened as a generic archive once and cached.
 */
package com.ibm.r2a.saber.internal.batch.j2ee;

import com.ibm.etools.archive.j2ee.operations.JavaProjectLoadStrategyImpl;
import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.commonarchivecore.impl.CommonarchiveFactoryImpl;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.saber.internal.batch.Utilities;
import com.ibm.r2a.saber.internal.exception.ProcessException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Represents a project of type JAVA.
 */
public class JavaProjectCommunicator extends AbstractProjectCommunicator {
   /**
    * Properties are numbered from 1 by appending the index to this prefix.
    */
   public static final String MAIN_CLASS_KEY = "RootPrefix."; //$NON-NLS-1$

	public JavaProjectCommunicator(IEngineListener listener, IJavaProject proj) {
		super(listener, proj);
	}
	
	/**
	 * Search the code for all valid
	 * labels that denote structural methods.
	 * @return a list of valid structural labels.
	 */
	public List searchProjectRootLabels()
	{
		List retValue = null;
		try
		{
			// Candidates are kept only if isMainMethod confirms them; a JavaModelException is
			// logged and null may be returned.
			retValue = Utilities.findDeclaredMethods(project, "main(String[]) void"); //$NON-NLS-1$
			retValue = convertMethodsToClassNames(retValue);
		}
		catch (JavaModelException e)
		{
			SaberValidatorPlugin.getPlugin().error(SaberValidatorPlugin.getPlugin().getString(
							MessageConstants.class, "INTERNAL_ERROR"), e); //$NON-NLS-1$
		}
		return retValue;
	}
	
	
	/**
	 * Configured classes ["Foo","Bar"] give RootPrefix.1=Foo.main and RootPrefix.2=Bar.main.
	 */
	public void addProjectSpecificConfigurations() throws ProcessException
	{
		List mainClasses = getConfiguration().getIncludedMainMethods();
		boolean availMainClasses = false;
        if (mainClasses.size() > 0)
        	availMainClasses = true;
       
        
        Iterator it = mainClasses.iterator();
        int countIdx = 0;
        while (it.hasNext())
        {
        	String mainClzCur = (String) it.next();
           	p.setProperty(MAIN_CLASS_KEY + (countIdx + 1), mainClzCur + ".main"); //$NON-NLS-1$
           	countIdx++;
        }
        
       	// With no configured classes, the discovered main classes are used; finding none raises a
       	// ProcessException.
       	if (!availMainClasses)
       	{
       		List classes = searchProjectRootLabels();
       		
       			
       		if (classes == null || classes.isEmpty())
       			throw new ProcessException(SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "IMPROPER_PROJECT_CONFIG")); //$NON-NLS-1$

       		for (int i = 0; i < classes.size(); i++)
       		{
       			String curMethodName = (String) classes.get(i);
       			p.setProperty(MAIN_CLASS_KEY + (i + 1), curMethodName + ".main"); //$NON-NLS-1$  
       		}
       	}
	}
	
	protected boolean isExtensionsLibrary(File f)
	{
		return false;
	}
	
	/**
	 * Opened once with a Java project load strategy and cached in archive.
	 */
	public Archive getProjectAsArchive() throws ProcessException {
       
		if (archive != null)
            return archive;        
        
		IProject project = this.project.getProject();

		try {
			JavaProjectLoadStrategyImpl javaProj = new JavaProjectLoadStrategyImpl(project);
			archive = CommonarchiveFactoryImpl.getActiveFactory().openArchive(javaProj, project.getName());
		} catch (OpenFailureException e) {
			throw new ProcessException(e);
		}
		return archive;
	}
	
	
	/**
	 * A null input gives an empty list; each result is the simple name of the type that declares a
	 * main method.
	 */
	private List convertMethodsToClassNames(List methods) throws JavaModelException
	{
	   List retValue = new LinkedList();
	   if (methods == null)
	   		return retValue;
       Iterator it = methods.iterator();
       while (it.hasNext())
       {
        	IMethod curMeth = (IMethod) it.next();
			if (curMeth.isMainMethod())
			{
				retValue.add(curMeth.getDeclaringType().getElementName());
			}
       }
       return retValue;
	}

	public int getProjectNature() throws ProcessException
	{
		return 3;
	}
	
	public String getProjectType() {
		return "JAVA"; //$NON-NLS-1$
	}
}
