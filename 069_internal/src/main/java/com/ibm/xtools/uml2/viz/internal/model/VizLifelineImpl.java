/*
 * Lifeline model element that routes each feature read through a VizElementImpl delegate before
 * returning the inherited value. The getters call synchronizeFeature with the matching feature and
 * a null visual ID, covering the element, template and naming features as well as what the
 * lifeline covers, represents, belongs to, selects with and decomposes as. Comments, template
 * bindings, the template signature, the name expression and the selector are created through
 * VizUML2FactoryImpl.createOwnedElement. Lifecycle and state calls, eIsSet and eAllContents
 * forward to the one delegate field.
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
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.PartDecomposition;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.LifelineImpl;

/**
 * Lifeline whose features are synchronized through a viz delegate before
 * they are read.
 */
public class VizLifelineImpl extends LifelineImpl implements IVizElement,
	InternalVizElement {

    /**
     * Bound to this element on creation, so every forwarding method has a delegate to call without
     * a null check.
     */
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    protected VizLifelineImpl() {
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
	// Reading the list through super avoids the synchronizing getter, so creation does not trigger
	// a synchronization of the comments.
	return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super
		.getOwnedComments(), eClass,
		3);
    }    

    @Override
	public EList getTemplateBindings() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getTemplateableElement_TemplateBinding(), null);
	return super.getTemplateBindings();
    }    

    @Override
	public TemplateBinding createTemplateBinding(EClass eClass) {
	return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
		super.getTemplateBindings(), eClass,
		4);
    }    

    @Override
	public TemplateSignature getOwnedTemplateSignature() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getTemplateableElement_OwnedTemplateSignature(), null);
	return super.getOwnedTemplateSignature();
    }    

    @Override
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
	return (TemplateSignature) VizUML2FactoryImpl
			.createOwnedElement(this, UML2Package.eINSTANCE
		.getTemplateableElement_OwnedTemplateSignature(),
				eClass,
				5);
    }    

    @Override
	public String getName() {
	synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
	return super.getName();
    }

    @Override
	public VisibilityKind getVisibility() {
	synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(),
		null);
	return super.getVisibility();
    }    

    @Override
	public EList getClientDependencies() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getNamedElement_ClientDependency(), null);
	return super.getClientDependencies();
    }    

    @Override
	public StringExpression getNameExpression() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getNamedElement_NameExpression(), null);
	return super.getNameExpression();
    }    

    @Override
	public StringExpression createNameExpression(EClass eClass) {
	return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
		UML2Package.eINSTANCE.getNamedElement_NameExpression(),
				eClass, 10);
    }    

    @Override
	public EList getCoveredBys() {
	// The covering fragments are one multi-valued feature; the list is synchronized as a whole on
	// each read, not per entry.
	synchronizeFeature(UML2Package.eINSTANCE.getLifeline_CoveredBy(), null);
	return super.getCoveredBys();
    }    

    @Override
	public ConnectableElement getRepresents() {
	synchronizeFeature(UML2Package.eINSTANCE.getLifeline_Represents(),
		null);
	return super.getRepresents();
    }    

    @Override
	public Interaction getInteraction() {
	// The owning interaction is synchronized on every read, the same as non-containment references
	// such as the represented element.
	synchronizeFeature(UML2Package.eINSTANCE.getLifeline_Interaction(),
		null);
	return super.getInteraction();
    }    

    @Override
	public OpaqueExpression getSelector() {
	synchronizeFeature(UML2Package.eINSTANCE.getLifeline_Selector(), null);
	return super.getSelector();
    }    

    @Override
	public OpaqueExpression createSelector(EClass eClass) {
	// The selector is one contained expression, so the feature rather than a list goes to the
	// factory.
	return (OpaqueExpression) VizUML2FactoryImpl.createOwnedElement(this,
		UML2Package.eINSTANCE.getLifeline_Selector(), eClass,
				14);
    }    

    @Override
	public PartDecomposition getDecomposedAs() {
	// The decomposition has a synchronized getter but no create override in this class.
	synchronizeFeature(UML2Package.eINSTANCE.getLifeline_DecomposedAs(),
		null);
	return super.getDecomposedAs();
    }

    /**
     * Adapter and reference go to the delegate; getVizAdapter and getVizRef below query that same
     * delegate.
     */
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

    /**
     * Each synchronizing getter above calls this method, so an override here changes them all
     * together.
     */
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
     * The new delegate takes over every forwarded call and must not be null, since nothing checks
     * it.
     */
    public void setVizDelegate(VizElementImpl vDelegate) {
	fVDelegate = vDelegate;
    }

    @Override
	public boolean eIsSet(EStructuralFeature feature) {
	// A true from the delegate short-circuits; otherwise the inherited EMF test decides. A
	// selector the delegate reports as set counts as set even when the stored one is null.
	boolean retVal = fVDelegate.eIsSet(feature);
	return retVal ? true : super.eIsSet(feature);
    }

    @Override
	public TreeIterator eAllContents() {
	// The delegate's iterator is preferred; null from it selects the inherited traversal.
	TreeIterator retVal = fVDelegate.eAllContents();
	return retVal != null ? retVal : super.eAllContents();
    }
}
