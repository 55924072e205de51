/*
 * Extends the UML2 qualifier value so that reading its annotations, comments, qualifier or value
 * first passes the matching feature to the visualization delegate's synchronizeFeature and then
 * returns the inherited result. Comments are created through VizUML2FactoryImpl. The visualization
 * interface methods forward to the VizElementImpl in fVDelegate, which also answers first in
 * eIsSet and eAllContents.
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
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.QualifierValueImpl;

public class VizQualifierValueImpl
    extends QualifierValueImpl
    implements IVizElement, InternalVizElement
{
    /**
     * This field is set in the constructor and can be replaced through setVizDelegate; every
     * getter depends on it being non-null.
     */
    private VizElementImpl fVDelegate;

    protected VizQualifierValueImpl()
    {
        fVDelegate = new VizElementImpl(this);
    }

    public EList getEAnnotations()
    {
        synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);

        return super.getEAnnotations();
    }

    public EList getOwnedComments()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);

        return super.getOwnedComments();
    }

    public Comment createOwnedComment(EClass eClass)
    {
        // The stored comment list is passed straight to the factory, which bypasses the
        // synchronizing getter. The cast assumes eClass describes a Comment.
        return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
                eClass, 3);
    }

    //
    // QualifierValue related methods
    //

    public Property getQualifier()
    {
        // The qualifier property is synchronized before the inherited reference is read, so the
        // caller sees the value as it stands after the delegate has acted.
        synchronizeFeature(UML2Package.eINSTANCE.getQualifierValue_Qualifier(), null);

        return super.getQualifier();
    }

    public InputPin getValue()
    {
        // The input pin holding the value is treated the same way: the synchronize call comes
        // first, then the inherited getter.
        synchronizeFeature(UML2Package.eINSTANCE.getQualifierValue_Value(), null);
        return super.getValue();
    }

    //
    // IVizElement methods
    //

    public void activate(IVizAdapter adapter, VizRef ref)
    {
        fVDelegate.activate(adapter, ref);
    }

    public IVizAdapter getVizAdapter()
    {
        return fVDelegate.getVizAdapter();
    }

    public VizRef getVizRef()
    {
        return fVDelegate.getVizRef();
    }

    public boolean isActivated()
    {
        return fVDelegate.isActivated();
    }

    public void setDirty(EStructuralFeature feature, Object oldValue)
    {
        fVDelegate.setDirty(feature, oldValue);
    }

    public void setClean(EStructuralFeature feature)
    {
        fVDelegate.setClean(feature);
    }

    public void enableSynchronization(boolean enabled)
    {
        fVDelegate.enableSynchronization(enabled);
    }

    public void synchronizeFeature(EStructuralFeature feature, Object oldValue)
    {
        // All overridden getters above pass a null old value here.
        fVDelegate.synchronizeFeature(feature, oldValue);
    }

    public void deactivate()
    {
        fVDelegate.deactivate();
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getDelegate()
     */
    public VizElementImpl getDelegate()
    {
        return fVDelegate;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setVizDelegate(com.ibm.xtools.viz.core.internal.VizElementImpl)
     */
    public void setVizDelegate(VizElementImpl delegate)
    {
        fVDelegate = delegate;
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        // The delegate's answer can only widen the set features; a false from it defers to the
        // inherited check.
        if (!fVDelegate.eIsSet(eFeature))
            return super.eIsSet(eFeature);

        return true;
    }

    public TreeIterator eAllContents()
    {
        // Only a null from the delegate lets the inherited containment traversal run.
        TreeIterator retVal = fVDelegate.eAllContents();
        if (retVal != null)
            return retVal;

        return super.eAllContents();
    }

}
