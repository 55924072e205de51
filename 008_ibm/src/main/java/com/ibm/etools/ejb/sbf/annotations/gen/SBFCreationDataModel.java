/*
 * Collects the settings needed to generate an SBF over the CMP beans of one EJB jar. It keeps one
 * selectable sub data model per CMP bean in the jar of the first selected bean. Defaults depend on
 * each other: SBF_NAME comes from the first selected bean, the four class names come from SBF_NAME
 * and SBF_PACKAGE, and the JNDI names come from the class names. doSetProperty and propertyChanged
 * send default-change notices along that chain. Existing SBFs and their value objects are looked
 * up by name in the project SBF model of the jar's project. getDefaultOperation hands the model to
 * SBFComposedOperation.
 */
package com.ibm.etools.ejb.sbf.annotations.gen;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.codegen.EJBGenHelpers;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.SBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelFactory;
import com.ibm.etools.ejb.sbf.handler.SBFTags;
import com.ibm.etools.ejb.sbf.util.SBFMessage;
import com.ibm.etools.ejb.sbf.util.SBFUtil;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.annotations.gen.EJBSDOCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModelEvent;
import com.ibm.wtp.common.plugin.WTPCommonPlugin;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.internal.core.JavaModelStatus;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaPackage;

/**
 * Encapsulates all of the requirements for creating a SBF.
 */
public class SBFCreationDataModel extends WTPOperationDataModel implements SBFTags {

    /**
     * Holds a List of EJBSDOCreationDataModel, one per CMP bean of the jar, in the jar's bean
     * order; it is set only by initializeFromSelection.
     */
    public static final String SDO_MODELS = "SBFCreationDataModel.SDO_MODELS"; //$NON-NLS-1$

    /**
     * Holds the EJBJar; the project, the project SBF model and the bean-name clash check are all
     * derived from it, so it must be set before those lookups.
     */
    public static final String EJB_JAR = "SBFCreationDataModel.EJB_JAR"; //$NON-NLS-1$

    /**
     * Short SBF name; unless set, it defaults to the first selected bean's name plus "Facade",
     * e.g. bean "Order" gives "OrderFacade".
     */
    public static final String SBF_NAME = "SBFCreationDataModel.SBF_NAME"; //$NON-NLS-1$

    public static final String SBF_GEN_SOURCE_FOLDER = "SBFCreationDataModel.SBF_GEN_SOURCE_FOLDER"; //$NON-NLS-1$

    public static final String SBF_PACKAGE = "SBFCreationDataModel.SBF_PACKAGE"; //$NON-NLS-1$

    public static final String EXTENDS = "SBFCreationDataModel.EXTENDS"; //$NON-NLS-1$

    public static final String HOME_LOCAL_CLASS = "SBFCreationDataModel.HOME_LOCAL_CLASS"; //$NON-NLS-1$

    public static final String HOME_REMOTE_CLASS = "SBFCreationDataModel.HOME_REMOTE_CLASS"; //$NON-NLS-1$

    public static final String INTERFACE_LOCAL_CLASS = "SBFCreationDataModel.INTERFACE_LOCAL_CLASS"; //$NON-NLS-1$

    public static final String INTERFACE_REMOTE_CLASS = "SBFCreationDataModel.INTERFACE_REMOTE_CLASS"; //$NON-NLS-1$

    public static final String JNDI_NAME = "SBFCreationDataModel.JNDI_NAME"; //$NON-NLS-1$

    public static final String LOCAL_JNDI_NAME = "SBFCreationDataModel.LOCAL_JNDI_NAME"; //$NON-NLS-1$

    public static final String VIEW_TYPE = "SBFCreationDataModel.VIEW_TYPE"; //$NON-NLS-1$

    public static final String TRANSACTION = "SBFCreationDataModel.TRANSACTION"; //$NON-NLS-1$

    public static final String TRANSACTION_TYPE = "SBFCreationDataModel.TRANSACTION_TYPE"; //$NON-NLS-1$

    /**
     * Initialize from an array selection.
     * 
     * @param selection
     *            [] to initialize the model from.
     */
    public void initializeFromSelection(Object[] selection) {
        initializeFromSelection(Arrays.asList(selection));
    }

    /**
     * Initialize from a List selection.
     * 
     * @param selection
     *            List to initialize the model from.
     */
    public void initializeFromSelection(List selection) {
        if (selection == null || selection.isEmpty())
            return;

        // from the ContainerManagedEntity find the EJBJar
        Object o = selection.get(0);
        // The first element must be a ContainerManagedEntity or this throws ClassCastException;
        // only its jar is used, and the rest of the selection only decides which beans start
        // selected.
        ContainerManagedEntity cmp = (ContainerManagedEntity) o;
        EJBJar jar = cmp.getEjbJar();
        // With no jar nothing is set, so SDO_MODELS stays empty.
        if (jar == null)
            return;

        // set the EJBJar property
        setProperty(EJB_JAR, jar);

        // get all the beans in the EJBJar and create a data model for each
        List beans = jar.getContainerManagedBeans();
        // A jar with no CMP beans leaves EJB_JAR set but SDO_MODELS unset, so getValueObjects then
        // returns an empty list.
        if (beans == null || beans.isEmpty())
            return;

        List sdoModels = new ArrayList();
        for (int i = 0; i < beans.size(); i++) {
            // get the bean
            Object obj = beans.get(i);
            ContainerManagedEntity bean = (ContainerManagedEntity) obj;

            // create the sub data model
            EJBSDOCreationDataModel sdoDataModel = new EJBSDOCreationDataModel();
            sdoDataModel.setProperty("EJBSDOCreationDataModel.CMP_BEAN", bean); //$NON-NLS-1$

            // determine if the current bean is selected
            boolean isSelected = selection.contains(bean);
            // A bean starts selected only if the selection contains it. This model also registers
            // as a listener of every sub model, so later selection changes reach propertyChanged.
            sdoDataModel.setBooleanProperty("CommonSelectableDataModel.IS_SELECTED", isSelected); //$NON-NLS-1$

            // add the data model
            sdoModels.add(sdoDataModel);

            // listen to property changes from the value object
            // so that we can notify the SBF_NAME to update
            sdoDataModel.addListener(this);
        }

        // set the list of data models
        setProperty(SDO_MODELS, sdoModels);
    }

    /**
     * @see com.ibm.wtp.common.operation.WTPOperationDataModel#propertyChanged(com.ibm.wtp.common.
     *      operation.WTPOperationDataModelEvent)
     */
    public void propertyChanged(WTPOperationDataModelEvent event) {
        // Only selection changes in a sub model matter here, because the default SBF_NAME is taken
        // from the first selected bean.
        if ("CommonSelectableDataModel.IS_SELECTED".equals(event.getPropertyName())) { //$NON-NLS-1$
            //notify a change in SDOModel selection (used to set the SBF
            // default name)
            notifyDefaultChange(SBF_NAME);
        }

        // Every event, including selection changes, is still passed on to the base class.
        super.propertyChanged(event);
    }

    /**
     * @see com.ibm.wtp.common.operation.WTPOperationDataModel#getDefaultOperation()
     */
    public WTPOperation getDefaultOperation() {
        return new SBFComposedOperation(this);
    }

    /**
     * Gets the primary bean for which the SBF is being created for. First checks if there is an existing
     * SBF with the name stored in SBF_NAME, if not then it gets a selected SDO bean from the list of
     * beans.
     */
    public ContainerManagedEntity getPrimaryContainerManagedEntity() {
        // An SBF that already exists under SBF_NAME takes precedence, so once the name matches
        // one, changing the selection no longer changes the primary bean.
        ContainerManagedEntity primaryBean = getContainerManagedEntityFromExistingSBF();
        if (primaryBean != null) return primaryBean;
        return getContainerManagedEntityFromSDOs();
    }

    //
    // Convenience method to get the "master" bean
    // This just travels the bean data list and returns the first
    // selected bean it finds.
    //
    protected ContainerManagedEntity getContainerManagedEntityFromSDOs() {
        // The list follows the jar's bean order, so "first selected" means first in that order,
        // not first clicked.
        List sdoModels = getValueObjects();

        for (int i = 0; i < sdoModels.size(); i++) {
            EJBSDOCreationDataModel sdoModel = (EJBSDOCreationDataModel) sdoModels.get(i);
            if (sdoModel.isSelected()) {
                return sdoModel.getContainerManagedEntity();
            }
        }
        return null;
    }

    //
    // Gets the primary bean of the existing SBF named by SBF_NAME,
    // or null if there is no such SBF.
    //
    protected ContainerManagedEntity getContainerManagedEntityFromExistingSBF() {
        SBFModel model = getExistingSBFModel();
        if (model == null) return null;
        return model.getPrimaryContainerManagedEntity();
    }

    /**
     * Gets the existing <code>SBFModel</code> object that matches the name stored in SBF_NAME,
     * otherwise null is returned.
     */
    public SBFModel getExistingSBFModel() {
        // Looks up by the current SBF_NAME, which may itself be the derived default; returns null
        // when no SBF of that name exists.
        return getProjectSBFModel().getModelByName(getSBFName());
    }

    /**
     * Gets the IProject that represents the user's selected EJB Project.
     */
    public IProject getProject() {
        return ProjectUtilities.getProject(getProperty(EJB_JAR));
    }

    /**
     * Convenience method for getting the client container IProject
     */
    public IProject getClientProject() {
        // Returns null when the project has no EJB nature runtime.
        EJBNatureRuntime ejbRT = EJBNatureRuntime.getRuntime(getProject());
        if (ejbRT == null) return null;
        return ejbRT.getEJBClientJARProject();
    }

    public ICompilationUnit getBeanClassSourceType() {
        // Returns null when no existing SBF and no selected sub model gives a primary bean.
        ContainerManagedEntity primaryBean = getPrimaryContainerManagedEntity();
        if (primaryBean != null) {
            JavaClass javaClass = primaryBean.getEjbClass();
            return EJBGenHelpers.getCompilationUnit(javaClass);
        }
        return null;
    }

    /**
     * The last three names belong to sub data models; registering them here makes them valid
     * property names on this model as well.
     */
    protected void initValidBaseProperties() {
        super.initValidBaseProperties();
        addValidBaseProperty(SDO_MODELS);
        addValidBaseProperty(EJB_JAR);
        addValidBaseProperty(SBF_NAME);
        addValidBaseProperty(SBF_GEN_SOURCE_FOLDER);
        addValidBaseProperty(SBF_PACKAGE);
        addValidBaseProperty(EXTENDS);
        addValidBaseProperty(TRANSACTION);
        addValidBaseProperty(TRANSACTION_TYPE);
        addValidBaseProperty(HOME_LOCAL_CLASS);
        addValidBaseProperty(HOME_REMOTE_CLASS);
        addValidBaseProperty(INTERFACE_LOCAL_CLASS);
        addValidBaseProperty(INTERFACE_REMOTE_CLASS);
        addValidBaseProperty(VIEW_TYPE);
        addValidBaseProperty(JNDI_NAME);
        addValidBaseProperty(LOCAL_JNDI_NAME);

        addValidBaseProperty("CommonSelectableDataModel.IS_SELECTED"); //$NON-NLS-1$
        addValidBaseProperty("EJBSDOCreationDataModel.SDO_NAME"); //$NON-NLS-1$
        addValidBaseProperty("EJBSDOCmrCreationDataModel.IS_CONTAINED"); //$NON-NLS-1$
    }

    /**
     * True only when the property was set explicitly and its string value differs from the
     * default. For example, SBF_NAME set to "OrderFacade" while the default is also "OrderFacade"
     * counts as unmodified.
     */
    public boolean isModified(String propertyName) {
        if (isSet(propertyName)) {
            Object property = getProperty(propertyName);
            // A value and a default that are both null count as unmodified.
            if (property == null && getDefaultProperty(propertyName) == null)
                return false;
            else
                return !getStringProperty(propertyName).equals(getDefaultProperty(propertyName));
        }
        return false;
    }

    protected Object getDefaultProperty(String propertyName) {
        // Defaults from the base class win; the derived defaults below are computed only when that
        // default is null.
        Object property = super.getDefaultProperty(propertyName);
        if (property == null) {
            if (SBF_NAME.equals(propertyName)) {
                // Uses the selection only. getPrimaryContainerManagedEntity would read SBF_NAME
                // again through getExistingSBFModel, and that read would come back here.
                ContainerManagedEntity primaryBean = getContainerManagedEntityFromSDOs();
                if (primaryBean != null) { return primaryBean.getName() + "Facade"; }
            } else if (SBF_GEN_SOURCE_FOLDER.equals(propertyName)) {
                ContainerManagedEntity primaryBean = getPrimaryContainerManagedEntity();
                // The generated source folder is offered only once a primary bean exists;
                // otherwise the default stays null.
                if (primaryBean != null) { return SBFUtil.GEN_SRC_PATH.toOSString(); }
            } else if (SBF_PACKAGE.equals(propertyName)) {
                return getCMPPackageName();
            } else if (EXTENDS.equals(propertyName)) {
                return "com.ibm.websphere.sbf.AbstractSDOFacade"; //$NON-NLS-1$
            } else if (VIEW_TYPE.equals(propertyName)) {
                return "both"; //$NON-NLS-1$
            } else if (TRANSACTION_TYPE.equals(propertyName)) {
                return "Container"; //$NON-NLS-1$
            } else if (TRANSACTION.equals(propertyName)) {
                return "Required"; //$NON-NLS-1$
            } else if (HOME_LOCAL_CLASS.equals(propertyName)) {
                // E.g. package "com.x" and name "OrderFacade" give "com.x.OrderFacadeLocalHome".
                return getDefaultClassName("LocalHome"); //$NON-NLS-1$
            } else if (HOME_REMOTE_CLASS.equals(propertyName)) {
                return getDefaultClassName("Home"); //$NON-NLS-1$
            } else if (INTERFACE_LOCAL_CLASS.equals(propertyName)) {
                return getDefaultClassName("Local"); //$NON-NLS-1$
            } else if (INTERFACE_REMOTE_CLASS.equals(propertyName)) {
                // The remote interface has no suffix, e.g. "com.x.OrderFacade".
                return getDefaultClassName(null);
            } else if (LOCAL_JNDI_NAME.equals(propertyName)) {
                // E.g. local home "com.x.OrderFacadeLocalHome" gives
                // "ejb/com/x/OrderFacadeLocalHome".
                return "ejb/" + getStringProperty(HOME_LOCAL_CLASS).replace('.', '/'); //$NON-NLS-1$
            } else if (JNDI_NAME.equals(propertyName)) {
                return "ejb/" + getStringProperty(HOME_REMOTE_CLASS).replace('.', '/'); //$NON-NLS-1$
            }
        }

        return property;
    }

    /**
     * Yields "" when there is no primary bean, no bean class or no package.
     */
    private String getCMPPackageName() {
        String defaultValue = "";
        ContainerManagedEntity primaryBean = getPrimaryContainerManagedEntity();
        if (primaryBean != null) {
            JavaClass javaClass = primaryBean.getEjbClass();
            if (javaClass != null) {
                JavaPackage pkg = javaClass.getJavaPackage();
                if (pkg != null) {
                    defaultValue = pkg.getPackageName();
                }
            }
        }
        return defaultValue;
    }

    private ProjectSBFModel getProjectSBFModel() {
        return (WsSbfModelFactory.eINSTANCE.getModel(getProject()));
    }

    /**
     * Gets the short name of the SBF to create.
     */
    public String getSBFName() {
        return getStringProperty(SBF_NAME);
    }

    /**
     * Gets the names of the <code>SBFModel</code> objects registered in the SBF model.
     */
    public List getSBFModelNameList() {
        // Names follow the order of the project's SBF models and may repeat if models share a
        // name.
        List sbfModels = getProjectSBFModel().getSbfModels();
        List sbfModelNames = new ArrayList(sbfModels.size());
        for (Iterator i = sbfModels.iterator(); i.hasNext();) {
            SBFModel sbfModel = (SBFModel) i.next();
            sbfModelNames.add(sbfModel.getName());
        }
        return sbfModelNames;
    }

    public List getSelectedValueObjects() {
        return getSelectedValueObjects(null);
    }

    /**
     * Returns a list of EJBSDOCreationDataModel subdatamodels.
     */
    public List getValueObjects() {
        List sdoModels = (List) getProperty(SDO_MODELS);
        // The empty fallback is immutable, so callers must not add to the returned list.
        return sdoModels == null ? Collections.EMPTY_LIST : sdoModels;
    }

    /**
     * Collects SDO names across all SBFs. With a null bean it takes every name, repeats included;
     * with a bean it takes only names of SDO models for that same bean instance, without repeats.
     */
    private List getAllSDOModelNameList(ContainerManagedEntity configuredVisbleBean) {

        List sbfModels = getProjectSBFModel().getSbfModels();
        List allSDONameList = new ArrayList(sbfModels.size());
        for (Iterator i = sbfModels.iterator(); i.hasNext();) {
            SBFModel sbfModel = (SBFModel) i.next();
            List sdoModels = sbfModel.getValueObjects();
            for (Iterator sdoModelsIt = sdoModels.iterator(); sdoModelsIt.hasNext();) {
                SDOModel sdoModel = (SDOModel) sdoModelsIt.next();
                if (null == configuredVisbleBean
                        || (configuredVisbleBean == sdoModel.getContainerManagedEntity() && !allSDONameList.contains(sdoModel.getSdoName()))) {
                    allSDONameList.add(sdoModel.getSdoName());
                }
            }
        }
        return allSDONameList;
    }

    /**
     * Returns the distinct beans of the selected sub models, in list order, skipping sub models
     * without a bean.
     */
    public List getSelectedCMPs() {
        List sdoDataModels = this.getSelectedValueObjects();
        if (sdoDataModels == null || sdoDataModels.isEmpty())
            return Collections.EMPTY_LIST;
        List selectedCMPs = new ArrayList();
        for (int ij = 0; ij < sdoDataModels.size(); ij++) {
            EJBSDOCreationDataModel sdoDataModel = (EJBSDOCreationDataModel) sdoDataModels.get(ij);
            ContainerManagedEntity selectedCMP = sdoDataModel.getContainerManagedEntity();
            if (selectedCMP != null && !selectedCMPs.contains(selectedCMP)) {
                selectedCMPs.add(selectedCMP);
            }
        }
        return selectedCMPs;
    }

    /**
     * Convenience method for getting the selected value object data models. If a bean is given, only
     * the data models for that bean are returned.
     */
    public List getSelectedValueObjects(ContainerManagedEntity selectedCMP) {
        List sdoDataModels = this.getValueObjects();
        if (sdoDataModels == null || sdoDataModels.isEmpty())
            return Collections.EMPTY_LIST;
        List privateSelectedSDODataModels = new ArrayList();
        for (int ij = 0; ij < sdoDataModels.size(); ij++) {
            EJBSDOCreationDataModel sdoDataModel = (EJBSDOCreationDataModel) sdoDataModels.get(ij);
            if (sdoDataModel.isSelected()) {
                // Because && binds tighter than ||, a null bean accepts every selected sub model
                // with no duplicate check. Otherwise the sub model's bean must be that same
                // instance and the sub model must not be listed yet.
                if (selectedCMP == null || selectedCMP == sdoDataModel.getContainerManagedEntity()
                        && !(privateSelectedSDODataModels.contains(sdoDataModel))) {
                    privateSelectedSDODataModels.add(sdoDataModel);
                }
            }
        }
        return privateSelectedSDODataModels;
    }

    /**
     * A sub model whose model does not exist yet is added itself and followed by its selected
     * visible CMR sub models. An existing one contributes only its CMR sub models.
     */
    public List getSelectedVisibleValueObjectsFlattened() {
        List sdoDataModels = this.getSelectedValueObjects();
        HashSet erroredSDOs = new HashSet();
        List selSDOsFlattenedUnique = new ArrayList(sdoDataModels.size());
        for (int ij = 0; ij < sdoDataModels.size(); ij++) {
            EJBSDOCreationDataModel viewSDODataModel = (EJBSDOCreationDataModel) sdoDataModels.get(ij);
            if (!(viewSDODataModel.modelExists())) {
                selSDOsFlattenedUnique.add(viewSDODataModel);
            }
            selSDOsFlattenedUnique.addAll(viewSDODataModel.getSelectedVisibleCMRDataModelsFlattened());
        }
        return selSDOsFlattenedUnique;
    }

    public List getUniqueSelectedValueObjectsFlattened() {
        List sdoDataModels = this.getSelectedValueObjects();
        Set allSDONames = new HashSet();
        List selSDOsFlattenedUnique = new ArrayList(sdoDataModels.size());
        for (int ij = 0; ij < sdoDataModels.size(); ij++) {
            EJBSDOCreationDataModel viewSDODataModel = (EJBSDOCreationDataModel) sdoDataModels.get(ij);
            // Each new root's SDO_NAME goes into the shared name set before its CMR sub models are
            // gathered with that set.
            if (!(viewSDODataModel.modelExists())) {
                selSDOsFlattenedUnique.add(viewSDODataModel);
                allSDONames.add(viewSDODataModel.getProperty("EJBSDOCreationDataModel.SDO_NAME")); //$NON-NLS-1$
            }
            selSDOsFlattenedUnique.addAll(viewSDODataModel.getSelectedUniqueCMRDataModelsFlattened(allSDONames));
        }
        return selSDOsFlattenedUnique;
    }

    /**
     * Returns null when no sub model is selected for the bean. Otherwise it joins the names not
     * yet listed under the current SBF, with spaces. The space depends on list position: for A, B,
     * C with B listed it gives "A C".
     */
    public String getUniqueSelectedValueObjectsAsString(ContainerManagedEntity configuredCMP) {
        List sdoDataModels = this.getSelectedValueObjects(configuredCMP);
        if (sdoDataModels == null || sdoDataModels.isEmpty())
            return null;
        StringBuffer sBuff = new StringBuffer();
        int sz = sdoDataModels.size();
        for (int ij = 0; ij < sz; ij++) {
            EJBSDOCreationDataModel selectedSDODataModel = (EJBSDOCreationDataModel) sdoDataModels.get(ij);
            // Re-read on each pass from the current SBF_NAME.
            List valueObjects = getValueObjectList(getSBFName());
            boolean listed = false;
            for (Iterator it = valueObjects.iterator(); it.hasNext();) {
                if (selectedSDODataModel.getSDOName().equals(((SDOModel) it.next()).getSdoName())) listed = true;
            }
            if (!listed) {
                sBuff.append(selectedSDODataModel.getSDOName());
                if (ij < sz - 1) {
                    sBuff.append(" ");//$NON-NLS-1$
                }

            }
        }
        return sBuff.toString();

    }

    /**
     * Returns an empty list when there is no project SBF model or no SBF with that name.
     */
    public List getValueObjectList(String configuredSBFName) {
        if (getProjectSBFModel() == null)
            return Collections.EMPTY_LIST;
        SBFModel sbfModel = getProjectSBFModel().getModelByName(configuredSBFName);
        if (sbfModel != null) {
            return sbfModel.getValueObjects();
        }
        return Collections.EMPTY_LIST;

    }

    protected boolean doSetProperty(String propertyName, Object propertyValue) {
        // The value is stored first and the dependent defaults are notified afterwards. A package
        // change flags SBF_NAME; a name change flags the four class names and both JNDI names
        // derived from it.
        boolean rsl = super.doSetProperty(propertyName, propertyValue);

        if (propertyName.equals(SBF_PACKAGE)) {
            this.notifyDefaultChange(SBF_NAME);
        } else if (propertyName.equals(SBF_NAME)) {
            this.notifyDefaultChange(HOME_LOCAL_CLASS);
            this.notifyDefaultChange(HOME_REMOTE_CLASS);
            this.notifyDefaultChange(INTERFACE_LOCAL_CLASS);
            this.notifyDefaultChange(INTERFACE_REMOTE_CLASS);
            this.notifyDefaultChange(LOCAL_JNDI_NAME);
            this.notifyDefaultChange(JNDI_NAME);
        }

        return rsl;
    }

    private String getDefaultClassName(String suffix) {
        String sbfName = getStringProperty(SBF_NAME);
        // Returns null when no SBF name is available, so class-name defaults stay null as well.
        if (sbfName == null) return null;

        StringBuffer retValue = new StringBuffer();
        String packageName = (String) getProperty(SBF_PACKAGE);
        // A null package leaves the name unqualified, e.g. "OrderFacadeHome".
        if (packageName != null) {
            retValue.append(packageName);
            retValue.append('.');
        }
        retValue.append(sbfName);

        if (suffix != null) {
            retValue.append(suffix);
        }

        return retValue.toString();
    }

    protected IStatus doValidateProperty(String propertyName) {
        // The checks run in order and the first failure is returned: the base result, then the SBF
        // name as a Java type name (a warning), then a clash with another bean (an error), then
        // the selected sub models. The same checks run whatever propertyName is.
        IStatus stat = super.doValidateProperty(propertyName);
        if (stat != OK_STATUS) return stat;
        if (JavaConventions.validateJavaTypeName(getSBFName()) != JavaModelStatus.VERIFIED_OK)
            return WTPCommonPlugin.createWarningStatus(SBFMessage.getResourceString("18_ERROR_")); //$NON-NLS-1$
        if (stat == OK_STATUS && isNonFacadeSessionBeanPresentByName()) {
            return WTPCommonPlugin.createErrorStatus(SBFMessage.getResourceString("19_ERROR_")); //$NON-NLS-1$
        }
        return validateSDOModels();
    }

    /**
     * checks to see if a non-facade bean in the deployment descriptor is in the EJB Module folder with
     * the same name as the facade.
     * 
     * @return boolean
     */
    private boolean isNonFacadeSessionBeanPresentByName() {
        String sbfName = getSBFName();
        EJBJar jar = (EJBJar) getProperty(EJB_JAR);
        if (jar == null) return false;
        // A clash means the jar has a bean with this name that is not an existing SBF; an existing
        // SBF may keep its own name.
        return (jar.getEnterpriseBeanNamed(sbfName) != null && (getExistingSBFModel() == null));
    }

    protected IStatus validateSDOModels() {
        List selectedSDOModels = getSelectedValueObjects();
        for (int i = 0; i < selectedSDOModels.size(); i++) {
            EJBSDOCreationDataModel sdoModel = (EJBSDOCreationDataModel) selectedSDOModels.get(i);
            // clearCMPSdoModelMap runs after each validation, the failing one included, before the
            // first non-OK status is returned.
            IStatus status = sdoModel.validateDataModel(true);
            sdoModel.clearCMPSdoModelMap();
            if (status != OK_STATUS) return status;
        }
        return OK_STATUS;
    }

    private List getAllSDOModelNameList(EJBSDOCreationDataModel thisModel) {

        List sbfModels = getProjectSBFModel().getSbfModels();
        List allSDONameList = new ArrayList(sbfModels.size());
        for (Iterator i = sbfModels.iterator(); i.hasNext();) {
            SBFModel sbfModel = (SBFModel) i.next();
            List sdoModels = sbfModel.getValueObjects();
            for (Iterator sdoModelsIt = sdoModels.iterator(); sdoModelsIt.hasNext();) {

                SDOModel sdoModel = (SDOModel) sdoModelsIt.next();
                ContainerManagedEntity cmpMr = thisModel.getContainerManagedEntity();

                // A sub model without a bean accepts SDO models of every bean; either way a name
                // is kept only once.
                if ((null == cmpMr || cmpMr == sdoModel.getContainerManagedEntity())
                        && !allSDONameList.contains(sdoModel.getSdoName())) {
                    allSDONameList.add(sdoModel.getSdoName());
                }
            }
        }
        return allSDONameList;
    }

    /**
     * Matches by SDO name only, whatever the bean, and returns the first match across all SBFs, or
     * null.
     */
    public SDOModel getSDOModel(EJBSDOCreationDataModel thisModel) {
        List sbfModels = getProjectSBFModel().getSbfModels();
        for (Iterator i = sbfModels.iterator(); i.hasNext();) {
            SBFModel sbfModel = (SBFModel) i.next();
            List sdoModels = sbfModel.getValueObjects();
            for (Iterator sdoModelsIt = sdoModels.iterator(); sdoModelsIt.hasNext();) {
                SDOModel sdoModel = (SDOModel) sdoModelsIt.next();
                if (sdoModel.getSdoName().equals(thisModel.getSDOName())) { return sdoModel; }
            }
        }
        return null;
    }

    public boolean isExistingSDOModel(EJBSDOCreationDataModel thisModel) {
        return getSDOModel(thisModel) != null;
    }

    public String[] getAllSDOModelNames(EJBSDOCreationDataModel thisModel) {
        List allSDONameList = getAllSDOModelNameList(thisModel);
        // The sub model's own name goes first when no existing SDO model uses it yet.
        if (!allSDONameList.contains(thisModel.getSDOName())) {
            allSDONameList.add(0, thisModel.getSDOName());
        }
        return (String[]) allSDONameList.toArray(new String[allSDONameList.size()]);

    }

    /**
     * Only root sub models get a name array; each comes from getAllSDOModelNames.
     */
    public void setAllRootsSDOModelNameArray() {
        List rootsSDOModels = this.getValueObjects();
        for (int i = 0; i < rootsSDOModels.size(); i++) {
            EJBSDOCreationDataModel rootSDODataModel = (EJBSDOCreationDataModel) rootsSDOModels.get(i);
            rootSDODataModel.setSDONameArray(getAllSDOModelNames(rootSDODataModel));
        }
    }

    public void synchronizeExistingDataModel(EJBSDOCreationDataModel sdoCreationDataModel) {
        SDOModel sdoModel = getSDOModel(sdoCreationDataModel);
        // Does nothing when no existing SDO model shares the sub model's name.
        if (sdoModel == null) { return; }
        sdoCreationDataModel.synchronizeDataModel(sdoModel);
    }

}
