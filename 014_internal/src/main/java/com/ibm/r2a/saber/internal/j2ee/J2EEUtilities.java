package com.ibm.r2a.saber.internal.j2ee;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.FilterFactory;
import com.ibm.r2a.internal.util.filter.ResourceFilter;
import com.ibm.r2a.saber.internal.exception.ProcessException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/** 
 * J2EEUtilities provides some utility methods to get J2EE project related 
 * elements for Saber.
 * WARNING: This class and its methods are subject to change.  Its use in any
 *   other project is unsupported.
 *
 */
public final class J2EEUtilities {
    /**
     * Simple helper method to determine if an IProject is a Web project,
     * i.e. has a J2EE Web runtime.
     * @return
     */
    public static boolean isWebProject(IProject project) throws CoreException {
    	return WebNatureRuntimeUtilities.hasJ2EERuntime(project);
    }
    
    /**
     * Simple helper method to determine if an IProject is of JavaNature type.
     */
    public static boolean isJavaProject(IProject project) throws CoreException {
    	return project.hasNature(JavaCore.NATURE_ID);
    }
    
    /**
     * Simple helper method to determine if an IProject is of EJBNature type.
     */
    public static boolean isEJBProject(IProject project) {
    	return EJBNatureRuntime.hasRuntime(project);
    }

    /**
     * Simple helper method to determine if an IProject is of EARNature type.
     */
    public static boolean isEARProject(IProject project) throws CoreException {
    	return EARNatureRuntime.hasRuntime(project);
    }
    
    /**
     * Simple helper method to determine if an IProject is of Struts type.
     */
    public static boolean isStrutsProject(IProject project) {
    	// Always false; no project is ever treated as a Struts project.
    	return false;
    }

    /**
     * This method checks if the incoming project is of J2EE 1.3 type. If it is a J2EE 
     * project yet not a 1.3 one, it will return <code>false</code>; it will throw
     * the exception if it is not a J2EE project.
     * @param project the incoming project.
     * @return <code>true - </code>if the incoming project would be regarded as a J2EE 1.3 
     *         project.<code><p>false - </code>if the incoming project would not be 
     *         regarded as a J2EE 1.3 project.
     * @throws ProcessException if the incoming project is not a J2EE project.
     */
    public static boolean isJ2EE13(IProject project) throws ProcessException {
        // A project without a registered J2EE runtime throws instead of returning false.
        if(isJ2EEApp(project)) {        	
        	// Version 13 stands for J2EE 1.3; any other version gives false.
        	return getJ2EENature(project).getJ2EEVersion() == 13;
        }
        throw new ProcessException( SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "UNSUPPORTED_NATURE", new String[]{project.getName()}));
    }
    
    /**
     * This method checks if the incoming project is of J2EE 1.4 type. If it is a J2EE 
     * project yet not a 1.4 one, it will return <code>false</code>; it will throw
     * the exception if it is not a J2EE project.
     * @param project the incoming project.
     * @return <code>true - </code>if the incoming project would be regarded as a J2EE 1.4 
     *         project.<code><p>false - </code>if the incoming project would not be 
     *         regarded as a J2EE 1.4 project.
     * @throws ProcessException if the incoming project is not a J2EE project.
     */
    public static boolean isJ2EE14(IProject project) throws ProcessException {
    	if(isJ2EEApp(project)) {        	
    		// Version 14 stands for J2EE 1.4.
    		return getJ2EENature(project).getJ2EEVersion() == 14;
        }
    	throw new ProcessException( SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "UNSUPPORTED_NATURE", new String[]{project.getName()}));
    }
    
    /**
     * This method checks if the incoming project is a J2EE project(including J2EE 1.3 and
     * J2EE 1.4 version).
     * @param project the incoming project.
     * @return <code>true - </code>if the incoming project would be regarded as a J2EE project.
     *         <code><p>false - </code>if the incoming project would not be regarded as a J2EE
     *         project.
     */
    public static boolean isJ2EEApp(IProject project) {
        return getJ2EENature(project) != null;
    }

    /**
     * This method returns the actual J2EE Nature of the incoming project. The incoming project
     * will be regarded as a J2EE project if this method returns non-null value
     * @param project the incoming project
     * @return the J2EE nature of the incoming project. null will be returned if the incoming 
     *         project is not a J2EE project(or not a accessible one).
     */
    private static J2EENature getJ2EENature(IProject project) {
    	return J2EENature.getRegisteredRuntime(project);
    }

    /**
     * Gets all Web projects in the workspace root.
     * @return
     * @exception CoreException - any exception thrown during this method.
     */
    public static IProject[] getWebProjects() throws CoreException {
        return getWebProjects(ResourcesPlugin.getWorkspace().getRoot());
    }

    /**
     * Gets all Web projects in the given workspace root.
     * @param root
     * @return
     * @exception CoreException
     */
    public static IProject[] getWebProjects(IWorkspaceRoot root) throws CoreException {
        IProject[] projects = root.getProjects();
        List webProjects = new ArrayList();
        for (int i = 0; i < projects.length; i++) {
            IProject project = projects[i];
            // Closed or missing projects are skipped before the nature check, which needs an open
            // project.
            if (project.isAccessible() && isWebProject(project))
                webProjects.add(project);
        }
        
        // An empty array, not null, is returned when no Web project is found.
        IProject[] ret = new IProject[webProjects.size()];
        webProjects.toArray(ret);
        return ret;
    }

    /**
     * Returns all Servlet objects in the web.xml of the given project.
     * @project
     * @return
     * @exception CoreException
     * @see com.ibm.etools.webapplication.Servlet
     */
    public static List getServlets(IProject project) throws CoreException {
        // The shared immutable empty list is returned; callers must not add to it.
        if (!isWebProject(project))
            return Collections.EMPTY_LIST;
        
        WebEditModel webEditModel = null;
        // A fresh instance serves as the access owner of the edit model.
        J2EEUtilities h = new J2EEUtilities();
        List servlets = Collections.EMPTY_LIST;
        try {
            // The edit model is opened for read with h as owner and must be released with the same
            // owner in the finally block.
            webEditModel = J2EEWebNatureRuntime.getRuntime(project).getWebAppEditModelForRead(h);
            if (webEditModel != null) {
                WebApp webApp = webEditModel.getWebApp();
                if (webApp != null) {
                    servlets = webApp.getServlets();
                } 
            }             
        }catch(Exception ex){
            SaberValidatorPlugin.getPlugin().error(ex);
            // make sure that exception without impact main process.
            servlets = Collections.EMPTY_LIST; 
        }finally {
            if (webEditModel != null)
                webEditModel.releaseAccess (h);
        }//try ends        
        return servlets;
    }
    
    /**
     * This method returns the actual(the current and freshest) file object of the given servlet.
     * @param project the user created project which contains the servlet class.
     * @param servlet a com.ibm.etools.webapplication.Servlet object. The servlet may be loaded
     *        from the web.xml directly, or may be retrieved from the EditModel of the web.xml
     *        file.
     * @throws CoreException any exception thrown when this method is invoked.
     * @return the actual servlet class file.
     */
    public static IFile getServletFile(IProject project, Servlet servlet) throws CoreException {
        if (!isJavaProject(project))
            return null;
        
        IResource servletResource = null;
        try {
            // A servlet with no servlet class, such as a JSP-mapped one, has no class file.
            if (servlet.getServletClass() == null)
                return null;
            String servletClassName = servlet.getServletClass().getQualifiedName();
            IJavaElement servletElement = JavaCore.create(project).findType(servletClassName);
            if (servletElement != null)
                servletResource = servletElement.getResource();
        } catch (JavaModelException e) {
            SaberValidatorPlugin.getPlugin().error(e);
        }
        
        // Null unless the type resolves to an accessible workspace file; types from JARs or binary
        // folders give null.
        return (servletResource != null && servletResource.isAccessible() && servletResource instanceof IFile)? (IFile)servletResource : null;
    }
    
    /**
     * Gets all Servlet objects which are included in analysis in the web.xml of the given 
     * project.
     * @project [IN] project
     * @filters [IN] filters
     * @return
     * @exception CoreException
     * @see com.ibm.etools.webapplication.Servlet
     */
    public static List getIncludedServlets(IProject project, List filters) throws CoreException {
        List servlets = getServlets(project);
        // With no filters every servlet is returned, including those whose class file cannot be
        // found.
        if(filters.size() == 0)
        	return servlets;

        List includedServlets = new ArrayList();
        for (Iterator iter = servlets.iterator(); iter.hasNext();) {
        	Servlet servlet = (Servlet)iter.next();
        	
        	// This method returns the actual(the current and freshest) servlet file.
            IFile servletFile = getServletFile(project, servlet);

            // Servlets without a source file in the workspace are dropped whenever filters are
            // given.
            if (servletFile == null)
                continue;

            // Excludes filtered java class files.
            boolean included = true;			
            for (Iterator f_iter = filters.iterator(); f_iter.hasNext();) {
            	AbstractFilter filter = (AbstractFilter) f_iter.next();
                // One matching filter is enough to exclude the servlet.
                if (filter.satisfies(servletFile)) {
                    included = false;
                    break;
                }
            }
            
            if(included)
            	includedServlets.add(servlet);
        }

        return includedServlets;
    }

    public static List getJarFiles(IProject project) throws CoreException {
        return getJarFiles(project, getDefaultClasspathFilters());
    }

    public static List getJarFiles(IProject project, IClasspathFilter[] filters) throws CoreException {
        if (!isJavaProject(project)) {
            return Collections.EMPTY_LIST;
        }
        
        // The raw classpath is used, so container entries are not expanded into their JARs.
        IClasspathEntry[] classpaths = JavaCore.create(project).getRawClasspath();

        if (classpaths.length == 0) {
            return Collections.EMPTY_LIST;
        }

        List jars = new ArrayList();
        IWorkspaceRoot wsroot = project.getWorkspace().getRoot();
        for (int i = 0; i < classpaths.length; i++) {
            IClasspathEntry entry = classpaths[i];
            boolean included = true;
            for (int j = 0; j < filters.length; j++) {
                // An entry is kept only if no classpath filter matches it.
                if (filters[j].satisfies(entry)) {
                    included = false;
                    break;
                }
            }
            if (included) {
                // The entry path is read as a workspace file path; entries that do not map to an
                // accessible file are dropped.
                IFile file = wsroot.getFile(entry.getPath());
                if (file.isAccessible())
                    jars.add(file);
            }
        }
        return jars;
    }
    
    public static IClasspathFilter[] getDefaultClasspathFilters() {
        // The shared array is returned; changing its elements changes the defaults for every
        // caller.
        return _cpFilters;
    }
    
    /** 
     * compute excluded packages from exclusion list 
     *
     */
    public static List getExcludedPackagesAndTypes(List filters) {
		List packagesAndTypes = new ArrayList();
		Iterator iter = filters.iterator();
		IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
		while(iter.hasNext()) {
			Object filter = iter.next();
			if(filter instanceof ResourceFilter) {
				// Filters whose resource is missing, closed or not a Java element are skipped.
				IResource resource = wsroot.findMember(((ResourceFilter)filter).getResource());
				if(resource == null || !resource.isAccessible())
					continue;
				IJavaElement javaElement = JavaCore.create(resource);
				if(javaElement == null)
					continue;
				// Only package fragments are collected, by name; type and other element filters
				// give nothing.
				if(javaElement.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
			    	packagesAndTypes.add(javaElement.getElementName());
				}
			}
		}
		return packagesAndTypes;
	}
    
    /** 
     * return included JAR file names in the given project 
     *
     */
    public static List getIncludedJarFileNames(IProject project, List filters) throws CoreException {
		List jarFiles = getIncludedJarFiles(project, filters);
		List jarFileNames = new ArrayList(jarFiles.size());
		for (Iterator iter = jarFiles.iterator();iter.hasNext();) {
			IFile file = (IFile) iter.next();
			// Full workspace paths, for example /Proj/WebContent/WEB-INF/lib/a.jar, are what the
			// engine filters use.
			jarFileNames.add(file.getFullPath().toString());
		}
		jarFiles.clear();
		
		return jarFileNames;
	}
    
    /** 
     * return included JAR files in the given project 
     *
     */
	public static List getIncludedJarFiles(IProject project, List filters) throws CoreException {
		// The default classpath filters come first, then the given resource filters.
		return getIncludedJarFiles(project, getDefaultClasspathFilters(), filters);
	}
	
	public static List getIncludedJarFiles(IProject project, IClasspathFilter[] cpFilters, List filters) throws CoreException {
        List jarFiles = getJarFiles(project, cpFilters);
        // With no resource filters the classpath result is returned as is, which may be the shared
        // empty list.
        if (filters.size() == 0)
            return jarFiles;

        List includedJarFiles = new ArrayList();
        for (Iterator it = jarFiles.iterator(); it.hasNext();) {
            IFile jarFile = (IFile) it.next();
            boolean included = true;
            for (Iterator f_it = filters.iterator(); f_it.hasNext();) {
                AbstractFilter filter = (AbstractFilter) f_it.next();
                if (filter.satisfies(jarFile)) {
                    included = false;
                    break;
                }
            }
            if (included)
                includedJarFiles.add(jarFile);
        }

        return includedJarFiles;
	}
	
    /**
     * On the first analysis of a Web project, adds resource filters for the project's
     * JAR files to the code review engine.
     * @exception CoreException - any exception thrown during this method.
     */
    public static void setup(IProject project) throws CoreException{
    	if(!J2EEUtilities.isWebProject(project))
    		return;
    	// Runs only once per project; the persistent property marks later runs as already done.
    	if(J2EEUtilities.isFirstTimeAnalyzed(project)){
        	List jarFiles = J2EEUtilities.getJarFiles(project);
        	List jarFileNames = new ArrayList(jarFiles.size());
        	
			for (Iterator iter = jarFiles.iterator();iter.hasNext();) {
				IFile file = (IFile) iter.next();
				// Each JAR becomes a resource filter, which leaves project JARs out of code
				// review.
				ResourceFilter jarFileFilter = FilterFactory.eINSTANCE.createResourceFilter();
				jarFileFilter.setResource(file.getFullPath().toString());
				jarFileNames.add(jarFileFilter);
			}
			IRuleEngine engine = R2ARuleEnginePlugin.getDefault().getEngine("Code Review");
			// Filters already on the engine are taken out of the new list so that none is added
			// twice; this relies on ResourceFilter equality.
			for (Iterator iter_f = engine.getResourceFilters().iterator(); iter_f.hasNext();) {
				ResourceFilter engineFilter = (ResourceFilter) iter_f.next();
				if(jarFileNames.contains(engineFilter))
					jarFileNames.remove(engineFilter);
			}
			// The engine's filter list is changed in place through its getter.
			engine.getResourceFilters().addAll(jarFileNames);
			jarFileNames.clear();
			// The marker is set only after the filters are added; a failure before this point
			// makes the next run try again.
			J2EEUtilities.setFirstTimeAnalyzed(project);
    	}
    }

    
    
    private static boolean isFirstTimeAnalyzed(IProject project)throws CoreException{
    	// A project counts as not yet analyzed while the property is absent, whatever value it is
    	// set to later.
    	return project.getPersistentProperty(_projectInitializedName) == null;
    }
    
    private static void setFirstTimeAnalyzed(IProject project)throws CoreException{
    	project.setPersistentProperty(_projectInitializedName, String.valueOf(false));
    }
    
    /* This class does not provide any public constructors */
    private J2EEUtilities(){}
    
    /**
     * The key is built when the class loads, so the plugin must already be active.
     */
    private static final QualifiedName _projectInitializedName = new QualifiedName(SaberValidatorPlugin.getPlugin().getId(), ".projectInitialized");
    
    /**
     * Filters are tried in this order and the first match excludes an entry; the unresolved check
     * comes first.
     */
    private static final IClasspathFilter[] _cpFilters = {
    	new  UnresolvedClasspathFilter(),
        new DB2ClasspathFilter(),
        new JREClasspathFilter(),
    	new WASClasspathFilter(),
    	new ExternalJARClasspathFilter()} ; 
}
