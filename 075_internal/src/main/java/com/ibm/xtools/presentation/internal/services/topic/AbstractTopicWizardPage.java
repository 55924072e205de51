package com.ibm.xtools.presentation.internal.services.topic;

import org.eclipse.jface.wizard.WizardPage;

/**
 * The base of the wizard pages that make topic queries.
 */
public abstract class AbstractTopicWizardPage
	extends WizardPage
	implements ITopicWizardPage {

	/**
	 * @param pageName the name of the page
	 */
	protected AbstractTopicWizardPage(String pageName) {
		// The page name is how the wizard finds this page again.
		super(pageName);
	}
}
