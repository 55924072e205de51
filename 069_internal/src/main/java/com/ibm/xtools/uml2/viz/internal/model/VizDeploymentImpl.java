/*
 * A UML Deployment model element whose reads go through a synchronization hook and whose
 * visual-model behaviour is handed to a VizElementImpl delegate. Each overridden model getter
 * first passes its own structural feature, with a null old value, to synchronizeFeature, and only
 * then returns the inherited value. The create methods build owned children through
 * VizUML2FactoryImpl.createOwnedElement, handing over either the target list or the containing
 * feature. The IVizElement and InternalVizElement methods forward to the delegate, which can be
 * swapped at runtime. eIsSet and eAllContents ask the delegate first and fall back to the standard
 * EMF behaviour.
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
import org.eclipse.uml2.DeploymentSpecification;
import org.eclipse.uml2.DeploymentTarget;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.DeploymentImpl;

/**
 * Visual Deployment implementation
 *
 */
public class VizDeploymentImpl extends DeploymentImpl implements IVizElement,
		InternalVizElement {

	/**
	 * Created with this element as its owner, so the delegate exists before any getter can run.
	 * Every forwarding method reads this field at call time, so it must stay non-null and any
	 * replacement takes effect on the next call.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Constructor
	 */
	protected VizDeploymentImpl() {
		super();
	}

	/**
	 * Override of {@link EModelElement#getEAnnotations}
	 * 
	 * @ordered
	 */
	public EList getEAnnotations() {

		// The feature is handed to synchronizeFeature before super reads it, so anything the
		// delegate updates for that feature is in place before the value is returned. The other
		// model getters below follow the same order.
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
		// Calling super.getOwnedComments() rather than this class's override means creating a
		// comment does not trigger synchronization of the ownedComment feature. The integer is
		// passed through unchanged to the factory.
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
		// The same pattern as createOwnedComment: the inherited list is passed directly, so
		// synchronizeFeature is not called on create.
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
		// A TemplateSignature is held in a single-valued feature, as its getter returning one
		// object shows. The factory is therefore given the feature itself rather than a list to
		// add to.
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
		// Like createOwnedTemplateSignature, this names the single-valued nameExpression feature
		// instead of passing a list.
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

	/**
	 * Override of {@link Deployment#getDeployedArtifacts}
	 * 
	 * @ordered
	 */
	public EList getDeployedArtifacts() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getDeployment_DeployedArtifact(), null);

		return super.getDeployedArtifacts();
	}

	/**
	 * Override of {@link Deployment#getLocation}
	 * 
	 * @ordered
	 */
	public DeploymentTarget getLocation() {

		// The location is read only after synchronization of the location feature.
		synchronizeFeature(UML2Package.eINSTANCE.getDeployment_Location(), null);

		return super.getLocation();
	}

	/**
	 * Override of {@link Deployment#getConfigurations}
	 * 
	 * @ordered
	 */
	public EList getConfigurations() {

		synchronizeFeature(UML2Package.eINSTANCE
			.getDeployment_Configuration(), null);

		return super.getConfigurations();
	}

	/**
	 * Override of {@link Deployment#createConfiguration}
	 */
	public DeploymentSpecification createConfiguration(EClass eClass) {
		// As with comments, super.getConfigurations() bypasses the synchronizing override, so only
		// the factory call runs when a configuration is created.
		return (DeploymentSpecification) VizUML2FactoryImpl.createOwnedElement(
			this, super.getConfigurations(), eClass,
			21);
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
		// Passes the adapter and reference to the delegate unchanged. Both must be non-null, as
		// the parameter docs state.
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
		// This is the hook every model getter above calls. Its effect depends entirely on
		// whichever delegate is current in fVDelegate.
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
		// The new delegate receives all later calls. Nothing here copies activation or dirty state
		// from the old one, and passing null would make every forwarding method throw a
		// NullPointerException.
		fVDelegate = delegate;
	}

	/* Override of {@link EObject#eIsSet} */
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Acts as a short-circuit OR with the delegate first. For example, if the delegate reports
		// name as set, true is returned without asking super. If the delegate returns false,
		// super's answer for the stored value decides.
		boolean retVal = fVDelegate.eIsSet(eFeature);

		if (!retVal) {
			retVal = super.eIsSet(eFeature);
		}

		return retVal;
	}

	/* Override of {@link EObject#eAllContents} */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A non-null iterator from the delegate replaces the default traversal entirely. A null
		// result means the delegate has no override, and the ordinary EMF containment tree is
		// used.
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

} // end of VizDeploymentImpl
