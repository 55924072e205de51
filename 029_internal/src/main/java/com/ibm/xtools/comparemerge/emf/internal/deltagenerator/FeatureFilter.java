package com.ibm.xtools.comparemerge.emf.internal.deltagenerator;

import com.ibm.xtools.comparemerge.emf.internal.util.filters.Filter;
import com.ibm.xtools.comparemerge.emf.internal.util.filters.MapFilter;
import com.ibm.xtools.comparemerge.emf.internal.util.filters.SetFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EPackage.Registry;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * FeatureFilter is a multilevel filter used to find out if a structural feature
 * should be compared: by package namespace URI, then by owner class id, then by
 * feature id.
 */

public class FeatureFilter implements Filter
{
	/**
	 * package filter -- MapFilter keyed by package namespace URI, holding class
	 * filters
	 * 
	 * @return the newly created filter
	 */
	public static MapFilter newPackageFilter()
	{
		// First level of the filter tree; the key is the namespace URI of the package that
		// declares the feature, not the package of the object's class.
		return new MapFilter()
		{
			public Object getId(EObject root, Object object)
			{
				EStructuralFeature feature = (EStructuralFeature) object;
				EClass clazz = feature.getEContainingClass();
				EPackage ePackage = clazz.getEPackage();
				return ePackage.getNsURI();
			}
		};
	}

	/**
	 * classFilter filter -- MapFilter keyed by classifier id, holding feature
	 * filters
	 * 
	 * @return the newly created filter
	 */
	public static MapFilter newClassFilter()
	{
		return new MapFilter()
		{
			// Keyed by the class of the object being compared, so an inherited feature is filtered
			// per concrete class rather than per declaring class.
			public Object getId(EObject root, Object object)
			{
				EClass clazz = root.eClass();
				// Classifier ids are only unique within one package, which is why this level sits
				// under the package level.
				return new Integer(clazz.getClassifierID());
			}
		};
	}

	/**
	 * featureFilter filter -- IntegerSetFilter<EStructuralFeature>
	 * 
	 * @return the newly created filters
	 */
	public static SetFilter newFeatureFilter()
	{
		return new SetFilter()
		{
			public Object getId(Object object)
			{
				EStructuralFeature feature = (EStructuralFeature) object;
				// Feature ids are indexes within the class's full feature list, so the same
				// feature can have different ids in different subclasses.
				return new Integer(feature.getFeatureID());
			}
		};
	}

	private MapFilter packageFilter = newPackageFilter();

	/**
	 * Will filter out the deltas for this feature for the indicated class.
	 * 
	 * @param packageNsUri
	 *            the package namespace uri
	 * @param classId
	 *            The classId to be used at this level
	 * @param featureId
	 *            the feature id
	 */
	public void addFeatureFilter(String packageNsUri, int classId, int featureId)
	{
		addFeatureFilter(packageNsUri, classId, featureId, false);
	}

	/**
	 * Allows the user to divide the filtering decisions for this feature within
	 * the class hierarchy. For example, we may choose to compare the ownedMember
	 * of a Package, but not a Class.
	 * 
	 * @param packageNsUri
	 *            the package namespace uri
	 * @param classId
	 *            The classId to be used at this level
	 * @param featureId
	 *            the feature id
	 * @param ignoreSubtypes
	 *            When true, we will update the filter for all sub types of the
	 *            class as well.
	 */
	public void addFeatureFilter(String packageNsUri, int classId, int featureId,
			boolean ignoreSubtypes)
	{

		// Intermediate filters are created lazily, so repeated calls for the same package and
		// class share one node.
		MapFilter classFilter = (MapFilter) packageFilter.getFilter(packageNsUri);
		if (classFilter == null)
		{
			classFilter = newClassFilter();
			packageFilter.setFilter(packageNsUri, classFilter);
		}
		List types = new ArrayList();
		types.add(new Integer(classId));
		if (ignoreSubtypes)
		{
			// Subtype ids are looked up by classId only; the same featureId is added for every
			// subtype, which is correct only where inherited feature ids line up.
			types.addAll(getAllSubtypeIds(packageNsUri, classId));
		}
		Iterator typeIterator = types.iterator();
		while (typeIterator.hasNext())
		{
			Integer typeId = (Integer) typeIterator.next();
			SetFilter featureFilter = (SetFilter) classFilter.getFilter(typeId);
			if (featureFilter == null)
			{
				featureFilter = newFeatureFilter();
				classFilter.setFilter(typeId, featureFilter);
			}
			featureFilter.addFilter(new Integer(featureId));
		}
	}

	/**
	 * isFiltered
	 * 
	 * @param root
	 *            -- The object to be tested. This must not be null.
	 * @param object
	 *            -- identifies the object to be tested
	 * @return true if featureId is present
	 */
	public boolean isFiltered(EObject root, Object object)
	{
		EStructuralFeature feature = (EStructuralFeature) object;
		return packageFilter.isFiltered(root, feature);
	}

	/**
	 * This method will go through the classes of the package to get the ids of
	 * all subtypes of the indicated class.
	 * 
	 * @param packageNsUri
	 *            the package namespace uri
	 * @param classId
	 *            The classId to be used at this level
	 */
	public List getAllSubtypeIds(String packageNsUri, int classId)
	{
		// The package must be registered under this URI; an unregistered URI yields null and the
		// following eGet fails.
		EPackage ePackage = Registry.INSTANCE.getEPackage(packageNsUri);
		List subtypeIds = new ArrayList();
		List classifiers = (List) ePackage.eGet(EcorePackage.eINSTANCE.getEPackage_EClassifiers());
		// Now we check for each classifier whether or not its ID
		// is in the supertype list if it is a class.
		Iterator classifierIterator = classifiers.iterator();
		while (classifierIterator.hasNext())
		{
			EClassifier classifier = (EClassifier) classifierIterator.next();
			// Data types and enums in the package are skipped; only EClass instances can have
			// supertypes.
			if (classifier.eClass() != EcorePackage.eINSTANCE.getEClass())
			{
				continue;
			}
			EClass clazz = (EClass) classifier;
			List supertypes = clazz.getEAllSuperTypes();
			Iterator supertypeIterator = supertypes.iterator();
			while (supertypeIterator.hasNext())
			{
				EClass supertype = (EClass) supertypeIterator.next();
				int id = supertype.getClassifierID();
				// The classifier id is only compared for supertypes declared in the same package,
				// since ids are only unique within one package.
				if (id == classId && packageNsUri.equals(supertype.getEPackage().getNsURI()))
				{
					// this subclass is an instance of the indicated supertype.
					// Save its id.
					subtypeIds.add(new Integer(clazz.getClassifierID()));
					break;
				}
			}
		}
		return subtypeIds;
	}
}
