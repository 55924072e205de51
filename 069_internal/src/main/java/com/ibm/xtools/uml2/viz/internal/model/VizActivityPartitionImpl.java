/*
 * Extends the UML2 activity partition implementation so that each overridden getter passes its
 * model feature to a VizElementImpl delegate via synchronizeFeature before returning the inherited
 * value. Child elements such as comments, template bindings, signatures, name expressions and
 * subgroups are made through VizUML2FactoryImpl.createOwnedElement with this partition as owner.
 * Lifecycle, dirty-state and synchronization calls all go to the one delegate held in a field, and
 * eIsSet and eAllContents consult that delegate before the inherited logic.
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
import org.eclipse.uml2.ActivityPartition;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ActivityPartitionImpl;

public class VizActivityPartitionImpl extends
		ActivityPartitionImpl implements IVizElement, InternalVizElement {
	
	
/**
 * Shared by all getters and forwarding methods; created with this partition once the superclass
 * constructor has returned, and replaceable through setVizDelegate.
 */
private VizElementImpl fVDelegate = new VizElementImpl(this);
	
	protected VizActivityPartitionImpl() {
		super();
	}
	/**
	 * Each getter here calls synchronizeFeature with its feature and a null value first, so the
	 * delegate acts on that feature before the inherited field is read.
	 */
	@Override
	public EList getEAnnotations() {
		// Synchronization code
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),null);
		
		return super.getEAnnotations();
	}
	
	@Override
	public EList getOwnedComments() {
		// Synchronization code
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),null);
		
		return super.getOwnedComments();
	}
	
	public Comment createOwnedComment(EClass eClass) {
		// Uses the inherited list directly, so the create call does not fire the owned-comment
		// synchronization that getOwnedComments would; the number 3 is forwarded unchanged.
		return (Comment)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 
				3);
	}
	
	@Override
	public EList getTemplateBindings() {
		// Synchronization code
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(),null);
		
		return super.getTemplateBindings();
	}
	
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 
				4);
	}
	
	@Override
	public TemplateSignature getOwnedTemplateSignature() {
		// Synchronization code
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),null);
		
		return super.getOwnedTemplateSignature();
	}
	
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// For this single-valued feature the feature object, not a list, is what the factory
		// receives.
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 
				5);
	}
	
	/**
	 * The owning activity is read through the activity-group feature, so that is the feature
	 * synchronized here rather than a partition feature.
	 */
	@Override
	public Activity getActivityGroup_activity() {
		// Synchronization code
		synchronizeFeature(UML2Package.eINSTANCE.getActivityGroup_ActivityGroup_activity(),null);
		
		return super.getActivityGroup_activity();
	}
	
	@Override
	public boolean isDimension() {
		// Synchronization code
		synchronizeFeature(UML2Package.eINSTANCE.getActivityPartition_IsDimension(),null);
		
		return super.isDimension();
	}
	
	@Override
	public boolean isExternal() {
		// Synchronization code
		synchronizeFeature(UML2Package.eINSTANCE.getActivityPartition_IsExternal(),null);
		
		return super.isExternal();
	}
	
	@Override
	public EList getContainedEdges() {
		// Synchronization code
		synchronizeFeature(UML2Package.eINSTANCE.getActivityPartition_ContainedEdge(),null);
		
		return super.getContainedEdges();
	}
	
	@Override
	public EList getContainedNodes() {
		// Synchronization code
		synchronizeFeature(UML2Package.eINSTANCE.getActivityPartition_ContainedNode(),null);
		
		return super.getContainedNodes();
	}
	
	@Override
	public EList getSubgroups() {
		// Synchronization code
		synchronizeFeature(UML2Package.eINSTANCE.getActivityPartition_Subgroup(),null);
		
		return super.getSubgroups();
	}
	
	public ActivityPartition createSubgroup(EClass eClass) {
		// Subgroups are added through the inherited list, skipping the synchronize call made by
		// getSubgroups; the result is cast to ActivityPartition and 17 is forwarded unchanged.
		return (ActivityPartition)VizUML2FactoryImpl.createOwnedElement(this, super.getSubgroups(), eClass, 
				17);
	}
	
	@Override
	public ActivityPartition getSuperPartition() {
		// Synchronization code
		synchronizeFeature(UML2Package.eINSTANCE.getActivityPartition_SuperPartition(),null);
		
		return super.getSuperPartition();
	}
	
	@Override
	public Element getRepresents() {
		// Synchronization code
		synchronizeFeature(UML2Package.eINSTANCE.getActivityPartition_Represents(),null);
		
		return super.getRepresents();
	}
	
	@Override
	public String getName() {
		// Synchronization code
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(),null);
		
		return super.getName();
	}
	
	@Override
	public VisibilityKind getVisibility() {
		// Synchronization code
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(),null);
		
		return super.getVisibility();
	}
	
	@Override
	public EList getClientDependencies() {
		// Synchronization code
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(),null);
		
		return super.getClientDependencies();
	}
	
	@Override
	public StringExpression getNameExpression() {
		// Synchronization code
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(),null);
		
		return super.getNameExpression();
	}
	
	public StringExpression createNameExpression(EClass eClass) {
		// Single-valued like the template signature, so the name-expression feature itself is
		// passed to the factory.
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 
				10);
	}
	
	/**
	 * Forwards to the delegate, whose stored adapter and reference are what getVizAdapter,
	 * getVizRef and isActivated later report.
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
	
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}
	
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}
	
	public void enableSynchronization(boolean isEnable) {
		fVDelegate.enableSynchronization(isEnable);
	}
	
	/**
	 * All getter overrides above route through this method, so its behavior depends entirely on
	 * the current delegate.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}
	
	public void deactivate() {
		fVDelegate.deactivate();
	}
	
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}
	
	public void setVizDelegate(VizElementImpl element) {
		// Stored as given; all later forwarded calls use this object, and a null here would make
		// each of them throw NullPointerException.
		fVDelegate = element;
	}
	
	/**
	 * Example: with the delegate reporting isDimension as set, this returns true whatever the
	 * inherited state is; when the delegate says false, the inherited answer is returned.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// If the virtual feature is set, we return true
		if(!fVDelegate.eIsSet(feature)) {
			// Otherwise report the inherited set state
			return super.eIsSet(feature);
		}
		else {
			return true;
		}
	}
	
	/**
	 * The delegate's iterator wins when it is not null; otherwise the inherited EMF walk over this
	 * partition's contained elements is used.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal != null) {
			return retVal;
		}
		else {
			return super.eAllContents();
		}
	}
}
