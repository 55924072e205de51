/*
 * Extends the UML2 opaque-expression implementation so that each getter overridden here first
 * passes its EMF feature, with a null value, to synchronizeFeature and only then returns the
 * inherited value. All activation, dirty, clean and synchronization state sits in one
 * VizElementImpl delegate, to which the interface methods forward unchanged. The create methods
 * hand the work to VizUML2FactoryImpl.createOwnedElement. eIsSet and eAllContents ask the delegate
 * first and fall back to the superclass.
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
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.OpaqueExpressionImpl;

public class VizOpaqueExpressionImpl extends OpaqueExpressionImpl implements IVizElement, InternalVizElement
{
	/**
	 * Built with this element as its argument, so it exists before any getter can run. Every
	 * forwarding method and synchronizing getter goes through this field, so replacing it with
	 * setVizDelegate redirects all of them at once.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizOpaqueExpressionImpl()
	{
		super();
	}

	public EList getEAnnotations()
	{
		// The synchronize call comes before the super read so that whatever the delegate does for
		// this feature is finished when the inherited list is returned. Swapping the two lines
		// would return the value as it stood before that call.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass)
	{
		// Passes the list from super.getOwnedComments() rather than this class's getter, so
		// creating a comment does not trigger a synchronizeFeature call. The integer argument is
		// forwarded as is and goes with this feature; keep the two together if the call is copied.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass)
	{
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass)
	{
		// Owned template signature is single-valued, so the factory gets the feature object itself
		// instead of a list, unlike the two list-based create methods above.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}

	public String getName()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public EList getClientDependencies()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass)
	{
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	public Type getType()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
	}

	public TemplateParameter getTemplateParameter()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	public String getBody()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getOpaqueExpression_Body(), null);
		return super.getBody();
	}

	public String getLanguage()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getOpaqueExpression_Language(), null);
		return super.getLanguage();
	}

	public Behavior getBehavior()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getOpaqueExpression_Behavior(), null);
		return super.getBehavior();
	}

	public void activate(IVizAdapter adapter, VizRef vizRef)
	{
		fVDelegate.activate(adapter, vizRef);
	}

	public IVizAdapter getVizAdapter()
	{
		return fVDelegate.getVizAdapter();
	}

	public VizRef getVizRef()
	{
		return fVDelegate.getVizRef();
	}

	public boolean isActivated()
	{
		return fVDelegate.isActivated();
	}

	public void setDirty(EStructuralFeature feature, Object value)
	{
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature)
	{
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable)
	{
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * Single hook used by every synchronizing getter in this class; from those getters the value
	 * argument is always null.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value)
	{
		fVDelegate.synchronizeFeature(feature, value);
	}

	public void deactivate()
	{
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate()
	{
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate)
	{
		// Swaps the delegate with no other step. Afterwards isActivated, getVizRef and every
		// synchronizing getter act on the new delegate's state, not the old one's.
		fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature)
	{
		// A feature counts as set when either the delegate or the superclass reports it set. The
		// delegate is asked first and super only when it answers false. For example, delegate
		// false and super true gives true, while delegate true returns true without calling super.
		if(!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		return true;
	}

	public TreeIterator eAllContents()
	{
		// A null from the delegate means it supplies no iterator, and the superclass's own
		// containment walk is used instead.
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal != null)
			return retVal;
		else
			return super.eAllContents();
	}

}
