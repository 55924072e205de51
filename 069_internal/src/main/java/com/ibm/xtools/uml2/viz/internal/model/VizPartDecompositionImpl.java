/*
 * Extends the UML2 part-decomposition implementation so that the feature getters it overrides
 * first pass through a VizElementImpl delegate. Each of those getters calls synchronizeFeature
 * with its feature and a null initial value, then returns the superclass value. Each create method
 * hands either the inherited list or, for single-valued containment, the feature itself to
 * VizUML2FactoryImpl.createOwnedElement. The IVizElement and InternalVizElement methods forward to
 * or expose the delegate, and eIsSet and eAllContents let the delegate answer before falling back
 * to the superclass.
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
import org.eclipse.uml2.Gate;
import org.eclipse.uml2.GeneralOrdering;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.PartDecompositionImpl;

public class VizPartDecompositionImpl extends PartDecompositionImpl implements IVizElement, InternalVizElement{

	/**
	 * Holds the adapter, the viz reference and the activation state for this element. The
	 * initializer runs only after the superclass constructor returns, so the delegate is still
	 * null while super() executes.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);
	
	/**
	 * Protected, so only subclasses and classes in this package can create instances.
	 */
	protected VizPartDecompositionImpl(){
		super();
	}
	public EList getEAnnotations(){
		// Synchronizing first gives the delegate the chance to update the feature before the
		// inherited value is read. Every getter below follows this order; reversing it would
		// return the value from before synchronization.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}
	public EList getOwnedComments(){
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}
	public Comment createOwnedComment(EClass eClass){
		// Uses super.getOwnedComments() rather than the overridden getter, so adding the new
		// comment does not trigger a second synchronization of the same feature. The trailing
		// integer differs per feature and is passed through unchanged.
		return (Comment)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}
	public EList getTemplateBindings(){
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}
	public TemplateBinding createTemplateBinding(EClass eClass){
		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}
	public TemplateSignature getOwnedTemplateSignature(){
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}
	public TemplateSignature createOwnedTemplateSignature(EClass eClass){
		// The owned template signature is single-valued, so the feature itself is passed instead
		// of a list.
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}
	public String getName(){
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}
	public VisibilityKind getVisibility(){
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}
	public EList getClientDependencies(){
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}
	public StringExpression getNameExpression(){
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}
	public StringExpression createNameExpression(EClass eClass){
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}
	public EList getCovereds(){
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_Covered(), null);
		return super.getCovereds();
	}
	public EList getGeneralOrderings(){
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_GeneralOrdering(), null);
		return super.getGeneralOrderings();
	}
	public GeneralOrdering createGeneralOrdering(EClass eClass){
		return (GeneralOrdering)VizUML2FactoryImpl.createOwnedElement(this, super.getGeneralOrderings(), eClass, 12);
	}
	public Interaction getEnclosingInteraction(){
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_EnclosingInteraction(), null);
		return super.getEnclosingInteraction();
	}
	public InteractionOperand getEnclosingOperand(){
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_EnclosingOperand(), null);
		return super.getEnclosingOperand();
	}
	public Interaction getRefersTo(){
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionOccurrence_RefersTo(), null);
		return super.getRefersTo();
	}
	public EList getActualGates(){
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionOccurrence_ActualGate(), null);
		return super.getActualGates();
	}
	public Gate createActualGate(EClass eClass){
		// Follows the same list-based path as the other create methods, here for actual gates.
		return (Gate)VizUML2FactoryImpl.createOwnedElement(this, super.getActualGates(), eClass, 16);
	}
	public EList getArguments(){
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionOccurrence_Argument(), null);
		return super.getArguments();
	}
	public InputPin createArgument(EClass eClass){
		return (InputPin)VizUML2FactoryImpl.createOwnedElement(this, super.getArguments(), eClass, 17);
	}
	/**
	 * The activation state, adapter, reference and dirty tracking all live in the delegate, so
	 * these forwarding methods keep no state of their own.
	 */
	public void activate(IVizAdapter adapter, VizRef vizRef){
		fVDelegate.activate(adapter, vizRef);
		
	}
	public IVizAdapter getVizAdapter(){
		return fVDelegate.getVizAdapter();
	}
	public VizRef getVizRef(){
		return fVDelegate.getVizRef();
	}
	public boolean isActivated(){
		return fVDelegate.isActivated();
	}
	public void setDirty(EStructuralFeature feature, Object value){
		fVDelegate.setDirty(feature, value);
		
	}
	public void setClean(EStructuralFeature feature){
		fVDelegate.setClean(feature);
		
	}
	public void enableSynchronization(boolean st){
		fVDelegate.enableSynchronization(st);
		
	}
	/**
	 * Every overridden getter above routes through this method, so replacing the delegate changes
	 * synchronization for all of them at once.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object initialValue){
		fVDelegate.synchronizeFeature(feature, initialValue);
		
	}
	public void deactivate(){
		fVDelegate.deactivate();
		
	}
	public VizElementImpl getDelegate(){
		return fVDelegate;
	}
	public void setVizDelegate(VizElementImpl vizElement){
		// Replaces the delegate outright. Whatever state the previous delegate held, such as
		// activation or dirty marks, stays with it and is not copied over.
		fVDelegate = vizElement;
		
	}
	public boolean eIsSet(EStructuralFeature feature){
		// A feature counts as set whenever the delegate reports it set, even if the inherited
		// storage is empty. Only when the delegate says no does the superclass check decide.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
		
	}
	public TreeIterator eAllContents(){
		// When the delegate returns null, the superclass's standard EMF containment traversal is
		// used instead.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}
}
