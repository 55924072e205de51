package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;
import com.ibm.r2a.internal.util.StringUtils;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;

import javax.xml.transform.TransformerException;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *Class that allow us to handle parameters for emf template/problem that are not aligned with java template/problem parameters
 * This could be the case if we want to define parameters that are not bound to generated new classes in the RuleMapping model, but an enum or a boolean for example
 *
 */
public class EmfParamProcessor implements IDocumentProcessor {

    private EmfFactorySupport support;

    /**
     * Constructor
     */
    public EmfParamProcessor(EmfFactorySupport support) {
        this.support = support;
    }

    /**
     * Set all the emf parameters to the root eobject
     * @param doc the document top level node.
     * @param previousValue the eobject that we want to modify.
     *
     *
     */
    public Object process(Document doc, Object previousValue) throws TransformerException {
        EObject target = (EObject) previousValue;
        //Process parameters
        NodeList list = doc.getElementsByTagName(getTagNameBase());
        for (int i = 0; i < list.getLength(); i++) {
            Element elt = (Element) list.item(i);
            setProperty(target, elt, support);
        }
        //Process translatables parameters
        list = doc.getElementsByTagName(getTagNameBaseTranslatable());
        for (int i = 0; i < list.getLength(); i++) {
            Element elt = (Element) list.item(i);
            setProperty(target, elt, support);
        }
        return previousValue;
    }

    public static void setProperty(EObject target, Element elt, EmfFactorySupport support) {
        String name = elt.getAttribute("name");
        String stringValue = elt.getAttribute("strvalue");
        boolean isStringValue = true;
        // strvalue takes precedence over value; the flag tells the support object which of the two
        // was used.
        if (StringUtils.isEmpty(stringValue)) {
            stringValue = elt.getAttribute("value");
            isStringValue = false;
            if (StringUtils.isEmpty(stringValue))
                //The parameter does not exist, nothing is set.
                return;
        }
        try {
            support.setEmfAttribute(target, name, stringValue, isStringValue);
        } catch (Throwable _t) {
            R2ARuleEnginePlugin.getDefault().error(_t);
            R2ARuleEnginePlugin.getDefault().error(name, _t);
            // The same failure is logged three times, with the parameter name and the value as
            // extra context, and processing continues.
            R2ARuleEnginePlugin.getDefault().error(stringValue, _t);
        }
    }

    protected String getTagNameBase() {
        return "emfproperty";
    }

    protected String getTagNameBaseTranslatable() {
        return "translatableemfproperty";
    }

}
