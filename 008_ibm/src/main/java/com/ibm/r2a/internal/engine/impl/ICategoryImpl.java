/*
 * Models a named category of an analysis engine as an EMF object that refers to metrics, rules and
 * sub-categories and carries a description. The three reference lists are created on first access
 * and report changes under their own feature IDs. The name and description use notifying setters.
 * Renaming also walks every engine algorithm found for this category and passes the old and new
 * names to EngineAlgorithmUtil.updateCategoryPath. Equality and hashing depend only on the name.
 */
package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.IRule;

public class ICategoryImpl extends EObjectImpl implements ICategory {

	/**
	 * Null until the matching getter first runs; eIsSet reads these fields directly, so asking
	 * about a feature never creates a list.
	 */
	protected EList metrics = null;
	protected EList rules = null;
	protected EList subCategories = null;
	protected static final String NAME_EDEFAULT = "";
	protected String name = NAME_EDEFAULT;
	/**
	 * With a null default, any non-null description counts as set in eIsSet.
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;
	protected String description = DESCRIPTION_EDEFAULT;

	protected ICategoryImpl() 
	{
		super();
	}

	protected EClass eStaticClass() 
	{
		return EnginePackage.eINSTANCE.getICategory();
	}

	/**
	 * The list is created on first access.
	 */
	public EList getMetrics() 
	{
		if (metrics == null) {
			// Owner and feature ID let the list send notifications for this feature; as a
			// resolving list it holds references not contained by this category and resolves
			// proxies when elements are read.
			metrics = new EObjectResolvingEList(IMetric.class, this, EnginePackage.ICATEGORY__METRICS);
		}
		return metrics;
	}

	public EList getRules() 
	{
		if (rules == null) {
			rules = new EObjectResolvingEList(IRule.class, this, EnginePackage.ICATEGORY__RULES);
		}
		return rules;
	}

	public EList getSubCategories() 
	{
		if (subCategories == null) {
			subCategories = new EObjectResolvingEList(ICategory.class, this, EnginePackage.ICATEGORY__SUB_CATEGORIES);
		}
		return subCategories;
	}

	public String getName() 
	{
		return name;
	}

	public void setName(String newName) 
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.ICATEGORY__NAME, oldName, name));
		}
		// Runs after the field is assigned, whether or not anyone listens, and also when eSet or
		// eUnset change the name; it runs even when the old and new names are equal.
		updateAlgorithmsForName(oldName, newName);
	}

	/*
	 * To be internally invoked whenever category gets renamed..
	 */
	private final void updateAlgorithmsForName(String oldName, String newName){
		// Each algorithm returned for this category gets one updateCategoryPath call with the old
		// and new names; an empty result means no calls.
		IEngineAlgorithm[] engineAlgorithms = EngineAlgorithmUtil.getAllEngineAlgorithm(this);
		for (int i = 0; i < engineAlgorithms.length; i++) {
			EngineAlgorithmUtil.updateCategoryPath(oldName, newName, engineAlgorithms[i]);          
		}
	}

	public String getDescription() 
	{
		return description;
	}

	public void setDescription(String newDescription) 
	{
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.ICATEGORY__DESCRIPTION, oldDescription, description));
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case EnginePackage.ICATEGORY__METRICS:
				return getMetrics();
			case EnginePackage.ICATEGORY__RULES:
				return getRules();
			case EnginePackage.ICATEGORY__SUB_CATEGORIES:
				return getSubCategories();
			case EnginePackage.ICATEGORY__NAME:
				return getName();
			case EnginePackage.ICATEGORY__DESCRIPTION:
				return getDescription();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case EnginePackage.ICATEGORY__METRICS:
				// Setting a list feature replaces its contents: clear first, then add every
				// element of the given Collection in its order.
				getMetrics().clear();
				getMetrics().addAll((Collection)newValue);
			return;
			case EnginePackage.ICATEGORY__RULES:
				getRules().clear();
				getRules().addAll((Collection)newValue);
			return;
			case EnginePackage.ICATEGORY__SUB_CATEGORIES:
				getSubCategories().clear();
				getSubCategories().addAll((Collection)newValue);
			return;
			case EnginePackage.ICATEGORY__NAME:
				setName((String)newValue);
			return;
			case EnginePackage.ICATEGORY__DESCRIPTION:
				setDescription((String)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case EnginePackage.ICATEGORY__METRICS:
				// Unsetting a list empties it; a list that was never read is created here just to
				// be cleared.
				getMetrics().clear();
			return;
			case EnginePackage.ICATEGORY__RULES:
				getRules().clear();
			return;
			case EnginePackage.ICATEGORY__SUB_CATEGORIES:
				getSubCategories().clear();
			return;
			case EnginePackage.ICATEGORY__NAME:
				setName(NAME_EDEFAULT);
			return;
			case EnginePackage.ICATEGORY__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case EnginePackage.ICATEGORY__METRICS:
				// An empty list counts as not set, exactly as if it had never been created.
				return metrics != null && !metrics.isEmpty();
			case EnginePackage.ICATEGORY__RULES:
				return rules != null && !rules.isEmpty();
			case EnginePackage.ICATEGORY__SUB_CATEGORIES:
				return subCategories != null && !subCategories.isEmpty();
			case EnginePackage.ICATEGORY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EnginePackage.ICATEGORY__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() 
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		// Only name and description are printed; the three lists are left out.
		result.append(description);
		result.append(')');
		return result.toString();
	}
	

	public boolean equals(Object obj)
	{
		// Any ICategory implementation with the same name is equal, whatever its lists or
		// description; names are read through getName on both sides.
		if(obj instanceof ICategory)
		{
			ICategory o = (ICategory)obj;
			return o.getName().equals(this.getName());
		}
		return false;
		
	}
	/**
	 * Hash based on the name, matching equals.
	 */
	public int hashCode()
	{
		// Equal names give equal hashes, matching equals, and a null name falls back to the
		// identity hash. Because the hash follows the name, renaming a category held in a
		// hash-based set or map leaves it in its old bucket.
		return name != null ?  name.hashCode() : super.hashCode();
	}
}
