/*
 * Acts as a template that creates new rule objects of a configured EMF class and fills them from
 * its own settings. On top of the inherited template features it stores the target EClass, a
 * resource type and supported file extensions. The reflective eGet, eSet, eUnset and eIsSet
 * switches cover all nine features, the six inherited ones through the superclass's accessors,
 * fields and defaults. createRule needs eclass to be set, reads the other settings at call time,
 * and hands the populated rule to updateCreatedObject as its last step.
 */
package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IEMFRuleTemplate;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.ResourceType;

import java.net.URL;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An interface for provisioning rules based on any model. 
 * As each supported model will have different types of EObjects
 * available for running the rules against, it is necessary that 
 * the creator of the rules specify the type of owning eobject
 * that this rule runs against.  
 */
public class IEMFRuleTemplateImpl extends IRuleTemplateImpl 
								implements IEMFRuleTemplate {


	protected IEMFRuleTemplateImpl() {
		super();
	}
	
	
	/**
	 * Builds the rule through the factory of the package that owns eclass, so eclass must be
	 * non-null and its instances must implement IRule, or the lookup or the cast fails.
	 */
	public IRule createRule() {		
		IRule newRule = (IRule) 
			getEclass().getEPackage()
			.getEFactoryInstance().create(getEclass());
		// Every rule from a template is marked user-defined and not a meta-rule; the remaining
		// values are read from this template at the moment of the call.
		newRule.setCategoryPath(getSuggestedCategoryPath());
		newRule.setUserDefined(true);
		newRule.setMetaRule(false);
		newRule.setResourceType(getResourceType());		
		newRule.setSupportedFileExtensions(getSupportedFileExtensions());
        // The name is the template name, an underscore and the current time in milliseconds:
        // template "Check" at 12345 ms gives "Check_12345". Two rules made from one template in
        // the same millisecond get the same name.
        newRule.setName(getName() + "_" + System.currentTimeMillis());
		// Called last, after every field above is set, so it receives the fully populated rule.
		updateCreatedObject(newRule);
		return newRule;
	}

	/**
	 * The inherited template features come first. This class adds eclass, resourceType and
	 * supportedFileExtensions.
	 */
	protected static final EClass ECLASS_EDEFAULT = null;

	/**
	 * Null until set; createRule cannot run without it.
	 */
	protected EClass eclass = ECLASS_EDEFAULT;

	/**
	 * Also the value that setResourceType substitutes for null, so through the initializer and the
	 * setter resourceType is never null.
	 */
	protected static final ResourceType RESOURCE_TYPE_EDEFAULT = ResourceType.FILE_LITERAL;

	protected ResourceType resourceType = RESOURCE_TYPE_EDEFAULT;

	protected static final String[] SUPPORTED_FILE_EXTENSIONS_EDEFAULT = null;

	protected String[] supportedFileExtensions = SUPPORTED_FILE_EXTENSIONS_EDEFAULT;

	protected EClass eStaticClass() {
		return EnginePackage.eINSTANCE.getIEMFRuleTemplate();
	}

	public EClass getEclass() {
		return eclass;
	}

	public void setEclass(EClass newEclass) {
		EClass oldEclass = eclass;
		eclass = newEclass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IEMF_RULE_TEMPLATE__ECLASS, oldEclass, eclass));
	}

	public ResourceType getResourceType() {
		return resourceType;
	}

	public void setResourceType(ResourceType newResourceType) {
		ResourceType oldResourceType = resourceType;
		// A null argument is stored as FILE_LITERAL, and the notification reports FILE_LITERAL as
		// the new value.
		resourceType = newResourceType == null ? RESOURCE_TYPE_EDEFAULT : newResourceType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IEMF_RULE_TEMPLATE__RESOURCE_TYPE, oldResourceType, resourceType));
	}

	public String[] getSupportedFileExtensions() {
		// Returns the stored array itself, which is null until something is set.
		return supportedFileExtensions;
	}

	public void setSupportedFileExtensions(String[] newSupportedFileExtensions) {
		String[] oldSupportedFileExtensions = supportedFileExtensions;
		supportedFileExtensions = newSupportedFileExtensions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IEMF_RULE_TEMPLATE__SUPPORTED_FILE_EXTENSIONS, oldSupportedFileExtensions, supportedFileExtensions));
	}

	/**
	 * The first six cases are inherited features reached through the superclass accessors; the
	 * last three belong to this class.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IEMF_RULE_TEMPLATE__NAME:
				return getName();
			case EnginePackage.IEMF_RULE_TEMPLATE__DESCRIPTION:
				return getDescription();
			case EnginePackage.IEMF_RULE_TEMPLATE__SUGGESTED_CATEGORY_PATH:
				return getSuggestedCategoryPath();
			case EnginePackage.IEMF_RULE_TEMPLATE__EXCLUDED_PROPERTY_NAMES:
				return getExcludedPropertyNames();
			case EnginePackage.IEMF_RULE_TEMPLATE__XML_FILE_URL:
				return getXmlFileURL();
			case EnginePackage.IEMF_RULE_TEMPLATE__TEMPLATE_CATEGORY_NAME:
				return getTemplateCategoryName();
			case EnginePackage.IEMF_RULE_TEMPLATE__ECLASS:
				return getEclass();
			case EnginePackage.IEMF_RULE_TEMPLATE__RESOURCE_TYPE:
				return getResourceType();
			case EnginePackage.IEMF_RULE_TEMPLATE__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IEMF_RULE_TEMPLATE__NAME:
				setName((String)newValue);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__DESCRIPTION:
				setDescription((String)newValue);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__SUGGESTED_CATEGORY_PATH:
				setSuggestedCategoryPath((String[])newValue);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__EXCLUDED_PROPERTY_NAMES:
				setExcludedPropertyNames((String[])newValue);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__TEMPLATE_CATEGORY_NAME:
				setTemplateCategoryName((String)newValue);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__ECLASS:
				// The value is cast to the feature's Java type, so a value of the wrong type
				// throws ClassCastException before the field changes.
				setEclass((EClass)newValue);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IEMF_RULE_TEMPLATE__NAME:
				// Each case resets through the setter, so listeners get a SET notification back to
				// the default; the inherited defaults come from the superclass.
				setName(NAME_EDEFAULT);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__SUGGESTED_CATEGORY_PATH:
				setSuggestedCategoryPath(SUGGESTED_CATEGORY_PATH_EDEFAULT);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__EXCLUDED_PROPERTY_NAMES:
				setExcludedPropertyNames(EXCLUDED_PROPERTY_NAMES_EDEFAULT);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__XML_FILE_URL:
				setXmlFileURL(XML_FILE_URL_EDEFAULT);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__TEMPLATE_CATEGORY_NAME:
				setTemplateCategoryName(TEMPLATE_CATEGORY_NAME_EDEFAULT);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__ECLASS:
				setEclass(ECLASS_EDEFAULT);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__RESOURCE_TYPE:
				setResourceType(RESOURCE_TYPE_EDEFAULT);
			return;
			case EnginePackage.IEMF_RULE_TEMPLATE__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IEMF_RULE_TEMPLATE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EnginePackage.IEMF_RULE_TEMPLATE__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case EnginePackage.IEMF_RULE_TEMPLATE__SUGGESTED_CATEGORY_PATH:
				// For array features with a non-null default, equals compares arrays by identity,
				// so any other array instance counts as set even with equal contents; with a null
				// default any non-null array counts as set.
				return SUGGESTED_CATEGORY_PATH_EDEFAULT == null ? suggestedCategoryPath != null : !SUGGESTED_CATEGORY_PATH_EDEFAULT.equals(suggestedCategoryPath);
			case EnginePackage.IEMF_RULE_TEMPLATE__EXCLUDED_PROPERTY_NAMES:
				return EXCLUDED_PROPERTY_NAMES_EDEFAULT == null ? excludedPropertyNames != null : !EXCLUDED_PROPERTY_NAMES_EDEFAULT.equals(excludedPropertyNames);
			case EnginePackage.IEMF_RULE_TEMPLATE__XML_FILE_URL:
				return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case EnginePackage.IEMF_RULE_TEMPLATE__TEMPLATE_CATEGORY_NAME:
				return TEMPLATE_CATEGORY_NAME_EDEFAULT == null ? templateCategoryName != null : !TEMPLATE_CATEGORY_NAME_EDEFAULT.equals(templateCategoryName);
			case EnginePackage.IEMF_RULE_TEMPLATE__ECLASS:
				return ECLASS_EDEFAULT == null ? eclass != null : !ECLASS_EDEFAULT.equals(eclass);
			case EnginePackage.IEMF_RULE_TEMPLATE__RESOURCE_TYPE:
				// Compared by reference: after eUnset or setResourceType(null) the field holds
				// FILE_LITERAL again and reads as not set.
				return resourceType != RESOURCE_TYPE_EDEFAULT;
			case EnginePackage.IEMF_RULE_TEMPLATE__SUPPORTED_FILE_EXTENSIONS:
				// The default is null, so any non-null array counts as set, even an empty one.
				return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base form, without feature values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (eclass: ");
		result.append(eclass);
		result.append(", resourceType: ");
		result.append(resourceType);
		result.append(", supportedFileExtensions: ");
		// Arrays append in their type-and-hash form, not their elements.
		result.append(supportedFileExtensions);
		result.append(')');
		return result.toString();
	}

} //IEMFRuleTemplateImpl
