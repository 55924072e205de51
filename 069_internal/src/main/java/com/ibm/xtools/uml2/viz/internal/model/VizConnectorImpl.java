/*
 * Wraps the UML2 connector implementation so that each overridden feature read first asks a
 * visualization delegate to synchronize that feature. Every getter has the same shape: it calls
 * synchronizeFeature(feature, null) and then returns the superclass value. Owned children such as
 * comments, template bindings, signatures, name expressions and ends are created through
 * VizUML2FactoryImpl.createOwnedElement. The IVizElement and InternalVizElement operations forward
 * to the single delegate held in fVDelegate, which is the only visualization state the element
 * has.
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
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.ConnectorKind;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ConnectorImpl;

/**
 * VizConnector Implementation
 * 
 */
public class VizConnectorImpl extends ConnectorImpl implements IVizElement, InternalVizElement {

	protected VizConnectorImpl() {
		super();
	}

	/**
	 * The delegate is built with this connector as its argument and is assigned after the
	 * superclass constructor finishes. Code that runs during that constructor therefore cannot
	 * reach it.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Uses the superclass list directly, which bypasses the synchronizing getter, so adding a
		// comment does not first synchronize the comment list.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
				eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		// Template bindings are many-valued, so the factory receives the live superclass list
		// rather than a feature object.
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The signature is single-valued, so the factory is given the containment feature instead
		// of a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass,
				5);
	}

	public String getName() {
		// Getters pass null as the value. Only the feature argument tells the delegate which
		// property is being read.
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
				10);
	}

	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	public boolean isStatic() {
		synchronizeFeature(UML2Package.eINSTANCE.getFeature_IsStatic(), null);
		return super.isStatic();
	}

	public Association getType() {
		synchronizeFeature(UML2Package.eINSTANCE.getConnector_Type(), null);
		return super.getType();
	}

	public EList getRedefinedConnectors() {
		synchronizeFeature(UML2Package.eINSTANCE.getConnector_RedefinedConnector(), null);
		return super.getRedefinedConnectors();
	}

	public EList getEnds() {
		// Connector ends are synchronized as a whole list before the superclass returns it.
		// Individual ends are separate elements with their own delegates.
		synchronizeFeature(UML2Package.eINSTANCE.getConnector_End(), null);
		return super.getEnds();
	}

	public ConnectorEnd createEnd(EClass eClass) {
		// Adds the new end to super.getEnds(), so creating an end does not re-enter the
		// synchronizing getEnds above.
		return (ConnectorEnd) VizUML2FactoryImpl.createOwnedElement(this, super.getEnds(), eClass,
				17);
	}

	public ConnectorKind getKind() {
		synchronizeFeature(UML2Package.eINSTANCE.getConnector_Kind(), null);
		return super.getKind();
	}

	public EList getContracts() {
		synchronizeFeature(UML2Package.eINSTANCE.getConnector_Contract(), null);
		return super.getContracts();
	}

	public void activate(IVizAdapter vizAdapter, VizRef ref) {
		// The element keeps no adapter or reference of its own. Activation, and the later
		// getVizAdapter, getVizRef and isActivated queries, all go to the same delegate.
		fVDelegate.activate(vizAdapter, ref);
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
		// Forwarded as is. Whether the getters' synchronizeFeature calls take effect is decided
		// inside the delegate, not in this class.
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		this.fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature) {
		// The result is true whenever the delegate reports the feature set, even if the inherited
		// EMF state would report it unset.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		} else {
			return true;
		}
	}

	public TreeIterator eAllContents() {
		// The delegate's iterator wins when it is non-null. Otherwise the standard EMF traversal
		// of contained objects is used.
		org.eclipse.emf.common.util.TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}
}
