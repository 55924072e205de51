/*
 * Extends the UML2 usage implementation using the same pattern: each overridden getter calls
 * synchronizeFeature on a VizElementImpl delegate for its feature before returning the inherited
 * value. Besides the element and named-element features, the getters cover template-parameter
 * ownership, packageable visibility, clients and suppliers. The create methods go through
 * VizUML2FactoryImpl.createOwnedElement, and the lifecycle and dirty-state methods are forwarded
 * to the delegate, which also gets the first say in eIsSet and eAllContents.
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
import org.eclipse.uml2.impl.UsageImpl;

public class VizUsageImpl
    extends UsageImpl
	implements IVizElement, InternalVizElement {

	/**
	 * The delegate is created with this element, and every forwarding method reads the field at
	 * call time, so a delegate installed through setVizDelegate handles all later calls.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl( this );
	
	protected VizUsageImpl() {
		
	}
	/**
	 * Synchronization runs before the inherited read, with null as the value argument, so the
	 * returned list reflects any update the delegate made.
	 */
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}
	/**
	 * Takes the list through super.getOwnedComments(), which avoids the synchronizeFeature call
	 * that the overridden getter would trigger; the integer is passed through as given.
	 */
	public Comment createOwnedComment(EClass eClass) {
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
	/**
	 * For single-valued features the feature object is passed instead of a list;
	 * createNameExpression follows the same form.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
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
	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}
	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}
	public VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}
	/**
	 * Both ends of the dependency, clients here and suppliers below, are synchronized separately,
	 * each just before its own list is returned.
	 */
	public EList getClients() {
		synchronizeFeature(UML2Package.eINSTANCE.getDependency_Client(), null);
		return super.getClients();
	}
	public EList getSuppliers() {
		synchronizeFeature(UML2Package.eINSTANCE.getDependency_Supplier(), null);
		return super.getSuppliers();
	}
	
	/**
	 * After this call, getVizAdapter, getVizRef and isActivated report what the delegate holds.
	 */
	public void activate( IVizAdapter adapter, VizRef ref ) {
		fVDelegate.activate( adapter, ref );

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

	public void setDirty(EStructuralFeature feature, Object object) {
		fVDelegate.setDirty( feature, object );

	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean( feature );

	}

	public void enableSynchronization(boolean b) {
		fVDelegate.enableSynchronization( b );

	}

	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value );
	}

    public void deactivate() {
		fVDelegate.deactivate();
    }

    public VizElementImpl getDelegate() {
        return fVDelegate;
    }

    /**
     * Swaps the delegate without deactivating the previous one or carrying its state over.
     */
    public void setVizDelegate(VizElementImpl delegate) {
        fVDelegate = delegate;
    }
    
    /**
     * Returns true whenever the delegate reports the feature as set, even if the stored value is
     * the default; otherwise the inherited EMF check decides.
     */
    public boolean eIsSet(EStructuralFeature aFeature) {
    	if ( !fVDelegate.eIsSet(aFeature))
    		return super.eIsSet(aFeature);
    	else
    	    return true;
    }
    
    /**
     * A null result from the delegate means it offers no traversal, so the inherited containment
     * iterator is returned instead.
     */
    public TreeIterator eAllContents() {
    	TreeIterator retVal = fVDelegate.eAllContents();
    	if ( retVal != null )
    		return retVal;
    	return super.eAllContents();
    }
}
