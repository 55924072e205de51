package com.ibm.etools.ejb.sbf.WsSbfModel.impl;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass;
import com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.QueryModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.SBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelPackage;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jdt.core.IType;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Project SBF Model</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.ProjectSBFModelImpl#getSbfModels <em>Sbf Models</em>}</li>
 *   <li>{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.ProjectSBFModelImpl#getQueries <em>Queries</em>}</li>
 *   <li>{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.ProjectSBFModelImpl#getDanglingSbfModelMatches <em>Dangling Sbf Model Matches</em>}</li>
 * </ul>
 * </p>
 * <!-- end-user-doc -->
 * @generated
 */
public class ProjectSBFModelImpl extends EObjectImpl implements ProjectSBFModel {

    /**
     * The cached value of the '{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.ProjectSBFModelImpl#getSbfModels <em>Sbf Models</em>}'
     * containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSbfModels()
     * @generated
     * @ordered
     */
    protected EList sbfModels = null;

    /**
     * The cached value of the '{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.ProjectSBFModelImpl#getQueries <em>Queries</em>}'
     * containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getQueries()
     * @generated
     * @ordered
     */
    protected EList queries = null;

    /**
     * The cached value of the '{@link com.ibm.etools.ejb.sbf.WsSbfModel.impl.ProjectSBFModelImpl#getDanglingSbfModelMatches <em>Dangling Sbf Model Matches</em>}'
     * containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDanglingSbfModelMatches()
     * @generated
     * @ordered
     */
    protected EList danglingSbfModelMatches = null;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected ProjectSBFModelImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return WsSbfModelPackage.eINSTANCE.getProjectSBFModel();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EList getSbfModels() {
        if (sbfModels == null) {
            sbfModels = new EObjectContainmentEList(SBFModel.class, this, WsSbfModelPackage.PROJECT_SBF_MODEL__SBF_MODELS);
        }
        return sbfModels;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EList getQueries() {
        if (queries == null) {
            queries = new EObjectContainmentEList(QueryModel.class, this, WsSbfModelPackage.PROJECT_SBF_MODEL__QUERIES);
        }
        return queries;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EList getDanglingSbfModelMatches() {
        if (danglingSbfModelMatches == null) {
            danglingSbfModelMatches = new EObjectContainmentEList(SBFModel.class, this, WsSbfModelPackage.PROJECT_SBF_MODEL__DANGLING_SBF_MODEL_MATCHES);
        }
        return danglingSbfModelMatches;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case WsSbfModelPackage.PROJECT_SBF_MODEL__SBF_MODELS :
                    return ((InternalEList) getSbfModels()).basicRemove(otherEnd, msgs);
                case WsSbfModelPackage.PROJECT_SBF_MODEL__QUERIES :
                    return ((InternalEList) getQueries()).basicRemove(otherEnd, msgs);
                case WsSbfModelPackage.PROJECT_SBF_MODEL__DANGLING_SBF_MODEL_MATCHES :
                    return ((InternalEList) getDanglingSbfModelMatches()).basicRemove(otherEnd, msgs);
                default :
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WsSbfModelPackage.PROJECT_SBF_MODEL__SBF_MODELS :
                return getSbfModels();
            case WsSbfModelPackage.PROJECT_SBF_MODEL__QUERIES :
                return getQueries();
            case WsSbfModelPackage.PROJECT_SBF_MODEL__DANGLING_SBF_MODEL_MATCHES :
                return getDanglingSbfModelMatches();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WsSbfModelPackage.PROJECT_SBF_MODEL__SBF_MODELS :
                getSbfModels().clear();
                getSbfModels().addAll((Collection) newValue);
                return;
            case WsSbfModelPackage.PROJECT_SBF_MODEL__QUERIES :
                getQueries().clear();
                getQueries().addAll((Collection) newValue);
                return;
            case WsSbfModelPackage.PROJECT_SBF_MODEL__DANGLING_SBF_MODEL_MATCHES :
                getDanglingSbfModelMatches().clear();
                getDanglingSbfModelMatches().addAll((Collection) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WsSbfModelPackage.PROJECT_SBF_MODEL__SBF_MODELS :
                getSbfModels().clear();
                return;
            case WsSbfModelPackage.PROJECT_SBF_MODEL__QUERIES :
                getQueries().clear();
                return;
            case WsSbfModelPackage.PROJECT_SBF_MODEL__DANGLING_SBF_MODEL_MATCHES :
                getDanglingSbfModelMatches().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WsSbfModelPackage.PROJECT_SBF_MODEL__SBF_MODELS :
                return sbfModels != null && !sbfModels.isEmpty();
            case WsSbfModelPackage.PROJECT_SBF_MODEL__QUERIES :
                return queries != null && !queries.isEmpty();
            case WsSbfModelPackage.PROJECT_SBF_MODEL__DANGLING_SBF_MODEL_MATCHES :
                return danglingSbfModelMatches != null && !danglingSbfModelMatches.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * @see com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel#getModelByName(String)
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SBFModel getModelByName(String sbfModelName) {
        if (sbfModelName == null)
            return (SBFModel) null;

        SBFModel sbfModel = (SBFModel) null;

        // Use a derivedID to build a key that can be used to find the resource
        String derivedID = getSBFModelID(sbfModelName);

        List savedSBFModels = getSbfModels();

        if (sbfModelName != null && !savedSBFModels.isEmpty()) {
            if (savedSBFModels.size() > 3) {
                // For a large number of sbfModels try to use the resource 
                XMLResource resource = (XMLResource) eResource();
                if (resource != null) {
                    sbfModel = (SBFModel) resource.getEObject(derivedID);
                    return sbfModel;
                }
            }
            for (int i = 0; i < savedSBFModels.size(); i++) {
                sbfModel = (SBFModel) savedSBFModels.get(i);
                if (sbfModelName.equals(sbfModel.getName()))
                    return sbfModel;
            }

            // did not find sbfModel in this file
            return (SBFModel) null;
        }
        // file has no saved sbfModels
        return (SBFModel) null;
    }

    /**
     * @see com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel#getQueryByName(String)
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public QueryModel getQueryByName(String queryName) {
        if (queryName == null)
            return (QueryModel) null;

        QueryModel queryModel = (QueryModel) null;

        // Use a derivedID to find the queryModel
        String derivedID = getQueryModelID(queryName);

        List savedQueries = getQueries();

        if (queryName != null && !savedQueries.isEmpty()) {
            if (savedQueries.size() > 3) {
                // For a large number of queries try to use the resource 
                XMLResource resource = (XMLResource) eResource();
                if (resource != null) {
                    queryModel = (QueryModel) resource.getEObject(derivedID);
                    return queryModel;
                }
            }
            for (int i = 0; i < savedQueries.size(); i++) {
                queryModel = (QueryModel) savedQueries.get(i);
                if (queryName.equals(queryModel.getName()))
                    return queryModel;
            }

            // did not find queryModel in this file
            return (QueryModel) null;
        }
        // file has no saved queries
        return (QueryModel) null;
    }

    /**
     * @see com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel#getDanglingSbfModelMatch(SessionFacadeClass)
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SBFModel getDanglingSbfModelMatch(SessionFacadeClass sessDoc) {
        if (sessDoc != null) {
            List danglingMatches = getDanglingSbfModelMatches();
            SBFModel match = null;

            for (int i = 0; i < danglingMatches.size(); i++) {
                match = (SBFModel) danglingMatches.get(i);
                if (sessDoc.equals(match.getSessionFacadeDoclet()))
                    return match;
            }
            return (SBFModel) null;
        }
        // no session facade doclet given
        return (SBFModel) null;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getQueryModelID(String name) {
        if (name == null)
            return (String) null;

        StringBuffer stringBuff = new StringBuffer();
        stringBuff.append(WsSbfModelPackage.eINSTANCE.getQueryModel().getName());
        stringBuff.append("_"); //$NON-NLS-1$
        stringBuff.append(name);
        return stringBuff.toString();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getSBFModelID(String name) {
        if (name == null)
            return (String) null;

        StringBuffer stringBuff = new StringBuffer();
        stringBuff.append(WsSbfModelPackage.eINSTANCE.getSBFModel().getName());
        stringBuff.append("_"); //$NON-NLS-1$
        stringBuff.append(name);
        return stringBuff.toString();
    }

    /**
     * @see com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel#getModelsThatReference(QueryModel)
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public List getModelsThatReference(QueryModel sourceQuery) {
        if (sbfModels != null && sourceQuery != null) {

            String queryName = getQueryName(sourceQuery);
            if (queryName == null || queryName.length() == 0) {
                return Collections.EMPTY_LIST;
            }

            List list = null;
            for (int i = 0; i < sbfModels.size(); i++) {
                SBFModel model = (SBFModel) sbfModels.get(i);
                List currModelQueries = model.getQueries();
                for (int j = 0; j < currModelQueries.size(); j++) {
                    String currQueryName = getQueryName((QueryModel) currModelQueries.get(j));
                    if (queryName.equals(currQueryName)) {
                        if (list == null)
                            list = new ArrayList();
                        list.add(model);
                    }
                }
            }
            //end For loop
            if (list == null)
                return Collections.EMPTY_LIST;
            return list;

        }
        return Collections.EMPTY_LIST;
    }

    /**
     * @see com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel#getQueryName(QueryModel)
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getQueryName(QueryModel query) {
        if (query == null)
            return (String) null;
        if (query.eIsProxy()) {
            URI proxyURI = ((InternalEObject) query).eProxyURI();
            String frag = proxyURI.fragment();
            if (frag == null)
                return (String) null;
            // frag is the query model ID: <class name> + "_" + name
            int id = frag.indexOf('_');
            if (id > 0)
                frag = frag.substring(id + 1);
            return frag;
        } else {
            return query.getName();
        }
    }

    /**
     * @see com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel#getSessionFacades(ContainerManagedEntity)
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public List getSessionFacades(ContainerManagedEntity sourceEJB) {
        if (sourceEJB != null && sbfModels != null) {
            List list = new ArrayList();
            for (int i = 0; i < sbfModels.size(); i++) {
                SBFModel currSbfModel = (SBFModel) sbfModels.get(i);
                List valueObjects = (List) currSbfModel.getValueObjects();
                for (int j = 0; j < valueObjects.size(); j++) {
                    ContainerManagedEntity currEJB = ((SDOModel) valueObjects.get(j)).getContainerManagedEntity();
                    if (sourceEJB == currEJB) {
                        Session session = (Session) ((SBFModel) currSbfModel).getSessionEJB();
                        if (session != null) {
                            list.add(session);
                        }
                    }
                }
            }
            return list;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * @see com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel#getContainerManagedBeans(Session)
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public List getContainerManagedBeans(Session session) {
        List list = new ArrayList();
        SBFModel model = (SBFModel) getModelByName(session.getName());
        if (model == null) {
            return Collections.EMPTY_LIST;
        } else {
            List currValueObjects = model.getValueObjects();
            for (int i = 0; i < currValueObjects.size(); i++) {
                SDOModel currSDO = (SDOModel) currValueObjects.get(i);
                list.add(currSDO.getContainerManagedEntity());
            }
        }
        return list;
    }

    /**
     * @see com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel#hasSessionFacade(ContainerManagedEntity)
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean hasSessionFacade(ContainerManagedEntity bean) {
        boolean hasSessionFacade = false;
        if (bean != null && sbfModels != null) {
            int i = 0;
            int j = 0;
            for (i = 0; i < sbfModels.size(); i++) {
                SBFModel currSbfModel = (SBFModel) sbfModels.get(i);
                List valueObjects = (List) currSbfModel.getValueObjects();
                for (j = 0; j < valueObjects.size(); j++) {
                    ContainerManagedEntity currEJB = ((SDOModel) valueObjects.get(j)).getContainerManagedEntity();
                    if (bean == currEJB) {
                        return true;
                    }
                }
            }
            return hasSessionFacade;
        }
        return hasSessionFacade;
    }

    /**
     * @see com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel#isSessionFacade(Session)
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isSessionFacade(Session session) {
        return getModelByName(session.getName()) == null ? false : true;
    }

    /**
     * @see com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel#getSbfModelsNotInType(IType)
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public List getSbfModelsNotInType(IType type) {
        if (type != null) {
            List allModels = getSbfModels();
            // if there are no models in this file sbfModels is an empty list not null
            if (!allModels.isEmpty()) {
                // return models from other types
                List otherModels = null;
                for (int i = 0; i < allModels.size(); i++) {
                    SBFModel filterModel = (SBFModel) allModels.get(i);
                    IType modelType = filterModel.getSourceType();
                    if (!type.equals(modelType)) {
                        if (otherModels == null) {
                            otherModels = new ArrayList();
                        }
                        // add to the other models list
                        otherModels.add(filterModel);
                    }
                }
                if (otherModels != null) {
                    return Collections.unmodifiableList(otherModels);
                }
            }
            // else model list is empty
        }
        // else type is null
        return Collections.EMPTY_LIST;
    }

    /**
     * @see com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel#getSbfModelsInType(IType)
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public List getSbfModelsInType(IType type) {
        if (type != null) {
            List allModels = getSbfModels();
            // if there are no models in this file sbfModels is an empty list not null
            if (!allModels.isEmpty()) {
                // return models from this type
                List returnModels = null;
                for (int i = 0; i < allModels.size(); i++) {
                    SBFModel filterModel = (SBFModel) allModels.get(i);
                    IType modelType = filterModel.getSourceType();
                    if (type.equals(modelType)) {
                        if (returnModels == null) {
                            returnModels = new ArrayList();
                        }
                        returnModels.add(filterModel);
                    }
                }
                if (returnModels != null) {
                    return Collections.unmodifiableList(returnModels);
                }
            }
            // else model list is empty
        }
        // else type is null
        return Collections.EMPTY_LIST;
    }

    /**
     * @see com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel#getQueriesInType(IType)
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public List getQueriesInType(IType type) {
        if (type != null) {
            List allQueries = getQueries();
            // if there are no queries in the file queries is an empty list not null
            if (!allQueries.isEmpty()) {
                // return queries from this type
                List returnQueries = null;
                for (int i = 0; i < allQueries.size(); i++) {
                    QueryModel filterQuery = (QueryModel) allQueries.get(i);
                    IType queryType = filterQuery.getSourceType();
                    if (type.equals(queryType)) {
                        if (returnQueries == null) {
                            returnQueries = new ArrayList();
                        }
                        returnQueries.add(filterQuery);
                    }
                }
                if (returnQueries != null) {
                    return Collections.unmodifiableList(returnQueries);
                }
            }
            // else query list is empty
        }
        // else type is null
        return Collections.EMPTY_LIST;
    }

    /**
     * @see com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel#getModelsThatReference(SDOModel)
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public List getModelsThatReference(SDOModel sdoModel) {
        if (sbfModels != null && sdoModel != null) {
            List returnModels = null;
            for (int i = 0; i < sbfModels.size(); i++) {
                SBFModel sessModel = (SBFModel) sbfModels.get(i);
                List sessValueObjects = sessModel.getValueObjects();
                for (int j = 0; j < sessValueObjects.size(); j++) {
                    if (((SDOModel) sessValueObjects.get(j)).getName().equals(sdoModel.getName())) {
                        if (returnModels == null) {
                            returnModels = new ArrayList();
                        }
                        returnModels.add(sessModel);
                    }
                }
            }// end For loop
            if (returnModels == null) {
                return Collections.EMPTY_LIST;
            } else {
                return returnModels;
            }

        }
        return Collections.EMPTY_LIST;
    }

} //ProjectSBFModelImpl
