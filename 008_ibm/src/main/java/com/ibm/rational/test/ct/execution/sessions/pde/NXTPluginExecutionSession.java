/*
 * Prepares a plug-in test suite to run in a separate Eclipse workbench process.
 * getProgramArguments builds the launcher command line. It points -data at the configured runtime
 * workspace or at a new temporary one, and -configuration at a per-launch directory whose
 * config.ini it writes from the active plug-in models. setExecutionProjectClassPath turns the
 * execution project into a plug-in with a per-session prefixed id, copying the base plug-in's
 * imports, extension points and extensions and adding a testrunner extension for the launched
 * class. The temporary workspace is recorded in a field while arguments are built, and
 * cleanupExecutionProjects deletes it, so cleanup only finds it after getProgramArguments has run.
 */
package com.ibm.rational.test.ct.execution.sessions.pde;

import com.ibm.rational.test.ct.core.facade.deployment.DeploymentFacade;
import com.ibm.rational.test.ct.core.facade.deployment.WorkbenchLocationFacade;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.sessions.java.NXTJavaExecutionSession;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.pde.util.PluginProjectHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginElement;
import org.eclipse.pde.core.plugin.IPluginExtension;
import org.eclipse.pde.core.plugin.IPluginExtensionPoint;
import org.eclipse.pde.core.plugin.IPluginImport;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.ModelEntry;
import org.eclipse.pde.core.plugin.PluginRegistry;
import org.eclipse.pde.core.plugin.TargetPlatform;
import org.eclipse.pde.internal.core.ClasspathHelper;
import org.eclipse.pde.internal.core.plugin.WorkspacePluginModel;

public class NXTPluginExecutionSession extends NXTJavaExecutionSession {
	
	/**
	 * Generated execution plug-in ids start with this prefix; isAnotherExecutionPluginId uses it
	 * to keep other sessions' execution plug-ins out of the launched configuration.
	 */
	private static final String EXECUTION_PLUGIN_PREFIX = "_cta_"; //$NON-NLS-1$
	
	/**
	 * Per-launch configuration directory under the plug-in state location, named after the launch
	 * configuration and created once by getConfigDir.
	 */
	private File fConfigDir = null;
	
	/**
	 * Set only when no runtime workspace location is configured; being non-null is what makes
	 * cleanupExecutionProjects delete it.
	 */
	private File temporaryRuntimeWorkspace = null;
	
	/**
	 * Package-private, so sessions are created from within this package, as the factory does.
	 */
	NXTPluginExecutionSession(TPFTestSuite suite, ILaunch launch) throws CoreException {
		super(suite, launch);
	}
	
	/**
	 * Location of the plug-in artifact in the deployment; its settings (alternate application or
	 * product, runtime workspace, clean flag, user arguments) drive the launch.
	 */
	private CFGLocation getWorkbenchLocation() {
		CFGArtifact pluginArtifact = DeploymentFacade.getPluginArtifact(getDeployment());
		return DeploymentFacade.getLocationForArtifact(getDeployment(), pluginArtifact);
	}
	
	/**
	 * Order matters: launcher options first, then the user arguments, then -pdelaunch and
	 * -plugintest, and the superclass arguments last. Paths are wrapped in double quotes. For
	 * example, with no alternate application and a product p, the list starts -version 3
	 * -application <runner> -product p -data "<workspace>".
	 */
	public List getProgramArguments() throws CoreException {
		List programArguments = new ArrayList();
	
		CFGLocation wsLocation = getWorkbenchLocation();
		programArguments.add("-version"); //$NON-NLS-1$
		programArguments.add("3"); //$NON-NLS-1$
		programArguments.add("-application"); //$NON-NLS-1$
		programArguments.add("com.ibm.rational.test.ct.execution.runtime.nxtapplication"); //$NON-NLS-1$
		String alternateApplication = WorkbenchLocationFacade.getAlternateApplication(wsLocation);
		String alternateProduct = WorkbenchLocationFacade.getAlternateProduct(wsLocation);
		// An alternate application wins; the product is passed only when no alternate application
		// is set.
		if (alternateApplication != null) {
			programArguments.add("-testApplication"); //$NON-NLS-1$
			programArguments.add(alternateApplication);
		} else if (alternateProduct != null) {
			programArguments.add("-product"); //$NON-NLS-1$
			programArguments.add(alternateProduct);
		}
		programArguments.add("-data"); //$NON-NLS-1$
		String runtimeWorkspaceLocation = WorkbenchLocationFacade.getRuntimeWorkspaceLocation(wsLocation);
		if (runtimeWorkspaceLocation == null) {
			// Behaves as if the "clean" runtime workspace option was activated. We use
			// a temporary workspace, as any other existing workspace.
			createTemporaryRuntimeWorkspace();
			// The temporary directory name includes the unique session id, so each session gets
			// its own workspace.
			runtimeWorkspaceLocation = temporaryRuntimeWorkspace.getAbsolutePath();
		}
		programArguments.add("\"" + runtimeWorkspaceLocation + "\""); //$NON-NLS-1$ //$NON-NLS-2$ 
		
		programArguments.add("-configuration"); //$NON-NLS-1$
		// getConfigurationFile also writes config.ini into the configuration directory as a side
		// effect of building this argument.
		programArguments.add("\"" + getConfigurationFile() + "\""); //$NON-NLS-1$ //$NON-NLS-2$ 
		
		programArguments.add("-dev"); //$NON-NLS-1$
		// The dev entries are written to dev.properties in the configuration area and the file is
		// passed.
		programArguments.add("\"" + ClasspathHelper.getDevEntriesProperties(getConfigDir().toString() + "/dev.properties", true) + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		// User arguments are split on whitespace only, so a quoted argument containing spaces
		// becomes several tokens.
		String userArguments = WorkbenchLocationFacade.getUserArguments(wsLocation);
		StringTokenizer st = new StringTokenizer(userArguments);
		while (st.hasMoreTokens())
			programArguments.add(st.nextToken());
		
		programArguments.add("-pdelaunch");	 //$NON-NLS-1$
		programArguments.add("-plugintest"); //$NON-NLS-1$
		programArguments.addAll(super.getProgramArguments());
		return programArguments;
	}
		
	/**
	 * Writes the platform configuration for every loaded plug-in and returns it as a file: URL,
	 * the configuration directory itself.
	 */
	private String getConfigurationFile() throws CoreException {
		// Only loaded models with an id are kept. Keying them by id in a TreeMap sorts the bundle
		// list by id, and a duplicate id keeps the last model seen.
		String primaryFeatureId = getPrimaryFeatureId();
		IPluginModelBase[] allModels = PluginRegistry.getActiveModels();
		TreeMap pluginMap = new TreeMap();
		for (int i=0; i<allModels.length; i++) {
			if (validateModel(allModels[i]) == null) {
				String id = allModels[i].getPluginBase().getId();
				// Execution plug-ins of other sessions are dropped, while this session's own one
				// is kept.
				if (id != null && !isAnotherExecutionPluginId(allModels[i].getPluginBase().getId())) {
					pluginMap.put(id, allModels[i]);
				}
			}
		}
		createPlatformConfigurationArea(pluginMap, getConfigDir(), primaryFeatureId, getAutoStartPlugins(true, null));

		// For example, a config directory /s/cfg gives file:/s/cfg/; the trailing separator marks
		// it as a directory.
		return "file:" + (new Path(getConfigDir().getPath())).addTrailingSeparator().toString(); //$NON-NLS-1$
	}
	
	/**
	 * Writes config.ini into the configuration directory: the framework, the product and every
	 * plug-in of the map by its install location, with its start level when it is auto-started.
	 */
	private static void createPlatformConfigurationArea(TreeMap pluginMap, File configDir, String primaryFeatureId, HashMap autoStart) throws CoreException {
		// Each bundle becomes a reference:file: URL, and auto-started ones get a start marker. For
		// example, id a at /p/a with level 3 gives reference:file:/p/a@3:start, and with level -1
		// gives reference:file:/p/a@start.
		Properties properties = new Properties();
		StringBuffer bundles = new StringBuffer();
		for (Iterator it = pluginMap.values().iterator(); it.hasNext();) {
			IPluginModelBase model = (IPluginModelBase) it.next();
			String id = model.getPluginBase().getId();
			String location = "reference:file:" + new Path(model.getInstallLocation()).toString(); //$NON-NLS-1$
			// The framework bundle is not listed in osgi.bundles; its location goes to
			// osgi.framework without the reference: prefix.
			if ("org.eclipse.osgi".equals(id)) { //$NON-NLS-1$
				properties.setProperty("osgi.framework", location.substring("reference:".length())); //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			}
			if (bundles.length() > 0)
				bundles.append(',');
			bundles.append(location);
			Integer level = (Integer) autoStart.get(id);
			if (level != null)
				bundles.append(level.intValue() < 0 ? "@start" : "@" + level + ":start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		properties.setProperty("osgi.bundles", bundles.toString()); //$NON-NLS-1$
		// Bundles listed without an explicit start level use level 4.
		properties.setProperty("osgi.bundles.defaultStartLevel", "4"); //$NON-NLS-1$ //$NON-NLS-2$
		if (primaryFeatureId != null)
			properties.setProperty("eclipse.product", primaryFeatureId); //$NON-NLS-1$
		configDir.mkdirs();
		// A write failure is rethrown as a CoreException carrying the execution core's bundle name
		// and the original IOException.
		try {
			java.io.FileOutputStream out = new java.io.FileOutputStream(new File(configDir, "config.ini")); //$NON-NLS-1$
			try {
				properties.store(out, "Configuration File"); //$NON-NLS-1$
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, NXTExecutionCore.getDefault().getBundle().getSymbolicName(), IStatus.OK, e.getMessage(), e));
		}
	}

	/**
	 * Returns null only for a loaded model, which is the case getConfigurationFile keeps.
	 * Otherwise it returns a warning status naming the plug-in id, and callers here only test it
	 * for null.
	 */
	private static IStatus validateModel(IPluginModelBase info) {
		if (info.isLoaded())
			return null;
		return new Status(
			IStatus.WARNING,
			NXTExecutionCore.getDefault().getBundle().getSymbolicName(),
			IStatus.OK,
			info.getPluginBase().getId(), null);
	}

	/**
	 * Reads the product from the config.ini of the Eclipse home. Returns null when the file is
	 * missing or unreadable.
	 */
	private String getPrimaryFeatureId() {
		// Reads the same target platform config.ini that getAutoStartPlugins reads for
		// osgi.bundles.
		Properties properties = getConfigIniProperties(new Path(TargetPlatform.getLocation()).toOSString(), "configuration/config.ini"); //$NON-NLS-1$
		if (properties == null)
			return null;
		return properties.getProperty("eclipse.product"); //$NON-NLS-1$
	}
	
	/**
	 * Returns null both when the file is missing and when reading fails (the failure is logged),
	 * so callers cannot tell the two apart.
	 */
	private Properties getConfigIniProperties(String base, String r) {
		File f = new File(base, r);
		if (!f.exists())
			return null;
		Properties properties = new Properties();
		try {
			FileInputStream fis = new FileInputStream(f);
			properties.load(fis);
			fis.close();
		} catch (IOException e) {
			Log.error(NXTExecutionCore.getDefault(), -1, "Unexpected exception when parsing platform configuration file", e); //$NON-NLS-1$
			return null;
		}
		return properties;
	}
	
	/**
	 * Computes and caches the directory on first use, and recreates it on later calls if it no
	 * longer exists.
	 */
	private File getConfigDir() {
		if (fConfigDir == null)
			fConfigDir = createConfigArea(getLaunch().getLaunchConfiguration().getName());
		if (!fConfigDir.exists())
			fConfigDir.mkdirs();
		return fConfigDir;
	}
	
	private File createConfigArea(String subdirectory) {
		IPath state = NXTExecutionCore.getDefault().getStateLocation();
		File statePath = new File(state.toOSString());

		// An empty subdirectory name makes the state location itself the configuration area.
		if (subdirectory.length() > 0) {
			statePath = new File(statePath, subdirectory);
			if (!statePath.exists())
				statePath.mkdirs();
		}

		return statePath;
	}
	
	private void createTemporaryRuntimeWorkspace() {
		IPath state = NXTExecutionCore.getDefault().getStateLocation();
		File statePath = new File(state.toOSString());
		temporaryRuntimeWorkspace = new File(statePath, "runtime-workspace-" + getUniqueSessionId()); //$NON-NLS-1$
		if (!temporaryRuntimeWorkspace.exists())
			temporaryRuntimeWorkspace.mkdirs();
	}
	
	/**
	 * Maps plug-in id to start level from an osgi.bundles list. The list comes from the target
	 * platform's config.ini, else from eclipse.properties at the OSGi path, or from
	 * bundleListOverride when searchStartLevels is false. Example: "a@2:start, b, c@start" gives a
	 * to 2 and c to -1; b has no @ and is skipped.
	 */
	private HashMap getAutoStartPlugins(boolean searchStartLevels, String bundleListOverride) {
		// Map from plugin id to Integer specifying the start level
		// (-1 for default start level)
		HashMap pluginMap = new HashMap();
				
		String bundles = null;
		if (searchStartLevels) {
			Properties properties = getConfigIniProperties(new Path(TargetPlatform.getLocation()).toOSString(), "configuration/config.ini"); //$NON-NLS-1$
			if (properties != null)
				bundles = properties.getProperty("osgi.bundles"); //$NON-NLS-1$
			if (properties == null || bundles == null) {
				String base = getOSGiPath();
				if (base != null)
					properties = getConfigIniProperties(base, "eclipse.properties"); //$NON-NLS-1$
				if (properties != null)
					bundles = properties.getProperty("osgi.bundles"); //$NON-NLS-1$
			}
		} else {
			bundles = bundleListOverride;
		}
		if (bundles != null) {
			StringTokenizer tokenizer = new StringTokenizer(bundles, ","); //$NON-NLS-1$
			while (tokenizer.hasMoreTokens()) {
				String bundle = (tokenizer.nextToken()).trim();
				int index = bundle.indexOf('@');
				if (index != -1 && index != bundle.length() - 1) {
					String data = bundle.substring(index + 1);
					// While reading platform configuration, entries with a level but no start
					// marker are not auto-started, so they are left out.
					if (data.indexOf("start") == -1 && searchStartLevels) //$NON-NLS-1$
						continue;
					Integer level = (index != -1) ? getStartLevel(data) : new Integer(-1);
					pluginMap.put((index != -1) ? bundle.substring(0, bundle.indexOf('@')) : bundle, level);
				}
			}
		}
		return pluginMap;
	}

	
	/**
	 * For a workspace OSGi model, goes two segments up from its underlying resource's location;
	 * otherwise uses its install location. Returns null when the registry has no such entry.
	 */
	private static String getOSGiPath() {
		ModelEntry entry = PluginRegistry.findEntry("org.eclipse.osgi"); //$NON-NLS-1$
		if (entry != null) {
			IPluginModelBase model = entry.getModel();
			if (model.getUnderlyingResource() != null)
				return model.getUnderlyingResource().getLocation().removeLastSegments(2).toOSString();
			else
				return model.getInstallLocation();
		}
		return null;		
	}
	
	/**
	 * Returns the first ':'-separated token that parses as an integer. Tokens that fail are logged
	 * and skipped, and -1 is returned if none parse. Example: "start:3" logs an error for "start"
	 * and then returns 3.
	 */
	private Integer getStartLevel(String text) {
		StringTokenizer tokenizer = new StringTokenizer(text, ":"); //$NON-NLS-1$
		while (tokenizer.hasMoreTokens()) {
			String token = (tokenizer.nextToken()).trim();
			try {
				return new Integer(token);
			} catch (NumberFormatException e) {
				Log.error(NXTExecutionCore.getDefault(), -1, "Exception caught when computing start level", e); //$NON-NLS-1$
			}
		}
		return new Integer(-1);
	}
	
	/**
	 * startup.jar from the target platform's location is used as the classpath, and getMainClass
	 * names the launcher entry point in it.
	 */
	public String getExecutionClasspath() {
		return new Path(TargetPlatform.getLocation()).append("startup.jar").toOSString(); //$NON-NLS-1$
	}
	
	public List getJvmOptions() {
		return super.getJvmOptions();
	}
	
	public String getMainClass() {
		return "org.eclipse.core.launcher.Main"; //$NON-NLS-1$
	}

	/**
	 * Only this test type id is accepted by this session.
	 */
	protected boolean isValidTestType(String testTypeId) {
		return "com.ibm.rational.test.ct.pluginTestSuite".equals(testTypeId); //$NON-NLS-1$
	}

	/**
	 * For a session id x this gives _cta_.x, which is unique to the session and recognised by
	 * isAnotherExecutionPluginId.
	 */
	protected String getExecutionPluginId() {
		return EXECUTION_PLUGIN_PREFIX + "." + getUniqueSessionId(); //$NON-NLS-1$
	}

	/**
	 * True only for ids that have the prefix and differ from this session's own execution plug-in
	 * id.
	 */
	protected boolean isAnotherExecutionPluginId(String pluginName) {
		if (pluginName.startsWith(EXECUTION_PLUGIN_PREFIX)) {
			return !pluginName.equals(getExecutionPluginId());
		}
		return false;
	}

	/**
	 * Three progress units: the superclass classpath setup, writing the execution plugin.xml, and
	 * cleaning the configured runtime workspace or skipping it.
	 */
	protected void setExecutionProjectClassPath(IJavaProject project, IProgressMonitor monitor) throws CoreException {
		monitor.beginTask("", 3);//$NON-NLS-1$
		try {
			// Configure the project's class path
			super.setExecutionProjectClassPath(project, new SubProgressMonitor(monitor, 1));

			IPluginModelBase baseModel = PluginRegistry.findModel(project.getProject());

			// A new model over the execution project's plugin.xml is filled from the base
			// project's plug-in, keeping its name, provider and version but taking the session's
			// own id.
			IPluginModelBase executionModel = new WorkspacePluginModel(execProject.getProject().getFile("plugin.xml"), false);
			IPluginBase basePlugin = baseModel.getPluginBase(false);
			IPluginBase executionPlugin = executionModel.getPluginBase(true);
			
			executionPlugin.setId(getExecutionPluginId());
			executionPlugin.setName(basePlugin.getName());
			executionPlugin.setProviderName(basePlugin.getProviderName());
			executionPlugin.setVersion(basePlugin.getVersion());
			
			// Each required runtime plug-in jar becomes an import by its plug-in name, ahead of
			// the base plug-in's own imports.
			Iterator requiredJarsIter = getRequiredRuntimePluginJars().iterator();
			while (requiredJarsIter.hasNext()) {
				NXTJavaExecutionSession.PluginJar pluginJar = (NXTJavaExecutionSession.PluginJar) requiredJarsIter.next();
				IPluginImport requiredImport = executionModel.getPluginFactory().createImport();
				requiredImport.setId(pluginJar.getPluginName());
				executionPlugin.add(requiredImport);
			}
			
			IPluginImport[] imports = basePlugin.getImports();
			for (int i = 0; i < imports.length; i++)
				executionPlugin.add(imports[i]);
			
			IPluginExtensionPoint[] extensionPoints = basePlugin.getExtensionPoints();
			for (int i = 0; i < extensionPoints.length; i++)
				executionPlugin.add(extensionPoints[i]);
			
			IPluginExtension[] extensions = basePlugin.getExtensions();
			for (int i = 0; i < extensions.length; i++)
				executionPlugin.add(extensions[i]);

			// Registers the launched class as a testcase element of the testrunner extension point
			// in the generated plug-in.
			IPluginExtension execExtension = executionModel.getPluginFactory().createExtension();
			execExtension.setPoint("com.ibm.rational.test.ct.execution.runtime.testrunner"); //$NON-NLS-1$
			IPluginElement testCaseElement = executionModel.getPluginFactory().createElement(execExtension);
			testCaseElement.setName("testcase"); //$NON-NLS-1$
			testCaseElement.setAttribute("class", getLaunchedClassName());
			execExtension.add(testCaseElement);
			
			executionPlugin.add(execExtension);
			
			// The model is saved before the remaining step, so plugin.xml is complete once this
			// method returns.
			PluginProjectHelper.savePluginModel(executionModel);

			monitor.worked(1);
			
			// Clean the runtime workspace
			CFGLocation wsLocation = getWorkbenchLocation();
			String runtimeWorkspaceLocation = WorkbenchLocationFacade.getRuntimeWorkspaceLocation(wsLocation);
			boolean cleanWorkspace = WorkbenchLocationFacade.isRuntimeWorkspaceClear(wsLocation);
			// Only a configured workspace marked to be cleared is deleted here; the temporary
			// workspace is removed in cleanupExecutionProjects instead.
			if (runtimeWorkspaceLocation != null && cleanWorkspace) {
				try {
					deleteContent(new File(runtimeWorkspaceLocation), new SubProgressMonitor(monitor, 1));
				} catch (IOException ioe) {
					Log.throwException(NXTExecutionCore.getDefault(), "Exception caught when trying to delete the runtime workspace", ioe); //$NON-NLS-1$
				}
			} else {
				monitor.worked(1);
			}
		} finally {
			monitor.done();
		}
	}
	
	/**
	 * An empty list, so no extra runtime jars are added for plug-in tests.
	 */
	protected List getRequiredRuntimeJars() {
		return Collections.EMPTY_LIST;
	}
	
	/**
	 * Deletes depth first, because a directory can only be removed once its children are gone; the
	 * root itself is deleted last.
	 */
	private static void deleteContent(File root, IProgressMonitor monitor) throws IOException {
		if (root.isDirectory()) {
			File[] elements = root.listFiles();
			if (elements != null) {
				monitor.beginTask("", elements.length);
				for (int i=0; i<elements.length; i++) {
	                deleteContent(elements[i], new SubProgressMonitor(monitor, 1));
                }
			}
		}
		root.delete();
		monitor.done();
	}
	
	/**
	 * Deletes the temporary runtime workspace, if one was created, before the superclass cleans up
	 * the execution projects. A delete failure is only logged as a warning, so cleanup continues.
	 */
	public void cleanupExecutionProjects(IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(NXTExecutionCore.getString("NXTJavaExecutionSession.tempProjectCleanupTask"), 2); //$NON-NLS-1$
		try {
			if (temporaryRuntimeWorkspace != null) {
				// Delete the temporary runtime workspace
				try {
					deleteContent(temporaryRuntimeWorkspace, new SubProgressMonitor(monitor, 1));
				} catch (IOException e) {
					Log.warning(NXTExecutionCore.getDefault(), -1, "Could not delete temporary runtime workspace", e); //$NON-NLS-1$
				}
			}
			monitor.worked(1);
			super.cleanupExecutionProjects(new SubProgressMonitor(monitor, 1));
		} finally {
			monitor.done();
		}
	}

	/**
	 * In milliseconds: 10*60*1000 = 600000.
	 */
	public int getLaunchTimeout() {
		// 10 minutes timeout
		return 10*60*1000;
	}
}
