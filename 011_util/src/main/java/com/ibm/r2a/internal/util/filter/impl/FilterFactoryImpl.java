/*
 * Creates the filter model's objects for EMF. create maps an EClass's classifier ID to a new
 * instance of one of four implementation classes. createFromString and convertToString map a data
 * type's ID to conversions that pass through to EFactoryImpl's defaults. The objects come back
 * with default attribute values; for example, a new ExtensionFilterImpl has a null name and a null
 * extension. getFilterPackage and getPackage give the FilterPackage that this factory serves.
 */
package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.AbstractMultiFilter;
import com.ibm.r2a.internal.util.filter.ExtensionFilter;
import com.ibm.r2a.internal.util.filter.FilterFactory;
import com.ibm.r2a.internal.util.filter.FilterPackage;
import com.ibm.r2a.internal.util.filter.ResourceFilter;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class FilterFactoryImpl extends EFactoryImpl implements FilterFactory {
	/**
	 * Classifier IDs must match the class order in FilterPackage; any other ID is rejected.
	 */
	public EObject create(EClass eClass) {
		// Each call returns a new instance, not a shared one.
		switch (eClass.getClassifierID()) {
			case FilterPackage.ABSTRACT_FILTER: return createAbstractFilter();
			case FilterPackage.ABSTRACT_MULTI_FILTER: return createAbstractMultiFilter();
			case FilterPackage.EXTENSION_FILTER: return createExtensionFilter();
			case FilterPackage.RESOURCE_FILTER: return createResourceFilter();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Data type IDs follow the four classes in the same classifier numbering.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case FilterPackage.JAVA_OBJECT:
				return createJavaObjectFromString(eDataType, initialValue);
			case FilterPackage.JAVA_STRING:
				return createJavaStringFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case FilterPackage.JAVA_OBJECT:
				return convertJavaObjectToString(eDataType, instanceValue);
			case FilterPackage.JAVA_STRING:
				return convertJavaStringToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * The returned filter has no satisfies logic of its own, so calling satisfies throws
	 * UnsupportedOperationException. The same holds for the object from createAbstractMultiFilter.
	 */
	public AbstractFilter createAbstractFilter() {
		AbstractFilterImpl abstractFilter = new AbstractFilterImpl();
		return abstractFilter;
	}

	public AbstractMultiFilter createAbstractMultiFilter() {
		AbstractMultiFilterImpl abstractMultiFilter = new AbstractMultiFilterImpl();
		return abstractMultiFilter;
	}

	public ExtensionFilter createExtensionFilter() {
		ExtensionFilterImpl extensionFilter = new ExtensionFilterImpl();
		return extensionFilter;
	}

	public ResourceFilter createResourceFilter() {
		ResourceFilterImpl resourceFilter = new ResourceFilterImpl();
		return resourceFilter;
	}

	/**
	 * Both JavaObject conversions pass straight through to EFactoryImpl's default handling.
	 */
	public Object createJavaObjectFromString(EDataType eDataType, String initialValue) {
		return super.createFromString(eDataType, initialValue);
	}

	public String convertJavaObjectToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * Casts the default conversion result to String; a result that is not a String would throw
	 * ClassCastException.
	 */
	public String createJavaStringFromString(EDataType eDataType, String initialValue) {
		return (String)super.createFromString(eDataType, initialValue);
	}

	public String convertJavaStringToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * Casts the package this factory is registered with. getPackage instead returns the static
	 * FilterPackage.eINSTANCE.
	 */
	public FilterPackage getFilterPackage() {
		return (FilterPackage)getEPackage();
	}

	public static FilterPackage getPackage() {
		return FilterPackage.eINSTANCE;
	}

} //FilterFactoryImpl
