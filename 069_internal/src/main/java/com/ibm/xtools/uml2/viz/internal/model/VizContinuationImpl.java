/*
 * Extends the UML2 continuation implementation so that each overridden feature read first calls
 * synchronizeFeature on a visualization delegate and then returns the superclass value. This
 * covers the interaction-fragment features (covered lifelines, general orderings, enclosing
 * interaction and operand) and the continuation's setting flag. Owned children are created through
 * VizUML2FactoryImpl.createOwnedElement. Activation, dirty/clean marking and synchronization
 * control forward to the one delegate held in fVDelegate, which eIsSet and eAllContents also
 * consult first.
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
import org.eclipse.uml2.GeneralOrdering;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ContinuationImpl;

/**
 * VizContinuation Implementation
 * 
 */
public class VizContinuationImpl extends ContinuationImpl implements IVizElement,
		InternalVizElement {

	protected VizContinuationImpl() {
		super();
	}

	/**
	 * The delegate is created once the superclass constructor has returned, with this continuation
	 * as its argument. It is shared by every forwarding method below.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Reads the comment list through super, so comment creation does not cause the
		// synchronizing getter to run first.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
				eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass,
				5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
				10);
	}

	public EList getCovereds() {
		// The covered list is synchronized as a whole before the superclass returns it.
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_Covered(), null);
		return super.getCovereds();
	}

	public EList getGeneralOrderings() {
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_GeneralOrdering(), null);
		return super.getGeneralOrderings();
	}

	public GeneralOrdering createGeneralOrdering(EClass eClass) {
		// General orderings are many-valued, so the live superclass list goes to the factory. The
		// synchronizing getGeneralOrderings override is bypassed here.
		return (GeneralOrdering) VizUML2FactoryImpl.createOwnedElement(this,
				super.getGeneralOrderings(), eClass, 12);
	}

	public Interaction getEnclosingInteraction() {
		// The enclosing interaction and the enclosing operand are distinct features, and each
		// triggers its own synchronization before the read.
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_EnclosingInteraction(),
				null);
		return super.getEnclosingInteraction();
	}

	public InteractionOperand getEnclosingOperand() {
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_EnclosingOperand(), null);
		return super.getEnclosingOperand();
	}

	public boolean isSetting() {
		// Even this boolean flag is synchronized before the superclass value is returned, so its
		// result reflects whatever the delegate did first.
		synchronizeFeature(UML2Package.eINSTANCE.getContinuation_Setting(), null);
		return super.isSetting();
	}

	public void activate(IVizAdapter vizAdapter, VizRef ref) {
		// Forwards the adapter and reference to the delegate. The element keeps neither, so
		// getVizAdapter, getVizRef and isActivated also ask the delegate.
		fVDelegate.activate(vizAdapter, ref);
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

	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		// Getters call this overridable method rather than the field directly, so a subclass that
		// overrides it changes the behavior of every getter.
		fVDelegate.synchronizeFeature(feature, value);
	}

	public void deactivate() {
		// Forwarded to the current delegate. A delegate replaced earlier through setVizDelegate is
		// not reached.
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		this.fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature) {
		// The delegate's answer takes priority. The superclass is consulted only when the delegate
		// reports the feature unset.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		} else {
			return true;
		}
	}

	public TreeIterator eAllContents() {
		// When the delegate returns null, iteration falls back to the standard EMF walk over
		// contained objects.
		org.eclipse.emf.common.util.TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}
}
