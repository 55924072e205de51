/*
 * Wraps a UML2 null literal so that reading annotations, comments, template bindings and
 * signature, name, visibility, dependencies, name expression, type and template parameters first
 * calls synchronizeFeature on a VizElementImpl delegate with that feature and null. A null literal
 * carries no value, so there is no value getter. Child creation goes through
 * VizUML2FactoryImpl.createOwnedElement with the raw inherited list or, for single-valued
 * children, the feature. The viz interface methods forward to the delegate, which also gets first
 * say in eIsSet and eAllContents.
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
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.LiteralNullImpl;

public class VizLiteralNullImpl
	extends LiteralNullImpl
	implements IVizElement, InternalVizElement
{

	/**
	 * Built with this literal as owner at construction; every synchronizing getter and viz method
	 * below goes through this field.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizLiteralNullImpl() {
	}
	
	public EList getEAnnotations(){
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}
	public EList getOwnedComments(){
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}
		
	
public Comment createOwnedComment(EClass eClass){ 
		// The inherited list is passed instead of getOwnedComments(), so creation does not
		// synchronize the comment feature.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass,3);
	}
public EList getTemplateBindings(){
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}
		
	
public TemplateBinding createTemplateBinding(EClass eClass){ 
		// Template bindings use the raw list the same way.
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass,4);
	}
	

	
public TemplateSignature getOwnedTemplateSignature(){
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}
	
public TemplateSignature createOwnedTemplateSignature(EClass eClass){ 
		// A single-valued child, so the factory is given the feature rather than a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass,5);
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
		// Likewise passed by feature, since only one name expression can be held.
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,10);
	}
	


	

	
public Type getType(){
		synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
	}
	
public TemplateParameter getTemplateParameter(){
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}
	

	
public TemplateParameter getOwningParameter(){
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}
	


	public void activate(IVizAdapter adapter, VizRef ref) {
		fVDelegate.activate(adapter,ref);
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
	
	public void setDirty(EStructuralFeature feature, Object fvValue) {
		fVDelegate.setDirty(feature, fvValue);
	}
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * Nothing is stored here; the delegate alone decides whether the getters' synchronizeFeature
	 * calls do anything.
	 */
	public void enableSynchronization(boolean on) {
		fVDelegate.enableSynchronization(on);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object fvValue) {
		fVDelegate.synchronizeFeature(feature, fvValue);
	}
	
	public void deactivate() {
		fVDelegate.deactivate();
	}


	public VizElementImpl getDelegate() {
		return fVDelegate;
	}


	/**
	 * Redirects all later delegate calls; the instance created at construction is no longer used.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
		
	}


	public boolean eIsSet(EStructuralFeature eFeature) {
		// True from the delegate returns immediately; only false falls back to the inherited
		// check, so either source can make a feature count as set.
		if (!fVDelegate.eIsSet(eFeature)) {
			return super.eIsSet(eFeature);
		}
		return true;
	}


	public TreeIterator eAllContents() {
		// When the delegate returns null, the standard EMF containment iterator from the
		// superclass is used.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}
