/*
 * Constructing the singleton INSTANCE calls readRegistry for the attributeValuesHelper point of
 * com.ibm.etools.ejb.sbf, and readElement keeps the configuration element of a helper entry.
 * createHelper instantiates the class named by that element's class attribute on every call. It
 * returns null when no element was kept or when creation fails with a logged CoreException.
 */
package com.ibm.etools.ejb.sbf.handler;

import com.ibm.wtp.annotations.registry.AttributeValuesHelper;
import com.ibm.wtp.common.RegistryReader;
import com.ibm.wtp.common.logger.proxy.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public class SBFAttributeValuesHelperCreator extends RegistryReader {
    
    private static final String EXT_PT = "attributeValuesHelper";
    private static final String HELPER_ATT = "helper";
    private static final String CLASS_ATT = "class";
    public static final SBFAttributeValuesHelperCreator INSTANCE = new SBFAttributeValuesHelperCreator();
    
    private IConfigurationElement configElement;

    private SBFAttributeValuesHelperCreator() {
        super("com.ibm.etools.ejb.sbf", EXT_PT);
        readRegistry();
    }
    
    /**
     * Each helper element overwrites the stored one, so with several contributions the last one
     * read wins; elements with other names are rejected.
     */
    public boolean readElement(IConfigurationElement configElement) {
        if (!configElement.getName().equals(HELPER_ATT))
            return false;
        this.configElement = configElement;
        return true;
    }

    public AttributeValuesHelper createHelper() {
        if (configElement != null) {
            try {
                return (AttributeValuesHelper) configElement.createExecutableExtension(CLASS_ATT);
            } catch (CoreException e) {
                Logger.getLogger().logError(e);
            }
        }
        return null;
    }
}
