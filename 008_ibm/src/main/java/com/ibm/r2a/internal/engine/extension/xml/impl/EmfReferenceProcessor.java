/*
 * Adds objects to list-valued EMF references of the target EObject, one for each "emfreference"
 * element; subclasses change the tag through getTagName. Elements lacking a "name" or "strvalue"
 * attribute are skipped. Otherwise the named reference's type picks the EClass, and the factory
 * support builds the object from strvalue. Nested "emfattribute" elements are then applied to that
 * object, and it is appended to the reference's list. Nothing is caught here, so any failure
 * propagates to the caller.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;
import com.ibm.r2a.internal.util.StringUtils;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;

import java.util.List;

import javax.xml.transform.TransformerException;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Handle parameters that are external resource for RuleMapping and Rul-engine that we have to add.
 * This resource should not be compuded by Rul-engine/RuleMapping (or this compuding is not be-desire).
 *
 */
public class EmfReferenceProcessor implements IDocumentProcessor {

    private EmfFactorySupport support;

    /**
     * Constructor
     */
    public EmfReferenceProcessor(EmfFactorySupport support) {
        this.support = support;
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor#process(org.w3c.dom.Document, java.lang.Object)
     */
    public Object process(Document doc, Object previousValue) throws TransformerException {
        EObject target = (EObject) previousValue;
        NodeList list = doc.getElementsByTagName(getTagName());
        for (int i = 0; i < list.getLength(); i++) {
            Element elt = (Element) list.item(i);
            String name = elt.getAttribute("name");
            if (StringUtils.isEmpty(name))
                continue;
            // The name must denote a reference of the target's EClass. An attribute name fails
            // this cast, and an unknown name yields null, which then fails at getEType.
            EReference ref = (EReference) target.eClass().getEStructuralFeature(name);
            String value = elt.getAttribute("strvalue");
            if (StringUtils.isEmpty(value))
                continue;
            EClass targetEClass = (EClass) ref.getEType();
            EObject refObject = (EObject) support.createUsingConverter(targetEClass, value);
            setAttributes(elt, refObject);
            // Only a many-valued reference returns a List from eGet; a single-valued one fails
            // this cast.
            List l = (List) target.eGet(ref);
            l.add(refObject);
        }
        return previousValue;
    }

    private void setAttributes(Element elt, EObject refObject) {
        // Each emfattribute, at any depth under the element, follows EmfParamProcessor's rules:
        // strvalue is used first, then value, and nothing is set if both are empty.
        NodeList list = elt.getElementsByTagName("emfattribute");
        for (int i = 0; i < list.getLength(); i++)
            EmfParamProcessor.setProperty(refObject, (Element) list.item(i), support);
    }

    protected String getTagName() {
        return "emfreference";
    }
}
