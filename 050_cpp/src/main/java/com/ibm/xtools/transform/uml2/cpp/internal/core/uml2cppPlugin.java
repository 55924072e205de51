/*
 * Plugin singleton holding the state shared by one C++ transformation run: the template manager,
 * the name generator, the names of files already generated, the target container path, a per-name
 * stereotype cache and the file-overwrite settings. SetupRule calls resetTransformationState,
 * which clears that state, reloads the file preference from the context and initialises the
 * mapping model when a mapping mode is set. Other code reaches the state through static methods
 * that go through the instance stored by the constructor.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.l10n.ResourceManager;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.CPPNameGenerator;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingMode;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Stereotype;

public class uml2cppPlugin
	extends XToolsUIPlugin
{
	private static uml2cppPlugin plugin;
	private CPPTemplateManager template_manager = new CPPTemplateManager();
	private Set codeFiles = new HashSet();
	private CPPNameGenerator nameGenerator = new CPPNameGenerator();
	private String targetPath;
	private final static int FILE_ALWAYS_OVERWRITE = 1;
	private final static int FILE_ALWAYS_KEEP = 2;
	/**
	 * fileAction holds a remembered answer for all files, 0 meaning none yet; filePreference is
	 * the context FileChoice plus one, or 0 when unset.
	 */
	private int fileAction = 0;
	private int filePreference = 0;

	/**
	 * Clears any remembered overwrite or keep answer so each run starts undecided.
	 */
	public void ResetFileHandling(ITransformContext context)
	{
		fileAction = 0;
		Object userChoice = context.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.FileChoice"); //$NON-NLS-1$
		// For example a FileChoice of 0 gives preference 1, which makes ValidateFilesRule ask
		// about existing files, and 1 gives 2, which registers all files.
		if(userChoice instanceof Integer)
			filePreference = ((Integer)userChoice).intValue() + 1;
		else
			filePreference = 0;
	}

	public static int getFilePreference()
	{
		return getInstance().filePreference;
	}

	public static void SetFileOverwrite()
	{
		getInstance().fileAction = FILE_ALWAYS_OVERWRITE;
	}

	public static void SetFileKeep()
	{
		getInstance().fileAction = FILE_ALWAYS_KEEP;
	}

	public static boolean isFileOverwrite()
	{
		if(getInstance().fileAction == FILE_ALWAYS_OVERWRITE)
			return true;
		else
			return false;
	}

	public static boolean isFileKeep()
	{
		if(getInstance().fileAction == FILE_ALWAYS_KEEP)
			return true;
		else
			return false;
	}

	public String getTargetPath()
	{
		return targetPath;
	}

	public static void resetVariables()
	{
		getInstance().getNameGenerator().clear();
		getInstance().codeFiles.clear();
		// The stereotype cache is emptied with the other per-run state so entries found in an
		// earlier run are not reused.
		getInstance().stereotypes.clear();
		getInstance().targetPath = null;
	}

	public static void resetTransformationState(
		ITransformContext context)
	{
		resetVariables();
		getInstance().ResetFileHandling(context);
		// The empty path remains when the target is not a workspace container.
		String theTargetPath = ""; //$NON-NLS-1$
		Object target = context.getTargetContainer();
		if(target instanceof IContainer)
		{
			IContainer transformTarget = (IContainer) target;
			theTargetPath = transformTarget.getFullPath().toString();
		}
		getInstance().targetPath = theTargetPath;
		// MappingUtil initialisation runs only in mapping mode; a non-OK status is logged, and an
		// ERROR status also stops the run with an IllegalStateException.
		if(MappingMode.getMappingMode(context) != null)
		{
			IStatus ret = MappingUtil.initialize(context);
			if(ret.getSeverity() != IStatus.OK)
				Log.log(uml2cppPlugin.getInstance(), ret);
			if(ret.getSeverity() == IStatus.ERROR)
				throw new IllegalStateException(ret.getMessage());
		}
	}

	public uml2cppPlugin() {
		super();
		// Storing this in the static field is what the static helpers that call getInstance rely
		// on; before construction they see null.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static uml2cppPlugin getInstance() {
		return plugin;
	}

	/**
	 * Returns the template manager
	 */
	public CPPTemplateManager getTemplateManager() {
		return template_manager;
	}

	/**
	 * Returns the C++ name generator
	 */
	public CPPNameGenerator getNameGenerator() {
		return nameGenerator;
	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the active workbench window
	 * 
	 * @return the active workbench window
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	private static final String cppProfileName = "CPPTransformation"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.xtools.common.core.internal.plugin.AbstractXtoolsCorePlugin#getResourceManager
	 * ()
	 */
	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.runtime.Plugin#initializeDefaultPreferences(org.eclipse
	 * .jface.preference.IPreferenceStore)
	 */
	protected void initializeDefaultPreferences(
		IPreferenceStore store) {
		// Defaults: constructor and destructor generation on, copy constructor and assignment off,
		// empty preface and ending text, numeric update preference 0.
		store.setDefault("com.ibm.xtools.transform.uml2.cpp.constructorPref", true); //$NON-NLS-1$
		store.setDefault("com.ibm.xtools.transform.uml2.cpp.copyConstructorPref", false); //$NON-NLS-1$
		store.setDefault("com.ibm.xtools.transform.uml2.cpp.destructorPref", true); //$NON-NLS-1$
		store.setDefault("com.ibm.xtools.transform.uml2.cpp.assignmentPref", false); //$NON-NLS-1$
		store.setDefault("com.ibm.xtools.transform.uml2.cpp.prefacePref", ""); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("com.ibm.xtools.transform.uml2.cpp.endingPref", ""); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("com.ibm.xtools.transform.uml2.cpp.updatePrefNumeric", 0); //$NON-NLS-1$
	}

	public static String getPluginId() {
		return getInstance().getBundle().getSymbolicName();
	}
	
	public static void trace(Exception e) {
		traceException(e, CPPId.EXCEPTIONS_CATCHING);
	}

	public static void traceException(Exception e, String option) {
		Trace.trace(getInstance(), CPPId.EXCEPTIONS_CATCHING, e.getLocalizedMessage());
	}
	
	/**
	 * True only for names recorded by addGenFile since the last resetVariables, which empties the
	 * set.
	 */
	public static boolean isAppendFile(String fullFileName)
	{
		return getInstance().codeFiles.contains(fullFileName);
	}

	public static void addGenFile(String fullFileName)
	{
		getInstance().codeFiles.add(fullFileName);
	}

	private Map stereotypes = new HashMap(15);

	/**
	 * Resolves a stereotype of the CPPTransformation profile by simple name, so "X" is looked up
	 * as "CPPTransformation::X". The profile is searched among those applied to the element's
	 * nearest package, or to its model when there is no package; if neither exists the element is
	 * asked directly, with no caching. Null is returned when the profile is not applied there.
	 */
	public static Stereotype getCashedStereotype(
		Element element,
		String stereotypeName)
	{
		String qualifiedProfileName = new StringBuffer(cppProfileName).append("::") //$NON-NLS-1$
			.append(stereotypeName)
			.toString();

		boolean bProfileApplied = false;
		Object nearestPackage = element.getNearestPackage();
		if(nearestPackage == null)
			nearestPackage = element.getModel();
		if(nearestPackage == null)
			return element.getApplicableStereotype(qualifiedProfileName);
		Set allAppliedProfiles = ((org.eclipse.uml2.Package) nearestPackage).getAllAppliedProfiles();
		for(Iterator profileIterator = allAppliedProfiles.iterator(); profileIterator.hasNext();)
		{
			Profile profile = (Profile) profileIterator.next();
			String profileName = profile.getName();
			if(profileName.equals(cppProfileName))
			{
				bProfileApplied = true;
				break;
			}
		}
		if(!bProfileApplied)
			return null;
		Map allStereotypes = getInstance().stereotypes;
		Stereotype stereotype;
		// Only stereotypes that were found are cached, so a missing one is looked up again on
		// every call.
		if(allStereotypes.containsKey(stereotypeName))
			stereotype = (Stereotype) allStereotypes.get(stereotypeName);
		else
		{
			stereotype = element.getApplicableStereotype(qualifiedProfileName);
			if(stereotype != null)
				allStereotypes.put(stereotypeName, stereotype);
		}
		return stereotype;
	}
}
