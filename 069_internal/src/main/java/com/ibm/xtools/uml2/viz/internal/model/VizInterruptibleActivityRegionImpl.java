/*
 * Wraps the UML2 interruptible activity region so that reading its annotations, comments, owning
 * activity, interrupting edges or contained nodes first passes the matching feature to a
 * VizElementImpl delegate through synchronizeFeature with a null value, and only then returns the
 * inherited value. Comment creation goes to VizUML2FactoryImpl with this region as owner, while
 * the viz lifecycle methods, eIsSet and eAllContents forward to or consult the same delegate.
 */
package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.InterruptibleActivityRegionImpl;

public class VizInterruptibleActivityRegionImpl extends
        InterruptibleActivityRegionImpl implements IVizElement,
        InternalVizElement {

    /**
     * Created together with the object and bound to it; every getter below depends on it being
     * present before it is first read.
     */
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    protected VizInterruptibleActivityRegionImpl() {
    }

    public EList getEAnnotations() {
        synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
        return super.getEAnnotations();
    }

    public EList getOwnedComments() {
        synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
                null);
        return super.getOwnedComments();
    }

    public Comment createOwnedComment(EClass eClass) {
        // Uses the inherited list directly, so adding a comment skips the synchronizeFeature step
        // that getOwnedComments performs.
        return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
                super.getOwnedComments(), eClass, 3);
    }

    /**
     * Even the reference back to the owning activity is synchronized before it is read, the same
     * as the contained lists.
     */
    public Activity getActivityGroup_activity() {
        synchronizeFeature(UML2Package.eINSTANCE
                .getActivityGroup_ActivityGroup_activity(), null);
        return super.getActivityGroup_activity();
    }

    public EList getInterruptingEdges() {
        synchronizeFeature(UML2Package.eINSTANCE
                .getInterruptibleActivityRegion_InterruptingEdge(), null);
        return super.getInterruptingEdges();
    }

    public EList getContainedNodes() {
        synchronizeFeature(UML2Package.eINSTANCE
                .getInterruptibleActivityRegion_ContainedNode(), null);
        return super.getContainedNodes();
    }

    ///////////////////////////////////////
    // InternalVizElement implementation //
    ///////////////////////////////////////

    public void activate(IVizAdapter adapter, VizRef vizRef) {
        // Activation state is kept only in the delegate; this class stores no adapter or VizRef of
        // its own.
        fVDelegate.activate(adapter, vizRef);
    }

    public IVizAdapter getVizAdapter() {
        return fVDelegate.getVizAdapter();
    }

    public VizRef getVizRef() {
        return fVDelegate.getVizRef();
    }

    public boolean isActivated() {
        return fVDelegate.isActivated();
    }

    public void setDirty(EStructuralFeature feature, Object newValue) {
        fVDelegate.setDirty(feature, newValue);
    }

    public void setClean(EStructuralFeature feature) {
        fVDelegate.setClean(feature);
    }

    public void enableSynchronization(boolean enableFlag) {
        fVDelegate.enableSynchronization(enableFlag);
    }

    public void synchronizeFeature(EStructuralFeature feature, Object newValue) {
        fVDelegate.synchronizeFeature(feature, newValue);
    }

    public void deactivate() {
        fVDelegate.deactivate();
    }

    public VizElementImpl getDelegate() {
        return fVDelegate;
    }

    public void setVizDelegate(VizElementImpl delegate) {
        fVDelegate = delegate;
    }

    /*
     * VizElement implementation
     */

    public boolean eIsSet(EStructuralFeature feature) {
        // Reports set when either the delegate or EMF does; EMF is asked only when the delegate
        // says false.
        if (!fVDelegate.eIsSet(feature)) {
            return super.eIsSet(feature);
        }
        return true;
    }

    public TreeIterator eAllContents() {
        // The delegate's iterator wins when non-null; a null result falls back to EMF's
        // containment traversal.
        TreeIterator retVal = fVDelegate.eAllContents();
        if (retVal != null) {
            return retVal;
        }
        return super.eAllContents();
    }
}
