/*
 * Extends the inherited UML2 create-object action in the same way: every overridden getter first
 * calls synchronizeFeature with its feature and a null old value, then returns the superclass's
 * value. Creation of owned elements is routed through VizUML2FactoryImpl.createOwnedElement. All
 * visualization state sits in the VizElementImpl held by fVDelegate, to which the IVizElement and
 * InternalVizElement methods forward unchanged. eIsSet and eAllContents prefer the delegate's
 * answer and fall back to the inherited EMF results.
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
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.CreateObjectActionImpl;

public class VizCreateObjectActionImpl
		extends CreateObjectActionImpl
		implements IVizElement, InternalVizElement {
	/**
	 * The delegate is tied to this element at creation, and the synchronizing getters reach it
	 * only through this field. setVizDelegate is the only place the field changes.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * The constructor is protected, so callers outside this package or its subclasses cannot
	 * instantiate the class directly.
	 */
	protected VizCreateObjectActionImpl() {
		super();
	}

	@Override
	public EList getEAnnotations() {
		// The old value is always null here because a read changes nothing. The call comes before
		// super so that whatever the delegate does is visible to the returned list.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	@Override
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	@Override
	public Comment createOwnedComment(EClass eClass) {
		// Uses the inherited list directly; going through getOwnedComments would add a
		// synchronizeFeature call on every creation.
		return (Comment)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}

	@Override
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	@Override
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}

	@Override
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	@Override
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The template signature holds one value, so the factory gets the feature instead of a
		// list. The same holds for the name expression and the result pin below.
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}

	@Override
	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	@Override
	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	@Override
	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	@Override
	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	@Override
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	@Override
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	@Override
	public EList getOutgoings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	@Override
	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	@Override
	public Activity getActivity() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	@Override
	public EList getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	@Override
	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	@Override
	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	@Override
	public EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	@Override
	public EList getHandlers() {
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	@Override
	public ExceptionHandler createHandler(EClass eClass) {
		// Handlers and both constraint lists follow the comment pattern: the unsynchronized
		// inherited list plus the caller's EClass.
		return (ExceptionHandler)VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(), eClass, 21);
	}

	@Override
	public String getEffect() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	@Override
	public EList getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
		return super.getLocalPreconditions();
	}

	@Override
	public Constraint createLocalPrecondition(EClass eClass) {
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPreconditions(), eClass, 26);
	}

	@Override
	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	@Override
	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPostconditions(), eClass, 27);
	}

	@Override
	public Classifier getClassifier() {
		// The classifier is read through synchronization, but this class has no create method for
		// it.
		synchronizeFeature(UML2Package.eINSTANCE.getCreateObjectAction_Classifier(), null);
		return super.getClassifier();
	}

	@Override
	public OutputPin getResult() {
		synchronizeFeature(UML2Package.eINSTANCE.getCreateObjectAction_Result(), null);
		return super.getResult();
	}

	@Override
	public OutputPin createResult(EClass eClass) {
		// The result pin is created through its feature, like the other single-valued containments
		// here.
		return (OutputPin)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getCreateObjectAction_Result(), eClass, 29);
	}

	/**
	 * Activation data is held only by the delegate; getVizAdapter, getVizRef and isActivated all
	 * read it back from there.
	 */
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
	
	/**
	 * Marks are recorded per feature in the delegate, with the old value passed along unchanged.
	 */
	public void setDirty(EStructuralFeature feature, Object oldValue) {
		fVDelegate.setDirty(feature, oldValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}
	
	/**
	 * The switch is stored by the delegate; the getters above call synchronizeFeature regardless
	 * and leave the decision to it.
	 */
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
		fVDelegate.synchronizeFeature(feature, oldValue);
	}
	
	public void deactivate() {
		fVDelegate.deactivate();
	}
	
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}
	
	/**
	 * Replaces the reference without deactivating the old delegate, and every later forwarded call
	 * uses the new one.
	 */
	public void setVizDelegate(VizElementImpl vizDelegate) {
		this.fVDelegate = vizDelegate;
	}
	
	@Override
	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		// The inherited check is consulted only when the delegate reports false, so a true from
		// either source makes the result true.
		boolean retVal = fVDelegate.eIsSet(eStructuralFeature);
		if (! retVal) {
			return super.eIsSet(eStructuralFeature);
		} else {
			return retVal;
		}
	}

	@Override
	public TreeIterator eAllContents() {
		// A null from the delegate falls back to the inherited walk; any other iterator replaces
		// it entirely.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}

}
