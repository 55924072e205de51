/*
 * Gives the UML2 permission implementation the same delegate-backed behaviour as the other viz
 * model classes. Every overridden getter asks the VizElementImpl delegate to synchronize its
 * feature before returning the inherited value, including the dependency's clients and suppliers
 * and the parameterable-element links. Create methods route new owned elements through
 * VizUML2FactoryImpl.createOwnedElement. Lifecycle and dirty-tracking calls are forwarded to the
 * delegate, which also gets the first say in eIsSet and eAllContents.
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
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.PermissionImpl;

public class VizPermissionImpl extends PermissionImpl implements IVizElement, InternalVizElement{

	/**
	 * Built from this instance once the superclass constructor has finished, so the delegate is
	 * still unset during super().
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);
	
	/**
	 * Protected, so only subclasses and classes in this package can construct it.
	 */
	protected VizPermissionImpl(){
		super();
	}
	public EList getEAnnotations(){
		// The synchronize-then-read order gives the delegate the chance to update the feature
		// before super returns it; the null initial value is the same in every getter here.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}
	public EList getOwnedComments(){
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}
	public Comment createOwnedComment(EClass eClass){
		// Takes the raw inherited list so that adding the new comment does not synchronize the
		// owned-comment feature again; the integer is passed through unchanged.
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
		// Single-valued containment, so the factory receives the feature rather than a list.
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
	public TemplateParameter getTemplateParameter(){
		// Both template-parameter getters synchronize their own feature separately, so reading one
		// does not refresh the other.
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}
	public TemplateParameter getOwningParameter(){
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}
	public VisibilityKind getPackageableElement_visibility(){
		// Synchronizes the packageable-element visibility, which is a separate feature from the
		// named-element visibility handled by getVisibility.
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}
	public EList getClients(){
		// Reading the clients or the suppliers of this dependency synchronizes only that end.
		synchronizeFeature(UML2Package.eINSTANCE.getDependency_Client(), null);
		return super.getClients();
	}
	public EList getSuppliers(){
		synchronizeFeature(UML2Package.eINSTANCE.getDependency_Supplier(), null);
		return super.getSuppliers();
	}
	public void activate(IVizAdapter adapter, VizRef vizRef){
		// These methods keep no state of their own; activation, adapter, reference and dirty marks
		// all belong to the delegate.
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
	public void synchronizeFeature(EStructuralFeature feature, Object initialValue){
		// Called by every overridden getter, so a different delegate changes how all of those
		// getters synchronize.
		fVDelegate.synchronizeFeature(feature, initialValue);
		
	}
	public void deactivate(){
		fVDelegate.deactivate();
		
	}
	public VizElementImpl getDelegate(){
		return fVDelegate;
	}
	public void setVizDelegate(VizElementImpl vizElement){
		// Swaps in a new delegate without copying the old delegate's activation or dirty state.
		fVDelegate = vizElement;
		
	}
	public boolean eIsSet(EStructuralFeature feature){
		// Returns true as soon as the delegate reports the feature set; otherwise the superclass
		// check decides.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
		
	}
	public TreeIterator eAllContents(){
		// A null result from the delegate falls back to the superclass's standard containment
		// traversal.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}
}
