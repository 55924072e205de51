package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IParameterizedXMLProblem;
import com.ibm.r2a.internal.engine.IProblemParameter;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.jdt.converter.ShortMethodProxyStringConverter;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.util.converter.ChainObjectConverterRegistry;
import com.ibm.r2a.internal.util.converter.ObjectConverterRegistry;

import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class IParameterizedXMLProblemImpl extends IGenericXMLProblemImpl implements IParameterizedXMLProblem {
	
	/**
	 * @see com.ibm.r2a.internal.engine.IProblem#getTitle()
	 */
	public String getTitle() {
		String iTitle = getActualTitle();
		if (iTitle == null) {
			iTitle = getTemplateName();
		}
		return iTitle == null ? super.getTitle() : iTitle;
	}
	
	/**
	 * The default value of the '{@link #getXmlTemplate() <em>Xml Template</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXmlTemplate()
	 * @generated
	 * @ordered
	 */
	protected static final Document XML_TEMPLATE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXmlTemplate() <em>Xml Template</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXmlTemplate()
	 * @generated
	 * @ordered
	 */
	protected Document xmlTemplate = XML_TEMPLATE_EDEFAULT;

	/**
	 * The default value of the '{@link #getRuleTitleTemplate() <em>Rule Title Template</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRuleTitleTemplate()
	 * @generated
	 * @ordered
	 */
	protected static final Document RULE_TITLE_TEMPLATE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRuleTitleTemplate() <em>Rule Title Template</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRuleTitleTemplate()
	 * @generated
	 * @ordered
	 */
	protected Document ruleTitleTemplate = RULE_TITLE_TEMPLATE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTemplateName() <em>Template Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTemplateName()
	 * @generated
	 * @ordered
	 */
	protected static final String TEMPLATE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTemplateName() <em>Template Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTemplateName()
	 * @generated
	 * @ordered
	 */
	protected String templateName = TEMPLATE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getActualTitle() <em>Actual Title</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActualTitle()
	 * @generated
	 * @ordered
	 */
	protected static final String ACTUAL_TITLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getActualTitle() <em>Actual Title</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActualTitle()
	 * @generated
	 * @ordered
	 */
	protected String actualTitle = ACTUAL_TITLE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getIProblemParameter() <em>IProblem Parameter</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIProblemParameter()
	 * @generated
	 * @ordered
	 */
	protected EList iProblemParameter = null;
	
	private ObjectConverterRegistry registry;
	private List customConverters = new Vector();

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IParameterizedXMLProblemImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return EnginePackage.eINSTANCE.getIParameterizedXMLProblem();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Document getXmlTemplate() {
		return xmlTemplate;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setXmlTemplate(Document newXmlTemplate) {
		Document oldXmlTemplate = xmlTemplate;
		xmlTemplate = newXmlTemplate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IPARAMETERIZED_XML_PROBLEM__XML_TEMPLATE, oldXmlTemplate, xmlTemplate));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Document getRuleTitleTemplate() {
		return ruleTitleTemplate;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRuleTitleTemplate(Document newRuleTitleTemplate) {
		Document oldRuleTitleTemplate = ruleTitleTemplate;
		ruleTitleTemplate = newRuleTitleTemplate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IPARAMETERIZED_XML_PROBLEM__RULE_TITLE_TEMPLATE, oldRuleTitleTemplate, ruleTitleTemplate));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getTemplateName() {
		return templateName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTemplateName(String newTemplateName) {
		String oldTemplateName = templateName;
		templateName = newTemplateName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IPARAMETERIZED_XML_PROBLEM__TEMPLATE_NAME, oldTemplateName, templateName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getActualTitle() {
		// If actualTitle is null, then either we haven't parsed the rule information from the
		// definition document, or we need an empty title
		if (actualTitle == null && getIProblemParameter().size() > 0) {
			applyParameters();
		}
		return actualTitle;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setActualTitle(String newActualTitle) {
		String oldActualTitle = actualTitle;
		actualTitle = newActualTitle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IPARAMETERIZED_XML_PROBLEM__ACTUAL_TITLE, oldActualTitle, actualTitle));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getIProblemParameter() {
		if (iProblemParameter == null) {
			iProblemParameter = new EObjectContainmentEList(IProblemParameter.class, this, EnginePackage.IPARAMETERIZED_XML_PROBLEM__IPROBLEM_PARAMETER);
		}
		return iProblemParameter;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
    public void applyParameters() {
        try {
            EList parameters = getIProblemParameter();
            setXmlDefinition(IParameterizedXMLTemplateImpl.applyParameters(getXmlTemplate(), parameters,
                    getCustomConverters()));
            if (getRuleTitleTemplate() != null) {
                Document doc = IParameterizedXMLTemplateImpl.applyParameters(getRuleTitleTemplate(), parameters,
                        getConverterRegistry());
                Node root = doc.getFirstChild();
                // The title is the single text node inside the root element.
                setActualTitle(root.getFirstChild().getNodeValue().trim());
            }
        } catch (Exception e) {
            R2ARuleEnginePlugin.getDefault().error(e);
        }
    }

	/**
	 * Set custom converter
	 * @param converterList custom converters
	 */
	public void setCustomConverter(List converterList) {
		customConverters = converterList;
	}

	private ObjectConverterRegistry getConverterRegistry() {
		if (registry == null) {
			registry = new ChainObjectConverterRegistry(ObjectConverterRegistry.DEFAULT_INSTANCE);
			registry.registerStringConverter(IMethodProxy.class, ShortMethodProxyStringConverter.INSTANCE);
		}
		return registry;
	}

	private List getCustomConverters() {
		return customConverters;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case EnginePackage.IPARAMETERIZED_XML_PROBLEM__RESOURCE_FILTERS:
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				case EnginePackage.IPARAMETERIZED_XML_PROBLEM__IPROBLEM_PARAMETER:
					return ((InternalEList)getIProblemParameter()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__NAME:
				return getName();
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__CATEGORY_PATH:
				return getCategoryPath();
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__RESOURCE_TYPE:
				return getResourceType();
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__XML_FILE_URL:
				return getXmlFileURL();
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__QUICK:
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__RESOURCE_FILTERS:
				return getResourceFilters();
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__SEVERITY:
				return getSeverity();
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__XML_DEFINITION:
				return getXmlDefinition();
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__XML_TEMPLATE:
				return getXmlTemplate();
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__RULE_TITLE_TEMPLATE:
				return getRuleTitleTemplate();
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__TEMPLATE_NAME:
				return getTemplateName();
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__ACTUAL_TITLE:
				return getActualTitle();
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__IPROBLEM_PARAMETER:
				return getIProblemParameter();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__NAME:
				setName((String)newValue);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__QUICK:
				setQuick(((Boolean)newValue).booleanValue());
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__RESOURCE_FILTERS:
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__USER_DEFINED:
				setUserDefined(((Boolean)newValue).booleanValue());
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__META_RULE:
				setMetaRule(((Boolean)newValue).booleanValue());
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__XML_DEFINITION:
				setXmlDefinition((Document)newValue);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__XML_TEMPLATE:
				setXmlTemplate((Document)newValue);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__RULE_TITLE_TEMPLATE:
				setRuleTitleTemplate((Document)newValue);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__TEMPLATE_NAME:
				setTemplateName((String)newValue);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__ACTUAL_TITLE:
				setActualTitle((String)newValue);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__IPROBLEM_PARAMETER:
				getIProblemParameter().clear();
				getIProblemParameter().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__NAME:
				setName("default");
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__CATEGORY_PATH:
				setCategoryPath(CATEGORY_PATH_EDEFAULT);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__RESOURCE_TYPE:
				setResourceType(RESOURCE_TYPE_EDEFAULT);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__XML_FILE_URL:
				setXmlFileURL(XML_FILE_URL_EDEFAULT);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__QUICK:
				setQuick(true);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__USER_DEFINED:
				setUserDefined(false);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__META_RULE:
				setMetaRule(false);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__SEVERITY:
				setSeverity(SEVERITY_EDEFAULT);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__XML_DEFINITION:
				setXmlDefinition(XML_DEFINITION_EDEFAULT);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__XML_TEMPLATE:
				setXmlTemplate(XML_TEMPLATE_EDEFAULT);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__RULE_TITLE_TEMPLATE:
				setRuleTitleTemplate(RULE_TITLE_TEMPLATE_EDEFAULT);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__TEMPLATE_NAME:
				setTemplateName(TEMPLATE_NAME_EDEFAULT);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__ACTUAL_TITLE:
				setActualTitle(ACTUAL_TITLE_EDEFAULT);
				return;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__IPROBLEM_PARAMETER:
				getIProblemParameter().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__NAME:
				return "default" == null ? name != null : !"default".equals(name);
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__CATEGORY_PATH:
				return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__RESOURCE_TYPE:
				return resourceType != RESOURCE_TYPE_EDEFAULT;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__XML_FILE_URL:
				return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__SUPPORTED_FILE_EXTENSIONS:
				return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__QUICK:
				return !quick;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__RESOURCE_FILTERS:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__USER_DEFINED:
				return userDefined;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__META_RULE:
				return metaRule;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__SEVERITY:
				return severity != SEVERITY_EDEFAULT;
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__XML_DEFINITION:
				return XML_DEFINITION_EDEFAULT == null ? xmlDefinition != null : !XML_DEFINITION_EDEFAULT.equals(xmlDefinition);
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__XML_TEMPLATE:
				return XML_TEMPLATE_EDEFAULT == null ? xmlTemplate != null : !XML_TEMPLATE_EDEFAULT.equals(xmlTemplate);
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__RULE_TITLE_TEMPLATE:
				return RULE_TITLE_TEMPLATE_EDEFAULT == null ? ruleTitleTemplate != null : !RULE_TITLE_TEMPLATE_EDEFAULT.equals(ruleTitleTemplate);
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__TEMPLATE_NAME:
				return TEMPLATE_NAME_EDEFAULT == null ? templateName != null : !TEMPLATE_NAME_EDEFAULT.equals(templateName);
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__ACTUAL_TITLE:
				return ACTUAL_TITLE_EDEFAULT == null ? actualTitle != null : !ACTUAL_TITLE_EDEFAULT.equals(actualTitle);
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM__IPROBLEM_PARAMETER:
				return iProblemParameter != null && !iProblemParameter.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (xmlTemplate: ");
		result.append(xmlTemplate);
		result.append(", ruleTitleTemplate: ");
		result.append(ruleTitleTemplate);
		result.append(", templateName: ");
		result.append(templateName);
		result.append(", actualTitle: ");
		result.append(actualTitle);
		result.append(')');
		return result.toString();
	}

}
