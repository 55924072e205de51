/*
 * Holds an analysis scope as an EMF object: a name and an array of workspace resources, each with
 * a default, a setter that notifies listeners, and reflective access. The generic eGet, eSet,
 * eUnset and eIsSet calls route the two known features to the typed accessors by feature ID. They
 * send any other feature to EMF's dynamic handling, so the typed and reflective paths both update
 * the same two fields.
 */
package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IAnalysisScope;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * EMF object for an analysis scope: a name plus an array of resources.
 */
public class IAnalysisScopeImpl
	extends EObjectImpl
	implements IAnalysisScope 
{
	protected static final String NAME_EDEFAULT = "";
	protected String name = NAME_EDEFAULT;
	/**
	 * Shared zero-length default; eUnset puts this exact instance back, and eIsSet compares
	 * against this instance.
	 */
	protected static final IResource[] RESOURCES_EDEFAULT = new IResource[0];
	protected IResource[] resources = RESOURCES_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it directly.
	 */
	protected IAnalysisScopeImpl() 
	{
		super();
	}
	
	protected EClass eStaticClass() 
	{
		// Ties this object to its metaclass in the engine package; the feature IDs used by the
		// switches below belong to that class.
		return EnginePackage.eINSTANCE.getIAnalysisScope();
	}
	
	public String getName() 
	{
		return name;
	}
	
	public void setName(String newName) 
	{
		// The old value is kept so the SET notification can carry both the previous and the new
		// name; the notification is only built when an adapter is listening.
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IANALYSIS_SCOPE__NAME, oldName, name));
		}
		
	}
	
	public IResource[] getResources() 
	{
		// Hands out the stored array itself, so writing into its elements changes the scope
		// without any notification.
		return resources;
	}
	
	public void setResources(IResource[] newResources) 
	{
		IResource[] oldResources = resources;
		resources = newResources;
		if (eNotificationRequired()){
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IANALYSIS_SCOPE__RESOURCES, oldResources, resources));
		}
	}
	
	public Object eGet(EStructuralFeature eFeature, boolean resolve) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IANALYSIS_SCOPE__NAME:
				return getName();
			case EnginePackage.IANALYSIS_SCOPE__RESOURCES:
				return getResources();
		}
		// Features other than the two handled above fall through to EMF's dynamic storage.
		return eDynamicGet(eFeature, resolve);
	}
	
	public void eSet(EStructuralFeature eFeature, Object newValue) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case EnginePackage.IANALYSIS_SCOPE__NAME:
				setName((String)newValue);
			return;
			case EnginePackage.IANALYSIS_SCOPE__RESOURCES:
				setResources((IResource[])newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}
	
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case EnginePackage.IANALYSIS_SCOPE__NAME:
				// Unsetting goes through the setters, so listeners see a SET notification back to
				// the default.
				setName(NAME_EDEFAULT);
			return;
			case EnginePackage.IANALYSIS_SCOPE__RESOURCES:
				setResources(RESOURCES_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}
	
	public boolean eIsSet(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case EnginePackage.IANALYSIS_SCOPE__NAME:
				// A null name also counts as set, since it is unequal to the default.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EnginePackage.IANALYSIS_SCOPE__RESOURCES:
				// Arrays compare by identity here, so any array other than the shared default
				// instance counts as set, even a new empty one; after eUnset it reads as not set
				// again.
				return RESOURCES_EDEFAULT == null ? resources != null : !RESOURCES_EDEFAULT.equals(resources);
		}
		return eDynamicIsSet(eFeature);
	}
	
	public String toString() 
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", resources: ");
		// Appends the array's type-and-hash form, not its elements.
		result.append(resources);
		result.append(')');
		return result.toString();
	}

}
