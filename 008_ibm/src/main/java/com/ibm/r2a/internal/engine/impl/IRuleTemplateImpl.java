package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;
import com.ibm.r2a.internal.util.xml.XmlUtils;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>IRule Template</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IRuleTemplateImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IRuleTemplateImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IRuleTemplateImpl#getSuggestedCategoryPath <em>Suggested Category Path</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IRuleTemplateImpl#getExcludedPropertyNames <em>Excluded Property Names</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IRuleTemplateImpl#getXmlFileURL <em>Xml File URL</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IRuleTemplateImpl#getTemplateCategoryName <em>Template Category Name</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class IRuleTemplateImpl extends EObjectImpl implements IRuleTemplate {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getSuggestedCategoryPath() <em>Suggested Category Path</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSuggestedCategoryPath()
	 * @generated
	 * @ordered
	 */
	protected static final String[] SUGGESTED_CATEGORY_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSuggestedCategoryPath() <em>Suggested Category Path</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSuggestedCategoryPath()
	 * @generated
	 * @ordered
	 */
	protected String[] suggestedCategoryPath = SUGGESTED_CATEGORY_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getExcludedPropertyNames() <em>Excluded Property Names</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getExcludedPropertyNames()
	 * @generated
	 * @ordered
	 */
	protected static final String[] EXCLUDED_PROPERTY_NAMES_EDEFAULT = new String[0];

	/**
	 * The cached value of the '{@link #getExcludedPropertyNames() <em>Excluded Property Names</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getExcludedPropertyNames()
	 * @generated
	 * @ordered
	 */
	protected String[] excludedPropertyNames = EXCLUDED_PROPERTY_NAMES_EDEFAULT;

	/**
	 * The default value of the '{@link #getXmlFileURL() <em>Xml File URL</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getXmlFileURL()
	 * @generated
	 * @ordered
	 */
	protected static final URL XML_FILE_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXmlFileURL() <em>Xml File URL</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getXmlFileURL()
	 * @generated
	 * @ordered
	 */
	protected URL xmlFileURL = XML_FILE_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getTemplateCategoryName() <em>Template Category Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getTemplateCategoryName()
	 * @generated
	 * @ordered
	 */
	protected static final String TEMPLATE_CATEGORY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTemplateCategoryName() <em>Template Category Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getTemplateCategoryName()
	 * @generated
	 * @ordered
	 */
	protected String templateCategoryName = TEMPLATE_CATEGORY_NAME_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int hashCode() {
		return getName().hashCode();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean equals(Object obj) {
		if (! (obj instanceof IRuleTemplate)) {
			return false;
		}
		else {
			return ((IRuleTemplate)obj).getName() != null ?
					getName().equals(((IRuleTemplate)obj).getName()) :
					false;
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected IRuleTemplateImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return EnginePackage.eINSTANCE.getIRuleTemplate();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRULE_TEMPLATE__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String[] getSuggestedCategoryPath() {
		return suggestedCategoryPath;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setSuggestedCategoryPath(String[] newSuggestedCategoryPath) {
		String[] oldSuggestedCategoryPath = suggestedCategoryPath;
		suggestedCategoryPath = newSuggestedCategoryPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRULE_TEMPLATE__SUGGESTED_CATEGORY_PATH, oldSuggestedCategoryPath, suggestedCategoryPath));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String[] getExcludedPropertyNames() {
		return excludedPropertyNames;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setExcludedPropertyNames(String[] newExcludedPropertyNames) {
		String[] oldExcludedPropertyNames = excludedPropertyNames;
		excludedPropertyNames = newExcludedPropertyNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRULE_TEMPLATE__EXCLUDED_PROPERTY_NAMES, oldExcludedPropertyNames, excludedPropertyNames));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public URL getXmlFileURL() {
		return xmlFileURL;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setXmlFileURL(URL newXmlFileURL) {
		URL oldXmlFileURL = xmlFileURL;
		xmlFileURL = newXmlFileURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRULE_TEMPLATE__XML_FILE_URL, oldXmlFileURL, xmlFileURL));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getTemplateCategoryName() {
		return templateCategoryName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setTemplateCategoryName(String newTemplateCategoryName) {
		String oldTemplateCategoryName = templateCategoryName;
		templateCategoryName = newTemplateCategoryName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRULE_TEMPLATE__TEMPLATE_CATEGORY_NAME, oldTemplateCategoryName, templateCategoryName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRULE_TEMPLATE__DESCRIPTION, oldDescription, description));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IRule createRule() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IRULE_TEMPLATE__NAME:
				return getName();
			case EnginePackage.IRULE_TEMPLATE__DESCRIPTION:
				return getDescription();
			case EnginePackage.IRULE_TEMPLATE__SUGGESTED_CATEGORY_PATH:
				return getSuggestedCategoryPath();
			case EnginePackage.IRULE_TEMPLATE__EXCLUDED_PROPERTY_NAMES:
				return getExcludedPropertyNames();
			case EnginePackage.IRULE_TEMPLATE__XML_FILE_URL:
				return getXmlFileURL();
			case EnginePackage.IRULE_TEMPLATE__TEMPLATE_CATEGORY_NAME:
				return getTemplateCategoryName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IRULE_TEMPLATE__NAME:
				setName((String)newValue);
				return;
			case EnginePackage.IRULE_TEMPLATE__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case EnginePackage.IRULE_TEMPLATE__SUGGESTED_CATEGORY_PATH:
				setSuggestedCategoryPath((String[])newValue);
				return;
			case EnginePackage.IRULE_TEMPLATE__EXCLUDED_PROPERTY_NAMES:
				setExcludedPropertyNames((String[])newValue);
				return;
			case EnginePackage.IRULE_TEMPLATE__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case EnginePackage.IRULE_TEMPLATE__TEMPLATE_CATEGORY_NAME:
				setTemplateCategoryName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IRULE_TEMPLATE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case EnginePackage.IRULE_TEMPLATE__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case EnginePackage.IRULE_TEMPLATE__SUGGESTED_CATEGORY_PATH:
				setSuggestedCategoryPath(SUGGESTED_CATEGORY_PATH_EDEFAULT);
				return;
			case EnginePackage.IRULE_TEMPLATE__EXCLUDED_PROPERTY_NAMES:
				setExcludedPropertyNames(EXCLUDED_PROPERTY_NAMES_EDEFAULT);
				return;
			case EnginePackage.IRULE_TEMPLATE__XML_FILE_URL:
				setXmlFileURL(XML_FILE_URL_EDEFAULT);
				return;
			case EnginePackage.IRULE_TEMPLATE__TEMPLATE_CATEGORY_NAME:
				setTemplateCategoryName(TEMPLATE_CATEGORY_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IRULE_TEMPLATE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EnginePackage.IRULE_TEMPLATE__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case EnginePackage.IRULE_TEMPLATE__SUGGESTED_CATEGORY_PATH:
				return SUGGESTED_CATEGORY_PATH_EDEFAULT == null ? suggestedCategoryPath != null : !SUGGESTED_CATEGORY_PATH_EDEFAULT.equals(suggestedCategoryPath);
			case EnginePackage.IRULE_TEMPLATE__EXCLUDED_PROPERTY_NAMES:
				return EXCLUDED_PROPERTY_NAMES_EDEFAULT == null ? excludedPropertyNames != null : !EXCLUDED_PROPERTY_NAMES_EDEFAULT.equals(excludedPropertyNames);
			case EnginePackage.IRULE_TEMPLATE__XML_FILE_URL:
				return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case EnginePackage.IRULE_TEMPLATE__TEMPLATE_CATEGORY_NAME:
				return TEMPLATE_CATEGORY_NAME_EDEFAULT == null ? templateCategoryName != null : !TEMPLATE_CATEGORY_NAME_EDEFAULT.equals(templateCategoryName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", suggestedCategoryPath: ");
		result.append(suggestedCategoryPath);
		result.append(", excludedPropertyNames: ");
		result.append(excludedPropertyNames);
		result.append(')');
		return result.toString();
	}

	public final void setTunnelProcessors(List processors) {
		this.tunnelProcessors = processors;
	}

	/**
	 * Processes the tunnel document, if available.
	 * @param created the created object passed to each processor
	 */
	protected void updateCreatedObject(Object created) {
		if(tunnelProcessors != null) {
			Iterator iter = tunnelProcessors.iterator();
			while(iter.hasNext()) {
				IDocumentProcessor proc = (IDocumentProcessor) iter.next();
				try {
					if(this.getXmlFileURL() != null) {
						proc.process(XmlUtils.getDocument(this.getXmlFileURL()), created);
					}
				} catch(Throwable t) {
					R2ARuleEnginePlugin.getDefault().error(t);
				}
			}
		}
	}

	private List tunnelProcessors = null;

} // end of IRuleTemplateImpl
