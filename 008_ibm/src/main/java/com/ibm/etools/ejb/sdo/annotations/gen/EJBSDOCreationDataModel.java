/*
 * Holds the choices for building an SDO from a CMP entity bean as a tree: this model owns child
 * models for the bean's CMP attributes and its navigable CMR roles, and each CMR child is again a
 * model of this kind. The child lists are built on first request and cached as properties, so
 * selection queries check isSet first and do not build lists that were never asked for. Selection
 * and read-only changes travel down the tree through doSetProperty. synchronizeDataModel loads the
 * selections from an existing SDO model, and initializeDataModel resets them. Default SDO names
 * are made unique against the models already in the project, and getDefaultOperation hands the
 * model to EJBSDOCreationOperation.
 */
package com.ibm.etools.ejb.sdo.annotations.gen;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.codegen.EJBGenHelpers;
import com.ibm.etools.ejb.impl.ModelledPersistentAttributeFilter;
import com.ibm.etools.ejb.sdo.EjbSdoUtil;
import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;
import com.ibm.etools.ejb.sdo.util.SDOMessage;
import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.plugin.WTPCommonPlugin;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.internal.core.JavaModelStatus;

public class EJBSDOCreationDataModel extends CommonSelectableDataModel
{
  /**
   * Property keys of this model; all seven are registered in initValidBaseProperties.
   */
  public static final String CMP_BEAN = "EJBSDOCreationDataModel.CMP_BEAN";
  public static final String SDO_NAME = "EJBSDOCreationDataModel.SDO_NAME";
  public static final String SDO_NAME_ARRAY = "EJBSDOCreationDataModel.SDO_NAME_ARRAY";  
  public static final String CMP_ATTRIBUTE_MODELS = "EJBSDOCreationDataModel.CMP_ATTRIBUTE_MODELS";
  public static final String CMR_DATA_MODELS = "EJBSDOCreationDataModel.CMR_DATA_MODELS";
  public static final String RDB_EJB_MAPPER = "EJBSDOCreationDataModel.RDB_EJB_MAPPER";
  public static final String CMP_SDO_MODELS = "EJBSDOCreationDataModel.CMP_SDO_MODELS";

  public WTPOperation getDefaultOperation() {

    return new EJBSDOCreationOperation(this);
  }  
  
	public ContainerManagedEntity getContainerManagedEntity() {
	  	
		return (ContainerManagedEntity)getProperty(CMP_BEAN);	
	}  
	
	  /**
	   * Returns null when no bean is set; otherwise it returns the compilation unit of the bean's
	   * class.
	   */
	  public ICompilationUnit getBeanClassSourceType() {
		    final ContainerManagedEntity cmpBean = getContainerManagedEntity();
		    if (cmpBean != null)
		      return EJBGenHelpers.getCompilationUnit(cmpBean.getEjbClass());
		    return null;
		  }
	  
	  
	/**
	 * Registers this class's keys together with literal keys of the selectable base model and the
	 * CMR child model, so that selection, read-only and containment flags can be stored on this
	 * model.
	 */
	protected void initValidBaseProperties() {
	  	
	  	super.initValidBaseProperties();
		addValidBaseProperty(CMP_BEAN);
		addValidBaseProperty(SDO_NAME);
		addValidBaseProperty(SDO_NAME_ARRAY);
		addValidBaseProperty(CMP_ATTRIBUTE_MODELS);
		addValidBaseProperty(CMR_DATA_MODELS);
		addValidBaseProperty("CommonSelectableDataModel.IS_SELECTED");
		addValidBaseProperty("CommonSelectableDataModel.IS_UNSELECTABLE");
		addValidBaseProperty(RDB_EJB_MAPPER);
		addValidBaseProperty("CommonSelectableDataModel.SDO_READ_ONLY");
		addValidBaseProperty("EJBSDOCmrCreationDataModel.IS_CONTAINED");
		addValidBaseProperty(CMP_SDO_MODELS);
	}	 
	
	/**
	 * A superclass default wins when it is not null. SDO_NAME gets a fresh unique name each time
	 * its default is asked for, SDO_NAME_ARRAY defaults to an empty array, and the read-only flag
	 * defaults to false.
	 */
	protected Object getDefaultProperty(String propertyName) {
	  	
		Object result = super.getDefaultProperty(propertyName);			
		if (result != null)
		  	return result;
		if (SDO_NAME.equals(propertyName))
		  	result = computeDefaultSDOName();
		else if (SDO_NAME_ARRAY.equals(propertyName)) {
		  	result = new String[]{};
		} else if ("CommonSelectableDataModel.SDO_READ_ONLY".equals(propertyName))
		  	result = new Boolean("false");
		return result;
	}
	
	/*
	 * Computes default SDO name based on a base name derived off the associated CMP bean.
	 * A index integer is appended to this base name until a name is found for which no SDO model 
	 * exists.
	 */
	public String computeDefaultSDOName() {
	  	
		return computeDefaultSDOName(1);
	}
	
	/**
	 * Tries the base name first and then appends the counter, which starts at i. For example, with
	 * base name "Account" where "Account" and "Account1" already exist, the names tried are
	 * "Account", then "Account1", then "Account2", and "Account2" is returned. Returns null when
	 * no bean is set.
	 */
	protected String computeDefaultSDOName(int i) {
	  	
		ContainerManagedEntity cmpBean = getContainerManagedEntity();
		if (cmpBean == null)
		  	return null;		
		String baseDefaultName = EjbSdoUtil.INSTANCE.getDefaultSdoName(cmpBean);	
		StringBuffer res = new StringBuffer(baseDefaultName);
		// The buffer is rebuilt from the base name on each pass, so suffixes are replaced and
		// never pile up.
		while (modelExists(cmpBean,res.toString())) {
		  	res.setLength(0);
		  	res.append(baseDefaultName);
		  	res.append(i++);  	
		}	

		return res.toString();		
	}
	/**
	 * Checks the current SDO_NAME against the project models of the current bean.
	 */
	public boolean modelExists() {
	  	
		return modelExists(getContainerManagedEntity(),getSDOName());
	}
	
	/**
	 * A model counts as existing only if the bean's project has an SDO project model and that
	 * model finds an entry for this bean and name; with no project model the answer is false.
	 */
	public boolean modelExists(ContainerManagedEntity cmpBean,String sdoName) {
	
	  	ProjectSDOModel sdoProjectModel = WsSdoModelFactory.eINSTANCE.getProjectSDOModel(ProjectUtilities.getProject(cmpBean)); 	
	  	if (sdoProjectModel != null)
	  	  	return sdoProjectModel.getModelByBean(cmpBean,sdoName) != null; 
	  	return false;
	}
	
	/**
	 * Same lookup as modelExists, but it returns the model found, or null.
	 */
	public SDOModel getExistingSDOModel() {
	   	
		ProjectSDOModel sdoProjectModel = WsSdoModelFactory.eINSTANCE.getProjectSDOModel(ProjectUtilities.getProject(getContainerManagedEntity())); 	
	  	if (sdoProjectModel != null)
	  	  	return sdoProjectModel.getModelByBean(getContainerManagedEntity(),getSDOName());
	  	return null;		
	}
	
  	public String getSDOName() {
	  	
		return getStringProperty(SDO_NAME);
   }
	
	public String [] getSDONameArray() {
	  	
		return (String []) getProperty(SDO_NAME_ARRAY);
	}
	
	public void setSDONameArray(String [] sdoNameArray) {
	  	
		setProperty(SDO_NAME_ARRAY,sdoNameArray);
	}
	
	/**
	 * An empty name is ignored and a name already present is not added again, and a new array is
	 * stored each time. For example, ["A"] plus "B" gives ["A","B"], and adding "A" again leaves
	 * the contents unchanged.
	 */
	public void updateSDONameArray(String sdoName) {
	  	
		if (sdoName.length() == 0)
		  	return;  
		
		List temp = new ArrayList(Arrays.asList(getSDONameArray())); 
		if (!temp.contains(sdoName))
		  temp.add(sdoName);
		setSDONameArray((String []) temp.toArray(new String[temp.size()])); 
	}
	
	/*
	 * Returns the list of SdoCmrCreationDataModel(s) corresponding to this containers CMRField(s).
	 */

	public List getCMRDataModels() {
	  	
		// The cached list is returned when present, so every later call shares one list instance.
		List cmrAttrs = (List)getProperty(CMR_DATA_MODELS);
	  	if (cmrAttrs != null)
	  		return cmrAttrs;  
	  	
		ContainerManagedEntity cmpBean = getContainerManagedEntity();
		// With no bean the result is null rather than an empty list, and callers that loop over it
		// need a bean to be set.
		if (cmpBean == null)
		  	return null;  	  
	  	
	  	List roles = cmpBean.getRoles();
	  	cmrAttrs = new ArrayList(roles.size());
	  	// The list is stored before it is filled, so CMR_DATA_MODELS already counts as set while
	  	// the children are being created.
	  	setProperty(CMR_DATA_MODELS,cmrAttrs);
	  	for (int i = 0; i < roles.size(); i++) {
	  	  	CommonRelationshipRole role = (CommonRelationshipRole)roles.get(i);
	  	  	if (shouldCreateCMRDataModel(role)) {
	  	  		cmrAttrs.add(createCMRDataModel(role));
	  	  	}
	  	} 
	  	
	  	return cmrAttrs;
	}

	/**
	 * Only navigable roles get a child model; subclasses can narrow this further.
	 */
	protected boolean shouldCreateCMRDataModel(CommonRelationshipRole role) {
	  	   	  	
		return role.isNavigable();
	}
	
	/*
	 * Returns the list of "visible" CMR data models, i.e. those that are not
	 * the "opposite" of another CMR data model.
	 */
	
	public List getVisibleCMRDataModels() {
	  		  	
		// Looks only at direct children; the flattened variants below walk the whole tree.
		List cmrDataModels = getCMRDataModels();
		List visibleCMRDataModels = new ArrayList();
		for (int i = 0; i < cmrDataModels.size(); i++) {
		  	SdoCmrCreationDataModel cmrDataModel = (SdoCmrCreationDataModel)cmrDataModels.get(i);
		  	if (!cmrDataModel.isOpposite())
		  	  visibleCMRDataModels.add(cmrDataModel);
		}
		return visibleCMRDataModels;
	}
	
	/*
	 * Returns the list of selected CMR data models.
	 */ 
	public List getSelectedCMRDataModels() {
	  	
	  	// Lists that were never built have no selection, so the method returns empty without
	  	// building them.
	  	if (!isSet(CMR_DATA_MODELS))
	  	  	return Collections.EMPTY_LIST;
	 	List allCmrDataModels = getCMRDataModels();
	  	List selectedCMRDataModels = new ArrayList(allCmrDataModels.size());
	  	for (int i = 0; i < allCmrDataModels.size(); i++) {
			SdoCmrCreationDataModel cmrDataModel = (SdoCmrCreationDataModel)allCmrDataModels.get(i);
	  	  	if (cmrDataModel.isSelected()) 
	  	  		selectedCMRDataModels.add(cmrDataModel);
	  	}
	  	return selectedCMRDataModels;
	}
	
	/*
	 * Returns the list of selected, visible CMR data models ONLY
	 */ 
	public List getSelectedVisibleCMRDataModels() {
	  	
	  	if (!isSet(CMR_DATA_MODELS))
	  	  	return Collections.EMPTY_LIST;
	 	List allCmrDataModels = getCMRDataModels();
	  	List selectedCMRDataModels = new ArrayList(allCmrDataModels.size());
	  	for (int i = 0; i < allCmrDataModels.size(); i++) {
			SdoCmrCreationDataModel cmrDataModel = (SdoCmrCreationDataModel)allCmrDataModels.get(i);
	  	  	if (cmrDataModel.isSelected() && !cmrDataModel.isOpposite()) 
	  	  		selectedCMRDataModels.add(cmrDataModel);
	  	}
	  	return selectedCMRDataModels;
	}
	
	/*
	 * Gets a flattened list of CMR data models for opposite attribute.
	 */
	
	public List getOppositeCMRsDataModelsFlattened() {

	  	return getOppositeCMRsDataModelsFlattened(new ArrayList());
	}
	
	// Private helper method
	
	private List getOppositeCMRsDataModelsFlattened(List oppositeCMRs) {
	  	
		List cmrDataModels = getCMRDataModels();
		for (int i = 0; i < cmrDataModels.size(); i++) {
		  	EJBSDOCreationDataModel dataModel = (EJBSDOCreationDataModel)cmrDataModels.get(i);
		  	if (!oppositeCMRs.contains(dataModel)) {
		  		if (dataModel.isOpposite())
		  	  		oppositeCMRs.add(dataModel);
		  		else 
		  	  		dataModel.getOppositeCMRsDataModelsFlattened(oppositeCMRs);
		  	}
		}
	    return oppositeCMRs;
	}
	
	/*
	 * Gets the flattened list of all "visible" CMR data models.
	 */
	
	public List getVisibleCMRsDataModelsFlattened() {

	  	return getVisibleCMRsDataModelsFlattened(new ArrayList());
	}
	
	// Private helper method
	
	private List getVisibleCMRsDataModelsFlattened(List visibleCMRs) {
	  	
		List cmrDataModels = getCMRDataModels();
		for (int i = 0; i < cmrDataModels.size(); i++) {
		  	EJBSDOCreationDataModel dataModel = (EJBSDOCreationDataModel)cmrDataModels.get(i);
		  	// Each model is added before its children are visited, so a model reached again
		  	// through a cyclic relationship is skipped instead of being walked again.
		  	if (!visibleCMRs.contains(dataModel) && !dataModel.isOpposite()) {
	  	  		visibleCMRs.add(dataModel);
	  	  		dataModel.getVisibleCMRsDataModelsFlattened(visibleCMRs);
		  	}
		}
	    return visibleCMRs;
	}
	
	/*
	 * Forces the SDO names of all opposite CMR data models whose entity is the
	 * same as this model's entity to match this model's SDO name.
	 */
	
	public void updateOppositeCMRsSDONameForSameTypeEntity() {
	  
	  	// Entities are compared by identity, so only opposites that point to this very bean object
	  	// get its name.
	  	List oppositeCMRs = getOppositeCMRsDataModelsFlattened();
	  	for (int i = 0; i < oppositeCMRs.size(); i++) {
	  	  	EJBSDOCreationDataModel dataModel = (EJBSDOCreationDataModel)oppositeCMRs.get(i);
	  	  	if (getContainerManagedEntity() == dataModel.getContainerManagedEntity())
	  	  	  dataModel.setProperty(SDO_NAME,getSDOName());
	  	}
	}
	
	/*
	 * Returns a non-duplicated list of selected CMR data models.  This method
	 * ignores CMR data models whose corresponding SDO model has already been
	 * created and whose SDO name appears in the passed in list of resource names.
	 */
	
	public List getSelectedUniqueCMRDataModelsFlattened(Set resourceNames) {
	  	
		// resourceNames is changed in place and shared down the recursion, so SDO names become
		// unique across the whole tree.
		List selectedCMRDataModels = getSelectedCMRDataModels();
	  	if (selectedCMRDataModels.isEmpty())
	  	  	return Collections.EMPTY_LIST;
	 
	  	List result = new ArrayList(selectedCMRDataModels.size());
		for (int i = 0; i < selectedCMRDataModels.size(); i++) {
		 	 SdoCmrCreationDataModel cmrDataModel = (SdoCmrCreationDataModel)selectedCMRDataModels.get(i);
		  	 String sdoName = cmrDataModel.getStringProperty(SDO_NAME);
		  	 // A child is added only if it is not yet in the result, has no existing SDO model,
		  	 // and its name has not been claimed yet. Children that are skipped are still recursed
		  	 // into below.
		  	 if (!result.contains(cmrDataModel) && !cmrDataModel.modelExists())
		  	   	if (!resourceNames.contains(sdoName)) {
		  	   	  	result.add(cmrDataModel);
		  	   	  	resourceNames.add(sdoName);
		  	   	}
		  	 result.addAll(cmrDataModel.getSelectedUniqueCMRDataModelsFlattened(resourceNames));
		}
		return result;
	}
	
/*
	 * Returns a flattened list of selected, visible CMR data models.  This method
	 * ignores CMR data models whose corresponding SDO model has already been
	 * created.
	 */
	
	public List getSelectedVisibleCMRDataModelsFlattened() {
	  	
		List selectedCMRDataModels = getSelectedCMRDataModels();
	  	if (selectedCMRDataModels.isEmpty())
	  	  	return Collections.EMPTY_LIST;
	 
	  	List result = new ArrayList(selectedCMRDataModels.size());
		for (int i = 0; i < selectedCMRDataModels.size(); i++) {
		 	 SdoCmrCreationDataModel cmrDataModel = (SdoCmrCreationDataModel)selectedCMRDataModels.get(i);
		  	 String sdoName = cmrDataModel.getStringProperty(SDO_NAME);
		  	 // Children that already have a model, and opposite children, are left out of the
		  	 // result, but the recursion below still runs for every selected child.
		  	 if (!result.contains(cmrDataModel) && !cmrDataModel.modelExists())
		  	   	  	if (!cmrDataModel.isOpposite())
		  	   	  		result.add(cmrDataModel);
		  	 result.addAll(cmrDataModel.getSelectedVisibleCMRDataModelsFlattened());
		}
		return result;
	}	
	/*
	 * Returns the list of selected SdoCmpAttributeSelectionModel(s) corresponding to this
	 * containers CMPAttribute(s)
	 */
	
	public List getSelectedCMPDataModels() {
 	  	
	  	// Returns empty without building the attribute list when it was never requested.
	  	if (!isSet(CMP_ATTRIBUTE_MODELS))
	  	  	return Collections.EMPTY_LIST;
	  	List allCmpAttrDataModels = getCMPAttributeDataModels();
	  	List selectedCmpAttrDataModels = new ArrayList(allCmpAttrDataModels.size());
	  	for (int i = 0; i < allCmpAttrDataModels.size(); i++) {
			SdoCmpAttributeSelectionModel cmpAttrDataModel = (SdoCmpAttributeSelectionModel)allCmpAttrDataModels.get(i);
	  	  	if (cmpAttrDataModel.isSelected())
	  	   		selectedCmpAttrDataModels.add(cmpAttrDataModel);
	  	}
	  	return selectedCmpAttrDataModels;
	}
	
	// Helper method which creates a SdoCmrCreationDataModel from a CommonRelationshipRole.
	
	private SdoCmrCreationDataModel createCMRDataModel(CommonRelationshipRole role) {
	  												   	      
	  	SdoCmrCreationDataModel cmrDataModel = new SdoCmrCreationDataModel();
	  	ContainerManagedEntity targetEntity = role.getTypeEntity();
	  	// Key roles, and roles that the RDB mapping makes required, cannot be deselected.
	  	cmrDataModel.setUnSelectable(role.isKey() || isRequiredCMRField(getContainerManagedEntity(),role));
	  	cmrDataModel.setProperty(CMP_BEAN,targetEntity);	  	  	
	  	cmrDataModel.setProperty("EJBSDOCmrCreationDataModel.ROLE",role);	
	  	cmrDataModel.setParentDataModel(this);
	  	// Called only after the target bean, the role and the parent have been stored on the
	  	// child.
	  	cmrDataModel.computeOpposite();
	    // Under a selected parent, a required child that is not an opposite starts out selected,
	    // so required relationships are never left out.
	    if (isSelected() && cmrDataModel.isUnSelectable() && !cmrDataModel.isOpposite())
		  	cmrDataModel.setSelected(true);		  		 	
	  	return cmrDataModel;
	}
	
	/**
	 * For this top-level model there is no opposite to work out, so nothing is done.
	 */
	public void computeOpposite() {
	  // EJBSDOCreationDataModel as top-level datamodel has no "opposite" attribute
	}
	
	public boolean relationShipTraversed() {
	  // EJBSDOCreationDataModel as top-level datamodel has no "relationShipTraversed" attribute
	  return false;  
	}
	
	/*
	 * Returns a list of SDOCmpAttributeDataModel(s) corresponding to the CMPFields of the 
	 * associated container managed entity.
	 */
	public List getCMPAttributeDataModels() {
			
		// Built once and cached like the CMR list: the list is stored before it is filled, and the
		// result is null when no bean is set.
		List cmpAttrs = (List)getProperty(CMP_ATTRIBUTE_MODELS);
		if (cmpAttrs != null)
		  	return cmpAttrs;

		ContainerManagedEntity cmpBean = getContainerManagedEntity();
		if (cmpBean == null)
		  	return null;  
		
		// Only attributes that pass the modelled persistent attribute filter become selectable
		// fields.
		ModelledPersistentAttributeFilter filter = ModelledPersistentAttributeFilter.singleton();
	  	List filteredFeatures = cmpBean.getFilteredFeatures(filter);
	  	cmpAttrs = new ArrayList(filteredFeatures.size());
		setProperty(CMP_ATTRIBUTE_MODELS,cmpAttrs);
	  	for (int i = 0; i < filteredFeatures.size(); i++) {
	  	  	 cmpAttrs.add(createCMPAttributeDataModel(cmpBean,(CMPAttribute)filteredFeatures.get(i)));
	  	}
		 return cmpAttrs;
	}
	
	// Private helper method which creates a SDOCmpAttributeDataModel from a CMPAttribute.
	
	private SdoCmpAttributeSelectionModel createCMPAttributeDataModel(ContainerManagedEntity cmpBean,
											  CMPAttribute cmpAttribute) {																		
		// Each attribute child starts with the parent's selection and is unselectable when it is a
		// key or a required field.
		SdoCmpAttributeSelectionModel cmpAttrDataModel = new SdoCmpAttributeSelectionModel();
		cmpAttrDataModel.setParentDataModel(this);
		cmpAttrDataModel.setUnSelectable(cmpAttribute.isKey() || isRequiredCMPField(cmpBean,cmpAttribute));
	  	cmpAttrDataModel.setProperty("CMPAttributeSelectionModel.CMP_ATTRIBUTE",cmpAttribute);	  	  	
		cmpAttrDataModel.setSelected(isSelected());
		return cmpAttrDataModel;
	}
	
	protected boolean doSetProperty(String propertyName, Object propertyValue) {
		 
		// The value is stored first, so the propagation below reads the new selection and
		// read-only state.
		boolean result = super.doSetProperty(propertyName,propertyValue);
	  	if ("CommonSelectableDataModel.IS_SELECTED".equals(propertyName)) {

		    // A change made by the user on this node is pushed to all children. A change that came
		    // up from a child only re-selects the required children, so the siblings the user
		    // chose are kept.
		    if (!isUpdatingFromChild()) 
			  	setSelectionForChildren();		      
	    	else 
			  	setSelectionForUnSelectableChildren();
		}
	  	if ("CommonSelectableDataModel.SDO_READ_ONLY".equals(propertyName)) {
	  		// Read-only changes what isUnSelectable reports, so the required children are
	  		// re-selected after the read-only flag has been passed on.
	  		setReadOnlyForChildren();
	  		setSelectionForUnSelectableChildren();
	  	}
	  	
	  	return result;
	}
	
	/**
	 * Builds the CMR list if needed and copies this model's read-only flag to every child that is
	 * not an opposite.
	 */
	protected void setReadOnlyForChildren() {
	  	
		List dataModels = getCMRDataModels();
	  	for (int i = 0; i < dataModels.size(); i++) {
	  		SdoCmrCreationDataModel cmrCreatDM = (SdoCmrCreationDataModel)dataModels.get(i);
	  		if (!cmrCreatDM.isOpposite())
	  	    	cmrCreatDM.setReadOnly(isReadOnly());
	  	}
	}
	
	/**
	 * A read-only model never reports itself as unselectable, whatever the stored flag says.
	 */
	public boolean isUnSelectable() {
	  	
		if (isReadOnly())
		  	return false;	  	
		return getBooleanProperty("CommonSelectableDataModel.IS_UNSELECTABLE");
	}
	
	// Private helper method which sets the children's IS_SELECTED property based on that of the parent. 
	
	private void setSelectionForChildren() {
	  	
		// Attribute children always follow the parent. CMR children are all deselected when the
		// parent is deselected, but when it is selected only required ones are switched on, so
		// optional relationships stay as the user left them. Lists that were never built are left
		// untouched.
		boolean isSelected = isSelected();
		if (isSet(CMP_ATTRIBUTE_MODELS)) {
			List cmpAttributeDataModels = getCMPAttributeDataModels();
			for (int i = 0; i < cmpAttributeDataModels.size(); i++)
			  ((CommonSelectableDataModel)cmpAttributeDataModels.get(i)).setSelected(isSelected);
		}
		
		if (!isSelected && isSet(CMR_DATA_MODELS)) {
			List cmrDataModels = getCMRDataModels();
			for (int i = 0; i < cmrDataModels.size(); i++) {
				SdoCmrCreationDataModel dataModel = (SdoCmrCreationDataModel)cmrDataModels.get(i);
				if (!dataModel.isOpposite())
				  dataModel.setSelected(isSelected);
			}	
		} else if (isSelected && isSet(CMR_DATA_MODELS)) {
			List cmrDataModels = getCMRDataModels();
			for (int i = 0; i < cmrDataModels.size(); i++) {
				SdoCmrCreationDataModel dataModel = (SdoCmrCreationDataModel)cmrDataModels.get(i);		
				if (dataModel.isUnSelectable() && !dataModel.isOpposite())
				  dataModel.setSelected(isSelected);
			}	
	  	}
	}
	
	// Private helper method which sets the selection status of the UNSELECTABLE child nodes(s)
	
	private void setSelectionForUnSelectableChildren() {
	  	
		// Does nothing when the parent is deselected. When it is selected, only required children
		// that are not yet selected are set, so children already selected are not set again.
		boolean isSelected = isSelected();
		if (isSelected && isSet(CMP_ATTRIBUTE_MODELS)) {
			List cmpAttributeDataModels = getCMPAttributeDataModels();
			for (int i = 0; i < cmpAttributeDataModels.size(); i++) {
			  	CommonSelectableDataModel cmpDataModel = (CommonSelectableDataModel)cmpAttributeDataModels.get(i);
			  	if (cmpDataModel.isUnSelectable() && !cmpDataModel.isSelected())			  	  	
			  	  	cmpDataModel.setSelected(isSelected);
			}
		}
		
		if (isSet(CMR_DATA_MODELS) && isSelected) {
			List cmrDataModels = getCMRDataModels();
			for (int i = 0; i < cmrDataModels.size(); i++) {
				SdoCmrCreationDataModel dataModel = (SdoCmrCreationDataModel)cmrDataModels.get(i);		
				if (dataModel.isUnSelectable() && !dataModel.isOpposite() && !dataModel.isSelected())
				  dataModel.setSelected(isSelected);
			}	
	  	}
	}
	
	/**
	 * The default state means every CMP attribute selected and no CMR selected; lists that were
	 * never built count as default.
	 */
	public boolean isDefaultFieldsSelected() {
		 return isDefaultCMPFieldsSelected() && isDefaultCMRFieldsSelected();
	}
	
	private boolean isDefaultCMRFieldsSelected() {
		
		if (!isSet(CMR_DATA_MODELS))
		  return true;
		return getSelectedCMRDataModels().isEmpty();
	}
	
	private boolean isDefaultCMPFieldsSelected() {

		if (!isSet(CMP_ATTRIBUTE_MODELS))
	   	  	return true;
	    return getSelectedCMPDataModels().size() == getCMPAttributeDataModels().size();
	}
	
	protected IStatus doValidateProperty(String propertyName) {
	
	  	// Extra checks run only for SDO_NAME, and only when the superclass accepted it.
	  	IStatus status = super.doValidateProperty(propertyName);
	  	if ((status == WTPOperationDataModel.OK_STATUS) && propertyName.equals(SDO_NAME)){
	  	  	// The SDO name must be a valid Java type name; otherwise an error is returned with
	  	  	// message key "1" and the name.
	  	  	if (JavaConventions.validateJavaTypeName(getSDOName()) != JavaModelStatus.VERIFIED_OK)
	  	  		status = WTPCommonPlugin.createErrorStatus(SDOMessage.getResourceString("1",new Object[]{getSDOName()}));
		    else if (isSelected() && getContainerManagedEntity().getVersionID() == 11)
		  	   	status = WTPCommonPlugin.createErrorStatus(SDOMessage.getResourceString("5"));
		    else 
		  	   	status = validateSelectedVisibleCMRModels();          
	  	}

		return status;
	}
	
	/**
	 * Validates each selected, visible CMR child in turn and returns the first status that is not
	 * OK, or OK when every one passes or there are none.
	 */
	public IStatus validateSelectedVisibleCMRModels() {
	  	
		List cmrDataModels = getSelectedVisibleCMRDataModels();
	  	IStatus status = null;
	  	for (int i = 0; i < cmrDataModels.size(); i++) {
	  		EJBSDOCreationDataModel dataModel = (EJBSDOCreationDataModel)cmrDataModels.get(i);
	  		if ((status = dataModel.validateDataModel(true)) != WTPOperationDataModel.OK_STATUS)
	  		  return status; 
	  	}
	  	return WTPOperationDataModel.OK_STATUS;
	}
	
	/**
	 * The top-level model is never an opposite, so the list helpers always treat it as visible.
	 */
	public boolean isOpposite() {
	  	
		return false;
	}

	public boolean hasSelectedVisibleChildren() {
	  	
		// Lists that were never built count as having nothing selected.
		return !getSelectedCMPDataModels().isEmpty() || !getSelectedVisibleCMRDataModels().isEmpty();
	} 
	
	/**
	 * Attributes are set first, then the CMR children are reset and initialized in turn down the
	 * tree.
	 */
	public void initializeDataModel() {
	  	
		initializeCMPAttributes();
	  	initializeCMRAttributes();
	}
	
	private void initializeCMPAttributes() {

	  	List cmpAttributeDataModels = getCMPAttributeDataModels();
	  	for (int i = 0; i < cmpAttributeDataModels.size(); i++)
	  		((SdoCmpAttributeSelectionModel)cmpAttributeDataModels.get(i)).setSelected(isSelected());
	}
	
	// Private helpermethod initializing CMR data model(s)

	private void initializeCMRAttributes() {
	  	  	
		List cmrDataModels = getCMRDataModels();
	  	for (int i = 0; i < cmrDataModels.size(); i++) {
	  		SdoCmrCreationDataModel cmrDataModel = (SdoCmrCreationDataModel)cmrDataModels.get(i);
	  		// Opposite children are left alone. The others are deselected and uncontained, and if
	  		// their current name already names an existing model they are given a fresh unique
	  		// default name.
	  		if (!cmrDataModel.isOpposite()) {
	  		  	cmrDataModel.setSelected(false);
	  		  	cmrDataModel.setContained(false);
				if (cmrDataModel.modelExists())				
				    cmrDataModel.setProperty(SDO_NAME,cmrDataModel.getDefaultProperty(SDO_NAME));
				cmrDataModel.initializeDataModel();
	  		}
	  	}  
	}
	
	/**
	 * A model without field descriptors leaves this tree unchanged. For example, descriptors
	 * "balance" (not contained) and "owner" (contained) give the field names [balance, owner] and
	 * the contained list [owner]. An attribute named balance is then selected, and a role named
	 * owner is selected and marked contained.
	 */
	public void synchronizeDataModel(SDOModel sdoModel) {
	  	
		if (sdoModel.getFieldDescriptors() == null)
	      return;
		List containedFields = new ArrayList();
	  	List fieldNames = getFieldNameList(sdoModel,containedFields);
		syncCMPAttributes(sdoModel,fieldNames);
		syncCMRAttributes(sdoModel,fieldNames,containedFields);	
	}
	
	/**
	 * Attributes are matched by name: present in the SDO means selected, absent means deselected.
	 * Children without an attribute property are skipped.
	 */
	private void syncCMPAttributes(SDOModel sdoModel,List fieldNames) {
	  	
		List cmpAttributeDataModels = getCMPAttributeDataModels();
		for (int i = 0; i < cmpAttributeDataModels.size(); i++) {
		  	SdoCmpAttributeSelectionModel cmpDataModel = (SdoCmpAttributeSelectionModel)cmpAttributeDataModels.get(i);
		  	CMPAttribute cmpAttr = (CMPAttribute)cmpDataModel.getProperty("CMPAttributeSelectionModel.CMP_ATTRIBUTE");
			if (cmpAttr != null){
			  	if (fieldNames.contains(cmpAttr.getName()))
			  	  	cmpDataModel.setSelected(true);
			  	else 
			  	  	cmpDataModel.setSelected(false);		  	
			}
		}
	}
	
	private void syncCMRAttributes(SDOModel sdoModel,List fieldNames,List containedFields) {
	  	
		List cmrDataModels = getCMRDataModels();
		for (int i = 0; i < cmrDataModels.size(); i++) {
			SdoCmrCreationDataModel cmrDataModel = (SdoCmrCreationDataModel)cmrDataModels.get(i);
			// Every child is first cleared, so roles missing from the SDO end up deselected.
			cmrDataModel.setSelected(false);
			cmrDataModel.setContained(false);
		  	CommonRelationshipRole role = (CommonRelationshipRole)cmrDataModel.getProperty("EJBSDOCmrCreationDataModel.ROLE");
		  
			if (role != null) {
			  	if (fieldNames.contains(role.getName())) {
				  	cmrDataModel.setSelected(true);			  	  						  	  
				  	if (containedFields.contains(role.getName()))
		  	          	cmrDataModel.setContained(true);
			  	}

			  	FieldDescriptor fieldDesc = getFieldDescByName(sdoModel,role.getName());
			  	// If the field links to a target SDO model, the child takes that model's name and,
			  	// unless it is an opposite, is synchronized with it recursively. Otherwise it gets
			  	// a fresh default name and is reset.
			  	if (fieldDesc != null && fieldDesc.getTargetSDOModel() != null){
			  	  	cmrDataModel.setProperty(SDO_NAME,fieldDesc.getTargetSDOModel().getSdoName());
			  	  	if (!cmrDataModel.isOpposite())
			  	  	  cmrDataModel.synchronizeDataModel(fieldDesc.getTargetSDOModel());
			  	} else {
			      	cmrDataModel.setProperty(SDO_NAME,cmrDataModel.getDefaultProperty(SDO_NAME));
			      	cmrDataModel.initializeDataModel();
			    }
			}
	  	}
	}
	
	/**
	 * Fills containedFields in place as a second output while it returns all field names in
	 * descriptor order.
	 */
	private List getFieldNameList(SDOModel sdoModel,List containedFields) {
	  	
		List result = new ArrayList(sdoModel.getFieldDescriptors().size());
	  	for (int i = 0; i < sdoModel.getFieldDescriptors().size(); i++) {
	  	  	FieldDescriptor fieldDesc = (FieldDescriptor)sdoModel.getFieldDescriptors().get(i);
	  	  	result.add(fieldDesc.getName());
	  	  	if (fieldDesc.isContained())
	  	  	  containedFields.add(fieldDesc.getName());
	  	}
	  	return result;
	}	

	/**
	 * Linear search that returns the first descriptor with an exactly equal name, or null.
	 */
	private FieldDescriptor getFieldDescByName(SDOModel sdoModel,String fieldName) {
	  	
		List result = new ArrayList(sdoModel.getFieldDescriptors().size());
	  	for (int i = 0; i < sdoModel.getFieldDescriptors().size(); i++) {
	  	  	FieldDescriptor fieldDesc = (FieldDescriptor)sdoModel.getFieldDescriptors().get(i);
	  	  	if (fieldDesc.getName().equals(fieldName))
	  	  	  return fieldDesc;
	  	}
	  	return null;
	}	
	
	private boolean isRequiredCMPField(ContainerManagedEntity cmpBean,CMPAttribute cmpAttr) {
	  	
		return EjbSdoUtil.isRequiredCMPField(getRDBEjbMapper(cmpBean),cmpBean,cmpAttr);
	}
	
	private boolean isRequiredCMRField(ContainerManagedEntity cmpBean,CommonRelationshipRole cmrRole) {
	  	
		return EjbSdoUtil.isRequiredCMRField(getRDBEjbMapper(cmpBean),cmpBean,cmrRole);
	}
	
	/**
	 * The mapper is cached only when the lookup finds one, so a missing mapper is looked up again
	 * on every call.
	 */
	private RDBEjbMapper getRDBEjbMapper(ContainerManagedEntity cmpBean) {
	  
	  	if (isSet(RDB_EJB_MAPPER))
	  		return (RDBEjbMapper)getProperty(RDB_EJB_MAPPER);	
	  	RDBEjbMapper rdbEjbMapper = EjbSdoUtil.getRDBEjbMapperFor(cmpBean);
	  	if (rdbEjbMapper!= null)
	  	  	setProperty(RDB_EJB_MAPPER,rdbEjbMapper);
	  	
	  	return rdbEjbMapper;
	}
	
	// Returns the CMP_SDO_MODELS map, creating it on first use.
	
	public Map getCMPSdoModelMap() {
	  	
		Map  cmpSdoModelMap = (Map)getProperty(CMP_SDO_MODELS); 
	  	if (cmpSdoModelMap == null) {
	  	  	cmpSdoModelMap = new HashMap();
	  	  	setProperty(CMP_SDO_MODELS,cmpSdoModelMap);
	  	}
	  	return cmpSdoModelMap;
	}
	
	public void clearCMPSdoModelMap() {
	  	
		// Setting the property to null makes the next getCMPSdoModelMap call start a new, empty
		// map.
		setProperty(CMP_SDO_MODELS,null);
	}	 
}
