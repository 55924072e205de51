package com.ibm.r2a.saber.internal.batch.j2ee;

import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.exception.SaveFailureException;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.rules.saber.ISaberConfiguration;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.saber.internal.batch.Utilities;
import com.ibm.r2a.saber.internal.exception.ProcessException;
import com.ibm.r2a.saber.internal.interfaces.ISaberCommunicator;
import com.ibm.r2a.saber.internal.j2ee.J2EEUtilities;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.core.JavaProject;

/**
 *  Provides the skeleton for a project communicator.  This base
 * class provides the standard engine communication services
 * needed by SaberCG and takes care of computing the project
 * configuration properties used by SaberCG.
 * <p>
 */
public abstract class AbstractProjectCommunicator extends AbstractEngineListener implements ISaberCommunicator {

  /** The IJavaProject for which this communicator is used. */ 
  protected IJavaProject project;
  /** Optional project that overrides the default one as the selected project. */ 

  protected IJavaProject selProject = null;
  
  /** The properties that will be used by SaberCG (mainly project configuration) */
  protected Properties p;
  /** The filepaths for the extensions JARs.  Used by SaberCG to resolve
      extension classes. */
  protected StringBuffer extDir;
  /** The filepaths for the JRE Java classes.  Used by SaberCG to resolve core
      Java classes. */
  protected StringBuffer jreDir;
  /**
   * Shared by every communicator instance; getProjectConfiguration empties it before each run, so
   * two analyses running at once would clear each other's written archives.
   */
  private static String fappDir = SaberValidatorPlugin.getPlugin().getStateLocation().makeAbsolute() + "/SaberTmp/archive";
  private static String archiveDir = "archive";
  protected IWorkspaceRoot workspaceRoot;
  protected String appJarFileName;
  protected Archive archive = null;
  private static String default_extension = ".jar";
  protected Properties switches = new Properties();

  public final static String ARCHIVE_URL = "archive-url";

  private ISaberRuleWrapper[] _rules = null;

  private MsgLogger _logger = null;
  
  private ISaberConfiguration _configuration = null;
  protected final static String WEB = "WEB", EAR = "EAR", JAVA = "JAVA";
  
  /**
   * The workspace root is taken from the given project, so aProject and its IProject must be
   * non-null here.
   */
  protected AbstractProjectCommunicator(IEngineListener engineListener, IJavaProject aProject) {
    super(engineListener);
    this.project = aProject;
    this.workspaceRoot = aProject.getProject().getWorkspace().getRoot();
    p = new Properties();
  }
  
  
  /**
   *  Finds any available project root labels.  The project roots can be in the
   * form of either JAR files, zip files, or folders.
   *
   * @return A list of Strings for each project root label.
   */
  public abstract List searchProjectRootLabels();


  /**
   * Checks if this communicator supports multiple project root 
   * specifications.
   *
   * @return True if this project communicator correctly
   *  deals with multiple project roots, false if it
   *  does not handle that case.
   */
  public boolean supportsMultipleProjectRoots() {
    return true;
  }


  /**
   *  Returns the project as a Saber archive.
   *
   * @return The stored project as a CAC Archive.
   */
  public abstract Archive getProjectAsArchive() throws ProcessException;
  
  
  /**
   *  Gets the nature of this project communicator.
   *
   * @return The flag indicating the nature of this project.
   */
  public abstract int getProjectNature() throws ProcessException;


  /**
   *  Process the project dependencies, i.e. this communicator's project's jars in
   * the classpath, and initializes the configuration properties.
   *
   * @param argArchive The Archive that corresponds to the project's contents.
   */
  public void getProjectConfiguration(Archive argArchive) throws ProcessException {
    /* Initialize our saber temp file substructure. */
    Utilities.createEmptyDirectory(fappDir);
    // Order matters: processAllDependencies fills jreDir, extDir and loader sources 3 and 5, which
    // initAllProperties then reads.
    processAllDependencies(project, argArchive);
    initAllProperties();
  }
  

  /**
   * Needs jreDir set by processAllDependencies and archive set by startAnalysis; a null archive
   * would fail on archive.getName() further down.
   */
  protected Properties initAllProperties() throws ProcessException {
    
    // No rt.jar, core.jar or server.jar was found on the classpath, so there is nothing to back
    // the primordial loader.
    if (jreDir == null) {
      throw new ProcessException(
        SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "INVALID_JRE_DIR"));
    }
    //setup the loaders
    try {
    /* Whoever executes CG needs to set up the class loaders. */
    p.setProperty("loader.name.1", "Primordial");
    p.setProperty("loader.open.1", "false");
    p.setProperty("loader.source.1", jreDir.toString());
    p.setProperty("loader.type.1", "JAR");
    // The extension loader is defined only when extDir exists; loaders 3 and 5 below pick their
    // parent to match, so the chain never names an undefined loader.
    if (extDir != null) {
      p.setProperty("loader.name.2", "Extension");
      p.setProperty("loader.parent.2", "Primordial");
      p.setProperty("loader.open.2", "false");
      p.setProperty("loader.source.2", extDir.toString());
      p.setProperty("loader.type.2", "JAR");
    }
    // Loader 3 holds the jars under analysis plus the written application archive (see
    // setAppLoaderSource); loader 5 holds the remaining libraries. Number 4 is never set.
    p.setProperty("loader.name.3", "Application");
    if (extDir != null) {
      p.setProperty("loader.parent.3", "Extension");
    }
    else {
       p.setProperty("loader.parent.3", "Primordial");
    }
    p.setProperty("loader.open.3", "false");
    p.setProperty("loader.name.5", "Dependent libraries");
    if (extDir != null) {
      p.setProperty("loader.parent.5", "Extension");
    }
    else {
      p.setProperty("loader.parent.5", "Primordial");
    }
    p.setProperty("loader.open.5", "false");
    IProject asProject = project.getProject();

    /* J2EE technology specific classloading. */
    p.setProperty("NewInstanceLoaderName", "Application");
    p.setProperty("InitialContextLookupLoaderName", "all");
    // Web, EJB and EAR projects load their code through the "Archive" loader type; plain Java
    // projects use "JAR".
    if (J2EEUtilities.isEARProject(asProject) 
         || J2EEUtilities.isEJBProject(asProject) 
         || J2EEUtilities.isWebProject(asProject)) {
      p.setProperty("loader.type.3", "Archive");
      p.setProperty("loader.type.5", "Archive");
    }
    else {
      p.setProperty("loader.type.3", "JAR");
      p.setProperty("loader.type.5", "JAR");
    }

    // Keys are matched by number, and some numbers are skipped. Entries without a trailing dot
    // also match any longer name, e.g. "java.lang.Float" also matches "java.lang.FloatingDecimal".
    p.setProperty("IgnorePrefix.1", "java.lang.Object.");
    p.setProperty("IgnorePrefix.2", "java.lang.String.");
    p.setProperty("IgnorePrefix.3", "java.lang.StringBuffer.");
    p.setProperty("IgnorePrefix.4", "java.lang.TimeZoneData.");
    p.setProperty("IgnorePrefix.5", "java.util.SimpleTimeZone");
    p.setProperty("IgnorePrefix.7", "java.lang.NullPointerException.");
    p.setProperty("IgnorePrefix.8", "sun.io.CharacterEncoding.");
    p.setProperty("IgnorePrefix.11", "java.lang.Throwable.");
    p.setProperty("IgnorePrefix.12", "java.lang.RuntimeException.");
    p.setProperty("IgnorePrefix.14", "java.lang.IllegalArgumentException");
    p.setProperty("IgnorePrefix.15", "java.lang.Float");
    p.setProperty("IgnorePrefix.17", "java.util.NoSuchElementException");
    p.setProperty("IgnorePrefix.18", "java.lang.Exception");
    
    /* Now for our third party API's: */
    p.setProperty("IgnorePrefix.19", "com.merant.");
    p.setProperty("IgnorePrefix.20", "com.ibm.ejb.");
    p.setProperty("IgnorePrefix.21", "oracle.");
    p.setProperty("IgnorePrefix.22", "netscape.");
    p.setProperty("IgnorePrefix.23", "com.netscape.");
    /* Also some more library suppressions. */
    p.setProperty("IgnorePrefix.24", "com.sun.xml.");
    p.setProperty("IgnorePrefix.25", "org.xml");
    p.setProperty("IgnorePrefix.26", "org.w3c.dom.");
    p.setProperty("IgnorePrefix.27", "org.apache.xml.");
    p.setProperty("IgnorePrefix.28", "org.apache.xerces.");
    p.setProperty("IgnorePrefix.29", "java.lang.Class.get");
    p.setProperty("IgnorePrefix.30", "java.lang.Class.is");
    p.setProperty("IgnorePrefix.31", "java.lang.Class.to");
    p.setProperty("IgnorePrefix.32", "com.ibm.nio.cs.IBMCharsets.");
    p.setProperty("IgnorePrefix.33", "java.nio.charset.Charset.");
    /* GUI libraries are not evaluated: */
    p.setProperty("NoEvaluatePrefix.1", "java.awt.");
    p.setProperty("NoEvaluatePrefix.2", "javax.swing.");
    /* Various other library elements that are not evaluated: */
    p.setProperty("NoEvaluatePrefix.4", "java.util.GregorianCalendar.");
    p.setProperty("NoEvaluatePrefix.5", "java.util.ResourceBundle.");
    p.setProperty("NoEvaluatePrefix.6", "java.lang.Throwable.printStackTrace");
    p.setProperty("NoEvaluatePrefix.7", "java.lang.ref.Reference.<clinit>");
    p.setProperty("NoEvaluatePrefix.8", "java.net.URL.toString");
    p.setProperty("NoEvaluatePrefix.9", "java.rmi.activation.ActivationID.equals");
    p.setProperty("NoEvaluatePrefix.10", "java.rmi.activation.ActivationGroupID.equals");
    p.setProperty("NoEvaluatePrefix.11", "java.rmi.server.RemoteObject.equals");
    p.setProperty("NoEvaluatePrefix.12", "java.rmi.server.RemoteObject.hashCode");
    p.setProperty("NoEvaluatePrefix.13", "java.rmi.server.RemoteObject.toString");
    p.setProperty("NoEvaluatePrefix.14", "java.security.AccessControlContext.equals");
    p.setProperty("NoEvaluatePrefix.15", "java.security.AlgorithmParameters.toString");
    p.setProperty("NoEvaluatePrefix.16", "java.security.Identity.equals");
    p.setProperty("NoEvaluatePrefix.17", "java.security.Identity.toString");
    p.setProperty("NoEvaluatePrefix.18", "java.security.IdentityScope.equals");
    p.setProperty("NoEvaluatePrefix.19", "java.security.IdentityScope.toString");
    p.setProperty("NoEvaluatePrefix.20", "java.security.PermissionCollection.toString");
    p.setProperty("NoEvaluatePrefix.21", "java.net.InetAddress.toString");
    p.setProperty("NoEvaluatePrefix.22", "java.net.URLEncoder.<clinit>");
    p.setProperty("NoEvaluatePrefix.23", "java.sql.SQLException.printStackTrace");
    p.setProperty("NoEvaluatePrefix.24", "java.net.SocketInputStream.socketRead");
    p.setProperty("NoEvaluatePrefix.25", "java.net.SocketPermission.equals");
    p.setProperty("NoEvaluatePrefix.26", "java.net.SocketPermission.getIP");
    p.setProperty("NoEvaluatePrefix.27", "java.net.SocketPermission.hashCode");
    p.setProperty("NoEvaluatePrefix.28", "java.net.URL.equals");
    p.setProperty("NoEvaluatePrefix.29", "java.net.URL.hashCode");
    p.setProperty("NoEvaluatePrefix.30", "java.net.InetAddress.getHostName");
    p.setProperty("NoEvaluatePrefix.31", "java.security.cert.X509CRL.getEncoded");
    p.setProperty("NoEvaluatePrefix.32", "java.security.cert.X509CRLEntry.getEncoded");
    p.setProperty("NoEvaluatePrefix.33", "java.text.DateFormat.format");
    p.setProperty("NoEvaluatePrefix.34", "java.text.MessageFormat.format");
    p.setProperty("NoEvaluatePrefix.35", "javax.accessibility.AccessibleBundle.toString");
    p.setProperty("NoEvaluatePrefix.36", "javax.accessibility.AccessibleRelationSet.toString");
    p.setProperty("NoEvaluatePrefix.37", "javax.accessibility.AccessibleStateSet.toString");
    p.setProperty("NoEvaluatePrefix.38", "javax.naming.directory.BasicAttribute.toString");
    p.setProperty("NoEvaluatePrefix.39", "java.security.cert.Certificate.getEncoded");
    // Both lines set key NoEvaluatePrefix.40, so the second value replaces the first and only
    // "java.util.regex." is kept.
    p.setProperty("NoEvaluatePrefix.40", "java.util.StringTokenizer.");
    p.setProperty("NoEvaluatePrefix.40", "java.util.regex.");
    
    
    //Record the name of the archive we are currently processing.
    String type = getExtension();
    // Adds the extension only when it is missing, e.g. "app" becomes "app.jar" while "app.jar"
    // stays as it is. This matches the extension that getAppJarFileName appends.
    String archiveFileArg = archive.getName();
    if (archiveFileArg.endsWith(type))
      p.setProperty(ARCHIVE_URL, archiveFileArg);
    else 
      p.setProperty(ARCHIVE_URL, archiveFileArg + getExtension());

    p.setProperty("InstancesPrefix.1", "java.util");
    p.setProperty("InstancesPrefix.2", "java.lang.StringBuffer");

    /* Default traversal list for taint propagation. */
    p.setProperty("cfaPrefix.1", "com.ibm.r2a.saber.internal.engine.cg.jndidf.");

    /* Project type passed on to the rulepack. */
    p.setProperty("ApplicationType", getProjectType());
    
    p.setProperty("excludeExtensions", "true");

    project.getResource();

    // Finalizer roots are added only when the configuration asks for them, so getConfiguration()
    // must already be set (startAnalysis sets it).
    if (getConfiguration().isIncludeFinalizeMethods()) {
      addFinalizeObjects();
    }
    
    // Subclass entries are added last, so they override any default key written above.
    addProjectSpecificConfigurations();
    return p;
    }
      catch (CoreException ce) {
        throw new ProcessException(ce);
      }
  }

  /**
   *  Adds into the options a root entry ("finalize()V") for each
   * type declaring a finalize method.
   */
  public void addFinalizeObjects() throws ProcessException {
    try {
      String sig = "finalize()V";
      // Searches the selected project, which may differ from the project whose loaders are being
      // configured.
      List resList = Utilities.findDeclaredMethods(getSelectedProject(), "finalize() void", getConfiguration());
      if (resList == null) {
        return;
      }
      Iterator it = resList.iterator();
      // Keys are numbered from 1 in the order the search returns them, e.g.
      // finalizeRoot.1=com.x.Foo.finalize()V.
      int cur = 0;
      while (it.hasNext()) {
        cur++;
        StringBuffer key = new StringBuffer("finalizeRoot.");
        key.append(cur);
        IMethod meth = (IMethod)it.next();
        StringBuffer val = new StringBuffer(meth.getDeclaringType().getFullyQualifiedName());
        val.append('.').append(sig);
        p.setProperty(key.toString(), val.toString());
        if (SaberValidatorPlugin.getPlugin().isTracing()) {
          SaberValidatorPlugin.getPlugin().logTrace(key + "=" + val);
        }
      }
    }
    catch (Exception ex) {
      // Errors are logged rather than thrown, so any roots already added stay and the analysis
      // goes on.
      SaberValidatorPlugin.getPlugin().error(SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "INTERNAL_ERROR"), ex);
    }
  }


  /**
   *  Checks if the given file object corresponds to a standard library jar file.
   * This method is useful for determining JRE and extension paths.
   *
   * @param dep The file object to test.
   * @return True if the jar is a JRE jar, false otherwise.
   */
  private boolean isJre(File dep) throws Exception {
    String jarName = dep.getName();
    // Matched on the file name only, so any jar named rt.jar, core.jar or server.jar counts as
    // JRE, wherever it sits; a Java 9+ JRE's library is its jrt-fs.jar (the engine reads the
    // running JRE's classes for the primordial loader).
    if (jarName.equals("core.jar") || jarName.equals("server.jar") || jarName.equals("rt.jar") || jarName.equals("jrt-fs.jar")) {
      return true;
    }
    return false;
  }




  /**
   *  Processes all dependencies and generates the list of
   * class paths for them.
   *
   * @param project The project to which the communicator refers.
   * @param archive The project exported as an Archive.
   */
  public void processAllDependencies(IJavaProject project, Archive archive)
    throws ProcessException {
    if (SaberValidatorPlugin.getPlugin().isTracing()) {
      SaberValidatorPlugin.getPlugin().logTrace("Processing dependencies for project: " +
        project.getProject().getName());
    }
    try {
      // Requires the internal JavaProject implementation; any other IJavaProject causes a
      // ClassCastException, which the catch below logs.
      IClasspathEntry[] cpEntries = ((JavaProject)project).getExpandedClasspath(true);
      project.getResource();
      StringBuffer classDirs = new StringBuffer();
      StringBuffer libs = new StringBuffer();
      List onlyUnderAnalysisJars = getConfiguration().getAnalyzeDependencyJars();
      // An empty list of analyzed jars leaves every non-JRE, non-extension library out of both
      // loader 3 and loader 5.
      boolean underAnalysisJarsDefined = (onlyUnderAnalysisJars.size() > 0);
      project.getProject();
      // Reset on each run, but jreDir is not, so repeated runs on one instance keep adding JRE
      // paths to it.
      extDir = new StringBuffer();
      /* The JRE and extension jars are collected into their own loaders;
         the remaining libraries are split between the application loader
         and the dependent libraries loader. */
      for (int cp = 0; cp < cpEntries.length; cp++) {
        IClasspathEntry entry = cpEntries[cp];
        IClasspathEntry re = JavaCore.getResolvedClasspathEntry(entry);
        if (re == null) {
          continue;
        }
        IPath path = re.getPath();

        if (SaberValidatorPlugin.getPlugin().isTracing()) {
          SaberValidatorPlugin.getPlugin().logTrace("Processing path entry: " + path);
        }
        IPath repath = null;
        switch (re.getEntryKind()) {
          case IClasspathEntry.CPE_SOURCE: {
            break;
          }
          case IClasspathEntry.CPE_LIBRARY: {
            if (SaberValidatorPlugin.getPlugin().isTracing()) {
              SaberValidatorPlugin.getPlugin().logTrace("Entry is of kind: library");
            }
            File fpth = null;
            //First check to see if we are a project...
            if (path.segmentCount() > 1) {
              IResource res = workspaceRoot.findMember(path.segment(0));
              if (res instanceof IProject) {
                IProject proj = (IProject)res;
                path = workspaceRoot.getLocation().append(path);
              }

              fpth = path.toFile();
              //Check for a JRE jar.
              if (isJre(fpth)) {
                if (jreDir != null) {
                  jreDir.append(',');
                }
                else {
                  jreDir = new StringBuffer();
                }
                jreDir.append(fpth.getAbsolutePath());
              } //Is this an extension?
              else if (isExtensionsLibrary(fpth)) {
                // extDir always starts empty, so the first path gets a leading comma, e.g.
                // ",/jre/lib/ext/a.jar".
                extDir.append(',').append(fpth.getAbsolutePath());
              }
              else if (underAnalysisJarsDefined) {
                String shortName = fpth.getName();
                // The full path replaces the short name, so entries in the analyzed-jar list must
                // be full paths to match.
                shortName = fpth.toString();
                if (onlyUnderAnalysisJars.contains(shortName)) {
                  classDirs.append(shortName);
                  classDirs.append(',');
                  // A library under analysis goes to loader 3 only, never to loader 5 as well.
                  // Each entry is followed by a comma, including the last one.
                  continue;
                }
                /* Library entries not under analysis go to the dependent
                   libraries loader. */
                libs.append(shortName);
                libs.append(',');
              }
            }
          }
          // The library case falls through to here and ends at this break, so it never reaches the
          // default case. Project and source entries add no loader source.
          case IClasspathEntry.CPE_PROJECT:
            break;
          default:
            throw new ProcessException(SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "PROJECT_EXPORT_ERROR"));
        }
      }
      //Construct all loaders
      p.setProperty("loader.source.3", classDirs.toString());
      p.setProperty("loader.source.5", libs.toString());
    }
    catch (Exception ex) {
      String message = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "INTERNAL_ERROR");
      SaberValidatorPlugin.getPlugin().error(message, ex);
    }
  }


  /**
   *  A utility hook to indicate if a JAR from the dependency list to
   * be passed to Engine has been explicitly approved.
   *
   * @param fullyQualName The fully qualified name of the dependent JAR
   *   represented as a string
   * @return True if the Jar has been explicitly approved, false if not.
   */
  protected boolean includeDependentJar(String fullyQualName) {
    // Returns false by default; subclasses override it to approve jars.
    return false;
  }


  /**
   *  A utility hook to get the dependency JAR list, as a list of
   * Strings of short names (e.g. mylib1.jar)
   */
  public List getDependentJars() {
    // Uses the same classification as processAllDependencies, but returns short file names and is
    // not limited to the analyzed-jar list.
    List dependentJars = new LinkedList();
    try {
      IClasspathEntry[] cpEntries = ((JavaProject)project).getExpandedClasspath(true);
      for (int cp = 0; cp < cpEntries.length; cp++) {
        IClasspathEntry entry = cpEntries[cp];
        IClasspathEntry re = JavaCore.getResolvedClasspathEntry(entry);
        if (re == null) {
          continue;
        }
        IPath path = re.getPath();
        File fpth = null;
        IPath repath = null;
        //First check to see if we are a project...
        if (re.getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
          if (path.segmentCount() > 1) {
            IResource res = workspaceRoot.findMember(path.segment(0));
            if (res instanceof IProject) {
              IProject proj = (IProject)res;
              path = workspaceRoot.getLocation().append(path);
            }
          }
          fpth = path.toFile();
          //Skip JRE jars.
          if (isJre(fpth)) {
            continue;
          } //Skip extensions.
          else if (isExtensionsLibrary(fpth)) {
            continue;
          }
          dependentJars.add(fpth.getName());
        }
      }
    }
    catch (Exception ex) {
      String message = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "INTERNAL_ERROR");
      SaberValidatorPlugin.getPlugin().error(message, ex);
    }
    return dependentJars;
  }





  /**
   *  Checks if the given file object corresponds to an extensions library.
   * This method is useful for determining JRE and extension paths.
   *
   * @param dep The file object to test.
   * @return True if the jar is an extension, false otherwise.
   */
  protected abstract boolean isExtensionsLibrary(File dep);
  
  /**
   *  A new entry point for some IJavaProject inquiry
   * to add additional information into the Properties
   * object (above any boilerplate properties/etc.).
   */ 
  public abstract void addProjectSpecificConfigurations() throws ProcessException;
  
  //Code for the App archive.

  /**
    *  Get the project type in text form.  Used with CG to
    * ascertain properties and defaults, such as the rulepack
    * to use.
    *
    * @return A string describing this communicator's project.
    */ 
   public abstract String getProjectType() throws ProcessException;


  /**
   *  Gets the current selected (or default) project.
   *
   * @return The IJavaProject that other Eclipse code can use.
   */
  public IJavaProject getSelectedProject() {
    return selProject == null ? project : selProject;
  }

  
  /**
   * Lazily gets the application jar file name.
   */
  protected final void getAppJarFileName(Archive theArchive) {
    // Set only once per instance, so a later call with another archive still returns the first
    // path.
    if (appJarFileName != null) { 
      return;
    }
    /* Location where the archive is written for the engine. */
    appJarFileName = fappDir + "/" + theArchive.getName() + (theArchive.getName().endsWith(getExtension()) ? "" : getExtension());
  }



  protected String getExtension() {
    return default_extension;
  }
    
  /**
   *  This creates an archive using the given parameter.
   *
   * @param theArchive The archive object to write.
   */ 
  public void createArchive(Archive theArchive) throws ProcessException {
    try {
      // Writes to the path from getAppJarFileName, so setAppLoaderSource must run first; otherwise
      // the path is null.
      theArchive.saveAsNoReopen(appJarFileName);
    }
    catch (SaveFailureException ex) {
      throw new ProcessException(ex);
    }
  }
  
  
  protected final void setAppLoaderSource(Archive theArchive) {
    getAppJarFileName(theArchive);
    String aSource = p.getProperty("loader.source.3");
    // Adds to the classDirs list with ";" even though classDirs separates its entries with ",",
    // e.g. "a.jar,;/tmp/app.jar"; the engine's loaders split on both.
    if (aSource != null &&
      aSource.length() > 0) {
      aSource += ";" + appJarFileName;
    }
    else {
      aSource = appJarFileName;
    }
    p.setProperty("loader.source.3", aSource); 
  }



  /**
   * Rules, logger and configuration are stored before the archive is built, because
   * getProjectAsArchive and the later steps read them.
   */
  public final void startAnalysis(ISaberRuleWrapper[] rules, MsgLogger logger, ISaberConfiguration configuration) 
    throws ProcessException {
    setActiveRules(rules);
    setLogger(logger);
    setConfiguration(configuration);
    beginTask("", IProgressMonitor.UNKNOWN);
    /* Get the archive. */
    archive = getProjectAsArchive();
    // A null archive ends the run early. It is logged only at trace level, and analysisComplete is
    // never called for it.
    if (archive == null) {
      MsgLogger ml = logger;
      // The logger argument must be non-null, or this line throws.
      if (ml.isLoggingLevel(SaberValidatorPlugin.getSaberTraceLevel())) {
        StringBuffer msg = new StringBuffer();
        msg.append("Cannot perform analysis on project ");
        msg.append(project.getProject().getName());
        msg.append(" because the archive is null.");
        logger.write(SaberValidatorPlugin.getSaberTraceLevel(), msg.toString());
      }
      return;
    }
    // Configure the loaders, add the application archive to loader 3, then write the archive to
    // disk; the launcher reads all three results.
    prepLaunch();
    SaberLauncher.singleton().startAnalysis(p, switches, getProjectNature(), project.getProject(), 
      getLogger(), getActiveRules(), getConfiguration(), this);
  }

  protected void prepLaunch() throws ProcessException {
    getProjectConfiguration(archive);
    setAppLoaderSource(archive);
    createArchive(archive);
  }



  public void analysisComplete() throws ProcessException {
    done();
  }

  public void setLogger(MsgLogger logger) {
    _logger = logger;
  }


  public MsgLogger getLogger() {
    return _logger;
  }

  protected ISaberConfiguration getConfiguration() {
    return _configuration;
  }

  protected void setConfiguration(ISaberConfiguration pConfiguration) {
    _configuration = pConfiguration;
  }
  
  public final void setActiveRules(ISaberRuleWrapper[] rules) {
    _rules = rules;
  }
  
  
  public final ISaberRuleWrapper[] getActiveRules() {
    return _rules;
  }

}
