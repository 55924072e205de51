package com.ibm.r2a.saber.internal.batch.j2ee;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.r2a.internal.rules.saber.ISaberConfiguration;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.saber.internal.batch.ClasspathUtil;
import com.ibm.r2a.saber.internal.exception.ProcessException;
import com.ibm.r2a.saber.internal.interfaces.ISaberCommunicator;
import com.ibm.r2a.saber.internal.j2ee.J2EEUtilities;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;

/**
 * Single shared launcher that loads the analysis classes through their own URLClassLoader and
 * starts them by reflection, so no analysis type is linked at compile time.
 */
class SaberLauncher {

  private URL _analysisURL = null;
  private URL _engineURL = null;
  private static final boolean _IN_DEVELOPMENT_MODE_ = false;

  /**
   * Created lazily by singleton() with no synchronization, so two threads arriving first can each
   * build their own instance.
   */
  private static SaberLauncher _inst = null;

  /**
   * @return An instance of SaberLauncher.
   */
  static SaberLauncher singleton() {
    if (_inst == null) {
      _inst = new SaberLauncher();
    }
    return _inst;
  }

  /**
   * 
   * @param properties The first properties passed to the analysis
   * @param secondaryProperties The second properties passed to the analysis
   * @param analysisType The type of analysis
   * @param project The project to be evaluated
   * @param logger The logger
   * @param ruleWrapper An array of rule wrappers to be run.
   * @param configuration Configuration information
   * @param communicator The project communicator
   * @return the value returned by startNewAnalysis
   * @throws ProcessException if things go south
   */
  public String startAnalysis(Properties properties, Properties secondaryProperties,
                              int analysisType, IProject project, MsgLogger logger, ISaberRuleWrapper[] ruleWrapper,
                              ISaberConfiguration configuration, ISaberCommunicator communicator) throws ProcessException
  {
    try {
      Class analysisClass = getAnalysisClass(project);
      // The handler needs a public no-argument constructor; newInstance rethrows whatever that
      // constructor throws, and it is then wrapped as START_PROBLEMS below.
      Object analysisObject = analysisClass.newInstance();
      // Get the method to be run.
      Class proprtiesClass = (propertiesClass == null) ? (propertiesClass = classForName("java.util.Properties"))
        : propertiesClass;

      // The parameter types must match startNewAnalysis exactly and in this order: two Properties,
      // a primitive int, communicator, logger, rule wrapper array, configuration.
      Method method2run = analysisClass.getDeclaredMethod("startNewAnalysis", new Class[] {

      proprtiesClass,
                                                                                           proprtiesClass,
                                                                                           Integer.TYPE,
                                                                                           ISaberCommunicator.class,
                                                                                           MsgLogger.class,
                                                                                           ISaberRuleWrapper[].class,
                                                                                           ISaberConfiguration.class


      });
      // Invoke the analysis
      Object[] objs = { properties, secondaryProperties, new Integer(analysisType),
                       communicator, logger, ruleWrapper, configuration };
      // The argument array follows the same order as the parameter types; analysisType is boxed
      // and unboxed again by invoke. A non-String result fails the cast and ends up as
      // START_PROBLEMS.
      return (String) method2run.invoke(analysisObject, objs);
    } catch (ProcessException e) {
      // Rethrow ProcessException silently
      throw e;
    }
    catch (Exception e) {
      throw new ProcessException(SaberValidatorPlugin.getPlugin().getString(
        MessageConstants.class, "START_PROBLEMS"), e);
    }

  }

  /**
   * 
   * @param project The project to be evaluated.
   * @return The AnalysisRequestHandler class
   * @throws ProcessException if things go wrong
   */
  private Class getAnalysisClass(IProject project) throws ProcessException {
    // A new loader is built on every call, so each analysis sees freshly loaded handler classes.
    // The parent is this class's loader, so shared interfaces such as ISaberCommunicator resolve
    // to the same Class objects on both sides.
    URLClassLoader _loader = null;
    URL[] _new_classpath = null;
    try {
      _new_classpath = getClasspath(project);
    } catch (MalformedURLException ex) {
      throw new ProcessException(SaberValidatorPlugin.getPlugin().getString(
        MessageConstants.class, "START_PROBLEMS"), ex);
    }
    // Create a URLClassLoader from this, with a parent of the class
    // loader that loaded SaberLauncher.
    _loader = new URLClassLoader(_new_classpath, this.getClass().getClassLoader());
    // Get the AnalysisRequestHandler Class
    Class analysisClass = null;
    try {
      // A ClassNotFoundException here means none of the three classpath URLs holds the handler
      // class.
      analysisClass = _loader.loadClass("com.ibm.r2a.saber.internal.analysis.eclipse.AnalysisRequestHandler");
    } catch (ClassNotFoundException e) {
      throw new ProcessException(SaberValidatorPlugin.getPlugin().getString(
        MessageConstants.class, "START_PROBLEMS"), e);
    }
    return analysisClass;
  }

  /**
   * Gets the URLs of the classpath: the analysis jar, the engine jar
   * and the JSP utilities jar.
   * 
   * @return the URL[] of the classpath
   */
  private URL[] getClasspath(IProject project) throws MalformedURLException, ProcessException {
    // Also throws when the project is not a J2EE app, because getJspUtilitiesURL runs last.
    initializeClasspath(project);
    URL[] r = { _analysisURL,
                _engineURL, getJspUtilitiesURL(project) };
    return r;
  }

  /**
   * Sets the classpath variables for the approriated analysis jars for the project.
   * 
   * @throws MalformedURLException
   * @throws ProcessException 
   */
  private void initializeClasspath(IProject project) throws MalformedURLException, ProcessException {
    // Non-J2EE projects never count as initialized, so the URLs are worked out again on every call
    // for them.
    if (isClasspathInitialized(project)) {
      return;
    }
    _analysisURL = ClasspathUtil.getPluginLibraryURL("runtime/analysis.jar");
    _engineURL = ClasspathUtil.getPluginLibraryURL("runtime/engine.jar");
    if (SaberValidatorPlugin.getPlugin().isTracing()) {
      SaberValidatorPlugin.getPlugin().logTrace("AnalysisURL:" + _analysisURL);
    }
    // Validate the AnalysisURL.  If wrong, override with one derived from the install location
    if (SaberValidatorPlugin.getPlugin().isTracing()) {
      SaberValidatorPlugin.getPlugin().logTrace("File version of analysis_url:" + _analysisURL.getFile());
    }
    // Only the file part of the URL is checked, so a URL that is not file-based will usually not
    // exist and falls through to the install-location fallback.
    java.io.File analysisURLFile = new File(_analysisURL.getFile());
    if (SaberValidatorPlugin.getPlugin().isTracing()) {
      SaberValidatorPlugin.getPlugin().logTrace("AnalysisURL exists:" + analysisURLFile.exists());
    }
    if (analysisURLFile.exists()) {
      return;
    }
    // Try to get the path from the InstallURL
    try {
      // Calculate the analysis jars from the Install location.
      String pathString = Platform.asLocalURL(SaberValidatorPlugin.getPlugin().getInstallURL()).toString();
      // Cuts two path segments. With an install URL that ends in a slash, such as
      // file:/x/plugins/p/, the first cut removes the trailing slash and the second removes "p",
      // which leaves file:/x/plugins.
      String tempPath = pathString.substring(0, pathString.lastIndexOf("/"));
      tempPath = tempPath.substring(0, tempPath.lastIndexOf("/"));
      // Both URLs point to the same directory. Because they end in "/", URLClassLoader treats that
      // directory as a class folder, not as a jar.
      _analysisURL = new URL(tempPath + "/Saber/bin/"); //$NON-NLS-1$ 
      _engineURL = new URL(tempPath + "/Saber/bin/"); //$NON-NLS-1$ 
    } catch (Exception e) {
      throw new ProcessException(SaberValidatorPlugin.getPlugin().getString(
        MessageConstants.class, "START_PROBLEMS"), e);
    }
    if (SaberValidatorPlugin.getPlugin().isTracing()) {
      SaberValidatorPlugin.getPlugin().logTrace("Final analysisURL is:" + _analysisURL);
    }
  }

  /**
   * @param project The project to be evaluated
   * @return true if all of the classpath information is present.
   */
  private boolean isClasspathInitialized(IProject project) {
    boolean retVal = true;

    if (_analysisURL==null) {
      retVal = false;
    }

    if (_engineURL==null) {
      retVal = false;
    }

    // A project that stops being J2EE makes this false, so initializeClasspath recomputes the
    // URLs.
    return retVal && J2EEUtilities.isJ2EEApp(project);
  }

  /**
   * 
   * @param project The project to be evaluated
   * @return The URL to the jspUtilities jar name
   * @throws ProcessException if the project is not a J2EE project
   */
  private URL getJspUtilitiesURL(IProject project) throws ProcessException {
    // Only load JSP utilities for J2EE apps.
    if (J2EEUtilities.isJ2EEApp(project)) {
      return ClasspathUtil.getJspUtilitiesJar(project);
    } else {
      throw new ProcessException(SaberValidatorPlugin.getPlugin().getString(
        MessageConstants.class, "MUST_BE_J2EE_PROJECT", new Object[] { project }));
    }
  }

  /**
   * Simple constructor for SaberLauncher.
   */
  private SaberLauncher() {
  }




  static Class propertiesClass;
 
  /**
   * Turns a missing class into an Error, so callers need no checked handling for the constant
   * names passed here.
   */
  static Class classForName(String name) {
    Class c = null;
    try {
      c = Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return c;
  }
}
