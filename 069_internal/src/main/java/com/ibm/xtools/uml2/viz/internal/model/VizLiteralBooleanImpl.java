/*
 * Wraps a UML2 boolean literal so that reading any of its features first calls synchronizeFeature
 * on the owned VizElementImpl delegate, passing the feature and null, and then returns the
 * inherited value. This covers annotations, comments, template bindings and signature, name,
 * visibility, dependencies, name expression, type, template parameters and the boolean value. The
 * create methods hand new children to VizUML2FactoryImpl.createOwnedElement. The viz interface
 * methods forward unchanged to the same delegate, which also answers eIsSet and eAllContents
 * first.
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
import org.eclipse.uml2.impl.LiteralBooleanImpl;

public class VizLiteralBooleanImpl
	extends LiteralBooleanImpl
	implements IVizElement, InternalVizElement
{

	/**
	 * Created with this literal as owner when the object is constructed; all synchronization and
	 * viz state lives in this delegate, not in the class itself.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizLiteralBooleanImpl() {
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
		// Uses the inherited list directly, bypassing getOwnedComments(), so no synchronization
		// happens as a side effect of creation.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass,3);
	}
public EList getTemplateBindings(){
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}
		
	
public TemplateBinding createTemplateBinding(EClass eClass){ 
		// Template bindings are created against the raw list in the same way as comments.
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass,4);
	}
	

	
public TemplateSignature getOwnedTemplateSignature(){
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}
	
public TemplateSignature createOwnedTemplateSignature(EClass eClass){ 
		// Unlike the list-valued creators, this single-valued containment is identified to the
		// factory by its feature object rather than by a list.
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
		// The name expression holds one element, so it is also passed to the factory by feature
		// rather than by list.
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
	
	/**
	 * The literal's own boolean value follows the same synchronize-then-read order as the
	 * inherited UML2 features, using the LiteralBoolean value feature.
	 */
	public boolean isValue(){
		synchronizeFeature(UML2Package.eINSTANCE.getLiteralBoolean_Value(), null);
		return super.isValue();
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
	 * No flag is kept here; whether the getters' synchronizeFeature calls have any effect is left
	 * entirely to the delegate.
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
	 * Swaps the delegate used by every method above; the instance created at construction stops
	 * being consulted.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
		
	}


	/**
	 * Example: delegate false and superclass true gives true; delegate true returns true without
	 * calling the superclass.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		if (!fVDelegate.eIsSet(eFeature)) {
			return super.eIsSet(eFeature);
		}
		return true;
	}


	public TreeIterator eAllContents() {
		// Null from the delegate means it supplies no iterator, so the standard EMF containment
		// traversal is returned instead.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}
