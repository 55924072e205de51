/*
 * For a context whose target is an XSD type definition, this rule refreshes that type's DOM
 * element with updateElement(true). It then appends the element to the "domContainer" collection
 * that SetupDomContainerRule stores. Both rules use DOMAcceptCondition, and only the setup rule
 * puts the container in the context. The rule produces no target of its own.
 */
package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.xsd.conditions.DOMAcceptCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;

import java.util.Collection;

import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Rule to update the DOM document for the XSD Type
 * 
 */
public class SaveDomOutputRule extends AbstractRule {

    public static final String ID = "com.ibm.xtools.transform.uml2.xsd.saveDomOutput.rule"; //$NON-NLS-1$

    public SaveDomOutputRule() {
        this(ID, LocalizedStrings.getIString("SaveDomOutputRule.name")); //$NON-NLS-1$
    }

    public SaveDomOutputRule(String id, String name) {
        super(id, name);
        setAcceptCondition(new DOMAcceptCondition());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
     */
    protected Object createTarget(ITransformContext context) throws Exception {

        Object target = context.getTarget();
        if (target != null && target instanceof XSDTypeDefinition) {
            XSDTypeDefinition xsdType = (XSDTypeDefinition) target;
            // update the DOM document for the XSD Type
            xsdType.updateElement(true);
            // The element is collected after updateElement, so the collection receives the DOM
            // node that matches the type's current model state.
            Collection domContainer =
                (Collection) context.getPropertyValue("domContainer"); //$NON-NLS-1$
            // Without a domContainer property the DOM is still updated, but nothing collects the
            // element.
            if (domContainer != null) {
                domContainer.add(xsdType.getElement());
            }
        }
        // The result is always null, because the effect is the DOM update and the collection
        // entry.
        return null;
    }
}
