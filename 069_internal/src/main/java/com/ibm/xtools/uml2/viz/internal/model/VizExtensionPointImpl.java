/*
 * Makes a UML2 ExtensionPoint element that, like the other visualized model elements, calls
 * synchronizeFeature for a feature before returning the value held by the inherited
 * ExtensionPointImpl. A VizElementImpl delegate owned by this instance receives those synchronize
 * calls as well as activation, dirty/clean marking, eIsSet and eAllContents. Child creation goes
 * through VizUML2FactoryImpl.createOwnedElement with the owning list or feature, the EClass and an
 * integer.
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
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ExtensionPointImpl;

public class VizExtensionPointImpl extends ExtensionPointImpl implements IVizElement,
	InternalVizElement
{

	/**
	 * Delegate created with this element as its owner; all getters and visualization methods
	 * forward through it.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizExtensionPointImpl()
	{
		super();
	}

	public EList getEAnnotations()
	{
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
		// Uses the inherited list directly so that creating the comment does not go through the
		// synchronizing getter.
		return (Comment)VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass)
	{
		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(this, super
			.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass)
	{
		// Single-valued slot, so the feature object is passed rather than a list.
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), eClass, 10);
	}

	public boolean isLeaf()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	public UseCase getUseCase()
	{
		// The owning use case is read only after synchronizing it, and this class offers no way to
		// create one.
		synchronizeFeature(UML2Package.eINSTANCE.getExtensionPoint_UseCase(), null);
		return super.getUseCase();
	}

	// Methods for Visualization Addition

	public void activate(IVizAdapter adapter, VizRef ref)
	{
		// Adapter and reference stored here are the ones getVizAdapter and getVizRef return later.
		this.fVDelegate.activate(adapter, ref);
	}

	public IVizAdapter getVizAdapter()
	{
		return this.fVDelegate.getVizAdapter();
	}

	public VizRef getVizRef()
	{
		return this.fVDelegate.getVizRef();
	}

	public boolean isActivated()
	{
		return this.fVDelegate.isActivated();
	}

	public void setDirty(EStructuralFeature changedFeature, Object newValue)
	{
		this.fVDelegate.setDirty(changedFeature, newValue);
	}

	public void setClean(EStructuralFeature refreshedFeature)
	{
		this.fVDelegate.setClean(refreshedFeature);
	}

	public void enableSynchronization(boolean enable)
	{
		this.fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object transientState)
	{
		// Each getter in this class passes null as the transient state.
		this.fVDelegate.synchronizeFeature(feature, transientState);
	}

	public void deactivate()
	{
		this.fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate()
	{
		return this.fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate)
	{
		// All later forwarding uses the supplied delegate, which must already be set up for this
		// element.
		this.fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature)
	{
		// True from the delegate wins; otherwise the inherited EMF answer is returned.
		if (!this.fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		else
			return true;
	}
	
	public TreeIterator eAllContents()
	{
		// A null iterator from the delegate means the inherited traversal over contained objects
		// is used instead.
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal != null){
			return retVal;
		}
		return super.eAllContents();
		
	}

	
}
