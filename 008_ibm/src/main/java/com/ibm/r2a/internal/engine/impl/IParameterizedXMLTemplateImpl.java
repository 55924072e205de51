package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IParameterizedXMLProblem;
import com.ibm.r2a.internal.engine.IParameterizedXMLTemplate;
import com.ibm.r2a.internal.engine.IProblemParameter;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.customconverter.impl.AbstractCustomConverter;
import com.ibm.r2a.internal.util.converter.IStringConverter;
import com.ibm.r2a.internal.util.converter.ObjectConverterRegistry;
import com.ibm.r2a.internal.util.converter.StringConverter;
import com.ibm.r2a.internal.util.xml.DynamicDocument;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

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

public class IParameterizedXMLTemplateImpl extends IEMFRuleTemplateImpl implements IParameterizedXMLTemplate { 
    /**
     * The default value of the '{@link #getXmlTemplate() <em>Xml Template</em>}' attribute.
     * @see #getXmlTemplate()
     * @generated
     * @ordered
     */
    protected static final Document XML_TEMPLATE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getXmlTemplate() <em>Xml Template</em>}' attribute.
     * @see #getXmlTemplate()
     * @generated
     * @ordered
     */
    protected Document xmlTemplate = XML_TEMPLATE_EDEFAULT;

    /**
     * The default value of the '{@link #getRuleTitleTemplate() <em>Rule Title Template</em>}' attribute.
     * @see #getRuleTitleTemplate()
     * @generated
     * @ordered
     */
    protected static final Document RULE_TITLE_TEMPLATE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getRuleTitleTemplate() <em>Rule Title Template</em>}' attribute.
     * @see #getRuleTitleTemplate()
     * @generated
     * @ordered
     */
    protected Document ruleTitleTemplate = RULE_TITLE_TEMPLATE_EDEFAULT;

    /**
     * The cached value of the '{@link #getIProblemParameter() <em>IProblem Parameter</em>}' containment reference list.
     * @see #getIProblemParameter()
     * @generated
     * @ordered
     */
    protected EList iProblemParameter = null;
   private List customConverter = new ArrayList(5);

    protected IParameterizedXMLTemplateImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return EnginePackage.eINSTANCE.getIParameterizedXMLTemplate();
    }

    public Document getXmlTemplate() {
        return xmlTemplate;
    }

    public void setXmlTemplate(Document newXmlTemplate) {
        Document oldXmlTemplate = xmlTemplate;
        xmlTemplate = newXmlTemplate;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IPARAMETERIZED_XML_TEMPLATE__XML_TEMPLATE, oldXmlTemplate, xmlTemplate));
    }

    public Document getRuleTitleTemplate() {
        return ruleTitleTemplate;
    }

    public void setRuleTitleTemplate(Document newRuleTitleTemplate) {
        Document oldRuleTitleTemplate = ruleTitleTemplate;
        ruleTitleTemplate = newRuleTitleTemplate;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IPARAMETERIZED_XML_TEMPLATE__RULE_TITLE_TEMPLATE, oldRuleTitleTemplate, ruleTitleTemplate));
    }

    public EList getIProblemParameter() {
        if (iProblemParameter == null) {
            iProblemParameter = new EObjectContainmentEList(IProblemParameter.class, this, EnginePackage.IPARAMETERIZED_XML_TEMPLATE__IPROBLEM_PARAMETER);
        }
        return iProblemParameter;
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__IPROBLEM_PARAMETER:
                    return ((InternalEList)getIProblemParameter()).basicRemove(otherEnd, msgs);
                default:
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__NAME:
                return getName();
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__DESCRIPTION:
                return getDescription();
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__SUGGESTED_CATEGORY_PATH:
                return getSuggestedCategoryPath();
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__EXCLUDED_PROPERTY_NAMES:
                return getExcludedPropertyNames();
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__XML_FILE_URL:
                return getXmlFileURL();
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__TEMPLATE_CATEGORY_NAME:
                return getTemplateCategoryName();
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__ECLASS:
                return getEclass();
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__RESOURCE_TYPE:
                return getResourceType();
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__SUPPORTED_FILE_EXTENSIONS:
                return getSupportedFileExtensions();
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__XML_TEMPLATE:
                return getXmlTemplate();
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__RULE_TITLE_TEMPLATE:
                return getRuleTitleTemplate();
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__IPROBLEM_PARAMETER:
                return getIProblemParameter();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__NAME:
                setName((String)newValue);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__DESCRIPTION:
                setDescription((String)newValue);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__SUGGESTED_CATEGORY_PATH:
                setSuggestedCategoryPath((String[])newValue);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__EXCLUDED_PROPERTY_NAMES:
                setExcludedPropertyNames((String[])newValue);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__XML_FILE_URL:
                setXmlFileURL((URL)newValue);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__TEMPLATE_CATEGORY_NAME:
                setTemplateCategoryName((String)newValue);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__ECLASS:
                setEclass((EClass)newValue);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__RESOURCE_TYPE:
                setResourceType((ResourceType)newValue);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__SUPPORTED_FILE_EXTENSIONS:
                setSupportedFileExtensions((String[])newValue);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__XML_TEMPLATE:
                setXmlTemplate((Document)newValue);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__RULE_TITLE_TEMPLATE:
                setRuleTitleTemplate((Document)newValue);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__IPROBLEM_PARAMETER:
                getIProblemParameter().clear();
                getIProblemParameter().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__NAME:
                setName(NAME_EDEFAULT);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__DESCRIPTION:
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__SUGGESTED_CATEGORY_PATH:
                setSuggestedCategoryPath(SUGGESTED_CATEGORY_PATH_EDEFAULT);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__EXCLUDED_PROPERTY_NAMES:
                setExcludedPropertyNames(EXCLUDED_PROPERTY_NAMES_EDEFAULT);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__XML_FILE_URL:
                setXmlFileURL(XML_FILE_URL_EDEFAULT);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__TEMPLATE_CATEGORY_NAME:
                setTemplateCategoryName(TEMPLATE_CATEGORY_NAME_EDEFAULT);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__ECLASS:
                setEclass(ECLASS_EDEFAULT);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__RESOURCE_TYPE:
                setResourceType(RESOURCE_TYPE_EDEFAULT);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__SUPPORTED_FILE_EXTENSIONS:
                setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__XML_TEMPLATE:
                setXmlTemplate(XML_TEMPLATE_EDEFAULT);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__RULE_TITLE_TEMPLATE:
                setRuleTitleTemplate(RULE_TITLE_TEMPLATE_EDEFAULT);
                return;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__IPROBLEM_PARAMETER:
                getIProblemParameter().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__NAME:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__DESCRIPTION:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__SUGGESTED_CATEGORY_PATH:
                return SUGGESTED_CATEGORY_PATH_EDEFAULT == null ? suggestedCategoryPath != null : !SUGGESTED_CATEGORY_PATH_EDEFAULT.equals(suggestedCategoryPath);
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__EXCLUDED_PROPERTY_NAMES:
                return EXCLUDED_PROPERTY_NAMES_EDEFAULT == null ? excludedPropertyNames != null : !EXCLUDED_PROPERTY_NAMES_EDEFAULT.equals(excludedPropertyNames);
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__XML_FILE_URL:
                return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__TEMPLATE_CATEGORY_NAME:
                return TEMPLATE_CATEGORY_NAME_EDEFAULT == null ? templateCategoryName != null : !TEMPLATE_CATEGORY_NAME_EDEFAULT.equals(templateCategoryName);
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__ECLASS:
                return ECLASS_EDEFAULT == null ? eclass != null : !ECLASS_EDEFAULT.equals(eclass);
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__RESOURCE_TYPE:
                return resourceType != RESOURCE_TYPE_EDEFAULT;
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__SUPPORTED_FILE_EXTENSIONS:
                return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__XML_TEMPLATE:
                return XML_TEMPLATE_EDEFAULT == null ? xmlTemplate != null : !XML_TEMPLATE_EDEFAULT.equals(xmlTemplate);
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__RULE_TITLE_TEMPLATE:
                return RULE_TITLE_TEMPLATE_EDEFAULT == null ? ruleTitleTemplate != null : !RULE_TITLE_TEMPLATE_EDEFAULT.equals(ruleTitleTemplate);
            case EnginePackage.IPARAMETERIZED_XML_TEMPLATE__IPROBLEM_PARAMETER:
                return iProblemParameter != null && !iProblemParameter.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (xmlTemplate: ");
        result.append(xmlTemplate);
        result.append(", ruleTitleTemplate: ");
        result.append(ruleTitleTemplate);
        result.append(')');
        return result.toString();
    }

    /**
     * Creates the IRule instance based on this instance.
     * 
     * @return the IRule instance based on this instance.
     */
    public IRule createRule()
    {
        IParameterizedXMLProblem problem =
            (IParameterizedXMLProblem)super.createRule();

        try
        {
            problem.setXmlTemplate(getXmlTemplate());
            problem.setXmlDefinition
                (applyParameters
                    (getXmlTemplate(), getIProblemParameter(), getCustomConverter()));
            problem.setRuleTitleTemplate(getRuleTitleTemplate());
            problem.setName(getName() + "_" + System.currentTimeMillis());
            problem.setTemplateName(getName());
            problem.setCustomConverter(getCustomConverter());
            transferParameters(problem);
        }
        catch (Exception exception)
        {
            R2ARuleEnginePlugin.getDefault().error(exception);
        }

        return problem;
    }

    /**
     * Copies the IProblemParameter's from this object into the supplied IParameterizedXMLProblem.
     * 
     * @param problem the IParameterizedXMLProblem to transfer the IProblemParameter's to.
     */
    private void transferParameters
            (IParameterizedXMLProblem problem)
    {
        Iterator iter = getIProblemParameter().iterator();
        IProblemParameter parameter;
        while (iter.hasNext())
        {
            parameter = (IProblemParameter)iter.next();
            problem.getIProblemParameter().add
                (ProblemParameterUtil.createProblemParameter
                    (parameter.getName(),
                    parameter.getDescription(),
                    parameter.getType()));
        }
    }

    private static  AbstractCustomConverter[] getConverterForParameter
        (IProblemParameter parameter, List converters)
    {
        List list = new ArrayList(5);
        Iterator it = converters.iterator();
        AbstractCustomConverter converter;
        while (it.hasNext())
        {
            converter = ((AbstractCustomConverter) it.next());
            if (converter.applyOn(parameter))
            {
                list.add(converter);
            }
        }
        return (AbstractCustomConverter[])list.toArray(new AbstractCustomConverter[0]);
    }
    /**
     * Uses the supplied IProblemParameter's in conjuction with the supplied custom converters
     * and the default ObjectConverterRegistry to transform the supplied Document.
     * 
     * @param document the Document to apply parameters on.
     * @param parameters the parameters to apply.
     * @param converters the custom converters that may install extra variables.
     * @return the parameterized Document.
     * @throws Exception for any parsing/transforming errors.
     */
    public static Document applyParameters(Document document, List parameters, List converters) throws Exception
    {
        DynamicDocument dynamicDocument = new DynamicDocument();
        String value;
        IProblemParameter parameter;
        Iterator iter = parameters.iterator();
        while(iter.hasNext()) {
            parameter = (IProblemParameter)iter.next();
            AbstractCustomConverter[] convs = getConverterForParameter(parameter, converters);
            if (convs.length > 0 )
            { 
                for (int i = 0; i < convs.length; i++) {
                    dynamicDocument.installVariable(convs[i].getNameVariable(),((IStringConverter)convs[i]).toString(parameter.getValue()) );
                }
            }
            value = getValueParameter(parameter);
            dynamicDocument.installVariable(parameter.getName(), value);
        }
        return dynamicDocument.evaluate(document);
    }
    /**
     * Converts the parameter's value to a String using the default ObjectConverterRegistry.
     * 
     * @param parameter the parameter to convert.
     * @return the String value, or null if there is no value or the conversion failed.
     */
    private static String getValueParameter(IProblemParameter parameter) {
        Object object;
        String value = null;
        object = parameter.getValue();
        if(object != null)
        {
            if(object instanceof String)
            {
                value = (String)object;
            }
            else
            {
                try {
                    value = ((StringConverter)ObjectConverterRegistry.DEFAULT_INSTANCE.findStringConverter(parameter.getType())).toString(object);
                } catch (Throwable e) {
                    R2ARuleEnginePlugin.getDefault().error(e);
                }            
            }
        }
        return value;
    }
    /**
     * Uses the supplied IProblemParameter's in conjuction with the supplied ObjectConverterRegistry
     * to transform the supplied Document.
     * 
     * @param document the Document to apply parameters on.
     * @param parameters the parameters to apply.
     * @param converter the registry used to convert non-String values.
     * @return the parameterized Document.
     * @throws Exception for any parsing/transforming errors.
     */
    public static Document applyParameters
        (Document document,
        List parameters,
        ObjectConverterRegistry converter)
        throws Exception
    {
        DynamicDocument dynamicDocument = new DynamicDocument();
        String value;
        Object object;
        IProblemParameter parameter;
        Iterator iter = parameters.iterator();
        while(iter.hasNext())
        {
            value = null;
            parameter = (IProblemParameter)iter.next();
            object = parameter.getValue();
            if(object != null)
            {
                if(object instanceof String)
                {
                    value = (String)object;
                }
                else
                {
                    value = ((StringConverter)converter.findStringConverter(parameter.getType())).toString(object);
                }
            }
            dynamicDocument.installVariable(parameter.getName(), value);
        }

        return dynamicDocument.evaluate(document);
    }
    /**
     * @return Returns the customConverter.
     */
    public List getCustomConverter() {
        return this.customConverter;
    }

    /**
     * @param customConverter The customConverter to set.
     */
    public void setCustomConverter(List customConverter) {
        this.customConverter = customConverter;
    }
} // IParameterizedXMLTemplateImpl
