/*
 * Link end creation data whose feature reads are first synchronized through a VizElementImpl
 * delegate and then answered by the superclass. Its getters cover annotations, comments, the end's
 * value, property and qualifiers, and the replace-all and insert-at settings. Comment and
 * qualifier creation goes to VizUML2FactoryImpl.createOwnedElement with the inherited list.
 * Lifecycle, dirty and clean marking, eIsSet and eAllContents forward to one shared delegate
 * field.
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
import org.eclipse.uml2.QualifierValue;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.LinkEndCreationDataImpl;

/**
 * Link end creation data whose features are synchronized through a viz
 * delegate before they are read.
 */
public class VizLinkEndCreationDataImpl extends LinkEndCreationDataImpl implements
	IVizElement, InternalVizElement {

    /**
     * Receives this element when created, so forwarding works at once; no method guards against a
     * null delegate.
     */
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    protected VizLinkEndCreationDataImpl() {
	super();
    }

    @Override
	public EList getEAnnotations() {
	synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
		null);
	return super.getEAnnotations();
    }

    @Override
	public EList getOwnedComments() {
	synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
		null);
	return super.getOwnedComments();
    }    

    @Override
	public Comment createOwnedComment(EClass eClass) {
	// The list is obtained through super, so creating a comment does not synchronize the comment
	// list.
	return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super
		.getOwnedComments(), eClass,
		3);
    }    

    @Override
	public InputPin getValue() {
	// The value pin and the end property are distinct features, so each read synchronizes only its
	// own feature.
	synchronizeFeature(UML2Package.eINSTANCE.getLinkEndData_Value(), null);
	return super.getValue();
    }    

    @Override
	public Property getEnd() {
	synchronizeFeature(UML2Package.eINSTANCE.getLinkEndData_End(), null);
	return super.getEnd();
    }    

    @Override
	public EList getQualifiers() {
	synchronizeFeature(UML2Package.eINSTANCE.getLinkEndData_Qualifier(),
		null);
	return super.getQualifiers();
    }    

    @Override
	public QualifierValue createQualifier(EClass eClass) {
	// As with comments, the qualifier list comes from super, skipping the synchronizing
	// getQualifiers.
	return (QualifierValue) VizUML2FactoryImpl.createOwnedElement(this,
		super.getQualifiers(), eClass,
		6);
    }    

    @Override
	public boolean isReplaceAll() {
	// The primitive flag is returned only after the delegate has been called for its feature.
	synchronizeFeature(UML2Package.eINSTANCE
		.getLinkEndCreationData_IsReplaceAll(), null);
	return super.isReplaceAll();
    }    

    @Override
	public InputPin getInsertAt() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getLinkEndCreationData_InsertAt(), null);
	return super.getInsertAt();
    }

    public void activate(IVizAdapter adapter, VizRef vizRef) {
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

    public void setDirty(EStructuralFeature feature, Object newVal) {
	fVDelegate.setDirty(feature, newVal);
    }

    public void setClean(EStructuralFeature feature) {
	fVDelegate.setClean(feature);
    }

    public void enableSynchronization(boolean enabled) {
	fVDelegate.enableSynchronization(enabled);
    }

    public void synchronizeFeature(EStructuralFeature feature, Object visualID) {
	fVDelegate.synchronizeFeature(feature, visualID);
    }

    public void deactivate() {
	fVDelegate.deactivate();
    }

    public VizElementImpl getDelegate() {
	return fVDelegate;
    }

    /**
     * All later forwarding uses the replacement, which must be non-null.
     */
    public void setVizDelegate(VizElementImpl vDelegate) {
	fVDelegate = vDelegate;
    }

    @Override
	public boolean eIsSet(EStructuralFeature feature) {
	// True from the delegate is returned directly; false defers to the inherited check.
	boolean retVal = fVDelegate.eIsSet(feature);
	return retVal ? true : super.eIsSet(feature);
    }

    @Override
	public TreeIterator eAllContents() {
	// Null from the delegate falls back to the inherited containment iterator.
	TreeIterator retVal = fVDelegate.eAllContents();
	return retVal != null ? retVal : super.eAllContents();
    }
}
