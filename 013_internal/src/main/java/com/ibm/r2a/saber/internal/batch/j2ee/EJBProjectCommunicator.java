/*
 * Adapts an EJB project to the analysis: it opens the project as an EJB jar, lists its enterprise
 * bean names and writes bean settings into the properties p. A static list of jar names, extended
 * by contributions to the J2EE plugin's EJB20ClassPathEntries extension point, decides which files
 * count as extension libraries. The archive is opened once and cached, and
 * addProjectSpecificConfigurations reads its name, so the archive must be opened before that call.
 */
package com.ibm.r2a.saber.internal.batch.j2ee;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.archiveops.EJBProjectLoadStrategyImpl;
import com.ibm.etools.ejb.cache.eclipse.EJBProjectResources;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.commonarchivecore.impl.CommonarchiveFactoryImpl;
import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.saber.internal.exception.ProcessException;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaProject;

public class EJBProjectCommunicator extends AbstractProjectCommunicator {
	public static final String BEAN_URL = "beans-jar-url";
	public static final String BEAN_NAMES = "beans-names"; 
	
	/**
	 * Shared by all instances and filled once at class load: fixed jar names first, then
	 * contributed names.
	 */
	private static List ejbLibraries = new LinkedList();
	static
	{
		ejbLibraries.add("j2ee.jar");
		ejbLibraries.add("ivjejb35.jar");
		ejbLibraries.add("vaprt.jar");
		ejbLibraries.add("ras.jar");
		ejbLibraries.add("utils.jar");
		ejbLibraries.add("csicpi.jar");
		ejbLibraries.add("ejbcontainer.jar");
				// Each contributed element adds its name attribute; contributions cannot carry an
				// ID, so the name is all that is kept.
				IExtensionPoint ep = org.eclipse.core.runtime.Platform.getExtensionRegistry().getExtensionPoint(J2EEPlugin.getDefault().getBundle().getSymbolicName(), "EJB20ClassPathEntries"); //$NON-NLS-1$
				IConfigurationElement[] allEntries = ep.getConfigurationElements();
				
				if (allEntries.length != 0)
				{
			      // contributions can not have an ID attribute
		          for (int i = 0; i < allEntries.length; i++)
		          {
		              IConfigurationElement configEl =  allEntries[i];
		              String libraryName = configEl.getAttribute("name"); //$NON-NLS-1$
		              ejbLibraries.add(libraryName);
		          }
				}

	}

    
	public EJBProjectCommunicator(IEngineListener listener, IJavaProject proj)
	{
		super(listener, proj);
	}
	

	
	/**
	 * Uses archive without a check, so getProjectAsArchive must have set it beforehand.
	 */
	public void addProjectSpecificConfigurations()
	{
		IJavaProject jp = getSelectedProject();
			
        p.setProperty(BEAN_URL, archive.getName() + ".jar");
		jp.getResource();
		
		// Bean names are joined with commas and the trailing one is cut off; for ["A","B"] the
		// buffer is "A,B," (length 4) and the stored value is "A,B".
		StringBuffer strBuf = new StringBuffer(); 
		List beanNamesList = getConfiguration().getIncludedEnterpriseBeans();
   
       if (beanNamesList.size() > 0) {
           Iterator it = beanNamesList.iterator();
           while (it.hasNext()) {
               String each = (String)it.next();
               strBuf.append(each).append(',');
           }
       }
       int strBufLength = strBuf.length();
       if(strBufLength > 0) {
           p.put(BEAN_NAMES, strBuf.substring(0, strBufLength -1));     
       }
		if (p.isEmpty())
			p.setProperty(BEAN_NAMES, "+");  
	}
	
	/**
	 * Labels are the names of the beans in the selected project's EJB jar, or null when the jar
	 * reports no bean list.
	 */
	public List searchProjectRootLabels()
	{
		EList ejbs =  null;
        List retValue = new LinkedList();
		EJBJar ejb = initEJBJar();
		ejbs = ejb.getEnterpriseBeans();
		if (ejbs == null)
			return null;
		for (int i = 0; i < ejbs.size(); i++)
		{
			retValue.add(((EnterpriseBean) ejbs.get(i)).getName());
		}
		return retValue;
	}
	
	private EJBJar initEJBJar() {
		
		IJavaProject jp = getSelectedProject();
		EJBProjectResources ejbResources = new EJBProjectResources(jp.getProject());
		return ejbResources.getEJBJar();
	}
	
	/**
	 * Matching is by file name only, against the static list.
	 */
	protected boolean isExtensionsLibrary(File f)
	{
		return ejbLibraries.contains(f.getName());
	}
	
	/**
	 * The archive is cached; null is returned when the project has no EJB nature runtime.
	 */
	public Archive getProjectAsArchive() throws ProcessException {
        if (archive != null)
            return archive;
        IProject project = getSelectedProject().getProject();
        try {
			EJBNatureRuntime ejbNature = EJBNatureRuntime.getRuntime(project);
			if (ejbNature == null)
			    return null;
			EJBProjectLoadStrategyImpl ejbs = new EJBProjectLoadStrategyImpl(project);
			ejbs.setResourceSet(ejbNature.getResourceSet());
			archive = CommonarchiveFactoryImpl.getActiveFactory().openEJBJarFile(ejbs, project.getName());
		} catch (OpenFailureException e) {
			throw new ProcessException(e);
		}
		return archive;
	}
	
	public int getProjectNature() throws ProcessException
	{
		return 1;
	}

	public String getProjectType() {
		return "EAR"; //$NON-NLS-1$
	}
	
	
}
