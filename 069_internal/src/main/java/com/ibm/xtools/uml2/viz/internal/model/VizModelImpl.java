/*
 * Extends the UML2 model root with a visualization layer that is backed by one VizElementImpl
 * delegate. Every overridden getter synchronizes its feature through the delegate with a null
 * value and then returns the superclass value. This covers the namespace, package and model
 * features as well as the common element ones. The create methods add new owned elements through
 * VizUML2FactoryImpl.createOwnedElement, using the superclass list for many-valued features and
 * the feature object for single-valued ones. The viz lifecycle and dirty-tracking calls forward to
 * the delegate, and eIsSet and eAllContents consult it before the superclass.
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
import org.eclipse.uml2.impl.ModelImpl;

public class VizModelImpl extends ModelImpl implements IVizElement, InternalVizElement
{
	/**
	 * The delegate that owns this model's visualization state; it is shared by every getter's
	 * synchronize step and by all the forwarding methods.
	 */
	private VizElementImpl fVDelegate;

	/**
	 * The delegate is created with this model as its owner right after super(), so it is ready
	 * before any getter runs.
	 */
	protected VizModelImpl()
	{
		super();
		fVDelegate = new VizElementImpl(this);
	}

	/**
	 * The synchronize call has to come before the read so the value returned is the one after the
	 * delegate has had its turn.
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
	 * The comment is added to the superclass list, which skips the synchronize that
	 * getOwnedComments would do.
	 */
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

	/**
	 * The owned template signature is single-valued, so the factory receives its feature rather
	 * than a list.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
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

	/**
	 * The namespace getters (owned rules, element imports and package imports) follow the same
	 * synchronize-then-read order.
	 */
	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	/**
	 * Like the other create methods, this one passes the raw superclass list so that creating a
	 * rule does not synchronize the rules feature first.
	 */
	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(), eClass, 12);
	}

	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport)VizUML2FactoryImpl.createOwnedElement(this, super.getElementImports(), eClass, 14);
	}

	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport)VizUML2FactoryImpl.createOwnedElement(this, super.getPackageImports(), eClass, 15);
	}

	/**
	 * The parameterable-element getters synchronize even though they return references held by the
	 * superclass.
	 */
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
	 * The package-level getters below each synchronize their own feature before the superclass
	 * value is returned.
	 */
	public EList getOwnedMembers() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackage_OwnedMember(), null);
		return super.getOwnedMembers();
	}

	public PackageableElement createOwnedMember(EClass eClass) {
		return (PackageableElement)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedMembers(), eClass, 22);
	}

	public EList getPackageMerges() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackage_PackageMerge(), null);
		return super.getPackageMerges();
	}

	public PackageMerge createPackageMerge(EClass eClass) {
		return (PackageMerge)VizUML2FactoryImpl.createOwnedElement(this, super.getPackageMerges(), eClass, 23);
	}

	public EList getAppliedProfiles() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackage_AppliedProfile(), null);
		return super.getAppliedProfiles();
	}

	public EList getPackageExtensions() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackage_PackageExtension(), null);
		return super.getPackageExtensions();
	}

	/**
	 * The new element is added to the package-extension list but is returned cast to PackageMerge.
	 */
	public PackageMerge createPackageExtension(EClass eClass) {
		return (PackageMerge)VizUML2FactoryImpl.createOwnedElement(this, super.getPackageExtensions(), eClass, 25);
	}

	/**
	 * The viewpoint string is synchronized like any other feature before it is read.
	 */
	public String getViewpoint() {
		synchronizeFeature(UML2Package.eINSTANCE.getModel_Viewpoint(), null);
		return super.getViewpoint();
	}


	/**
	 * The viz lifecycle and dirty-tracking methods add nothing and pass straight to the delegate.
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

	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * Every getter above calls this with a null value.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate()
	{
		return fVDelegate;
	}

	/**
	 * Swapping the delegate redirects all later synchronizing and forwarding; the previous
	 * delegate is not deactivated by this method.
	 */
	public void setVizDelegate(VizElementImpl delegate)
	{
		fVDelegate = delegate;
	}


	/**
	 * A true from the delegate wins; the superclass's own set state is checked only when the
	 * delegate reports false.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * When the delegate supplies a traversal it is used as-is; otherwise the superclass iterates
	 * the containment tree.
	 */
	public org.eclipse.emf.common.util.TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}

}
