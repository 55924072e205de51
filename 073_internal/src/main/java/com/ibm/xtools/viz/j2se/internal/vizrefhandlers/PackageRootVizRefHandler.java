/*
 * Dispatches vizref work for package fragment roots to SourceRootVizRefHandler or
 * BinaryRootVizRefHandler and stores no properties of its own. Creation picks the delegate by
 * asking the root whether it is a source or binary root. Resolution, info lookup, equality and
 * project reassignment pick it by the vizref's handler id. Unknown ids yield null, false or no
 * change.
 */
package com.ibm.xtools.viz.j2se.internal.vizrefhandlers;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;

import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

/**
 * VizRefHandler for Package Fragment Root objects (project/folder) that have been designated as
 * source folders or binary folders.
 */
public class PackageRootVizRefHandler
        implements IVizRefHandler {

    /**
     * Holds the most recently constructed handler. Each constructor call overwrites it, and
     * getInstance returns it or builds one when none exists yet.
     */
    private static PackageRootVizRefHandler instance;

    public PackageRootVizRefHandler() {
    	instance = this;
    }

    public static PackageRootVizRefHandler getInstance() {
    	return (instance != null) ? instance : new PackageRootVizRefHandler();
    }

    public VizRef createVizRef(Object psmElement) {
        IPackageFragmentRoot root = (IPackageFragmentRoot) psmElement;
        try {
            // Any kind other than K_SOURCE, the only other JDT kind being K_BINARY, goes to the
            // binary root handler.
            if (root.getKind() == IPackageFragmentRoot.K_SOURCE)
                return SourceRootVizRefHandler.getInstance()
                        .createVizRef(psmElement);
            else
                return BinaryRootVizRefHandler.getInstance().createVizRef(
                        psmElement);
        } catch (JavaModelException e) {
            Trace.catching(
							J2SEVizPlugin.getDefault(),
							J2SEVizDebugOptions.EXCEPTIONS_CATCHING,
							getClass(),
                    "createVizRef", e); //$NON-NLS-1$
            // A root whose kind cannot be read gets no vizref; the exception is only traced.
            return null;
        }
    }

    public Object resolveToPSMElement(VizRef vr) {
        if (vr.getHandlerId().equals(
        		SourceRootVizRefHandler.VIZREF_HANDLER_ID))
            return SourceRootVizRefHandler.getInstance()
                    .resolveToPSMElement(vr);
        else if (vr.getHandlerId().equals(
						"jbinroot")) //$NON-NLS-1$
            return BinaryRootVizRefHandler.getInstance().resolveToPSMElement(
                    vr);
        return null;
    }

    public Object getInfo(VizRef vr, String infoName) {
        if (vr.getHandlerId().equals(
        		SourceRootVizRefHandler.VIZREF_HANDLER_ID))
            return SourceRootVizRefHandler.getInstance().getInfo(vr, infoName);
        else if (vr.getHandlerId().equals(
						"jbinroot")) //$NON-NLS-1$
            return BinaryRootVizRefHandler.getInstance().getInfo(vr, infoName);
        return null;
    }

    /**
     * Dispatch looks at vr1's id only, so the delegate must itself reject a vr2 of another kind,
     * as SourceRootVizRefHandler.equal does.
     */
    public boolean equal(VizRef vr1, VizRef vr2) {
        if (vr1.getHandlerId().equals(
        		SourceRootVizRefHandler.VIZREF_HANDLER_ID))
            return SourceRootVizRefHandler.getInstance().equal(vr1, vr2);
        else if (vr1.getHandlerId().equals(
						"jbinroot")) //$NON-NLS-1$
            return BinaryRootVizRefHandler.getInstance().equal(vr1, vr2);
        return false;
    }

    /**
     * Refs with any other handler id are left unchanged.
     */
    public void setProjectVr(VizRef vr, VizRef projectVr) {
        if (vr.getHandlerId().equals(
        		SourceRootVizRefHandler.VIZREF_HANDLER_ID))
            SourceRootVizRefHandler.getInstance().setProjectVr(vr, projectVr);
        else if (vr.getHandlerId().equals(
						"jbinroot")) //$NON-NLS-1$
            BinaryRootVizRefHandler.getInstance().setProjectVr(vr, projectVr);
    }

}
