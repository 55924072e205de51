/*
 * Stands in for the outside J2EE tooling's edit model of the finder wizards, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards.helpers;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;

import java.util.List;

import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * The bean whose finders are edited, the finders (queries or finder descriptors), the editing
 * domain and the edit model of the descriptor.
 */
public class EJBFindersWizardEditModel {

	private final EditingDomain editingDomain;

	private final EnterpriseBean enterpriseBean;

	private final List finders;

	private EJBEditModel editModel;

	public EJBFindersWizardEditModel(EditingDomain editingDomain, EnterpriseBean enterpriseBean, List finders) {
		this.editingDomain = editingDomain;
		this.enterpriseBean = enterpriseBean;
		this.finders = finders;
	}

	public void setJ2EEEditModel(EJBEditModel editModel) {
		this.editModel = editModel;
	}

	public EJBEditModel getJ2EEEditModel() {
		return editModel;
	}

	public EditingDomain getEditingDomain() {
		return editingDomain;
	}

	public EnterpriseBean getEnterpriseBean() {
		return enterpriseBean;
	}

	/** The finders: queries of a CMP 2.x bean or finder descriptors of a CMP 1.x bean. */
	public List getFinders() {
		return finders;
	}
}
