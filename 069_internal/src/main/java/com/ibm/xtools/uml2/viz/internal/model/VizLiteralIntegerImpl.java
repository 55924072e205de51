/*
 * Wraps a UML2 integer literal so that each read of a model feature, including the int value,
 * first calls synchronizeFeature on a VizElementImpl delegate with that feature and null before
 * the inherited getter runs. The create methods pass the raw inherited list, or the feature for
 * single-valued children, to VizUML2FactoryImpl.createOwnedElement, so creation itself does not
 * synchronize. Activation, dirty and clean marking, and the synchronization switch are forwarded
 * to the delegate. The delegate is asked first in eIsSet and eAllContents.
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
import org.eclipse.uml2.impl.LiteralIntegerImpl;

public class VizLiteralIntegerImpl
	extends LiteralIntegerImpl
	implements IVizElement, InternalVizElement
{

	/**
	 * Initialised with this literal as owner during construction; it holds all viz state, and
	 * setVizDelegate can replace it.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizLiteralIntegerImpl() {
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
		// Inherited list rather than the overriding getter, so synchronizeFeature is not invoked
		// while the comment is created.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass,3);
	}
public EList getTemplateBindings(){
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}
		
	
public TemplateBinding createTemplateBinding(EClass eClass){ 
		// Same raw-list approach for template bindings.
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass,4);
	}
	

	
public TemplateSignature getOwnedTemplateSignature(){
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}
	
public TemplateSignature createOwnedTemplateSignature(EClass eClass){ 
		// Single-valued containment, so the factory receives the feature object instead of a list.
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
		// Passed by feature as well, since the name expression is a single child.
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
 * No value is cached here, so every call synchronizes again before the inherited int is returned.
 */
public int getValue(){
		synchronizeFeature(UML2Package.eINSTANCE.getLiteralInteger_Value(), null);
		return super.getValue();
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
	 * Forwarded unchanged; this class keeps no switch of its own for the synchronizeFeature calls
	 * made by its getters.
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
	 * All later calls use the new delegate; the one built at construction is dropped.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
		
	}


	public boolean eIsSet(EStructuralFeature eFeature) {
		// The inherited check runs only when the delegate says the feature is unset, so either
		// side can make the answer true.
		if (!fVDelegate.eIsSet(eFeature)) {
			return super.eIsSet(eFeature);
		}
		return true;
	}


	public TreeIterator eAllContents() {
		// The delegate's iterator takes precedence whenever it is non-null; otherwise the default
		// containment traversal is used.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}
