/*
 * Gives each rule template a fresh list of two tunnel processors, a parameter processor followed
 * by a reference processor, both built on the EmfFactorySupport passed to the constructor. The
 * document itself is not read, and other objects pass through.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

class XMLTemplateTunnelProcessor implements IDocumentProcessor {
	/**
	 * Handed to every tunnel processor this instance creates.
	 */
	private EmfFactorySupport support;
	
	public XMLTemplateTunnelProcessor(EmfFactorySupport support) {
		this.support = support;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor#process(org.w3c.dom.Document, java.lang.Object)
	 */
	public Object process(Document theDoc, Object theObj) throws Exception {
		if (theObj instanceof IRuleTemplate) {
			// A new list per call keeps templates from sharing one list; the insertion order below
			// is the order the template receives.
			List processors = new ArrayList(2);
			
			processors.add(new EmfTunnelParamProcessor(support));
			processors.add(new EmfTunnelReferenceProcessor(support));
			
			((IRuleTemplate)theObj).setTunnelProcessors(processors);
		}
		
		return theObj;
	}

}
