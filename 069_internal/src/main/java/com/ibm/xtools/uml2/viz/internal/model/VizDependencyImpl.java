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
import org.eclipse.uml2.impl.DependencyImpl;

/**
 * Visual Dependency implementation
 *
 */
public class VizDependencyImpl 
	extends DependencyImpl
	implements IVizElement, InternalVizElement {

	/**
	 * This initializer runs after the superclass constructor finishes. Until then the delegate is
	 * null, so no overridden getter may be reached during super().
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Constructor
	 */
	protected VizDependencyImpl() {
		super();
	}

	/**
	 * Override of {@link EModelElement#getEAnnotations}
	 * 
	 * @ordered
	 */
	public EList getEAnnotations() {

		// The feature is synchronized first and only then read. Reversing the order would return
		// the value from before synchronization. The old value is always passed as null from these
		// getters.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
			null);

		return super.getEAnnotations();
	}

	/**
	 * Override of {@link Element#getOwnedComments}
	 * 
	 * @ordered
	 */
	public EList getOwnedComments() {

		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
			null);

		return super.getOwnedComments();
	}

	/**
	 * Override of {@link Element#createOwnedComment}
	 */
	public Comment createOwnedComment(EClass eClass) {
		// Going through super skips the synchronizeFeature call in getOwnedComments, so creating a
		// comment does not first synchronize the list it is added to.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedComments(), eClass, 3);
	}

	/**
	 * Override of {@link TemplateableElement#getTemplateBindings}
	 * 
	 * @ordered
	 */
	public EList getTemplateBindings() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_TemplateBinding(), null);

		return super.getTemplateBindings();
	}

	/**
	 * Override of {@link TemplateableElement#createTemplateBinding}
	 */
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
			super.getTemplateBindings(), eClass,
			4);
	}

	/**
	 * Override of {@link TemplateableElement#getOwnedTemplateSignature}
	 * 
	 * @ordered
	 */
	public TemplateSignature getOwnedTemplateSignature() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), null);

		return super.getOwnedTemplateSignature();
	}

	/**
	 * Override of {@link TemplateableElement#createOwnedTemplateSignature}
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// A single-valued feature, so the feature is handed over instead of a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), eClass,
			5);
	}

	/**
	 * Override of {@link NamedElement#getName}
	 * 
	 * @ordered
	 */
	public String getName() {

		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);

		return super.getName();
	}

	/**
	 * Override of {@link NamedElement#getVisibility}
	 * 
	 * @ordered
	 */
	public VisibilityKind getVisibility() {

		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(),
			null);

		return super.getVisibility();
	}

	/**
	 * Override of {@link NamedElement#getClientDependencies}
	 * 
	 * @ordered
	 */
	public EList getClientDependencies() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_ClientDependency(), null);

		return super.getClientDependencies();
	}

	/**
	 * Override of {@link NamedElement#getNameExpression}
	 * 
	 * @ordered
	 */
	public StringExpression getNameExpression() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), null);

		return super.getNameExpression();
	}

	/**
	 * Override of {@link NamedElement#createNameExpression}
	 */
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
			10);
	}

	/**
	 * Override of {@link ParameterableElement#getTemplateParameter}
	 * 
	 * @ordered
	 */
	public TemplateParameter getTemplateParameter() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getParameterableElement_TemplateParameter(), null);

		return super.getTemplateParameter();
	}

	/**
	 * Override of {@link ParameterableElement#getOwningParameter}
	 * 
	 * @ordered
	 */
	public TemplateParameter getOwningParameter() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getParameterableElement_OwningParameter(), null);

		return super.getOwningParameter();
	}

	/**
	 * Override of {@link PackageableElement#getPackageableElement_visibility}
	 * 
	 * @ordered
	 */
	public VisibilityKind getPackageableElement_visibility() {

		// This feature is separate from the one read by getVisibility, so each is synchronized on
		// its own.
		synchronizeFeature(UML2Package.eINSTANCE
			.getPackageableElement_PackageableElement_visibility(), null);

		return super.getPackageableElement_visibility();
	}

	/**
	 * Override of {@link Dependency#getClients}
	 * 
	 * @ordered
	 */
	public EList getClients() {

		synchronizeFeature(UML2Package.eINSTANCE.getDependency_Client(), null);

		return super.getClients();
	}

	/**
	 * Override of {@link Dependency#getSuppliers}
	 * 
	 * @ordered
	 */
	public EList getSuppliers() {

		synchronizeFeature(UML2Package.eINSTANCE.getDependency_Supplier(),
			null);

		return super.getSuppliers();
	}

	//
	//  Implementation of IVizElement delegated to VizElementImpl
	//

	/**
	 * @param adapter
	 *            a non-<code>null</code> instance of {@link IVizAdapter} that
	 *            will be used to coordinate synchronization requests
	 * @param vizRef
	 *            a non-<code>null</code> {@link VizRef} giving access to
	 *            core-visual model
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

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
		fVDelegate.synchronizeFeature(feature, oldValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	//
	//  Implementation of InternalVizElement delegated to VizElementImpl
	//

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// Every forwarding method, eIsSet and eAllContents use the new delegate from here on. Null
		// is not accepted, since none of them checks before dereferencing.
		fVDelegate = delegate;
	}

	/* Override of {@link EObject#eIsSet} */
	public boolean eIsSet(EStructuralFeature eFeature) {
		// The delegate is consulted first, and a true answer skips the superclass check. A feature
		// is reported set when either side reports it set.
		boolean retVal = fVDelegate.eIsSet(eFeature);

		if (!retVal) {
			retVal = super.eIsSet(eFeature);
		}

		return retVal;
	}

	/* Override of {@link EObject#eAllContents} */
	public TreeIterator eAllContents() {
		// A non-null iterator from the delegate wins outright. Only a null result falls back to
		// the inherited containment iterator.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

} // end of VizDependencyImpl
