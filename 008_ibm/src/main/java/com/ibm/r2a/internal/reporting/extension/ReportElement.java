/*
 * Describes one declared report generator. The id, description, basename and extension are read
 * from the configuration element on each call, using the attribute names defined by the registry
 * reader. The report object is created from the element's "class" attribute.
 */
package com.ibm.r2a.internal.reporting.extension;

import com.ibm.r2a.internal.reporting.IReport;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public class ReportElement extends BasicElement {

	private IReport report = null;
	
	public ReportElement(
		IConfigurationElement configurationElement) {
		super(configurationElement);
	}

	public String getId() {
		return getConfigurationElement().getAttribute(
			ReportGeneratorsExtensionRegistryReader.ID);
	}

	public String getDescription() {
		return getConfigurationElement().getAttribute(
			ReportGeneratorsExtensionRegistryReader.DESCRIPTION);
	}

	public String getBasename()	{
		return getConfigurationElement().getAttribute(
			ReportGeneratorsExtensionRegistryReader.BASENAME);
		
	}

	public String getExtension() {
		return getConfigurationElement().getAttribute(
			ReportGeneratorsExtensionRegistryReader.EXTENSION);
	}

	/**
	 * The report is created on the first call and cached, so later calls return that same
	 * instance.
	 */
	public IReport getReport() throws CoreException {
		// If creation throws, report stays null and the next call tries again; a class that is not
		// an IReport fails the cast.
		if (report == null) {
			report = (IReport) getConfigurationElement().createExecutableExtension(
				"class"); //$NON-NLS-1$
		}		
		return report;
	}

}
