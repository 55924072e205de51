/*
 * Extends the UML2 package implementation so that reads of each listed feature first go through a
 * VizElementImpl delegate. Getters call synchronizeFeature with the feature and a null value, then
 * return the inherited result. Create methods pass this package, either the inherited list or the
 * feature, the requested EClass and a literal to VizUML2FactoryImpl.createOwnedElement. Viz
 * lifecycle calls, dirty and clean marking, eIsSet and eAllContents are all forwarded to the same
 * delegate field.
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
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.PackageMerge;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.PackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object
 * '<em><b>Package</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getOwnedComments
 * <em>Owned Comment</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getTemplateBindings
 * <em>Template Binding</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getOwnedTemplateSignature
 * <em>Owned Template Signature</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getName <em>Name</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getVisibility
 * <em>Visibility</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getClientDependencies
 * <em>Client Dependency</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getNameExpression
 * <em>Name Expression</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getOwnedRules
 * <em>Owned Rule</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getElementImports
 * <em>Element Import</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getPackageImports
 * <em>Package Import</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getTemplateParameter
 * <em>Template Parameter</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getOwningParameter
 * <em>Owning Parameter</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getPackageableElement_visibility
 * <em>Packageable Element visibility</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getOwnedMembers
 * <em>Owned Member</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getPackageMerges
 * <em>Package Merge</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getAppliedProfiles
 * <em>Applied Profile</em>}</li>
 * <li>{@link org.eclipse.uml2.impl.PackageImpl#getPackageExtensions
 * <em>Package Extension</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class VizPackageImpl extends PackageImpl implements IVizElement, InternalVizElement {

	/**
	 * The one delegate shared by every synchronizing getter and every viz method. Each method
	 * reads the field when called, so setVizDelegate takes effect for all of them at once.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizPackageImpl() {
		super();
	}

	@SuppressWarnings("unchecked")
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		// The delegate is asked to synchronize first; returning super's list before that would
		// hand out the list as it was before synchronization.
		return super.getEAnnotations();
	}

	@SuppressWarnings("unchecked")
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass ecClass) {
		// Using super.getOwnedComments() instead of this class's getter means creating a comment
		// triggers no synchronizeFeature call for owned comments.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), ecClass, 3);
	}

	@SuppressWarnings("unchecked")
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass ecEClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), ecEClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass ecEClass) {
		// This is a single-valued containment, so the feature object is passed instead of a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), ecEClass, 5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	@SuppressWarnings("unchecked")
	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass ecEClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), ecEClass, 10);
	}

	@SuppressWarnings("unchecked")
	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		// Owned rules are synchronized under the Namespace feature, so the delegate receives the
		// same feature object for any namespace subclass.
		return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass ecEClass) {
		// As with the other list-valued creators, the inherited list is used directly, skipping
		// the synchronizing getter.
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(), ecEClass, 12);
	}

	@SuppressWarnings("unchecked")
	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass ecEClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this, super.getElementImports(), ecEClass, 14);
	}

	@SuppressWarnings("unchecked")
	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass ecEClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this, super.getPackageImports(), ecEClass, 15);
	}

	public TemplateParameter getTemplateParameter() {
		// The template parameter and owning parameter are synchronized as separate features, so
		// synchronizing one does not stand in for the other.
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	public VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		// This visibility is a different feature from getVisibility above. Synchronizing one does
		// not synchronize the other.
		return super.getPackageableElement_visibility();
	}

	@SuppressWarnings("unchecked")
	public EList getOwnedMembers() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackage_OwnedMember(), null);
		// Owned members are synchronized under the Package feature rather than a Namespace one.
		return super.getOwnedMembers();
	}

	public PackageableElement createOwnedMember(EClass ecEClass) {
		// The new member goes into the inherited owned-member list.
		return (PackageableElement) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedMembers(), ecEClass, 22);
	}

	@SuppressWarnings("unchecked")
	public EList getPackageMerges() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackage_PackageMerge(), null);
		return super.getPackageMerges();
	}

	public PackageMerge createPackageMerge(EClass ecEClass) {
		return (PackageMerge) VizUML2FactoryImpl.createOwnedElement(this, super.getPackageMerges(), ecEClass, 23);
	}

	@SuppressWarnings("unchecked")
	public EList getAppliedProfiles() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackage_AppliedProfile(), null);
		return super.getAppliedProfiles();
	}

	@SuppressWarnings("unchecked")
	public EList getPackageExtensions() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackage_PackageExtension(), null);
		return super.getPackageExtensions();
	}

	public PackageMerge createPackageExtension(EClass ecEClass) {
		// The result of createOwnedElement is cast to the declared return type, as in the other
		// creators. Any object of another class would raise ClassCastException at this cast.
		return (PackageMerge) VizUML2FactoryImpl.createOwnedElement(this, super.getPackageExtensions(), ecEClass, 25);
	}

	public void activate(IVizAdapter ta, VizRef vr) {
		// The adapter and reference are held only by the delegate. This class keeps no copy, so
		// the getters below read them back from fVDelegate.
		fVDelegate.activate(ta, vr);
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
	
	public void enableSynchronization (boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		// Every synchronizing getter above ends up here with a null value.
		fVDelegate.synchronizeFeature(feature, value);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate)
	{
		// A replacement delegate is used as given; nothing here rebinds it to this package.
		this.fVDelegate = delegate;
	}
	
	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		// The delegate's answer takes precedence. A feature it reports as set is set here too, and
		// only a false answer falls through to the inherited check.
		if (fVDelegate.eIsSet(eStructuralFeature)) {
			return true;
		}
		return super.eIsSet(eStructuralFeature);
	}

	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A null from the delegate selects the inherited traversal. A non-null iterator is
		// returned as is, in place of the inherited one.
		return (retVal!=null)?retVal:super.eAllContents();
	}
	
}
