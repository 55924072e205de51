/*
 * Extends the UML2 initial node so that model reads first go through a per-instance VizElementImpl
 * delegate. Each overridden model getter passes its feature, with a null value, to
 * synchronizeFeature, then returns the inherited EMF value. The create methods go to
 * VizUML2FactoryImpl.createOwnedElement without that step. Lifecycle calls, eIsSet and
 * eAllContents defer to the delegate in the same way as in the information-item class.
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
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.InitialNodeImpl;

public class VizInitialNodeImpl extends InitialNodeImpl implements IVizElement,
		InternalVizElement {

	/**
	 * Created per instance with a reference to this node. Model getters and IVizElement methods
	 * all route through this field, so it must not be null when they run.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * The delegate field is only assigned after this super() call returns, so overridden methods
	 * reached during superclass construction would see it as null.
	 */
	protected VizInitialNodeImpl() {
		super();
	}

	public EList getEAnnotations() {
		// The delegate is consulted before the inherited value is read; every model getter in this
		// class keeps this order and passes null as the value.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Passes the inherited list directly, so no synchronizeFeature call happens on the create
		// path.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedComments(),
				eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(),
				eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// A single owned value, so the feature itself goes to the factory in place of a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				eClass, 5);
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
				UML2Package.eINSTANCE.getNamedElement_NameExpression(),
				eClass, 10);
	}

	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
return super.isLeaf();
	}

	public EList getOutgoings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
return super.getOutgoings();
	}

	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
return super.getIncomings();
	}

	public Activity getActivity() {
		// Here the owning activity is synchronized like any other feature before the inherited
		// container value is returned.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
return super.getActivity();
	}

	public EList getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
return super.getRedefinedElements();
	}

	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
return super.getInStructuredNode();
	}

	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
return super.getInPartitions();
	}

	public EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
return super.getInInterruptibleRegions();
	}

	public void activate(IVizAdapter glue, VizRef self) {
		fVDelegate.activate(glue, self);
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
		// Only ever called from this class's getters with a null value.
		fVDelegate.synchronizeFeature(feature, value);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// Later calls go to the replacement; the previous delegate is not deactivated here.
		this.fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature) {

		// The delegate reporting set gives true outright; only a false falls through to the EMF
		// check.
		if(!fVDelegate.eIsSet(feature)){
			return super.eIsSet(feature);
		} else {
			return true;
		}
	}

	public TreeIterator eAllContents() {
		// the delegate may supply its own iterator; otherwise use the EMF one
		TreeIterator retVal = null;
		retVal = fVDelegate.eAllContents();
		// A null from the delegate selects the standard EMF traversal; a non-null one is used
		// alone.
		if(retVal != null){
			return retVal;
		}
		return super.eAllContents();
	}
}
