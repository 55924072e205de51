/*
 * Stores string properties on a location inside a single property group named by
 * CT_PROPERTY_GROUP_NAME. Properties are found by exact name, and the first match wins. Writes
 * create the group and the property when they are missing, while reads create nothing and return
 * null instead. Subclasses such as EARLocationFacade build typed accessors on the protected
 * getProperty and setProperty pair.
 */
package com.ibm.rational.test.ct.core.facade.deployment;

import java.util.Iterator;

import org.eclipse.hyades.models.common.configuration.CFGComparableProperty;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.CFGPropertyGroup;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory;

public class LocationFacade {

	public static void setLocationType(CFGLocation location, String type) {
		setProperty(location, PROPERTY_TYPE, type);
	}

	public static String getLocationtype(CFGLocation location) {
		return getProperty(location, PROPERTY_TYPE);
	}
	
	/**
	 * With createIfMissing false this returns null when no group has the expected name; with true
	 * it appends a new empty group, so the result is never null.
	 */
	private static CFGPropertyGroup getCTAPropertyGroup(CFGLocation location, boolean createIfMissing) {
		Iterator iter = location.getPropertyGroups().iterator();
		while (iter.hasNext()) {
			CFGPropertyGroup group = (CFGPropertyGroup)iter.next();
			if (CT_PROPERTY_GROUP_NAME.equals(group.getName())) {				
				return group;
			}
		}
		if (createIfMissing) {
			CFGPropertyGroup group = Common_ConfigurationFactory.eINSTANCE.createCFGPropertyGroup();
			group.setName(CT_PROPERTY_GROUP_NAME);
			location.getPropertyGroups().add(group);
			return group;			
		}		
		return null;
	}
	
	/**
	 * The lookup and create steps are shared by reads and writes; with createIfMissing true both
	 * the group and the property are created as needed, so the result is never null.
	 */
	private static CFGComparableProperty getProperty(CFGLocation location, String name, boolean createIfMissing) {
		CFGPropertyGroup group = getCTAPropertyGroup(location, createIfMissing);
		if (group != null) {
			Iterator iter = group.getProperties().iterator();
			while (iter.hasNext()) {
				CFGComparableProperty property = (CFGComparableProperty)iter.next();
				if (name.equals(property.getName())) {
					return property;
				}		
			}
			if(createIfMissing) {
				CFGComparableProperty property = Common_ConfigurationFactory.eINSTANCE.createCFGComparableProperty();
				property.setName(name);
				group.getProperties().add(property);
				return property;
			}			
		}
		return null;
	}
	
	protected static void setProperty(CFGLocation location, String name, String value) {
		CFGComparableProperty property = getProperty(location, name,true);
		// Each stored property is written as an equality, name = value, and a second write
		// overwrites the value in the same property object.
		property.setOperator("="); //$NON-NLS-1$
		property.setValue(value);
	}
		
	/**
	 * Returns null both when the property is absent and when it holds a null value; the two cases
	 * cannot be told apart here.
	 */
	protected static String getProperty(CFGLocation location, String name) {
		CFGComparableProperty property = getProperty(location, name,false);
		if (property != null) { 
			return property.getValue();
		}
		return null;
	}
	

	private static final String CT_PROPERTY_GROUP_NAME = "com.ibm.rational.test.ct";	 //$NON-NLS-1$
	private static final String PROPERTY_TYPE = "type";	 //$NON-NLS-1$
}
