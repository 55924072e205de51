/*
 * Builds and resolves vizrefs for source types. Each holds the simple type name and one supporting
 * vizref at index 0 for its parent, either a compilation unit or an enclosing source type. Nested
 * types therefore form a chain of refs. Resolution walks that chain through VizRefManager, while
 * equality and qualified naming walk it recursively until a "jcu" ref ends it. Setters let callers
 * rename the type, replace the container ref, or push a new package ref down to the compilation
 * unit ref.
 */
package com.ibm.xtools.viz.j2se.internal.vizrefhandlers;

import com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRef.VizRefIterator;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

/**
 * VizRefHandler for IType objects found in source type objects (classes, interfaces,...) that are in
 * compilation units.
 */
public class SourceClassVizRefHandler
        implements IVizRefHandler {
    public static final String VIZREF_HANDLER_ID = "jsrctype"; //$NON-NLS-1$

    public static final String TYPE_NAME = "name"; //$NON-NLS-1$

    private static SourceClassVizRefHandler instance;

    public SourceClassVizRefHandler() {
    	instance = this;
    }

    public static SourceClassVizRefHandler getInstance() {
    	return (instance != null) ? instance : new SourceClassVizRefHandler();
    }

    public VizRef createVizRef(Object psmElement) {
        IType type = (IType) psmElement;
        if (!ClassVizRefHandler.isTypeSupported(type))
            return null;

        VizRef vr = new VizRef(VIZREF_HANDLER_ID);
        vr.setProperty(TYPE_NAME, type.getElementName());
        IJavaElement parent = type.getParent();
        // The parent's ref comes from VizRefManager rather than a fixed handler, since the parent
        // may be a compilation unit or an enclosing type.
        vr.addSupportingVizRef(VizRefManager.createVizRef(parent));
        return vr;
    }

    public Object resolveToPSMElement(VizRef vr) {
        String name = vr.getProperty(TYPE_NAME);

        IJavaElement parent = (IJavaElement) VizRefManager
                .resolveToPSMElement(vr.getSupportingVizRefs()[0]);

        // Any other parent, including one that did not resolve, yields null.
        if (parent instanceof ICompilationUnit) {
            IType type = ((ICompilationUnit) parent).getType(name);
            // As in the member-type branch, a missing top-level type resolves to null.
            return type.exists() ? type : null;
        } else if (parent instanceof IType) {
            IType type = ((IType) parent).getType(name);
            return type.exists() ? type : null;
        } else {
            return null;
        }
    }

    public boolean equal(VizRef vr1, VizRef vr2) {
        if (!vr1.getHandlerId().equals(VIZREF_HANDLER_ID))
            return false;
        if (!vr2.getHandlerId().equals(VIZREF_HANDLER_ID))
            return false;

        if (!vr1.getProperty(TYPE_NAME).equals(vr2.getProperty(TYPE_NAME)))
            return false;

        // Example: two refs for Outer.Inner compare "Inner", then recurse to compare "Outer", then
        // hand the two "jcu" refs to CompilationUnitVizRefHandler.
        VizRef supp1 = vr1.getSupportingVizRefs()[0];
        VizRef supp2 = vr2.getSupportingVizRefs()[0];
        if (!supp1.getHandlerId().equals(supp2.getHandlerId()))
            return false;

        if (supp1.getHandlerId().equals(VIZREF_HANDLER_ID))
            return equal(supp1, supp2);
        if (supp1.getHandlerId().equals("jcu")) //$NON-NLS-1$
            return CompilationUnitVizRefHandler.getInstance().equal(supp1,
                    supp2);

        // Container refs of any other handler never compare equal.
        return false;
    }

    public void setTypeName(String name, VizRef vr) {
        vr.setProperty(TYPE_NAME, name);
    }

    public static boolean isJavaSourceTypeVizRef(VizRef vr) {
        String handlerId = vr.getHandlerId();
        return (handlerId.equals(VIZREF_HANDLER_ID));
    }

    public Object getInfo(VizRef vr, String infoName) {
        return internalGetInfo(vr, infoName);
    }

    /**
     * Joins the parent's qualified name and this name with "::". An empty parent name returns the
     * bare name, so parent "X" with type "Y" gives "X::Y", and parent "" gives "Y".
     */
    static Object internalGetInfo(VizRef vr, String infoName) {
        if ("Name".equals(infoName)) { //$NON-NLS-1$
            return vr.getProperty(TYPE_NAME);
        } else if ("QualifiedName".equals(infoName)) { //$NON-NLS-1$
            String name = vr.getProperty(TYPE_NAME);
            String parentName = (String) VizRefManager.getInfo(vr
                    .getSupportingVizRefs()[0], infoName);
            if (parentName.length() == 0)
                return name;
            else
                return new StringBuffer(String.valueOf(parentName)).append(
                        "::").append(name).toString(); //$NON-NLS-1$
        } else
            return null;
    }

    /**
     * Walks the refs VizRefIterator yields for vr and hands the first "jcu" ref found to
     * CompilationUnitVizRefHandler. The break stops after that one, so only a single compilation
     * unit ref is updated.
     */
    public void setPackageVr(VizRef vr, VizRef packageVr) {
        for (VizRefIterator it = new VizRefIterator(vr); it.hasNext();) {
            VizRef vizref = (VizRef) it.next();
            if (vizref.getHandlerId().equals("jcu")) { //$NON-NLS-1$
                CompilationUnitVizRefHandler.getInstance()
                        .setPackageVr(vizref, packageVr);
                break;
            }
        }
    }

    /**
     * Uses the same remove-then-append on index 0 as the package and source root handlers, which
     * keeps the new container where resolution and equality read it.
     */
    public void setContainerTypeVr(VizRef vr, VizRef containerVr) {
        vr.removeSupportingVizRef(0);
        vr.addSupportingVizRef(containerVr);
    }

    public VizRef getContainerVr(VizRef vr) {
        return vr.getSupportingVizRefs()[0];
    }
}
