/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the options a tag set is registered with. Written from its callers.
 */
package com.ibm.etools.wrd.extensions.dynamic.model;

import com.ibm.wtp.annotations.registry.AttributeValuesHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The options of a tag set whose doclet objects are those of an EMF package: the names of the
 * classes holding its type and method tags, the tag set it depends on, the helper proposing
 * attribute values, its help texts and the features that must be unique.
 */
public class DynamicModelTagSetRegistrationOptions {

	private final EPackage tagPackage;

	private final Map typeNames = new HashMap();

	private final Map uniqueFeatures = new HashMap();

	private EPackage parentPackage;

	private String parentTagSet;

	private boolean disableWithParentTagSet = true;

	private AttributeValuesHelper attributeValuesHelper;

	private ResourceBundle helpBundle;

	/**
	 * @param tagPackage the package of the doclet objects of the tag set
	 */
	public DynamicModelTagSetRegistrationOptions(EPackage tagPackage) {
		this.tagPackage = tagPackage;
	}

	/** @return the package of the doclet objects of the tag set */
	public EPackage getTagPackage() {
		return tagPackage;
	}

	/**
	 * Names the class of the tag package whose features are the tags of a kind of Java element.
	 * @param elementKind 1 for the tags of types, 0 for those of methods
	 */
	public void setTypeName(int elementKind, String typeName) {
		typeNames.put(new Integer(elementKind), typeName);
	}

	/**
	 * @param elementKind 1 for the tags of types, 0 for those of methods
	 * @return the name of the class whose features are the tags of that kind, or null
	 */
	public String getTypeName(int elementKind) {
		return (String) typeNames.get(new Integer(elementKind));
	}

	/** Sets the package of the tag set this one depends on. */
	public void setParentPackage(EPackage parentPackage) {
		this.parentPackage = parentPackage;
	}

	/** Names the tag set this one depends on. */
	public void setParentTagSet(String parentTagSet) {
		this.parentTagSet = parentTagSet;
	}

	/** @return the package of the tag set this one depends on, or null */
	public EPackage getParentPackage() {
		return parentPackage;
	}

	/** Tells whether the tag set is disabled together with its parent. */
	public void setDisableWithParentTagSet(boolean disable) {
		this.disableWithParentTagSet = disable;
	}

	/** Sets the helper proposing attribute values. */
	public void setAttributeValuesHelper(AttributeValuesHelper helper) {
		this.attributeValuesHelper = helper;
	}

	/** Sets the bundle of the help texts of the tags. */
	public void setHelpBundle(ResourceBundle helpBundle) {
		this.helpBundle = helpBundle;
	}

	/** Makes a feature unique within a scope (0: the project). */
	public void setUnique(EStructuralFeature feature, int scope) {
		uniqueFeatures.put(feature, new Integer(scope));
	}
}
