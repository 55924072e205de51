/*
 * Extends the EMF UML2 unlimited-natural literal so that every overridden getter first calls
 * synchronizeFeature with its metamodel feature and null, then returns the superclass value. A
 * VizElementImpl delegate receives those calls along with activation, deactivation, per-feature
 * dirty/clean marking and the synchronization switch. Creating owned comments, template bindings,
 * a template signature or a name expression goes through VizUML2FactoryImpl.createOwnedElement.
 * The delegate is also consulted first by eIsSet and eAllContents.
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
import org.eclipse.uml2.UML2Package;

public class VizLiteralUnlimitedNaturalImpl extends org.eclipse.uml2.impl.LiteralUnlimitedNaturalImpl implements
		IVizElement, InternalVizElement {
	
	
	
	/**
	 * One delegate per instance, constructed with this element. It is the single target of every
	 * forwarding method below until setVizDelegate swaps it.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this); //Delegate manager
	
	/**
	 * The constructor is protected, so instances come from code in this package or from
	 * subclasses.
	 */
	protected VizLiteralUnlimitedNaturalImpl() {
		super();
	}
	
	/**
	 * Uses the Ecore annotations feature, not a UML2 one, for the synchronize step.
	 */
	public EList getEAnnotations(){
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}	

	public EList getOwnedComments(){
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}	

	/**
	 * The list comes from super.getOwnedComments(), which skips this class's getter. Because of
	 * that, building a comment does not first synchronize the owned-comment feature. The trailing
	 * int goes to the factory unchanged.
	 */
	public org.eclipse.uml2.Comment createOwnedComment(EClass eClass) {
		return (org.eclipse.uml2.Comment)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}
	
	public EList getTemplateBindings(){
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}	

	public org.eclipse.uml2.TemplateBinding createTemplateBinding(EClass eClass) {
		return (org.eclipse.uml2.TemplateBinding)VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}
	
	public org.eclipse.uml2.TemplateSignature getOwnedTemplateSignature(){
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}	

	public org.eclipse.uml2.TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The owned signature is single-valued, so the factory gets the feature object instead of
		// a list.
		return (org.eclipse.uml2.TemplateSignature)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}
	
	public String getName(){
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}	

	public org.eclipse.uml2.VisibilityKind getVisibility(){
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}	

	public EList getClientDependencies(){
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}	

	public org.eclipse.uml2.StringExpression getNameExpression(){
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}	

	public org.eclipse.uml2.StringExpression createNameExpression(EClass eClass) {
		return (org.eclipse.uml2.StringExpression)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}
	
	public org.eclipse.uml2.Type getType(){
		synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
	}	

	public org.eclipse.uml2.TemplateParameter getTemplateParameter(){
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}	

	public org.eclipse.uml2.TemplateParameter getOwningParameter(){
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}	

	/**
	 * Unlike the string literal, this value is a primitive int. The synchronize step still runs
	 * before the superclass read.
	 */
	public int getValue(){
		synchronizeFeature(UML2Package.eINSTANCE.getLiteralUnlimitedNatural_Value(), null);
		return super.getValue();
	}	



	/**
	 * The adapter and reference given here are the ones later returned by getVizAdapter and
	 * getVizRef through the delegate.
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
     * The delegate, not this class, records which features are dirty or clean.
     */
    public void setDirty(EStructuralFeature feature, Object settingValue) {
		fVDelegate.setDirty(feature, settingValue);
	}
 
    public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}
 
    /**
     * The delegate stores this flag. Each getter's synchronizeFeature call goes to that same
     * delegate.
     */
    public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	} 

    public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	} 

    public  void deactivate(){
		fVDelegate.deactivate();
	}
	
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}
	
	/**
	 * The new manager handles every later call, including the synchronize inside each getter. A
	 * null stored here makes each of those calls throw NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl manager) {
		fVDelegate = manager;
	}
	
    /**
     * A true from the delegate wins outright. On false, the superclass check is used, so a feature
     * set in EMF is still reported as set.
     */
    public boolean eIsSet(EStructuralFeature feature) {
        if (!fVDelegate.eIsSet(feature))
            return super.eIsSet(feature);
        return true;
    }
    
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// Falls back to the superclass containment iterator whenever the delegate returns null.
		return retVal != null ? retVal : super.eAllContents();
	}
}
