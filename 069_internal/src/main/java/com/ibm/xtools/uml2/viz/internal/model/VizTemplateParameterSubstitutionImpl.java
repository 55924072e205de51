/*
 * Extends the UML2 template-parameter-substitution implementation so that it also acts as a
 * visualization element, with that role handled by one VizElementImpl delegate. Each overridden
 * getter for the formal parameter, owning binding, actuals, owned actuals, annotations and
 * comments calls synchronizeFeature with its feature and a null old base value, then returns the
 * inherited value. New owned comments and owned actuals are made by
 * VizUML2FactoryImpl.createOwnedElement from the inherited lists, with this substitution as owner.
 * The remaining interface methods forward to the delegate, and eIsSet and eAllContents consult it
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
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.TemplateParameterSubstitutionImpl;

/**
 * Visualizable's implementation of model object
 * '<em><b>Template Parameter Substitution</b></em>'.
 */
public class VizTemplateParameterSubstitutionImpl
		extends TemplateParameterSubstitutionImpl
		implements IVizElement, InternalVizElement {

	/**
	 * The delegate behind every visualization call; it can be swapped through setVizDelegate but
	 * must stay non-null.
	 */
	private VizElementImpl fVDelegate;

	protected VizTemplateParameterSubstitutionImpl() {

		super();

		// Each substitution is given its own VizElementImpl, built around this instance.
		fVDelegate = new VizElementImpl(VizTemplateParameterSubstitutionImpl.this);
	}

	public EList getEAnnotations() {

		synchronizeFeature(
			EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
			null);

		return super.getEAnnotations();
	}

	public EList getOwnedComments() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getElement_OwnedComment(),
			null);

		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {

		// Reads the inherited owned-comments list, so the synchronizing getOwnedComments override
		// is not run here.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(
			VizTemplateParameterSubstitutionImpl.this, super.getOwnedComments(), eClass,
			3);
	}

	public TemplateParameter getFormal() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateParameterSubstitution_Formal(),
			null);

		return super.getFormal();
	}

	public TemplateBinding getTemplateBinding() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateParameterSubstitution_TemplateBinding(),
			null);

		return super.getTemplateBinding();
	}

	/**
	 * Synchronizes the actual feature, which is separate from the owned-actual feature read by
	 * getOwnedActuals.
	 */
	public EList getActuals() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateParameterSubstitution_Actual(),
			null);

		return super.getActuals();
	}

	public EList getOwnedActuals() {

		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateParameterSubstitution_OwnedActual(),
			null);

		return super.getOwnedActuals();
	}

	public ParameterableElement createOwnedActual(EClass eClass) {

		// Adds to the inherited owned-actuals list without first synchronizing the owned-actual
		// feature.
		return (ParameterableElement) VizUML2FactoryImpl.createOwnedElement(
			VizTemplateParameterSubstitutionImpl.this, super.getOwnedActuals(), eClass,
			7);
	}

	/**
	 * State set here is kept by the delegate and read back by getVizAdapter, getVizRef and
	 * isActivated.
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

	public void setDirty(EStructuralFeature feature, Object oldBaseValue) {

		fVDelegate.setDirty(feature, oldBaseValue);
	}

	public void setClean(EStructuralFeature feature) {

		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {

		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * The single point through which all getters of this class synchronize; each passes null as
	 * the old base value.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object oldBaseValue) {

		fVDelegate.synchronizeFeature(feature, oldBaseValue);
	}

	public void deactivate() {

		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {

		return fVDelegate;
	}

	/**
	 * All later forwarding calls use the new delegate; passing null would make each of them throw
	 * NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl vizElementDelegate) {

		fVDelegate = vizElementDelegate;
	}

	public boolean eIsSet(EStructuralFeature feature) {

		// the base implementation is consulted only when the delegate does not report the feature as set
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}

		return true;
	}

	public TreeIterator eAllContents() {

		// A non-null iterator from the delegate is returned as is; the inherited traversal applies
		// only when the delegate returns null.
		TreeIterator retVal = fVDelegate.eAllContents();

		if (retVal != null) {
			return retVal;
		}

		return super.eAllContents();
	}
} // VizTemplateParameterSubstitutionImpl
