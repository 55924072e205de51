/*
 * Builds, once in the constructor, a tree of workspace projects, folders and execution result
 * files for a workbench viewer. Only branches that lead to at least one valid execution file are
 * kept. initChildren and getContainerChildren call each other recursively and fill the shared
 * children map, from each container to its child array, as they return. getChildren only reads
 * that map, so workspace changes made after construction show up only when a new provider is
 * built.
 */
package com.ibm.rational.test.ct.execution.ui.report;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionUtils;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.model.WorkbenchContentProvider;

public class ExecutionReportContentProvider extends WorkbenchContentProvider {
    /**
     * Maps each parent element to its non-empty child array; an element with nothing below it has
     * no entry.
     */
    private Map children;
    protected boolean hasExecFile = false;
    
    /**
     * Provides folders and files contained in the container specified as parameter.
     * An IContentProvider provides hierarchical information.
     * @param parent WorkspaceRoot element of the hierarchy
     */
    public ExecutionReportContentProvider(IWorkspaceRoot parent) {
        super();
        children = new HashMap();
        Object[] childrens = initChildren(parent);
        // The root is stored only when something was found, so an empty result leaves no entry and
        // getChildren returns an empty array for it.
        if (childrens.length > 0) {
            children.put(parent, childrens);
        }
    }
    
    private Object[] initChildren(Object element) {
        List newChildrens = new ArrayList();
        Object[] childrens = new Object[0];
        
        if (element instanceof IWorkspaceRoot) {
            IWorkspaceRoot parent = (IWorkspaceRoot) element;
            IProject[] projects = parent.getProjects();
            for (int i = 0; i < projects.length; i++) {
                childrens = initChildren(projects[i]);
                // A project with no execution file anywhere below it is left out of the root's
                // children.
                if (childrens.length > 0) {
                    newChildrens.add(projects[i]);
                    children.put(projects[i], childrens);
                }
            }
        } else if (element instanceof IProject) {
            IProject parent = (IProject) element;
            // Closed or otherwise inaccessible projects contribute no children.
            if (parent.isAccessible()) {
                String name = parent.getName();
                
                // Skip execution projects
                if (!name.startsWith(".cta_exec_", 0)) {
                    getContainerChildren(newChildrens, parent);
                }
            }
        } else if (element instanceof IFolder) {
            IFolder folder = (IFolder) element;
            getContainerChildren(newChildrens, folder);
        } 
        return newChildrens.toArray();
    }

    private boolean isValidExecutionFile(IFile file) {
        if ("execution".equals(file.getFileExtension())) {
            // A file counts only if it has the execution extension and loading it yields at least
            // one entry; an empty load result hides the file.
            return (ExecutionUtils.loadExecutionFile(file).length > 0);
        } else {
            return false;
        }
    }
    
    /**
     * Appends each subcontainer that holds something, and each valid execution file, to
     * newChildrens, and records each such subcontainer in the map. The order follows members().
     */
    private void getContainerChildren(List newChildrens, IContainer parent) {
        try {
            IResource[] childs = parent.members();
            for (int i = 0; i < childs.length; i++) {
                Object[] subChildrens;
                if (childs[i] instanceof IContainer) {
                    subChildrens = initChildren(childs[i]);
                    if (subChildrens.length > 0) {
                        newChildrens.add(childs[i]);
                        children.put(childs[i], subChildrens);
                    }
                } else if (childs[i] instanceof IFile && isValidExecutionFile((IFile) childs[i])) {
                    newChildrens.add(childs[i]);
                }
            }
        } catch (CoreException e) {
            // If the members cannot be read, the error is logged and this container contributes no
            // further children.
            Log.error(DataPlugin.getDefault(),
                    1302,
                    "Unable to get content of " + parent.getName()); //$NON-NLS-1$
        }        
    }
    
    
    /**
     * Returns the children of the given element.
     * @see ITreeContentProvider#getChildren
     */
    public Object[] getChildren(Object element) {
        if (children.containsKey(element)) {
            return (Object[]) children.get(element);
        }
        return new Object[0];
    }
}
