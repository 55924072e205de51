/*
 * Extends the EMF rule template with the XML template, rule-title template, parameter list and
 * converter list that IParameterizedXMLProblem also declares.
 */
package com.ibm.r2a.internal.engine;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;

public interface IParameterizedXMLTemplate extends IEMFRuleTemplate{
	public Document getXmlTemplate();
	public void setXmlTemplate(Document xmlTemplate);
	public Document getRuleTitleTemplate();
	public void setRuleTitleTemplate(Document ruleTitleTemplate);
	public EList getIProblemParameter();
	public List getCustomConverter();
	public void setCustomConverter(List customConverter);
}
