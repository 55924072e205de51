/*
 * Wraps a UML2 signal trigger so that reads of its modeled features first go through a
 * VizElementImpl delegate owned by each instance. Each overridden getter hands its feature to
 * synchronizeFeature with a null sync argument and only then returns the inherited value. The
 * create methods build owned children through VizUML2FactoryImpl. Activation, dirty and clean
 * marking, and synchronization switching are passed unchanged to the delegate, and eIsSet and
 * eAllContents ask the delegate before falling back to the inherited behavior.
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
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.SignalTriggerImpl;

public class VizSignalTriggerImpl
		extends SignalTriggerImpl
		implements IVizElement,
			InternalVizElement {

	/**
	 * Created with this element as its owner. Every IVizElement method and every synchronizing
	 * getter goes through this reference, so replacing it with setVizDelegate redirects all of
	 * them at once.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizSignalTriggerImpl() {
		super();
	}

	public EList getEAnnotations() {
		// The synchronize call comes before the super read, so any work the delegate does for this
		// feature is finished before the list is returned. The getters below follow the same
		// order.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Passes super.getOwnedComments() rather than the overridden getter, so creating a comment
		// does not first run synchronizeFeature on the comment list.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// A single-valued feature passes the feature itself instead of a list. The trailing
		// integer differs for each feature (3, 4, 5, 10 here) and is handed on as given.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	public EList getPorts() {
		synchronizeFeature(UML2Package.eINSTANCE.getTrigger_Port(), null);
		return super.getPorts();
	}

	public EList getSignals() {
		// The signals list is synchronized under the SignalTrigger feature, while ports use the
		// inherited Trigger feature.
		synchronizeFeature(UML2Package.eINSTANCE.getSignalTrigger_Signal(), null);
		return super.getSignals();
	}

	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
		fVDelegate.activate(vizAdapter, vizRef);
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
  
	public void setDirty(EStructuralFeature feature, Object flags) {
		fVDelegate.setDirty(feature, flags);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}
  
	public void synchronizeFeature(EStructuralFeature feature, Object sync) {
		fVDelegate.synchronizeFeature(feature, sync);
	}
  
	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}
	
	public void setVizDelegate(VizElementImpl delegate) {
		// There is no null check, so a null delegate makes every later forwarded call, including
		// the synchronizeFeature step inside each getter, throw NullPointerException.
		fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		// A true from the delegate wins whatever the inherited state is. Only when the delegate
		// reports the feature unset does super.eIsSet decide.
		return !fVDelegate.eIsSet(eStructuralFeature) ? super.eIsSet(eStructuralFeature) : true;
	}

	public TreeIterator eAllContents() {
		TreeIterator treeIterator = fVDelegate.eAllContents();
		// A null iterator from the delegate selects the inherited containment traversal. Any
		// non-null iterator replaces that traversal entirely.
		return treeIterator != null ? treeIterator : super.eAllContents();
	}

}
