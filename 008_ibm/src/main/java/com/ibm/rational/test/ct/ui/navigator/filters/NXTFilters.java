/*
 * Decides which workspace elements the test navigator hides; true means hide. Projects whose names
 * start with the execution prefix are hidden. Folders are only considered inside projects that
 * carry the builder nature. There the folders returned by ProjectUtils are hidden, along with
 * settings, execution-result and JavaSource folders and the Java output folder. Every other
 * element stays visible, and so does any element whose nature check throws.
 */
package com.ibm.rational.test.ct.ui.navigator.filters;

import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.hyades.test.ui.IHyadesTestNavigatorFilter;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * This Filter is needed in order to hide some elements in the navigator
 */
public
class NXTFilters
         implements  IHyadesTestNavigatorFilter {
    /**
     * Is the current element filtered
     */
    public
    boolean isFiltered(final Object element) {
        if (element instanceof IProject) {
            final IProject project =
                ( IProject )element;
            
            // Matched by name prefix only, so any project named this way is hidden whatever its
            // contents.
            if (project.getName().startsWith(".cta_exec_")) {
                return true;
            }
        }
        else
        if (element instanceof IFolder) {
            final IFolder  folder  = (IFolder)element;
            final IProject project = folder.getProject();

            try {
                // Folders of other projects are never hidden, including their settings, JavaSource
                // or output folders.
                if (!project.hasNature("com.ibm.rational.test.ct.core.ctbuildernature")) {
                    return false;  // Not an NXT Project
                }
            }
            catch (final CoreException e) {
                Log.error(NXTUiPlugin.getDefault(), 62, "Unable to test if project has the NeXT nature", e);
                return false;      // Not an NXT Project
            }

            if (folder.equals(ProjectUtils.getBehaviorFolder  (project))) {
                return true;
            }
            else
            if (folder.equals(ProjectUtils.getStubFolder      (project))) {
                return true;
            }
            else
    		if (folder.equals(ProjectUtils.getDeploymentsFolder(project))) {
                return true;
            }
            else
            if (folder.equals(ProjectUtils.getArtifactsFolder (project))) {
                return true;
            }
            else
    		if (folder.equals(ProjectUtils.getDeploymentsFolder(project))) {
                return true;
            }
            else
    		if (folder.equals(ProjectUtils.getLocationsFolder (project))) {
                return true;
            }
            else
    		if (".settings".equals(folder.getName())) {
                return true;
            }
            else
    		if (".cta_exec_results".equals(folder.getName()) &&
    		    folder.getParent().equals(ProjectUtils.getTestRunFolder(project))) {
                return true;
            }
    		else
    		if ("JavaSource".equals(folder.getName())) {
                return true;
            }
            
            try {
                // Reached only when none of the named folders matched; a project without the Java
                // nature shows all its remaining folders.
                if (!project.hasNature(JavaCore.NATURE_ID)) {
                    return false; // Not a Java Project
                }

                final IJavaProject jproject = JavaCore.create(project);

                // The output location is a workspace-relative full path, so it is compared with
                // the folder's full path rather than its project-relative path.
                final IPath outputLocation = jproject.getOutputLocation();

                // hide the Java output folder
                if (folder.getFullPath().equals(outputLocation)) {
                    return true;
                }
            }
            catch (final CoreException e) {
                Log.error(NXTUiPlugin.getDefault(), 63, "Unable to test if project has the Java nature", e);
                return false;
            }
        }
        
        return false;
    }

    public
    void setInitializationData(final IConfigurationElement cfig,
                               final String                propertyName,
                               final Object                data) {
    }
}
