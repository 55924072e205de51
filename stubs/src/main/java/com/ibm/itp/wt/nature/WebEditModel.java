/*
 * Stands in for the outside J2EE tooling API (web project edit model), which no registry serves:
 * written from its callers.
 */
package com.ibm.itp.wt.nature;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.impl.WebAppResourceImpl;
import com.ibm.wtp.emf.workbench.edit.EditModel;

/**
 * The edit model of a web project: its {@link WebApp}.
 */
public class WebEditModel extends EditModel {

	public WebEditModel(J2EEWebNatureRuntime nature) {
		super(nature.getProject(), URI.createPlatformResourceURI(
				nature.getProject().getFullPath().append(nature.getWEBINFPath()).append("web.xml").toString(), true)); //$NON-NLS-1$
	}

	protected Resource createPrimaryResource(URI uri) {
		return new WebAppResourceImpl(uri);
	}

	/** The web application of the descriptor, or <code>null</code> when the project has none. */
	public WebApp getWebApp() {
		return (WebApp) getPrimaryRootObject();
	}
}
