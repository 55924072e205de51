/*
 * Data model for one relationship node in a tree of SDO creation models, where each node's parent
 * is the model it was reached from. It stores the node's relationship role, the opposite and
 * contained flags, and a link to an opposite ancestor model, all in the base property store under
 * string keys. computeOpposite walks up the parents to find a node that loops back to an entity
 * already in the path; getSDOName then reuses that ancestor's name. Validation checks the SDO
 * name, containment rules and single use of each entity per tree, the last through a map held by
 * the root model.
 */
package com.ibm.etools.ejb.sdo.annotations.gen;

import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.provider.libraries.nls.EJBProviderLibrariesResourceHandler;
import com.ibm.etools.ejb.sdo.EjbSdoUtil;
import com.ibm.etools.ejb.sdo.util.SDOMessage;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.plugin.WTPCommonPlugin;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.internal.core.JavaModelStatus;

public class SdoCmrCreationDataModel extends EJBSDOCreationDataModel {

	public static final String ROLE = "EJBSDOCmrCreationDataModel.ROLE"; //$NON-NLS-1$

	public static final String IS_OPPOSITE = "EJBSDOCmrCreationDataModel.IS_OPPOSITE"; //$NON-NLS-1$

	public static final String OPPOSITE_MODEL = "EJBSDOCmrCreationDataModel.OPPOSITE_MODEL"; //$NON-NLS-1$



	public static final String IS_CONTAINED = "EJBSDOCmrCreationDataModel.IS_CONTAINED"; //$NON-NLS-1$

	/**
	 * Registers the role and opposite keys after the superclass keys, so the base store accepts
	 * them.
	 */
	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(ROLE);
		addValidBaseProperty(IS_OPPOSITE);
		addValidBaseProperty(OPPOSITE_MODEL);
	}

	public boolean isOpposite() {
		return getBooleanProperty(IS_OPPOSITE);
	}

	public void setOpposite(boolean value) {
		this.setBooleanProperty(IS_OPPOSITE, value);
	}
	/**
	 * Holds the ancestor that relationShipTraversed found for a looping node, and stays null until
	 * computeOpposite finds a match.
	 */
	public EJBSDOCreationDataModel getOppositeModel() {
		return (EJBSDOCreationDataModel)getProperty(OPPOSITE_MODEL);
	}

	public void setOppositeModel(EJBSDOCreationDataModel value) {
		this.setProperty(OPPOSITE_MODEL,value);
	}




	public EJBRelationshipRole getRole() {
		return (EJBRelationshipRole) getProperty(ROLE);
	}

	public boolean getContained() {
		return this.getBooleanProperty(IS_CONTAINED);
	}

	public void setContained(boolean contained) {
		this.setBooleanProperty(IS_CONTAINED, contained);
	}

	public SdoCmrCreationDataModel() {
		super();
	}

	/**
	 * Both flags default to false, but only when the superclass supplies no default. Every other
	 * property passes through unchanged.
	 */
	protected Object getDefaultProperty(String propertyName) {
		Object value = super.getDefaultProperty(propertyName);
		if (value == null) {
			if (IS_CONTAINED.equals(propertyName)) {
				value = new Boolean("false"); //$NON-NLS-1$
			} else if (IS_OPPOSITE.equals(propertyName)) {
					value = new Boolean("false"); //$NON-NLS-1$
			}

		}
		return value;
	}

	/**
	 * Marks this node as opposite and selected when some ancestor has the same entity.
	 * relationShipTraversed sets the opposite model as a side effect.
	 */
	public void computeOpposite() {
		EJBRelationshipRole role = getRole();
		boolean found = relationShipTraversed((EJBSDOCreationDataModel) this.getParentDataModel(), this);
		if (found) {
			setOpposite(true);
			setSelected(true);
		}
	}

	/**
	 * Climbs parent links until it runs out of parents, comparing entities by identity, and the
	 * nearest match wins. Example: a node for entity A under B, under root A, fails at B, then
	 * matches the root, which becomes its opposite model.
	 */
	public boolean relationShipTraversed(EJBSDOCreationDataModel sdoDataModel, SdoCmrCreationDataModel cmrDataModel) {
		if (sdoDataModel != null) {
			EJBSDOCreationDataModel parentDataModel = sdoDataModel;
			if (cmrDataModel.getContainerManagedEntity() == parentDataModel
				.getContainerManagedEntity()) {
				cmrDataModel.setOppositeModel(parentDataModel);
				return true;
			} else {
				parentDataModel = (EJBSDOCreationDataModel) parentDataModel.getParentDataModel();
				return relationShipTraversed(parentDataModel, cmrDataModel);
			}
		} else {
			return false;
		}

	}

	/**
	 * False when the role or its opposite is null. True only when both ends are many-valued.
	 */
	public boolean isManyToManyRole() {
		EJBRelationshipRole role = this.getRole();
		if (role != null) {
			EJBRelationshipRole oppositeRole = role.getOpposite();
			if (oppositeRole != null)
				if (role.isMany() && oppositeRole.isMany())
					return true;
		}
		return false;
	}

	/**
	 * Returns null without an entity, and the utility's default name when no model uses it yet.
	 * Otherwise it builds a path name from the root: root Order with role items gives
	 * "Order_items", with the first letter capitalised. The loop tests that name first, then
	 * "Order_items1", "Order_items2" and so on until an unused one is found.
	 */
	public String computeDefaultSDOName() {
		ContainerManagedEntity cmp = getContainerManagedEntity();
		if (null == cmp) {
			return null;
		}

		String defaultSdoName = EjbSdoUtil.INSTANCE.getDefaultSdoName(cmp);
		if (!modelExists(cmp, defaultSdoName)) {
			return defaultSdoName;
		} else {
			
			String candidateName = getAbsoluteSDOName("_"); //$NON-NLS-1$
			if (candidateName.length() > 0) {
				char[] chars = candidateName.toCharArray();
				chars[0] = Character.toUpperCase(chars[0]);
				candidateName = String.valueOf(chars);
			}
			StringBuffer newName = new StringBuffer(candidateName);
			int i = 1;
			while (modelExists(cmp, newName.toString())) {
				// set new name with uniqifying suffix
				newName.setLength(0);
				newName.append(candidateName);
				newName.append(i++);
			}

			return newName.toString();
		}
	}

	/**
	 * A name that is not a valid Java type name replaces the superclass status with an error. The
	 * contained check runs only when the flag is true, and the unique-use check only when the node
	 * is selected. Other properties keep the superclass result.
	 */
	protected IStatus doValidateProperty(String propertyName) {
		IStatus stat = super.doValidateProperty(propertyName);
		
		
		if(propertyName.equals("EJBSDOCreationDataModel.SDO_NAME")) { //$NON-NLS-1$
			if (JavaConventions.validateJavaTypeName(getSDOName()) != JavaModelStatus.VERIFIED_OK) {
				stat =  WTPCommonPlugin.createErrorStatus(SDOMessage.getResourceString("1", new Object[]{getSDOName()})); //$NON-NLS-1$;
			}
		} else
		if(propertyName.equals(IS_CONTAINED) && getContained()){
			stat = validateContained();		
		} else if (propertyName.equals("CommonSelectableDataModel.IS_SELECTED")) { //$NON-NLS-1$
			if (isSelected()) {
				stat = validateUniqueCMPUse();
			}
		}
		return stat;
	}

	/**
	 * Returns the topmost ancestor, or null when this node has no parent.
	 */
	private EJBSDOCreationDataModel getRootDataModel() {
		EJBSDOCreationDataModel sdoDataModel = (EJBSDOCreationDataModel) getParentDataModel();
		while (sdoDataModel != null && sdoDataModel.getParentDataModel() != null) {
			sdoDataModel = (EJBSDOCreationDataModel) sdoDataModel.getParentDataModel();
		}
		return sdoDataModel;
	}



	/**
	 * The first selected model for an entity claims it in the root's map, so this validation
	 * changes shared state. A later, different model for the same entity gets a warning naming
	 * both paths. When the earlier holder is a relationship node, its path name is used in place
	 * of its SDO name.
	 */
	private IStatus validateUniqueCMPUse() {
		IStatus stat = WTPOperationDataModel.OK_STATUS;
		ContainerManagedEntity cmp = this.getContainerManagedEntity();
		Map cmpSdoModelMap = getRootDataModel().getCMPSdoModelMap();
		if (cmpSdoModelMap.containsKey(cmp)) {
			EJBSDOCreationDataModel sdoModel = 
				(EJBSDOCreationDataModel) cmpSdoModelMap.get(cmp);
			if (sdoModel != this) {
				String sdoName = sdoModel.getSDOName();
				if (sdoModel instanceof SdoCmrCreationDataModel) {
					SdoCmrCreationDataModel cmrSdoModel = 
						(SdoCmrCreationDataModel) sdoModel;
					sdoName = cmrSdoModel.getAbsoluteCMRName(".", ":"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				String msg = SDOMessage.getResourceString(
					"14_ERROR_",
					new String[] {
						this.getAbsoluteCMRName(".", ":"), //$NON-NLS-1$ //$NON-NLS-2$
						this.getContainerManagedEntity().getName(),
						sdoName });
				stat = WTPCommonPlugin.createWarningStatus(msg);
			}
		} else {
			cmpSdoModelMap.put(cmp, this);
		}
		return stat;
	}

	private IStatus validateSelected() {
		IStatus stat = WTPOperationDataModel.OK_STATUS;
		List models = getRootDataModel().getSelectedVisibleCMRDataModelsFlattened();
		int i=0;
		// Stops at the first conflict, because stat then no longer equals the OK status.
		while (i<models.size() && stat == WTPOperationDataModel.OK_STATUS) {
			EJBSDOCreationDataModel sdoModel = 
				(EJBSDOCreationDataModel) models.get(i);
			if (sdoModel != this &&
				sdoModel.getContainerManagedEntity() == 
					this.getContainerManagedEntity()) {
				String sdoName = sdoModel.getSDOName();
				if (sdoModel instanceof SdoCmrCreationDataModel) {
					SdoCmrCreationDataModel cmrSdoModel = 
						(SdoCmrCreationDataModel) sdoModel;
					sdoName = cmrSdoModel.getAbsoluteCMRName(".", ":"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				String msg = SDOMessage.getResourceString(
					"14_ERROR_",
					new String[] {
						this.getAbsoluteCMRName(".", ":"), //$NON-NLS-1$ //$NON-NLS-2$
						this.getContainerManagedEntity().getName(),
						sdoName });
				stat = WTPCommonPlugin.createWarningStatus(msg);
			}
			i++;
		}
		return stat;
	}

	/**
	 * Applies only to single-valued roles. An error results when the opposite end is many-valued.
	 * In a one-to-one pair, it is also an error when the opposite model is a relationship node
	 * that is itself contained, so two nodes cannot contain each other. A null role, a null
	 * opposite role, or a non-relationship opposite model yields OK.
	 */
	protected IStatus validateContained() {
		IStatus stat = WTPOperationDataModel.OK_STATUS;
		EJBRelationshipRole role = getRole();
		if (role != null && !role.isMany()) {
			EJBRelationshipRole oppositeRole = role.getOpposite();
			if (oppositeRole == null)
				return stat;
			if (oppositeRole.isMany()) {
				stat = WTPCommonPlugin.createErrorStatus(SDOMessage.getResourceString("13_ERROR_", new String[] { role.getName(), oppositeRole.getName() })); //$NON-NLS-1$
												
			} else {
				EJBSDOCreationDataModel parentModel = getOppositeModel();
				
				if(parentModel == null || !(parentModel instanceof SdoCmrCreationDataModel) )
					return stat;
				if (null != parentModel) {
					EJBRelationshipRole parentRole = ((SdoCmrCreationDataModel) parentModel).getRole();
					if (null != parentRole) {
						if (((SdoCmrCreationDataModel) parentModel).getContained())
							stat = WTPCommonPlugin.createErrorStatus(SDOMessage.getResourceString("12_ERROR_", new String[] { role.getName(), parentRole.getName(),parentModel.getSDOName() })); //$NON-NLS-1$
					}
				}
			}
			
		}
		
		return stat;
	}

	/**
	 * Produces the role name, then the separator, then the target entity name, or a localised
	 * unknown-type label when there is no target. It returns an empty string with no role, and any
	 * exception's text in place of a name.
	 */
	private String getCMRNameWithType(String separator) {
		try {
			String name = ""; //$NON-NLS-1$
			CommonRelationshipRole cmrRole = getRole();
			if (cmrRole == null) {
				return name;
			}
			name = cmrRole.getRoleName() + separator;
			// type
			ContainerManagedEntity cmp = cmrRole.getTypeEntity();
			if (cmp == null) {
				name += EJBProviderLibrariesResourceHandler.getString("Unknown_Role_Type_UI_"); //$NON-NLS-1$
			} else {
				name += cmp.getName();
			}
			return name;
		} catch (Exception e) {
			return e.toString();
		}
	}

	/**
	 * The prefix leaves out the root, because the loop stops at a parent that has no parent
	 * itself. Example: root Order, then node customer, then this role address of type Address,
	 * with "." and ":" as separators, gives "customer.address:Address".
	 */
	public String getAbsoluteCMRName(String separator, String typeSeparator) {
		StringBuffer sb = new StringBuffer();
		EJBSDOCreationDataModel parentModel = (EJBSDOCreationDataModel) this.getParentDataModel();
		while (parentModel != null && parentModel.getParentDataModel() != null) {
			sb.insert(0, separator);
			if (parentModel instanceof SdoCmrCreationDataModel) {
				sb.insert(0, ((SdoCmrCreationDataModel) parentModel).getRole().getRoleName());
			} else {
				sb.insert(0, parentModel.getContainerManagedEntity().getName());
			}
			
			parentModel = (EJBSDOCreationDataModel) parentModel.getParentDataModel();
		}
		sb.append(getCMRNameWithType(typeSeparator));
		return sb.toString();
	}

	/**
	 * Unlike getAbsoluteCMRName, the prefix includes the root's entity name. It expects this node
	 * to have a role, since it calls getRoleName on getRole() with no null check.
	 */
	private String getAbsoluteSDOName(String separator) {
		StringBuffer sb = new StringBuffer();
		EJBSDOCreationDataModel parentModel = (EJBSDOCreationDataModel) this.getParentDataModel();
		while (parentModel != null) {
			sb.insert(0, separator);
			if (parentModel instanceof SdoCmrCreationDataModel) {
				sb.insert(0, ((SdoCmrCreationDataModel) parentModel).getRole().getRoleName());
			} else {
				sb.insert(0, parentModel.getContainerManagedEntity().getName());
			}

			// this assignment must appear at end of loop
			parentModel = (EJBSDOCreationDataModel) parentModel.getParentDataModel();
		}
		sb.append(getRole().getRoleName());
		return sb.toString();
	}

	/**
	 * A looping node takes its ancestor's SDO name, so both ends of the loop share one SDO name.
	 * Without an opposite model it falls back to its own stored name.
	 */
	public String getSDOName() {
		if(isOpposite()){
			EJBSDOCreationDataModel oppositeDataModel = getOppositeModel();
			if(null != oppositeDataModel) {
				return oppositeDataModel.getSDOName();
			}
		}
		return super.getSDOName();
	}

	/**
	 * Narrows the superclass choice of child nodes. A node with no role gets no children. A child
	 * role whose target differs from this role's source entity is created. A child role leading
	 * back to the source entity is created only when it is this role's exact opposite, so only the
	 * direct way back appears.
	 */
	protected boolean shouldCreateCMRDataModel(CommonRelationshipRole role) {
		boolean shouldCreate = super.shouldCreateCMRDataModel(role);
		if(shouldCreate) {
			EJBRelationshipRole parentRole = getRole();
			if(null != parentRole) {
				if(parentRole.getSourceEntity() != role.getTypeEntity()) {
					shouldCreate = true;
				} else {
					shouldCreate = parentRole == role.getOppositeAsCommonRole();
				}
			} else {
				shouldCreate = false;
			}
		}
		return shouldCreate;
	}
}
