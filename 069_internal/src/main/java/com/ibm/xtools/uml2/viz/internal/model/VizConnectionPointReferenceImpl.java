/*
 * Extends the UML2 connection point reference so that each getter first has a per-instance
 * delegate synchronize its feature, then returns the inherited value. The create methods pass the
 * new child's class and an integer to VizUML2FactoryImpl.createOwnedElement. List-valued children
 * are passed as the raw inherited list, and single references are passed as the feature object.
 * eIsSet and eAllContents let the delegate answer before the superclass, and the
 * InternalVizElement methods forward activation, dirty and clean marks and the synchronization
 * switch to that same delegate.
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
import org.eclipse.uml2.Region;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ConnectionPointReferenceImpl;

/**
 * The model object implementation for 'Connection Point Reference' that synchronizes its features
 * through a viz-delegate before they are read.
 * 
 * @see ConnectionPointReferenceImpl
 */
public class VizConnectionPointReferenceImpl extends ConnectionPointReferenceImpl implements
		IVizElement, InternalVizElement {

	/**
	 * The viz-delegate to use for this element
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Create a 'Connection Point Reference'
	 */
	protected VizConnectionPointReferenceImpl() {
		// Field initializers run after super() returns, so fVDelegate exists for every call made
		// once construction finishes.
		super();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// The delegate is consulted first: a feature it reports as set reads true even when the
		// inherited storage still holds its default.
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		return true;
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#eAllContents()
	 */
	public TreeIterator eAllContents() {
		// A non-null iterator from the delegate replaces the inherited containment walk.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (null != retVal)
			return retVal;

		// Used only when the delegate returned null.
		return super.eAllContents();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#getEAnnotations()
	 */
	public EList getEAnnotations() {
		// The annotations are synchronized before super returns the list, so any delegate update
		// is already applied.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#getOwnedComments()
	 */
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#createOwnedComment(EClass)
	 */
	public Comment createOwnedComment(EClass eClass) {
		// Passing super.getOwnedComments() gives the factory the list without the synchronization
		// that getOwnedComments would trigger.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
			eClass, 3);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#getTemplateBindings()
	 */
	public EList getTemplateBindings() {
		// Template bindings are synchronized on each call before the inherited list is handed out.
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#createTemplateBinding(EClass)
	 */
	public TemplateBinding createTemplateBinding(EClass eClass) {
		// As with comments, the binding goes into the inherited list, reached without the
		// synchronizing override.
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super
			.getTemplateBindings(), eClass, 4);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#getOwnedTemplateSignature()
	 */
	public TemplateSignature getOwnedTemplateSignature() {
		// The owned template signature is a single reference; it is synchronized first and may
		// then be null.
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#createOwnedTemplateSignature(EClass)
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// Having no list for a single reference, the factory receives the feature object itself.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), eClass,
			5);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#getName()
	 */
	public String getName() {
		// The name may be null when unset; the sync runs regardless.
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#getVisibility()
	 */
	public VisibilityKind getVisibility() {
		// This enumeration attribute reflects any delegate update because synchronization precedes
		// the read.
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#getClientDependencies()
	 */
	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#getNameExpression()
	 */
	public StringExpression getNameExpression() {
		// A null result means no name expression is owned.
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#createNameExpression(EClass)
	 */
	public StringExpression createNameExpression(EClass eClass) {
		// The feature-object form is used for the same reason as in createOwnedTemplateSignature.
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), eClass,
			10);
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#getContainer()
	 */
	public Region getContainer() {
		// The containing region is synchronized through the vertex container feature and may be
		// null.
		synchronizeFeature(UML2Package.eINSTANCE.getVertex_Container(), null);
		return super.getContainer();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#getOutgoings()
	 */
	public EList getOutgoings() {
		// Outgoing and incoming transitions use separate features, so reading one side does not
		// synchronize the other.
		synchronizeFeature(UML2Package.eINSTANCE.getVertex_Outgoing(), null);
		return super.getOutgoings();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#getIncomings()
	 */
	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getVertex_Incoming(), null);
		return super.getIncomings();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#getEntries()
	 */
	public EList getEntries() {
		// Entries and exits are synchronized independently before each inherited list is returned.
		synchronizeFeature(UML2Package.eINSTANCE.getConnectionPointReference_Entry(), null);
		return super.getEntries();
	}

	/**
	 * @see org.eclipse.uml2.impl.ConnectionPointReferenceImpl#getExits()
	 */
	public EList getExits() {
		synchronizeFeature(UML2Package.eINSTANCE.getConnectionPointReference_Exit(), null);
		return super.getExits();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#activate(com.ibm.xtools.viz.core.internal.IVizAdapter,
	 *      com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
		// The adapter and reference are stored in the delegate, where isActivated, getVizAdapter
		// and getVizRef read them back.
		fVDelegate.activate(vizAdapter, vizRef);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getVizAdapter()
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getVizRef()
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#isActivated()
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setDirty(org.eclipse.emf.ecore.EStructuralFeature,
	 *      java.lang.Object)
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		// Dirty marks are kept per feature in the delegate together with the supplied value;
		// setClean clears one feature.
		fVDelegate.setDirty(feature, value);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setClean(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#enableSynchronization(boolean)
	 */
	public void enableSynchronization(boolean enable) {
		// The flag is forwarded to the delegate that every getter's synchronizeFeature call
		// reaches.
		fVDelegate.enableSynchronization(enable);
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#synchronizeFeature(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void synchronizeFeature(EStructuralFeature f, Object value) {
		// Every getter in this class calls this with a null value, which is passed through
		// unchanged.
		fVDelegate.synchronizeFeature(f, value);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#deactivate()
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}

	/**
	 * Return the viz-delegate to use for this element.
	 */
	public VizElementImpl getDelegate() {
		// This returns the live delegate, so callers share its state with this element.
		return fVDelegate;
	}
	
	/**
	 * Replace the viz-delegate to use for this element.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		// Later forwarding calls reach the new delegate; passing null would make every getter and
		// forwarding method throw NullPointerException.
		fVDelegate = delegate;
	}
}
