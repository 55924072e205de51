/*
 * Builds and resolves vizrefs for Java packages, each stored as a package name plus one supporting
 * vizref at index 0 for the containing package fragment root. Creation, resolution, qualified
 * naming and equality all go through PackageRootVizRefHandler for that root ref, so a package is
 * identified by its name within one root. setRootVr and isContainedByRoot let callers move a ref
 * to another root or test its root. resolveUmlv1VizRef instead finds a package from a project id
 * and package name held under other property keys.
 */
package com.ibm.xtools.viz.j2se.internal.vizrefhandlers;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.util.UMLV1Names;
import com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;
import com.ibm.xtools.viz.j2se.internal.adapters.ProjectAdapter;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * VizRefHandler for Package objects.
 */
public class PackageVizRefHandler
        implements IVizRefHandler, UMLV1Names {

    static final String VIZREF_HANDLER_ID = "jpack"; //$NON-NLS-1$

    static final String PACKAGE_NAME = "name"; //$NON-NLS-1$

    private static PackageVizRefHandler instance;

    public PackageVizRefHandler() {
    	instance = this;
    }

    public static PackageVizRefHandler getInstance() {
    	return (instance != null) ? instance : new PackageVizRefHandler();
    }

    public VizRef createVizRef(Object psmElement) {
        IPackageFragment pack = (IPackageFragment) psmElement;
        // JDT makes a package fragment's parent its root, which this cast relies on.
        IPackageFragmentRoot root = (IPackageFragmentRoot) pack.getParent();
        VizRef rootVr = PackageRootVizRefHandler.getInstance().createVizRef(
                root);

        String packageName = pack.getElementName();
        VizRef vr = new VizRef(VIZREF_HANDLER_ID);
        vr.setProperty(PACKAGE_NAME, packageName);
        vr.addSupportingVizRef(rootVr);
        return vr;
    }

    public Object resolveToPSMElement(VizRef vr) {

        String name = getName(vr);

        // Index 0 holds the root ref added by createVizRef or replaced by setRootVr. If that root
        // no longer resolves, neither does the package.
        IPackageFragmentRoot root = (IPackageFragmentRoot) PackageRootVizRefHandler
                .getInstance().resolveToPSMElement(
                        vr.getSupportingVizRefs()[0]);
        if (root == null)
            return null;

        // getPackageFragment returns a handle even for a missing package, hence the exists check.
        IPackageFragment pack = root.getPackageFragment(name);
        return pack.exists() ? pack : null;
    }

    public Object getInfo(VizRef vr, String infoName) {
        if ("Name".equals(infoName)) { //$NON-NLS-1$
            return getName(vr);
        } else if ("QualifiedName".equals(infoName)) { //$NON-NLS-1$
            String parentName = (String) PackageRootVizRefHandler
                    .getInstance().getInfo(vr.getSupportingVizRefs()[0],
                            infoName);
            // String.valueOf keeps a null parent name from throwing, and there is no empty-parent
            // check. Root name "p" with package "a.b" gives "p::a.b", while an empty root name
            // gives "::a.b".
            return new StringBuffer(String.valueOf(parentName)).append(
                    "::").append(getName(vr)).toString(); //$NON-NLS-1$
        } else
            return null;
    }

    String getName(VizRef vr) {
        return vr.getProperty(PACKAGE_NAME);
    }

    public boolean equal(VizRef vr1, VizRef vr2) {
        if (!vr1.getHandlerId().equals(VIZREF_HANDLER_ID))
            return false;
        if (!vr2.getHandlerId().equals(VIZREF_HANDLER_ID))
            return false;

        if (!vr1.getProperty(PACKAGE_NAME).equals(
                vr2.getProperty(PACKAGE_NAME)))
            return false;

        // The names already match here, so the packages differ only if their roots do, which the
        // root handler decides.
        VizRef supp1 = vr1.getSupportingVizRefs()[0];
        VizRef supp2 = vr2.getSupportingVizRefs()[0];
        if (!supp1.getHandlerId().equals(supp2.getHandlerId()))
            return false;
        return PackageRootVizRefHandler.getInstance().equal(supp1, supp2);
    }

    public void setPackageName(String name, VizRef vr) {
        vr.setProperty(PACKAGE_NAME, name);
    }

    public static boolean isJavaPackageVizRef(VizRef vr) {
        return vr.getHandlerId().equals(VIZREF_HANDLER_ID);
    }

    /**
     * Reads the project id from "pid" and the package name from "nativeId1", not from the name
     * property and root ref used elsewhere in this class.
     */
    public IPackageFragment resolveUmlv1VizRef(VizRef vr) {
        String projectId = vr.getProperty("pid"); //$NON-NLS-1$
        String packId = vr.getProperty("nativeId1"); //$NON-NLS-1$
        if ((projectId == null) || (packId == null))
            return null;

        IProject project = ProjectAdapter.getInstance().getProject(projectId);
        if (project == null)
            return null;

        IJavaProject jproject = JavaCore.create(project);
        if (jproject == null)
            return null;
        try {
            // getPackageFragments covers every root of the project, so when two roots hold the
            // same package name, the first fragment in the array wins. A JavaModelException is
            // traced and ends the search with null.
            IPackageFragment[] packs = jproject.getPackageFragments();
            for (int i = 0; i < packs.length; i++) {
                if (packId.equals(packs[i].getElementName()))
                    return packs[i];
            }
        } catch (JavaModelException e) {
            Trace.catching(
							J2SEVizPlugin.getDefault(),
							J2SEVizDebugOptions.EXCEPTIONS_CATCHING,
							getClass(),
                    "resolveUmlv1VizRef", e); //$NON-NLS-1$
        }
        return null;
    }

    /**
     * Drops the ref at index 0 and appends the new one. With the single supporting ref that
     * createVizRef adds, the new root lands back at index 0, where the other methods read it.
     */
    public void setRootVr(VizRef vr, VizRef rootVr) {
        vr.removeSupportingVizRef(0);
        vr.addSupportingVizRef(rootVr);
    }

    /**
     * Refs of other handlers are never contained; otherwise rootVr is compared with the package's
     * root ref at index 0.
     */
    public static boolean isContainedByRoot(VizRef vr, VizRef rootVr) {
        if (!vr.getHandlerId().equals(VIZREF_HANDLER_ID))
            return false;
        return PackageRootVizRefHandler.getInstance().equal(
                vr.getSupportingVizRefs()[0], rootVr);
    }
}
