package com.ibm.xtools.viz.j2se.ui.internal;

/**
 * IPreferenceConstants
 * 
 * 
 */
public interface IPreferenceConstants {

	// A set of preferences to map Java types that support a one-to-many relationship to the collection  
	// type that is being used for the relationship
	public static final String PREF_ASSOCIATION_TYPES = "AssociationType.types"; //$NON-NLS-1$
	// A set of preferences to map Java types that support a strict one-to-many relationship to the  
	// a collection type that is being used for the relationship
	public static final String PREF_COLLECTION_TYPES = "CollectionType.types"; //$NON-NLS-1$
	// The id of the default package that is associated
	// with the last viewpoint 
	public static final String DEFAULT_PACKAGE_ID = "DefaultPackageID"; //$NON-NLS-1$

}
