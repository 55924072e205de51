/*
 * Wraps a UML2 substitution with a visualization delegate. Each read of an inherited feature first
 * calls synchronizeFeature with that feature and null, then returns the superclass value. This
 * covers named-element and parameterable properties, dependency clients and suppliers, the
 * abstraction mapping, the realization ends, and the contract and substituting classifier. Owned
 * children are built through VizUML2FactoryImpl.createOwnedElement. Lifecycle, dirty tracking,
 * eIsSet and eAllContents all route through the one delegate field.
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
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.SubstitutionImpl;

public class VizSubstitutionImpl extends SubstitutionImpl implements IVizElement, InternalVizElement {

	/**
	 * Built with this substitution as its argument after super() returns, so it is null while the
	 * superclass constructor runs. Replacing it with setVizDelegate redirects every forwarding
	 * method at once.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizSubstitutionImpl() {
		super();
	}

	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}
	
	public Comment createOwnedComment(EClass eClass) {
		return (Comment)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}
	
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}
	
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}
	
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}
	
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The owned template signature is single-valued, so the feature is passed in place of a
		// list.
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}
	
	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}
	
	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}
	
	/**
	 * PackageableElement visibility is a separate feature from the NamedElement visibility above,
	 * and each is synchronized under its own feature before its own read.
	 */
	public VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}
	
	/**
	 * Clients and suppliers are synchronized independently, so reading one does not trigger
	 * synchronization of the other.
	 */
	public EList getClients() {
		synchronizeFeature(UML2Package.eINSTANCE.getDependency_Client(), null);
		return super.getClients();
	}
	
	public EList getSuppliers() {
		synchronizeFeature(UML2Package.eINSTANCE.getDependency_Supplier(), null);
		return super.getSuppliers();
	}
	
	public OpaqueExpression getMapping() {
		synchronizeFeature(UML2Package.eINSTANCE.getAbstraction_Mapping(), null);
		return super.getMapping();
	}
	
	public OpaqueExpression createMapping(EClass eClass) {
		// The mapping is a single owned expression, so the factory is given the abstraction
		// mapping feature instead of a list.
		return (OpaqueExpression)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getAbstraction_Mapping(), eClass, 19);
	}
	
	/**
	 * The realization ends use the Realization features, while the substitution ends below use the
	 * Substitution features; each getter names its own feature, so none shares a synchronize call
	 * with another.
	 */
	public Component getAbstraction() {
		synchronizeFeature(UML2Package.eINSTANCE.getRealization_Abstraction(), null);
		return super.getAbstraction();
	}
	
	public Classifier getRealizingClassifier() {
		synchronizeFeature(UML2Package.eINSTANCE.getRealization_RealizingClassifier(), null);
		return super.getRealizingClassifier();
	}
	
	public Classifier getContract() {
		synchronizeFeature(UML2Package.eINSTANCE.getSubstitution_Contract(), null);
		return super.getContract();
	}
	
	public Classifier getSubstitutingClassifier() {
		synchronizeFeature(UML2Package.eINSTANCE.getSubstitution_SubstitutingClassifier(), null);
		return super.getSubstitutingClassifier();
	}
	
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

	public void setDirty(EStructuralFeature feature, Object oldValue) {
		fVDelegate.setDirty(feature, oldValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * Every overriding getter above ends up here with a null new value, so the delegate sees one
	 * call per read.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object newValue) {
		fVDelegate.synchronizeFeature(feature, newValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Swaps the delegate used by every forwarding method; a null here makes each synchronizing
	 * getter throw NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * Returns true whenever the delegate reports the feature set; only when it does not is the
	 * inherited eIsSet consulted.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * A null from the delegate falls back to the superclass containment walk; any other iterator
	 * is returned as is.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}
}
