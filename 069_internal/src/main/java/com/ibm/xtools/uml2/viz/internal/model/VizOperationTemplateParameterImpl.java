/*
 * Extends the UML2 operation template parameter implementation so that each getter overridden here
 * passes its EMF feature, with a null value, to synchronizeFeature before returning the inherited
 * value. The state behind activation, dirty and clean tracking and synchronization lives in a
 * single VizElementImpl delegate, and the interface methods only forward to it. Create methods go
 * through VizUML2FactoryImpl.createOwnedElement, and eIsSet and eAllContents try the delegate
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
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.OperationTemplateParameterImpl;

public class VizOperationTemplateParameterImpl extends OperationTemplateParameterImpl implements IVizElement, InternalVizElement
{
	/**
	 * Constructed with this template parameter as its argument, and read by every forwarding
	 * method; setVizDelegate replaces it for all of them at once.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizOperationTemplateParameterImpl()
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
		// Builds into super.getOwnedComments(), so creating a comment skips the synchronizing
		// getter. The integer is forwarded unchanged and stays tied to this feature.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}

	public TemplateSignature getSignature()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateParameter_Signature(), null);
		return super.getSignature();
	}

	public ParameterableElement getParameteredElement()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateParameter_ParameteredElement(), null);
		return super.getParameteredElement();
	}

	public ParameterableElement getOwnedParameteredElement()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateParameter_OwnedParameteredElement(), null);
		return super.getOwnedParameteredElement();
	}

	public ParameterableElement createOwnedParameteredElement(EClass eClass)
	{
		// Owned parametered element is single-valued, so the factory gets the feature object
		// rather than a list. The integer here differs from the one in createOwnedDefault and must
		// stay with its feature.
		return (ParameterableElement) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateParameter_OwnedParameteredElement(), eClass, 6);
	}

	public ParameterableElement getDefault()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateParameter_Default(), null);
		return super.getDefault();
	}

	public ParameterableElement getOwnedDefault()
	{
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateParameter_OwnedDefault(), null);
		return super.getOwnedDefault();
	}

	public ParameterableElement createOwnedDefault(EClass eClass)
	{
		// Same single-valued pattern as createOwnedParameteredElement, with its own feature and
		// integer.
		return (ParameterableElement) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateParameter_OwnedDefault(), eClass, 8);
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

	public void synchronizeFeature(EStructuralFeature feature, Object value)
	{
		// All synchronizing getters in this class send a null value through here.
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
		fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature)
	{
		// True when the delegate reports the feature set. Otherwise the superclass's answer is
		// returned unchanged.
		if(!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		return true;
	}

	public TreeIterator eAllContents()
	{
		// A null delegate iterator falls back to the superclass's containment walk.
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal != null)
			return retVal;
		else
			return super.eAllContents();
	}

}
