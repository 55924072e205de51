package com.ibm.r2a.saber.internal.batch;

import com.ibm.r2a.internal.rules.saber.ISaberConfiguration;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchResultCollector;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;

/**
 * The Utilities is for sharing methods that are not specific to any class
 * but are generic, common tasks to perform.
 * 
 */
public final class Utilities {

    /**
     * <p>
     * This method is for copying a file to another location.
     * </p>
     * @param originalFile The file to be copied.
     * @param newLocation The folder to copy the file to.
     * @throws IOException The file could not be found or copied.
     */
    public static void copy(File originalFile, File newLocation) throws IOException {

        String filename = originalFile.getName();

        File newFile = new File(newLocation, filename);
        // The copy is marked for deletion at JVM exit, so it only lasts for this session.
        newFile.deleteOnExit();
        BufferedInputStream input = new BufferedInputStream(
                new FileInputStream(originalFile));
        BufferedOutputStream output = new BufferedOutputStream(
                new FileOutputStream(newFile));
        int c;
        // Copies one byte at a time through buffered streams. If a read or write throws, the
        // streams are left open.
        while ((c = input.read()) != -1) {
            output.write(c);
        }
        input.close();
        output.close();

    }
    
    /**
     * <p>
     * This creates an empty directory specified by the folderPath
     * </p>
     * <p>
     * If the directory exists the files directly inside it are deleted.
     * </p>
     * @param folderPath
     * @return The File is returned if the file was created without error.  If
     * for any reason a File object could not be created, null is returned.
     */
    public static File createEmptyDirectory (String folderPath){
        File dir = new File(folderPath);
        // mkdirs failing is not checked. listFiles returns null when the path is not a directory,
        // and null is then returned.
        dir.mkdirs();
        
        File[] files = dir.listFiles();
        if(files == null){
            dir = null;
        }else{
            for(int i = 0; i < files.length; i++){
                // Deletes only direct children. A non-empty subdirectory fails to delete silently
                // and is left in place.
                files[i].delete();
            }
           
        }
        return dir;
    }
    
    
    /**
     * This method is for searching the method declarations specified
     * by the containerClassName.
     * @param containerClassName The name of the class that is to be searched
     * for declared paramter types specified by the scope.
     * @param config the configuration for the search
     * @return List The resulting list of IMethods.
     * @throws JavaModelException
     */
    public static List findDeclaredMethods(
            IJavaProject project,
            String containerClassName,
            ISaberConfiguration config)
             throws JavaModelException {
        return findDeclaredMethods (getJavaElements(project, config), containerClassName);
    }

    /**
     * This method is for searching the method declarations specified
     * by the containerClassName.
     * @param containerClassName The name of the class that is to be searched
     * for declared paramter types specified by the scope.
     * @param project The java project of the class containing
     * the paramater types.
     * @return List The resulting list of IMethods.
     * @throws JavaModelException
     */
    public static List findDeclaredMethods(
            IJavaProject project, 
            String containerClassName) 
            throws JavaModelException {

        return findDeclaredMethods(
                getJavaElements(project, null),
                containerClassName);
    }
    
    /**
     * <p>
     * This method is for searching the method declarations specified
     * by the containerClassName.
     * </p>
     * @param containerClassName The name of the class that is to be searched
     * for declared parameter types specified by the scope.
     * @param scope The scope to be used when performing the search.  This
     * is determined by the IType that is used to execute this method.
     * @return List The resulting list of IMethods.
     * @throws JavaModelException
     */
    public static List findDeclaredMethods(
            IJavaElement[] scope,
            String containerClassName)
            throws JavaModelException {

        // ResultSetCollector is an inner class, so it needs an enclosing instance, which the
        // private constructor can still supply here.
        ResultSetCollector collector = new Utilities().new ResultSetCollector(
                ResultSetCollector.METHOD);
        int searchFor = IJavaSearchConstants.METHOD;
        int limitTo = IJavaSearchConstants.DECLARATIONS; // we want
                                                         // declarations
        IJavaSearchScope searchScope = null;
        if(scope != null){
            // The false flag leaves referenced projects out of the scope. A null scope, which
            // getJavaElements returns on failure, widens the search to the whole workspace.
            searchScope = SearchEngine.createJavaSearchScope(scope, false);
        }else{
            searchScope = SearchEngine.createWorkspaceScope();
        }
        IWorkspace workspace = ResourcesPlugin.getWorkspace();

        new SearchEngine().search(
                workspace,
                containerClassName,
                searchFor,
                limitTo,
                searchScope,
                collector);

        // Returns null, not an empty list, when the search reports no matches.
        return collector.getMatchedResources();

    }
    
    /**
     * <p>
     * This method is for searching type declarations.
     * </p>
     * @param containerClassName The name of the class that is to be searched
     * for declared parameter types specified by the scope.
     * @param scope The scope to be used when performing the search.  This
     * is determined by the IType that is used to execute this method.
     * @return List The resulting list of ITypes.
     * @throws JavaModelException
     */
    public static List findDeclaredTypes(
            IJavaElement[] scope,
            String containerClassName)
            throws JavaModelException {
        // A null name returns null without searching.
        if (containerClassName == null)
            return null;
        ResultSetCollector collector = new Utilities().new ResultSetCollector(
                ResultSetCollector.TYPE);
        int searchFor = IJavaSearchConstants.TYPE;
        int limitTo = IJavaSearchConstants.DECLARATIONS;
        IJavaSearchScope searchScope = null;
        if (scope != null) {
            searchScope = SearchEngine.createJavaSearchScope(scope, false);
        } else {
            searchScope = SearchEngine.createWorkspaceScope();
        }
        IWorkspace workspace = ResourcesPlugin.getWorkspace();

        new SearchEngine().search(
                workspace,
                containerClassName,
                searchFor,
                limitTo,
                searchScope,
                collector);

        return collector.getMatchedResources();

    }

    /**
     * <p>
     * This method is for searching field declarations.
     * </p>
     * @param fieldName The name pattern of the fields to search for.
     * @param scope The scope to be used when performing the search.  This
     * is determined by the IType that is used to execute this method.
     * @return List The resulting list of IFields.
     * @throws JavaModelException
     */
    public static List findDeclaredFields(
            IJavaElement[] scope,
            String fieldName)
            throws JavaModelException {        
        ResultSetCollector collector = new Utilities().new ResultSetCollector(
                ResultSetCollector.FIELD);
        int searchFor = IJavaSearchConstants.FIELD;
        int limitTo = IJavaSearchConstants.DECLARATIONS;
        IJavaSearchScope searchScope = null;
        if (scope != null) {
            searchScope = SearchEngine.createJavaSearchScope(scope, false);
        } else {
            searchScope = SearchEngine.createWorkspaceScope();
        }
        IWorkspace workspace = ResourcesPlugin.getWorkspace();

        new SearchEngine().search(
                workspace,
                fieldName,
                searchFor,
                limitTo,
                searchScope,
                collector);

        return collector.getMatchedResources();

    }
    


    /**
     * Returns the package fragment roots of the project that the
     * configuration does not restrict, or null if they cannot be read.
     */
    public static IJavaElement[] getJavaElements(
            IJavaProject iJavaProject, 
            ISaberConfiguration config) {
        // LinkedList keeps the roots in the project's order.
        List result = new LinkedList();

        try {
            IPackageFragmentRoot[] packageFragments =
                iJavaProject.getPackageFragmentRoots();
            iJavaProject.getResource();

            for (int i = 0; i < packageFragments.length; i++) {
                // Discards its result and has no effect.
                packageFragments[i].getElementName();
                boolean exclude = false;
                if(config != null){
                    // Every root is kept when config is null.
                    exclude = config.isRestrictedRoot(packageFragments[i]);
                }
                if (!exclude) {
                    if(SaberValidatorPlugin.getPlugin().isTracing()) {
                        SaberValidatorPlugin.getPlugin().logTrace("Adding package fragment:"+packageFragments[i].getElementName());  //$NON-NLS-1$
                    }
                    result.add(packageFragments[i]);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return (IJavaElement[]) result.toArray(new IJavaElement[result.size()]);
    }

    protected class ResultSetCollector implements IJavaSearchResultCollector {

        private List matchedResources = null;
        private int type;

        protected static final int METHOD = 1;
        protected static final int TYPE = 2;
        protected static final int FIELD = 3;

        public ResultSetCollector(int type) {
            super();
            this.type = type;
        }

        public void aboutToStart() {

        }

        public void accept(
                IResource resource,
                int start,
                int end,
                IJavaElement enclosingElement,
                int accuracy)
                throws CoreException {
            // The list is created only on the first match, so getMatchedResources stays null when
            // nothing matches.
            if (matchedResources == null) {
                matchedResources = new LinkedList();
            }
            // Literal 1, 2 and 3 are the METHOD, TYPE and FIELD constants. A match whose enclosing
            // element has the wrong kind is dropped.
            if (type == 1 && enclosingElement instanceof IMethod) {
                IMethod method = (IMethod) enclosingElement;
                matchedResources.add(method);
            } else if (type == 2 && enclosingElement instanceof IType) {
                IType methodType = (IType) enclosingElement;
                matchedResources.add(methodType);
            } else if (type == 3 && enclosingElement instanceof IField) {
                IField field = (IField) enclosingElement;
                matchedResources.add(field);
            }
        }

        public void done() {

        }

        public IProgressMonitor getProgressMonitor() {
            // A null monitor means the search cannot be cancelled through this collector.
            return null;
        }

        public List getMatchedResources() {
            return matchedResources;
        }

    }
    
    /** Private constructor to prevent instantiation. */
    private Utilities(){
        super();
    }

}
