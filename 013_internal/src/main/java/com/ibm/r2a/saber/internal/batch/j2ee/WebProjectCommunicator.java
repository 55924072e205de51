/*
 * Turns a Web project into analysis settings. The constructor collects extension library jar names
 * by server version, plus the Struts jars. addProjectSpecificConfigurations can pack the JSPs into
 * a jar, opens the project as a WAR, and writes loader, library and servlet-name entries into the
 * inherited properties p. getProjectAsArchive caches the inherited field archive, which
 * addProjectSpecificConfigurations needs filled before it reads archive.getName().
 * searchProjectRootLabels reads servlet names through an edit model that it releases in a finally
 * block.
 */
package com.ibm.r2a.saber.internal.batch.j2ee;

import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.commonarchivecore.impl.CommonarchiveFactoryImpl;
import com.ibm.etools.j2ee.commonarchivecore.strategy.DirectoryArchiveLoadStrategyImpl;
import com.ibm.itp.wt.nature.ILibModule;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.iwt.archive.wb.operations.WTProjectLoadStrategyImpl;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.saber.internal.batch.ClasspathUtil;
import com.ibm.r2a.saber.internal.exception.ProcessException;
import com.ibm.r2a.saber.internal.j2ee.J2EEUtilities;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;

/**
 * Provides communication and services related to a specific Web project.
 */
public class WebProjectCommunicator extends AbstractProjectCommunicator {

    // Some property constants.
     public static final String SERVLET_NAMES          = "servlet-names"; //$NON-NLS-1$
     /**
      * Its value is the archive name with warExt appended.
      */
     public static final String SERVLET_URL            = "servlet-jar-url"; //$NON-NLS-1$
    
    /**
     * Serves both as the SERVLET_URL suffix and as the result of getExtension.
     */
    private final static String warExt = ".war"; //$NON-NLS-1$

    /**
     * The libraries to be included with the Web project.
     */
    private List libraries = null;

    /** Support projectCommunicator version variable field */
    private int j2eeVersion = 0;

    /**
     * Keeps track of where the jsp jar is located on disk.
     */
    private String jspJarLocation = null;

    /**
     * Constructor for this project. Does basic initialization.
     *
     * @param launcher the engine listener
     * @param project a reference to the Eclipse project
     */

    public WebProjectCommunicator(IEngineListener launcher, IJavaProject project) {
      super(launcher, project);

      // The ClasspathUtil add methods return the list, so each result is assigned back to
      // libraries.
      libraries = new LinkedList();
      IProject _project = project.getProject();
      if (ClasspathUtil.isWAS5App(_project)) {
        libraries = ClasspathUtil.addWAS_50_Jars(libraries);
      } else if (ClasspathUtil.isWAS6App(_project)) {
        libraries = ClasspathUtil.addWAS_60_Jars(libraries);
      } else {
        // A project that is neither WAS 5 nor WAS 6 gets no server jars, only the Struts jars
        // added below.
        if (SaberValidatorPlugin.getPlugin().isTracing()) {
          SaberValidatorPlugin.getPlugin().logTrace("WebProjectCommunicator - WAS Version unsupported: "
              + (j2eeVersion));
        }
      }
      // Struts jars are added whatever the server version.
      libraries = ClasspathUtil.addStrutsJars(libraries);
    }


   
    /**
     * If the resource lookup or the configuration check throws, the error is logged and the method
     * returns before any property is set. JSP compilation failures never reach this catch, since
     * compileJspsInProject handles its own exceptions.
     */
    public void addProjectSpecificConfigurations() throws  ProcessException {
      IJavaProject _project = super.getSelectedProject();
      try {
        project.getResource();
        if (getConfiguration().isIncludeJSPs()) {
          compileJspsInProject(_project);
        }
         
      } catch (Exception e) {
        SaberValidatorPlugin.getPlugin().error(
            SaberValidatorPlugin.getPlugin().getString(
                 MessageConstants.class, 
                 "INTERNAL_ERROR"), e); //$NON-NLS-1$
        return;
      }

      // The return value is ignored because the call fills the cached archive field that the next
      // line reads.
      getProjectAsArchive();
      p.setProperty(SERVLET_URL,
          archive.getName() + warExt);
      // Loader slot 4 is a JAR loader named DataFlow with Extension as its parent. Its source is
      // set only when a container location is found.
      p.setProperty("loader.name.4", "DataFlow");
      p.setProperty("loader.parent.4", "Extension");
      p.setProperty("loader.open.4", "false");
      
      String containerDFLocation = ClasspathUtil.getContainerDFLocation(project.getProject());
      if( containerDFLocation != null) 
        p.setProperty("loader.source.4",containerDFLocation);
   
      p.setProperty("loader.type.4","JAR");
      
      
      // jspJarLocation is non-null only after compileJspsInProject saved the jar. The path is
      // appended to slot 3 sources with a ';' separator, e.g. "a.jar" becomes
      // "a.jar;<state>/jsp.jar".
      if (jspJarLocation != null) {
        String existingLibs = p.getProperty("loader.source.3");
        p.setProperty("loader.source.3",existingLibs + ";" + jspJarLocation);
      }
      // Each library module jar name is followed by ';' and stored under the archive name as the
      // key. For example, x.jar and y.jar give "x.jar;y.jar;".
      ILibModule[] libMods = J2EEWebNatureRuntime.getRuntime(_project.getProject()).getLibModules();
      if (libMods != null) {
        StringBuffer libs = new StringBuffer();
        for (int i = 0; i < libMods.length; ++i) {
          libs.append(libMods[i].getJarName()).append(";");  //$NON-NLS-1$
        }
        p.setProperty(archive.getName(), libs.toString());
      }
      
      p.getProperty("loader.source.5");
      
      _project.getResource();
      
     
      // SERVLET_NAMES stays "+" when no servlets are configured. Otherwise it holds the names
      // joined by commas: A and B build "A," then "A,B,", length 4, trimmed to "A,B".
      StringBuffer excludedServlets = new StringBuffer();
      p.put(SERVLET_NAMES, "+");
      List includedServlets = getConfiguration().getIncludedServlets();
      if (includedServlets.size() > 0) {
        for (Iterator iter = includedServlets.iterator(); iter.hasNext();) {
          excludedServlets.append((String) iter.next()).append(',');
        }
      }
      int end = excludedServlets.length();
      if (end > 0) {
        // Drop the trailing separator.
        p.put(SERVLET_NAMES, excludedServlets.substring(0, end - 1));
      }

    }

    /**
     * Opens a jsps directory under the plugin state location as an archive and saves it as jsp.jar
     * beside it. The local variable shadows the field, which is set only after the save and close
     * succeed.
     */
    private void compileJspsInProject(IJavaProject _project) {
      IPath location = SaberValidatorPlugin.getPlugin().getStateLocation();
      String jspLocation = location.toOSString() + "/" + "jsps";
      File jspDirectory = new File(jspLocation);
      jspDirectory.mkdirs();
      try {
        new DirectoryArchiveLoadStrategyImpl(jspLocation);
        Archive jsps = CommonarchiveFactoryImpl.getActiveFactory().openArchive(jspLocation);
        String jspJarLocation = location.toOSString() + "/" + "jsp.jar";
        jsps.saveAsNoReopen(jspJarLocation);
        jsps.close();
        this.jspJarLocation = jspJarLocation;
      } catch (Exception e) {
        // Ignored; the JSP jar is then not added to the loader sources.
      }
    }



    /**
     *
     * @return the servlet names of the Web application
     */
     public List searchProjectRootLabels() {
      // Stays null, so the method returns null when no edit model is available or when reading
      // fails.
      List projectsList = null;
       WebEditModel webModel = null;
       try {
           webModel = getWebEditModel();
           if (webModel == null) {
             return projectsList;
           }
           return webModel.getWebApp().getServletNames();
         } catch (Exception e) {
           String message = SaberValidatorPlugin.getPlugin().getString(
                 MessageConstants.class,
                 "INTERNAL_ERROR");
           SaberValidatorPlugin.getPlugin().error(message, e);
           return projectsList;
         } finally {
           // Releases with this as the accessor, matching the getWebAppEditModelForRead(this) call
           // in getWebEditModel.
           if(webModel != null) { 
               webModel.releaseAccess(this);
           }
         }


     }
    
    private WebEditModel getWebEditModel() throws Exception {
      return J2EEWebNatureRuntime.getRuntime(super.getSelectedProject().getProject()).getWebAppEditModelForRead(this);
    }


    
    /**
     * Only the jar's file name, without its directory, is compared with the library names gathered
     * in the constructor.
     */
    protected boolean isExtensionsLibrary(File jar) {
        if (this.libraries.contains(jar.getName())) {
            return true;
        }
        return false;
    }

    /**
     * @return Archive
     */
    public Archive getProjectAsArchive() throws ProcessException {
      // After the first successful open, every call returns the same archive.
      if (this.archive!=null) {
        return this.archive;
      }
      
      IProject factoryProject = super.getSelectedProject().getProject();
      try {
        J2EEWebNatureRuntime jr = J2EEWebNatureRuntime.getRuntime(factoryProject);
        // Returns null without caching when the project has no web nature runtime, so the next
        // call tries again.
        if(jr == null) 
          return null;
           
        WTProjectLoadStrategyImpl afs = new WTProjectLoadStrategyImpl(factoryProject);
        // avoid creating a new ResourceSet; reuse the runtime's one.
        afs.setResourceSet(jr.getResourceSet());
        // The WAR archive is named after the project, and that name later keys the library
        // property and forms SERVLET_URL.
        archive = CommonarchiveFactoryImpl.getActiveFactory().openWARFile(afs,factoryProject.getName());

      } catch (OpenFailureException ofe) {
          throw new ProcessException(ofe);
      }
      return this.archive;
    }

    /**
     * @return the project nature: 4 for Struts projects, 2 otherwise
     */
    public int getProjectNature() throws ProcessException {
      // Struts projects get nature 4; every other Web project gets 2.
      if (J2EEUtilities.isStrutsProject(super.getSelectedProject().getProject())) {
        return 4;
      } else {
        return 2;
      }
    }


    /**
     * A fixed type string for Web projects.
     */
    public String getProjectType() {
        return "WEB";
    }

    /**
     * @return String
     */
    protected String getExtension() {
        return warExt;
    }
}
