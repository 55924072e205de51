/*
 * Extends the XML-parsed problem with template data: an XML template, a rule-title template, the
 * template name, the displayed title and an EList of problem parameters.
 */
package com.ibm.r2a.internal.engine;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;

public interface IParameterizedXMLProblem extends IGenericXMLProblem{

	public Document getXmlTemplate();
	public void setXmlTemplate(Document template);
	public Document getRuleTitleTemplate();
	public void setRuleTitleTemplate(Document ruleTitleTemplate);
	public String getTemplateName();
	public void setTemplateName(String templateName);
	public String getActualTitle();
	public void setActualTitle(String actualTitle);
	public EList getIProblemParameter();
	public void applyParameters();
	/**
	 * Only a setter is declared for the converters here; the template side also has a getter.
	 */
	public void setCustomConverter(List customConverter);

}
