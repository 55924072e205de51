package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IEMFRuleTemplate;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;

import org.eclipse.emf.ecore.EClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * document processor which modifies the eclass
 *
 */
final class EmfEClassPropDocumentProcessor implements IDocumentProcessor {
    /**
     * Constructor
     * @param factorySupport
     */
    public EmfEClassPropDocumentProcessor(EmfFactorySupport factorySupport) {
        this.factorySupport = factorySupport;
    }

    private EmfFactorySupport factorySupport = null;

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor#process(org.w3c.dom.Document, java.lang.Object)
     */
    public Object process(Document doc, Object previousValue) throws Exception {
        try {
            // Other template types pass through untouched, and a lookup failure is only logged, so
            // the previous value is always returned.
            if (previousValue instanceof IEMFRuleTemplate)
                ((IEMFRuleTemplate) previousValue).setEclass(getEClass(getNameTag(), doc));
        } catch (Exception e) {
            R2ARuleEnginePlugin.getDefault().error(e);
        }
        return previousValue;
    }

    /**
     * return the name of the nodetag
     * @return the name of the node tag
     */
    private String getNameTag() {
        return "emfclass";
    }

    /**
     * get the eclass from the doc
     * @param nameTag
     * @param doc
     * @return the eclass present on the doc
     */
    private EClass getEClass(String nameTag, Document doc) {
        String objectClass = getObjectClass(nameTag, doc);
        // The same string is used both to pick the factory and as the classifier name inside that
        // factory's package.
        return (EClass) factorySupport.getFactoryForClass(objectClass).getEPackage().getEClassifier(objectClass);
    }

    /**
     * return the value of the nametag
     * @param nameTag the name of the node
     * @param doc the documentXML
     * @return the name of the emf eclass
     */
    private String getObjectClass(String nameTag, Document doc) {
        Element elt = doc.getDocumentElement();
        // Only the first emfclass element is read, and its text must be its first child; a missing
        // tag or an empty element throws and is then logged by process.
        return ((Element) elt.getElementsByTagName(nameTag).item(0)).getFirstChild().getNodeValue();
    }
}
