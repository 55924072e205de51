/*
 * Checks whether the bean a user selects can be the other end of an EJB relationship: a
 * generalization, a local or remote reference, or a CMP relationship. Callers set the source or
 * the target bean, the relationship kind and the selected bean under the five string keys.
 * Validating the selected-bean property then does the work. Whichever of source and target is set
 * decides which project's edit model is loaded and where the selected bean goes: if source is null
 * the selected bean becomes the source, otherwise it becomes the target. The matching connector
 * helper singleton is given that edit model and answers through canCreate.
 */
package com.ibm.xtools.viz.ejb.ui.internal.operation;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.plugin.EjbPlugin;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbConnectorHelper;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbGeneralizationHelper;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbReferenceHelper;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.EjbRelationHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;

/**
 * This is used to determine whether the selected bean can take part in the
 * relationship to create.
 *  
 */
public class SingleBeanSelectionDataModelForRelationship
		extends
			WTPOperationDataModel {

	public static final String EJB_JAR = "SingleBeanSelectionDataModelForRelationship.EJB_JAR"; //$NON-NLS-1$

	public static final String SOURCE_ENTERPRISE_BEAN = "SingleBeanSelectionDataModelForRelationship.SOURCE_ENTERPRISE_BEAN"; //$NON-NLS-1$

	public static final String RELATIONSHIP_TO_CREATE = "SingleBeanSelectionDataModelForRelationship.RELATIONSHIP_TO_CREATE"; //$NON-NLS-1$

	public static final String TARGET_ENTERPRISE_BEAN = "SingleBeanSelectionDataModelForRelationship.TARGET_ENTERPRISE_BEAN"; //$NON-NLS-1$

	public static final String SELECTED_ENTERPRISE_BEAN = "SingleBeanSelectionDataModelForRelationship.SELECTED_ENTERPRISE_BEAN"; //$NON-NLS-1$

	/**
	 * Registers the five keys as the model's base properties, so doValidateProperty can read them
	 * back through getProperty.
	 */
	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(SOURCE_ENTERPRISE_BEAN);
		addValidBaseProperty(TARGET_ENTERPRISE_BEAN);
		addValidBaseProperty(EJB_JAR);
		addValidBaseProperty(RELATIONSHIP_TO_CREATE);
		addValidBaseProperty(SELECTED_ENTERPRISE_BEAN);

	}
	/**
	 * Only SELECTED_ENTERPRISE_BEAN gets custom checks; every other property falls straight
	 * through to the superclass.
	 */
	protected IStatus doValidateProperty(String propertyName) {
		if (SELECTED_ENTERPRISE_BEAN.equals(propertyName)) {
			EnterpriseBean sourceEnterpriseBean = (EnterpriseBean) getProperty(SOURCE_ENTERPRISE_BEAN);
			EnterpriseBean targetEnterpriseBean = (EnterpriseBean) getProperty(TARGET_ENTERPRISE_BEAN);
			EJBDesignType relationshipToCreate = (EJBDesignType) getProperty(RELATIONSHIP_TO_CREATE);
			EnterpriseBean selectedEnterpriseBean = (EnterpriseBean) getProperty(SELECTED_ENTERPRISE_BEAN);

			// A missing selection is reported first, so every later branch can assume a non-null
			// selected bean.
			if (selectedEnterpriseBean == null) {
				IStatus error = EjbPlugin
						.createErrorStatus(
								EJBResourceManager
										.getI18NString("Please_select_an_enterprise_bean"), null); //$NON-NLS-1$
				return error;
			}


			IProject project = null;
		

			// The project comes from the source bean when one exists and from the target bean
			// otherwise; with source null and a target set, the target's project supplies the edit
			// model.
			if (sourceEnterpriseBean == null) {
				project = ProjectUtilities.getProject(targetEnterpriseBean);
			} else {
				project = ProjectUtilities.getProject(sourceEnterpriseBean);
			}
			
			// The edit model is handed to each helper before canCreate, so the helper checks
			// against this project's EJB jar.
			EJBEditModel editModel = EJBVizEditModelManager.getInstance().getEditModelForProject(project);
			
			IStatus status = null;

			if (relationshipToCreate
					.equals(EJBDesignType.EJB_GENERALIZATION)) {

				EjbConnectorHelper generalizationHelper = EjbGeneralizationHelper
						.getInstance();
				generalizationHelper.setEditModel(editModel);

				// a bean can have at most one supertype, so the bean that becomes
				// the child must not have one yet
				EJBJarExtension ejbJarEx  =  EjbExtensionsHelper.getEJBJarExtension(editModel.getEJBJar());
				// With no source, the selected bean is the child and the target is the parent;
				// with a source, the source is the child and the selected bean is the parent. In
				// both cases a child that already has a supertype is rejected before the helper is
				// asked.
				if(sourceEnterpriseBean == null){
					// in this case the selectedEnterpriseBean will become the child and so has to be checked 
					// for atmost one supertype
					if(ejbJarEx.getSupertype(selectedEnterpriseBean) != null){
						IStatus error = EjbPlugin
						.createErrorStatus(
								EJBResourceManager
										.getI18NString("Cannot_create_generalization_between_the_selected_beans"), null); //$NON-NLS-1$
						return error;
					}
					status = generalizationHelper.canCreate(
							selectedEnterpriseBean, targetEnterpriseBean, relationshipToCreate);
				}else{
					// in this case the sourceEnterpriseBean will already exist and will become the child
					if(ejbJarEx.getSupertype(sourceEnterpriseBean) != null){
						return EjbPlugin.createErrorStatus(EJBResourceManager.getI18NString("Cannot_create_generalization_between_the_selected_beans"), null);
					}
					status = generalizationHelper.canCreate(
							sourceEnterpriseBean, selectedEnterpriseBean, relationshipToCreate);
				}

			} else if (relationshipToCreate
					.equals(EJBDesignType.EJB_LOCAL_REFERENCE)
					|| relationshipToCreate
							.equals(EJBDesignType.EJB_REMOTE_REFERENCE)) {

				EjbConnectorHelper referenceHelper = EjbReferenceHelper
						.getInstance();
				referenceHelper.setEditModel(editModel);
				// Same orientation rule as for generalization: the selected bean fills whichever
				// end, source or target, is missing.
				if (sourceEnterpriseBean == null) {
					status = referenceHelper.canCreate(selectedEnterpriseBean,
							targetEnterpriseBean, relationshipToCreate);
				} else {
					status = referenceHelper.canCreate(sourceEnterpriseBean,
							selectedEnterpriseBean, relationshipToCreate);
				}

			} else if (relationshipToCreate.equals(EJBDesignType.EJB_CMP_RELATIONSHIPS)) {

				EjbConnectorHelper relationHelper = EjbRelationHelper
						.getInstance();
				relationHelper.setEditModel(editModel);
				if (sourceEnterpriseBean == null) {
					status = relationHelper.canCreate(selectedEnterpriseBean,
							targetEnterpriseBean, relationshipToCreate);
				} else {
					status = relationHelper.canCreate(sourceEnterpriseBean,
							selectedEnterpriseBean, relationshipToCreate);
				}

			} else {
				// A relationship kind outside the three handled groups gets the superclass's
				// status for this property.
				status = super.doValidateProperty(propertyName);
			}

			return status;
		}

		return super.doValidateProperty(propertyName);
	}

	/**
	 * The model supplies no default operation.
	 */
	public WTPOperation getDefaultOperation() {
		return null;
	}

}
