/*
 * Drives analysis of an enterprise application by picking its web modules one after another and
 * delegating most work to a communicator built for the chosen module. The constructor collects the
 * module projects of the EAR nature into containedProjects. Each prepLaunch advances selProject to
 * the next web project, builds selProjHelper for it and sets up configuration on the shared EAR
 * archive. Dependency, configuration, nature and type calls then forward to selProjHelper.
 * analysisComplete either ends the run or starts another pass, until no web module is left after
 * the current one.
 */
package com.ibm.r2a.saber.internal.batch.j2ee;

import com.ibm.etools.archive.ear.operations.EARProjectLoadStrategyImpl;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.commonarchivecore.impl.CommonarchiveFactoryImpl;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.saber.internal.exception.ProcessException;
import com.ibm.r2a.saber.internal.j2ee.J2EEUtilities;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class EARProjectCommunicator extends AbstractProjectCommunicator
{
	/**
	 * Runtime of the EAR nature; supplies the module map in the constructor and the resource set
	 * used to open the archive.
	 */
	private EARNatureRuntime earNature = null;
    // list of the project components of this EAR 
	private List containedProjects = null;
	/**
	 * Communicator for the currently selected web module; stays null until initSelectedProjHelper
	 * runs, so every delegating method needs prepLaunch first.
	 */
	private AbstractProjectCommunicator selProjHelper = null;
	private static final String earExt = ".ear";
	/**
	 * Set by processSelectedProject once no web project follows the selected one; read by
	 * analysisComplete.
	 */
	private boolean analysisComplete = false;
	/**
	 * Keeps createArchive to one call, because every pass shares the same EAR archive.
	 */
	private boolean archiveProcessed = false;
	public EARProjectCommunicator(IEngineListener listener, IJavaProject proj)
	{
		super(listener, proj);
		earNature = EARNatureRuntime.getRuntime(proj.getProject());
		Map natures = earNature.getModuleProjects();
        Iterator it = natures.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            Object value = natures.get(key);
            // Only trace output; the module list is built by the second loop below.
            if (SaberValidatorPlugin.getPlugin().isTracing()) {
            	if (key == null)
            		SaberValidatorPlugin.getPlugin().logTrace("EARProjectCommunicator.init<> found a null key"); //$NON-NLS-1$
            	if (value == null)
            		SaberValidatorPlugin.getPlugin().logTrace(
            			new StringBuffer("EARProjectCommunicator.init<> found a null value for key: ") //$NON-NLS-1$
            			.append(key.toString()).toString());  
            	if (key != null && value != null) {
                SaberValidatorPlugin.getPlugin().logTrace(
                		new StringBuffer("EARProjectCommunicator.init<> nature key: ") //$NON-NLS-1$
                		.append(key.toString()).toString()); 
                SaberValidatorPlugin.getPlugin().logTrace(
                		new StringBuffer("EARProjectCommunicator.init<> nature value: ") //$NON-NLS-1$
                		.append(natures.get(key).toString()).toString());
            	}
            }
        }
        // Only the map values are kept and null natures are skipped, so the list holds only real
        // projects; its order decides the order in which web modules are analysed.
        Iterator natureIt = natures.values().iterator();
        containedProjects = new LinkedList();
        while (natureIt.hasNext())
        {
        	J2EENature nature = (J2EENature) natureIt.next();
        	if (nature == null)
        	{
        		if (SaberValidatorPlugin.getPlugin().isTracing())
        			SaberValidatorPlugin.getPlugin().logTrace("EARProjectCommunicator.init<> found a null nature..."); //$NON-NLS-1$
        		continue;
        	}
        	IProject proj_ = nature.getProject();
        	containedProjects.add(proj_);
        }
	}
	
	/**
	 * Search the code for all valid
	 * labels that denote structural methods.
	 * @return a list of valid structural labels.
	 */
	public List searchProjectRootLabels()
	{
		// Names come out in the same order as containedProjects.
		List retValue = new LinkedList();
        Iterator it = containedProjects.iterator();
        while (it.hasNext())
        {
        	// The list holds the IProject objects returned by nature.getProject().
        	IProject proj = (IProject) it.next();
        	String name = proj.getName();
        	retValue.add(name);
        }
		return retValue;
	}
	
	/**
	 * An EAR treats no file as an extension library.
	 */
	protected boolean isExtensionsLibrary(File f)
	{
		return false;
	}
	
	/**
	 * Both arguments are ignored; the selected module and its own archive are used, and its JRE
	 * and extension directories are copied so this communicator reports the same paths.
	 */
	public void processAllDependencies(IJavaProject p, Archive a) throws ProcessException
	{
		
			selProjHelper.processAllDependencies(selProject, selProjHelper.getProjectAsArchive());
			this.jreDir = selProjHelper.jreDir;
			this.extDir = selProjHelper.extDir;

	}
	
	/**
	 * The helper's properties are merged into p; prepLaunch clears p first, so only the current
	 * module's entries remain.
	 */
	public void addProjectSpecificConfigurations() throws ProcessException
	{
		
			selProjHelper.addProjectSpecificConfigurations();
			p.putAll(selProjHelper.p);

	}
	
	/**
	 * Example with modules [A web, B ejb, C web]: the first call selects A and, since C follows,
	 * leaves the pass open; the second starts at index 1, selects C, finds nothing after it and
	 * sets analysisComplete.
	 */
	protected void processSelectedProject() throws ProcessException
	{
		try
		{
			int size = containedProjects.size();
			int currentIdx = 0;
			if (selProject != null)
				currentIdx = containedProjects.indexOf(selProject.getProject()) + 1; // continue after the previously selected project
			int i = 0; 
			for (i = currentIdx; i < size; i++)
			{
				IProject proj = (IProject) containedProjects.get(i);
				if (J2EEUtilities.isWebProject(proj))
				{
					selProject = JavaCore.create(proj);
					break;
				}
			}
			// If no web project follows the selected one, this EAR pass ends after the current
			// run. If the loop runs to the end with no break, selProject keeps its last value.
			int j = i + 1;
			// Looks ahead for one more web project; with no web module at all, j ends past size
			// and the pass is marked complete while selProject stays null.
			while (j < size && !J2EEUtilities.isWebProject((IProject) containedProjects.get(j)))
				j++;
			if (j >= size)
				analysisComplete = true;
		}
		catch (CoreException e)
		{
			// The error is only logged, so selProject and analysisComplete keep whatever values
			// they had.
			SaberValidatorPlugin.getPlugin().error(SaberValidatorPlugin.getPlugin().getString(
							MessageConstants.class, "INTERNAL_ERROR"), e); //$NON-NLS-1$
		}
	}
	
	/**
	 * The archive is cached; null is returned when the project has no EAR runtime.
	 */
	public Archive getProjectAsArchive() throws ProcessException {
	        
		if (archive != null)
	        return archive;
	    
		try {
	        IProject project = this.project.getProject();
			
	        if (earNature == null)
	            return null;
	        
	        EARProjectLoadStrategyImpl ear = new EARProjectLoadStrategyImpl(project);
	        ear.setResourceSet(earNature.getResourceSet());
	        archive = CommonarchiveFactoryImpl.getActiveFactory().openEARFile(ear, project.getName());
	        
		} catch(OpenFailureException e) {
			throw new ProcessException(e);
		}
		return archive;
	}
	
	/**
	 * A null selProject means no web project was found, which is reported as a ProcessException.
	 */
	private AbstractProjectCommunicator initSelectedProjHelper() throws ProcessException
	{
		try
		{
			if (selProject != null)
				// found an appropriate one 'selProject' may be null
				// if there are no web projects in this EAR
				selProjHelper = CommunicatorFactory.getCommunicator(this, selProject); 
			else
				throw new ProcessException(SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "IMPROPER_PROJECT_CONFIG")); //$NON-NLS-1$
			return selProjHelper;
		}
		catch (CoreException e)
		{
			throw new ProcessException(e);
		}
	}
	
	public boolean supportsMultipleProjectRoots()
	{
		return false;
	}
	
	public int getProjectNature() throws ProcessException
	{
		return selProjHelper.getProjectNature();
	}
	
	public String getProjectType() throws ProcessException
	{
		return selProjHelper.getProjectType();
	}
	
	protected String getExtension() {
		return EARProjectCommunicator.earExt;
	}
	
	public void addFinalizeObjects() throws ProcessException
	{
		selProjHelper.addFinalizeObjects();
	}
	
	/**
	 * processSelectedProject must run before initSelectedProjHelper, since the helper is built for
	 * the newly selected project.
	 */
	protected void prepLaunch() throws ProcessException
	{
		p.clear();
		processSelectedProject();
		initSelectedProjHelper();
		getProjectConfiguration(archive);
		setAppLoaderSource(archive);
		if (!archiveProcessed)
		{
		    createArchive(archive);
		    archiveProcessed = true;
		}
	}
	
	/**
	 * While web modules remain, another analysis starts with the same active rules, logger and
	 * configuration instead of finishing.
	 */
	public void analysisComplete() throws ProcessException
	{
		if (analysisComplete)
			super.analysisComplete();
		else
			// analyze the next web project of this EAR
			startAnalysis(getActiveRules(), getLogger(), getConfiguration());
	}
}
