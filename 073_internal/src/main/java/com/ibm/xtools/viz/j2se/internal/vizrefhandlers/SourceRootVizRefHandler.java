/*
 * Builds and resolves vizrefs for source package fragment roots, each holding the root's
 * project-relative path and one supporting project vizref at index 0. Resolution first resolves
 * the project ref through VizRefManager. It then finds the folder, or uses the project itself when
 * the path is empty, and asks the Java project for the matching root. Info requests go straight to
 * the project ref, and equality requires the same path and projects that ProjectAdapter calls
 * equal.
 */
package com.ibm.xtools.viz.j2se.internal.vizrefhandlers;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;
import com.ibm.xtools.viz.j2se.internal.adapters.ProjectAdapter;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.core.runtime.Assert;

public class SourceRootVizRefHandler
        implements IVizRefHandler {

    static final String VIZREF_HANDLER_ID = "jsrcroot"; //$NON-NLS-1$

    static final String NAME_PROP = "srcfolder"; //$NON-NLS-1$

    private static SourceRootVizRefHandler instance;

    public SourceRootVizRefHandler() {
    	instance = this;
    }

    public static SourceRootVizRefHandler getInstance() {
    	return (instance != null) ? instance : new SourceRootVizRefHandler();
    }

    public VizRef createVizRef(Object psmElement) {
        try {
            IPackageFragmentRoot root = (IPackageFragmentRoot) psmElement;
            IProject project = root.getJavaProject().getProject();
            VizRef projectVr = VizRefManager.createVizRef(project);
            VizRef vr = new VizRef(VIZREF_HANDLER_ID);
            // A folder root such as src gives "src". A root that is the project itself gives an
            // empty path string, which resolveToPSMElement treats as the project.
            String name = root.getCorrespondingResource().getProjectRelativePath().toString();
            vr.setProperty(NAME_PROP, name);
            vr.addSupportingVizRef(projectVr);
            return vr;
        } catch (JavaModelException e) {
            Trace.catching(
							J2SEVizPlugin.getDefault(),
							J2SEVizDebugOptions.EXCEPTIONS_CATCHING,
							getClass(),
                    "createVizRef", e); //$NON-NLS-1$
            // Assert.isTrue(false) throws, so after tracing the failure surfaces to the caller
            // instead of reaching the return.
            Assert.isTrue(false);
            return null;
        }
    }

    public Object resolveToPSMElement(VizRef vr) {
        String name = vr.getProperty(NAME_PROP);
        IProject project = getProject(vr);
        if (project == null)
            return null;

        IJavaProject jproject = JavaCore.create(project);
        if (jproject == null)
            return null;
        IPackageFragmentRoot root = null;
        if (name.length() != 0) {
            IFolder folder = project.getFolder(name);
            if (!folder.exists())
                return null;
            // getPackageFragmentRoot only returns a handle; the exists check below rejects a
            // folder that is not a root of this project.
            root = jproject.getPackageFragmentRoot(folder);
        } else {
            root = jproject.getPackageFragmentRoot(project);
        }
        if (root == null || !root.exists())
            return null;
        return root;
    }

    IProject getProject(VizRef vr) {
        return (IProject) VizRefManager.resolveToPSMElement(vr
                .getSupportingVizRefs()[0]);
    }

    public Object getInfo(VizRef vr, String infoName) {
        // A source root adds nothing of its own to names, so a package's qualified name starts
        // with whatever the project ref reports.
        return VizRefManager.getInfo(vr.getSupportingVizRefs()[0],
                infoName);
    }

    public boolean equal(VizRef vr1, VizRef vr2) {
        if (!vr1.getHandlerId().equals(VIZREF_HANDLER_ID))
            return false;
        if (!vr2.getHandlerId().equals(VIZREF_HANDLER_ID))
            return false;

        if (!vr1.getProperty(NAME_PROP).equals(vr2.getProperty(NAME_PROP)))
            return false;

        VizRef supp1 = vr1.getSupportingVizRefs()[0];
        VizRef supp2 = vr2.getSupportingVizRefs()[0];
        if (!supp1.getHandlerId().equals(supp2.getHandlerId()))
            return false;

        // Only project refs handled by ProjectAdapter are compared; any other supporting handler
        // makes the refs unequal.
        if (supp1.getHandlerId().equals(ProjectAdapter.VIZREF_HANDLER_ID))
            return ProjectAdapter.getInstance().equal(supp1, supp2);

        return false;
    }

    /**
     * Replaces index 0 by removing it and appending projectVr, which relies on the project ref
     * being the only supporting ref.
     */
    public void setProjectVr(VizRef vr, VizRef projectVr) {
        vr.removeSupportingVizRef(0);
        vr.addSupportingVizRef(projectVr);
    }

    public void setName(String name, VizRef vr) {
        vr.setProperty(NAME_PROP, name);
    }
}
