package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.util.emf.EmfFactorySupport;

/**
 * This method is use to add emf parameters wich are only impacting full scenario
 *
 */
public class EmfTunnelParamProcessor extends EmfParamProcessor {

    /**
     * This field is never assigned; the support object passed in is held by the superclass.
     */
    private EmfFactorySupport support;

    /**
     * Constructor
     */
    public EmfTunnelParamProcessor(EmfFactorySupport support) {
        super(support);
    }

    /**
     * Only the tag names change; the parsing logic is inherited unchanged.
     */
    protected String getTagNameBase() {
        return "emftunnelproperty";
    }

    @Override
    protected String getTagNameBaseTranslatable() {
        return "translatabletunnelemfproperty";
    }
}
