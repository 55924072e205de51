/*
 * A BasicElement subtype that adds no state or behaviour beyond the wrapped configuration element.
 */
package com.ibm.r2a.internal.reporting.extension;

import org.eclipse.core.runtime.IConfigurationElement;

public class ReportContainer extends BasicElement {

	public ReportContainer(
		IConfigurationElement configurationElement) {
		super(configurationElement);
	}

}
