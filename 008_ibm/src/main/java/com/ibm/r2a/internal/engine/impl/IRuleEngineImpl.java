package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.IAnalysisScope;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.IDetailsProvider;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.IRuleEngineExtension;
import com.ibm.r2a.internal.engine.IRuleEngineManager;
import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.reviews.AndCodeReview;
import com.ibm.r2a.internal.engine.impl.reviews.CompleteCodeReview;
import com.ibm.r2a.internal.engine.impl.reviews.QuickCodeReview;
import com.ibm.r2a.internal.engine.impl.reviews.SeverityCodeReview;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.filter.AbstractFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class IRuleEngineImpl extends EObjectImpl implements IRuleEngine {

    /**
     * The cached value of the '{@link #getCategories() <em>Categories</em>}'
     * containment reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getCategories()
     * @generated NOT
     * @ordered
     */
    protected EList categories = null;

    /**
     * The cached value of the '{@link #getIgnoredMatches()
     * <em>Ignored Matches</em>}' containment reference list. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getIgnoredMatches()
     * @generated
     * @ordered
     */
    protected EList ignoredMatches = null;

    /**
     * The cached value of the '{@link #getDisabledRuleNames()
     * <em>Disabled Rule Names</em>}' attribute list. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #getDisabledRuleNames()
     * @generated
     * @ordered
     */
    protected EList disabledRuleNames = null;

    /**
     * The cached value of the '{@link #getExtensions() <em>Extensions</em>}'
     * attribute list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getExtensions()
     * @generated
     * @ordered
     */
    protected EList extensions = null;

    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getName()
     * @generated
     * @ordered
     */
    protected static final String NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getName()
     * @generated
     * @ordered
     */
    protected String name = NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getScope() <em>Scope</em>}' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getScope()
     * @generated
     * @ordered
     */
    protected IAnalysisScope scope = null;

    /**
     * The default value of the '{@link #getProjectNatures() <em>Project Natures</em>}'
     * attribute array. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getProjectNatures()
     * @generated
     * @ordered
     */
    protected static final String[] PROJECT_NATURES_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getProjectNatures() <em>Project Natures</em>}'
     * attribute array. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getProjectNatures()
     * @generated
     * @ordered
     */
    protected String[] projectNatures = PROJECT_NATURES_EDEFAULT;

    /**
     * The default value of the '{@link #getCurrentReviewName() <em>Current Review Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getCurrentReviewName()
     * @generated
     * @ordered
     */
    protected static final String CURRENT_REVIEW_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getCurrentReviewName() <em>Current Review Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getCurrentReviewName()
     * @generated
     * @ordered
     */
    protected String currentReviewName = CURRENT_REVIEW_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getCurrentReview() <em>Current Review</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getCurrentReview()
     * @generated
     * @ordered
     */
    protected static final ICodeReview CURRENT_REVIEW_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getCurrentReview() <em>Current Review</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getCurrentReview()
     * @generated NOT
     * @ordered
     */
    protected ICodeReview currentReview = CURRENT_REVIEW_EDEFAULT;

    /**
     * The cached value of the '{@link #getResourceFilters()
     * <em>Resource Filters</em>}' containment reference list. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getResourceFilters()
     * @generated
     * @ordered
     */
    protected EList resourceFilters = null;

    private Map htRuleCache;

    private List lTemplates;

    protected IRuleEngineImpl() {
        super();
        htRuleCache = new HashMap(500);
    }

    /**
     * Returns the {@link EClass} of this engine.
     * 
     * @return the {@link EClass} of this engine.
     * @generated
     */
    protected EClass eStaticClass() {
        return EnginePackage.eINSTANCE.getIRuleEngine();
    }

    /**
     * Returns the categories associated with this engine.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return The list of categories that will be processed.
     * @model type="com.ibm.r2a.internal.engine.ICategory"
     * @generated
     */
    public EList getCategories() {
        if (categories == null) {
            categories = new EObjectResolvingEList(ICategory.class, this, EnginePackage.IRULE_ENGINE__CATEGORIES);
        }
        return categories;
    }

    /**
     * Returns the rule templates associated with this engine, extensions are also taken into account.
     * 
     * @return rule templates
     */
    public IRuleTemplate[] getRuleTemplates() {
        if (lTemplates == null) {
            lTemplates = new ArrayList();

            for (Iterator iter = getExtensions().iterator(); iter.hasNext();) {
                IRuleEngineExtension ext = (IRuleEngineExtension) iter.next();

                if (ext.getEngineName().equals(getName())) {
                    IRuleTemplate[] templates = ext.getTemplates();
                    if (templates != null) {
                        for (int i = 0; i < templates.length; i++) {
                            if (templates[i] != null)
                                lTemplates.add(templates[i]);
                        }
                    }
                }
            }
        }

        return (IRuleTemplate[]) ArrayUtils.toTypedArray(lTemplates,
                IRuleTemplate.class);
    }

    public EList getIgnoredMatches() {
        if (ignoredMatches == null) {
            ignoredMatches = new EObjectContainmentEList(IMatch.class, this, EnginePackage.IRULE_ENGINE__IGNORED_MATCHES);
        }
        return ignoredMatches;
    }

    public EList getDisabledRuleNames() {
        if (disabledRuleNames == null) {
            disabledRuleNames = new EDataTypeUniqueEList(String.class, this, EnginePackage.IRULE_ENGINE__DISABLED_RULE_NAMES);
        }
        return disabledRuleNames;
    }

    public EList getExtensions() {
        if (extensions == null) {
            extensions = new EDataTypeUniqueEList(IRuleEngineExtension.class, this, EnginePackage.IRULE_ENGINE__EXTENSIONS);
        }
        return extensions;
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRULE_ENGINE__NAME, oldName, name));
        }
    }

    public IAnalysisScope getScope() {
        if (scope == null)
            scope = WorkspaceScope.INSTANCE;
        return scope;
    }

    public NotificationChain basicSetScope(IAnalysisScope newScope, NotificationChain msgs) {
        IAnalysisScope oldScope = scope;
        scope = newScope;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, EnginePackage.IRULE_ENGINE__SCOPE, oldScope, newScope);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    public void setScope(IAnalysisScope newScope) {
        if (newScope != scope) {
            NotificationChain msgs = null;
            if (scope != null)
                msgs = ((InternalEObject) scope).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - EnginePackage.IRULE_ENGINE__SCOPE, null, msgs);
            if (newScope != null)
                msgs = ((InternalEObject) newScope).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - EnginePackage.IRULE_ENGINE__SCOPE, null, msgs);
            msgs = basicSetScope(newScope, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRULE_ENGINE__SCOPE, newScope, newScope));
    }

    public String[] getProjectNatures() {
        return projectNatures;
    }

    public void setProjectNatures(String[] newProjectNatures) {
        String[] oldProjectNatures = projectNatures;
        projectNatures = newProjectNatures;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRULE_ENGINE__PROJECT_NATURES, oldProjectNatures, projectNatures));
    }

    public String getCurrentReviewName() {
        return currentReviewName;
    }

    public void setCurrentReviewName(String newCurrentReviewName) {
        String oldCurrentReviewName = currentReviewName;
        currentReviewName = newCurrentReviewName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRULE_ENGINE__CURRENT_REVIEW_NAME, oldCurrentReviewName, currentReviewName));
    }

    public EList getResourceFilters() {
        if (resourceFilters == null) {
            resourceFilters = new EObjectContainmentEList(AbstractFilter.class, this, EnginePackage.IRULE_ENGINE__RESOURCE_FILTERS);
        }
        return resourceFilters;
    }

    /**
     * Add a category at root level. A category with existing names is not added. The existing category
     * with the same name will be returned.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param cat The name of the category, which be unique, and case sensitive.
     * @return The newly added category having the specified name.
     * @model
     * @generated NOT
     */
    public ICategory createRootCategory(String cat) {
        ICategory result = EngineUtils.findCategory(this, cat);

        if (result == null) {
            result = createCategory(cat);
            getCategories().add(result);
        }

        return result;
    }

    private void initializeEMF() {
        EnginePackageImpl.init();
    }

    /**
     * Add a sub category to the specified category. A category with existing names is not added. The
     * existing category with the same name will be returned. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param cat The name of the category, which be unique, and case sensitive.
     * @return The newly added category having the specified name.
     * @model
     * @generated NOT
     */
    public ICategory createCategory(ICategory category, String cat) {
        ICategory result = EngineUtils.findCategory(this, cat);
        if (result != null)
            return result;
        result = createCategory(cat);
        category.getSubCategories().add(result);
        return result;
    }

    private ICategory createCategory(String cat) {
        initializeEMF();

        ICategory result = new EngineFactoryImpl().createICategory();
        result.setName(cat);
        return result;
    }

    public ICategory findCategory(String cat) {
        return EngineUtils.findCategory(this, cat);
    }

    public IRule findRule(String rule) {
        IRule result = (IRule) htRuleCache.get(rule);
        if (result == null) {
            result = EngineUtils.findRule(this, rule);
            if (result != null)
                htRuleCache.put(rule, result);
        }

        return (IRule) result;
    }

    public IMetric findMetric(String metric) {
        return EngineUtils.findMetric(this, metric);
    }

    /**
     * Remove a category. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @model
     * @generated NOT
     */
    public void removeRootCategory(ICategory category) {
        getCategories().remove(category);
        eNotify(new ENotificationImpl(this, Notification.REMOVE, EnginePackage.IRULE_ENGINE__SCOPE, category, null));
    }

    /**
     * Remove a category. If the category cannot be found, an UnsupportedOperationException will be
     * thrown. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @model
     * @generated NOT
     */
    public void removeCategory(String category) {
        ICategory root = EngineUtils.findCategory(this, category);

        if (root != null) {
            Object parent = EngineUtils.findParentCategory(this, root);

            if (parent != null) {
                ((ICategory) parent).getSubCategories().remove(root);
            } else {
                getCategories().remove(root);
            }
        } else {
            throw new UnsupportedOperationException(); // Should throw this
            // exception as
            // specified in javadoc.
        }
    }

    public boolean isEnabled(IRule rule) {
        return (rule.isMetaRule() || !getDisabledRuleNames().contains(rule.getName()));
    }

    public boolean isEnabled(IMetric metric) {
        String[] rules = (String[]) metric.getRelatedRuleNames().toArray(new String[0]);

        for (int i = 0; i < rules.length; i++) {
            if (EngineUtils.findRule(this, rules[i]) != null && isEnabled(EngineUtils.findRule(this, rules[i])))
                return true;
        }

        return false;
    }

    public boolean isEnabled(IRule rule, AbstractFilter visibilityFilter) {
        return (visibilityFilter.satisfies(rule)) ? isEnabled(rule) : false;
    }

    public boolean isEnabled(ICategory category, AbstractFilter visibilityFilter) {
        boolean enabled = false;

        for (Iterator iter = category.getRules().iterator(); iter.hasNext();) {
            IRule rule = (IRule) iter.next();

            if (isEnabled(rule, visibilityFilter)) {
                enabled = true;
                break;
            }
        }

        if (!enabled) {
            for (Iterator iter = category.getSubCategories().iterator(); iter.hasNext();) {
                if (isEnabled((ICategory) iter.next(), visibilityFilter)) {
                    enabled = true;
                    break;
                }
            }
        }

        return enabled;
    }

    public boolean isEnabled(ICategory category) {
        boolean enabled = false;

        for (Iterator iter = category.getRules().iterator(); iter.hasNext();) {
            IRule rule = (IRule) iter.next();

            if (isEnabled(rule)) {
                enabled = true;
                break;
            }
        }

        if (!enabled) {
            for (Iterator iter = category.getSubCategories().iterator(); iter.hasNext();) {
                if (isEnabled((ICategory) iter.next())) {
                    enabled = true;
                    break;
                }
            }
        }

        return enabled;
    }

    public void setEnabled(IRule rule, boolean enabled) {
        if (!rule.isMetaRule()) {
            if (enabled) {
                getDisabledRuleNames().remove(rule.getName());
            } else {
                getDisabledRuleNames().add(rule.getName());
            }
        }
    }

    public void setEnabled(ICategory category, boolean enabled) {
        for (Iterator iter = category.getRules().iterator(); iter.hasNext();) {
            IRule rule = (IRule) iter.next();
            setEnabled(rule, enabled);
        }

        for (Iterator iter = category.getSubCategories().iterator(); iter.hasNext();) {
            ICategory subCategory = (ICategory) iter.next();
            setEnabled(subCategory, enabled);
        }
    }

    public IDetailsProvider[] getDetailProviders(IRule rule) {
        List result = new ArrayList();
        IRuleEngineExtension ext = ruleEngineExtensionManager.getPlugin(rule);
        IDetailsProvider[] detailProviders = ext.getDetailProviders(rule);

        for (int i = 0; detailProviders != null && i < detailProviders.length; i++) {
            if (!result.contains(detailProviders[i]))
                result.add(detailProviders[i]);
        }

        return (IDetailsProvider[]) ArrayUtils.toTypedArray(result,
                IDetailsProvider.class);
    }

    public ICodeReview getCurrentReview() {
        if (currentReview == null) {
            String currentReviewName = getCurrentReviewName();
            ICodeReview[] reviews = getReviews();
            ICodeReview result = null;

            for (int i = 0; i < reviews.length; i++) {
                if (reviews[i].getName().equals(currentReviewName)) {
                    result = reviews[i];
                    break;
                }
            }

            currentReview = (result != null) ? result : reviews[0];
        }

        return currentReview;
    }

    public void setCurrentReview(ICodeReview newCurrentReview) {
        ICodeReview oldCurrentReview = currentReview;
        currentReview = newCurrentReview;

        if (currentReview != null) {
            setCurrentReviewName(currentReview.getName());
        }

        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRULE_ENGINE__CURRENT_REVIEW, oldCurrentReview, currentReview));
    }

    public ICodeReview[] getReviews() {
        List result = new ArrayList();

        result.add(new AndCodeReview(QuickCodeReview.INSTANCE, new SeverityCodeReview(ProblemSeverity.HIGH_LITERAL, ProblemSeverity.HIGH_LITERAL
                .getName()), R2ARuleEnginePlugin.getDefault().getString(getClass(), QuickCodeReview.INSTANCE.getName())));
        result.add(CompleteCodeReview.INSTANCE);

        if (ruleEngineExtensionManager != null) {
            IRuleEngineExtension[] extensions = ruleEngineExtensionManager.getExtensions();

            for (int i = 0; i < extensions.length; i++) {
                if (extensions[i].getReviews() != null)
                    result.addAll(Arrays.asList(extensions[i].getReviews()));
            }
        }

        return (ICodeReview[]) ArrayUtils.toTypedArray(result,
                ICodeReview.class);
    }

    public ISolution[] getSolutions(IProblem problem, IMatch match) {
        List result = new ArrayList();
        ISolution[] solutions = null;

        if (ruleEngineExtensionManager.getPlugin(problem) != null)
            solutions = ruleEngineExtensionManager.getPlugin(problem).getSolutions(problem, match);

        if (solutions != null)
            result.addAll(Arrays.asList(solutions));

        return (ISolution[]) ArrayUtils.toTypedArray(result,
                ISolution.class);
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case EnginePackage.IRULE_ENGINE__IGNORED_MATCHES:
                    return ((InternalEList) getIgnoredMatches()).basicRemove(otherEnd, msgs);
                case EnginePackage.IRULE_ENGINE__SCOPE:
                    return basicSetScope(null, msgs);
                case EnginePackage.IRULE_ENGINE__RESOURCE_FILTERS:
                    return ((InternalEList) getResourceFilters()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EnginePackage.IRULE_ENGINE__CATEGORIES:
                return getCategories();
            case EnginePackage.IRULE_ENGINE__IGNORED_MATCHES:
                return getIgnoredMatches();
            case EnginePackage.IRULE_ENGINE__DISABLED_RULE_NAMES:
                return getDisabledRuleNames();
            case EnginePackage.IRULE_ENGINE__EXTENSIONS:
                return getExtensions();
            case EnginePackage.IRULE_ENGINE__NAME:
                return getName();
            case EnginePackage.IRULE_ENGINE__SCOPE:
                return getScope();
            case EnginePackage.IRULE_ENGINE__PROJECT_NATURES:
                return getProjectNatures();
            case EnginePackage.IRULE_ENGINE__CURRENT_REVIEW_NAME:
                return getCurrentReviewName();
            case EnginePackage.IRULE_ENGINE__CURRENT_REVIEW:
                return getCurrentReview();
            case EnginePackage.IRULE_ENGINE__RESOURCE_FILTERS:
                return getResourceFilters();
            default:
                return eDynamicGet(eFeature, resolve);
        }
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EnginePackage.IRULE_ENGINE__CATEGORIES:
                getCategories().clear();
                getCategories().addAll((Collection) newValue);
                return;
            case EnginePackage.IRULE_ENGINE__IGNORED_MATCHES:
                getIgnoredMatches().clear();
                getIgnoredMatches().addAll((Collection) newValue);
                return;
            case EnginePackage.IRULE_ENGINE__DISABLED_RULE_NAMES:
                getDisabledRuleNames().clear();
                getDisabledRuleNames().addAll((Collection) newValue);
                return;
            case EnginePackage.IRULE_ENGINE__EXTENSIONS:
                getExtensions().clear();
                getExtensions().addAll((Collection) newValue);
                return;
            case EnginePackage.IRULE_ENGINE__NAME:
                setName((String) newValue);
                return;
            case EnginePackage.IRULE_ENGINE__SCOPE:
                setScope((IAnalysisScope) newValue);
                return;
            case EnginePackage.IRULE_ENGINE__PROJECT_NATURES:
                setProjectNatures((String[]) newValue);
                return;
            case EnginePackage.IRULE_ENGINE__CURRENT_REVIEW_NAME:
                setCurrentReviewName((String) newValue);
                return;
            case EnginePackage.IRULE_ENGINE__CURRENT_REVIEW:
                setCurrentReview((ICodeReview) newValue);
                return;
            case EnginePackage.IRULE_ENGINE__RESOURCE_FILTERS:
                getResourceFilters().clear();
                getResourceFilters().addAll((Collection) newValue);
                return;
            default:
                eDynamicSet(eFeature, newValue);
                return;
        }
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EnginePackage.IRULE_ENGINE__CATEGORIES:
                getCategories().clear();
                return;
            case EnginePackage.IRULE_ENGINE__IGNORED_MATCHES:
                getIgnoredMatches().clear();
                return;
            case EnginePackage.IRULE_ENGINE__DISABLED_RULE_NAMES:
                getDisabledRuleNames().clear();
                return;
            case EnginePackage.IRULE_ENGINE__EXTENSIONS:
                getExtensions().clear();
                return;
            case EnginePackage.IRULE_ENGINE__NAME:
                setName(NAME_EDEFAULT);
                return;
            case EnginePackage.IRULE_ENGINE__SCOPE:
                setScope((IAnalysisScope) null);
                return;
            case EnginePackage.IRULE_ENGINE__PROJECT_NATURES:
                setProjectNatures(PROJECT_NATURES_EDEFAULT);
                return;
            case EnginePackage.IRULE_ENGINE__CURRENT_REVIEW_NAME:
                setCurrentReviewName(CURRENT_REVIEW_NAME_EDEFAULT);
                return;
            case EnginePackage.IRULE_ENGINE__CURRENT_REVIEW:
                setCurrentReview(CURRENT_REVIEW_EDEFAULT);
                return;
            case EnginePackage.IRULE_ENGINE__RESOURCE_FILTERS:
                getResourceFilters().clear();
                return;
            default:
                eDynamicUnset(eFeature);
                return;
        }
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EnginePackage.IRULE_ENGINE__CATEGORIES:
                return categories != null && !categories.isEmpty();
            case EnginePackage.IRULE_ENGINE__IGNORED_MATCHES:
                return ignoredMatches != null && !ignoredMatches.isEmpty();
            case EnginePackage.IRULE_ENGINE__DISABLED_RULE_NAMES:
                return disabledRuleNames != null && !disabledRuleNames.isEmpty();
            case EnginePackage.IRULE_ENGINE__EXTENSIONS:
                return extensions != null && !extensions.isEmpty();
            case EnginePackage.IRULE_ENGINE__NAME:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case EnginePackage.IRULE_ENGINE__SCOPE:
                return scope != null;
            case EnginePackage.IRULE_ENGINE__PROJECT_NATURES:
                return PROJECT_NATURES_EDEFAULT == null ? projectNatures != null
                        : !PROJECT_NATURES_EDEFAULT.equals(projectNatures);
            case EnginePackage.IRULE_ENGINE__CURRENT_REVIEW_NAME:
                return CURRENT_REVIEW_NAME_EDEFAULT == null ? currentReviewName != null
                        : !CURRENT_REVIEW_NAME_EDEFAULT.equals(currentReviewName);
            case EnginePackage.IRULE_ENGINE__CURRENT_REVIEW:
                return CURRENT_REVIEW_EDEFAULT == null ? currentReview != null
                        : !CURRENT_REVIEW_EDEFAULT.equals(currentReview);
            case EnginePackage.IRULE_ENGINE__RESOURCE_FILTERS:
                return resourceFilters != null && !resourceFilters.isEmpty();
            default:
                return eDynamicIsSet(eFeature);
        }
    }

    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (disabledRuleNames: ");
        result.append(disabledRuleNames);
        result.append(", extensions: ");
        result.append(extensions);
        result.append(", name: ");
        result.append(name);
        result.append(", projectNatures: ");
        result.append(projectNatures);
        result.append(')');
        return result.toString();
    }

    private class EngineResourceVisitor implements IResourceVisitor {
        private Map sortedRules;

        private IEngineListener listener;

        private ICategory[] allCategories;

        public EngineResourceVisitor(IEngineListener pListener, ICategory[] categories, Map rules) {
            allCategories = categories;
            listener = pListener;
            sortedRules = rules;
        }

        // Per category: whether project-level rules have already been applied.
        private Map appliedProjectLevelRules = new HashMap();

        public boolean visit(IResource resource) throws CoreException {
            if (listener.isCanceled()) {
                listener.done();
                return false;
            }

            boolean result = shouldBeIncluded(resource);

            if (result) {
                try {
                    if (resource instanceof IFile && isJavaExtension((IFile) resource)) {
                        listener.processingFile((IFile) resource);
                    }

                    for (int i = 0; i < allCategories.length; i++) {
                        if (listener.isCanceled()) {
                            listener.done();
                            return false;
                        }

                        if (allCategories[i].getRules().size() > 0) {
                            boolean isOK = false;
                            Boolean aBoolean = (Boolean) appliedProjectLevelRules.get(allCategories[i]);
                            boolean projectWideRulesApplied = (aBoolean == null) ? false : aBoolean.booleanValue();
                            IRule[] rules = getActiveRules((IRule[]) sortedRules.get(allCategories[i]), resource, allCategories[i]);

                            if (rules.length > 0 && canAnalyzeResource(resource, listener, rules)) {
                                analyze(resource, listener, rules);
                                int j = 0;
                                while (j < rules.length && !projectWideRulesApplied) {
                                    isOK = getEclipseResourceType(rules[j].getResourceType()) >= IResource.PROJECT
                                            && canAnalyzeResource(resource, rules[j]);
                                    projectWideRulesApplied = isOK;
                                    j++;
                                }

                                if (aBoolean == null) {
                                    appliedProjectLevelRules.put(allCategories[i], new Boolean(projectWideRulesApplied));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    R2ARuleEnginePlugin.getDefault().error(e);
                }
            }

            return result && !listener.isCanceled();
        }

        private IRule[] getActiveRules(IRule[] allRules, IResource resource, ICategory category) {
            List aList = new ArrayList(10);
            IRule[] result = null;
            Boolean aBoolean = (Boolean) appliedProjectLevelRules.get(category);

            for (int i = 0, n = allRules.length; i < n; i++) {
                IRule aRule = allRules[i];

                if (getEclipseResourceType(aRule.getResourceType()) < IResource.PROJECT && getEclipseResourceType(aRule.getResourceType()) >= resource.getType()) {
                    aList.add(aRule);
                } else if (getEclipseResourceType(aRule.getResourceType()) >= IResource.PROJECT) {
                    if (aBoolean == null || !aBoolean.booleanValue())
                        aList.add(aRule);
                }
            }

            result = (IRule[]) ArrayUtils.toTypedArray(aList,
                    IRule.class);
            return result;
        }
    }

    private IRule[] getEnabledRules(IRule[] rules) {
        List result = new ArrayList();

        for (int i = 0; i < rules.length; i++) {
            if (isEnabled(rules[i])) {
                if (getCurrentReview().includes(rules[i])) {
                    result.add(rules[i]);
                }
            }
        }

        return (IRule[]) result.toArray(new IRule[0]);
    }

    private IRule[] getMetaRules(IRule[] rules) {
        List result = new ArrayList();

        for (int i = 0; i < rules.length; i++) {
            if (rules[i].isMetaRule()) {
                result.add(rules[i]);
            }
        }

        return (IRule[]) result.toArray(new IRule[0]);
    }

    private IRule[] getQuickRules(IRule[] rules) {
        List result = new ArrayList();

        for (int i = 0; i < rules.length; i++) {
            if (rules[i].isQuick()) {
                result.add(rules[i]);
            }
        }

        return (IRule[]) result.toArray(new IRule[0]);
    }

    private IRule[] getNonQuickRules(IRule[] rules) {
        List result = new ArrayList();

        for (int i = 0; i < rules.length; i++) {
            if (!rules[i].isQuick() && !rules[i].isMetaRule()) {
                result.add(rules[i]);
            }
        }

        return (IRule[]) result.toArray(new IRule[0]);
    }

    // Quick rules first, then the other plain rules, meta rules last.
    private IRule[] getOrderedRules(IRule[] rules) {
        IRule[] result = (IRule[]) ArrayUtils.append((IRule[]) ArrayUtils.append(getQuickRules(rules), getNonQuickRules(rules),
                IRule.class), getMetaRules(rules), IRule.class);
        return result;
    }

    public boolean canAnalyzeResource(IResource resource, IEngineListener listener, IRule[] rules) {
        if (listener.isCanceled()) {
            listener.done();
            return false;
        }

        boolean result = false;

        for (int i = 0; i < rules.length && !listener.isCanceled(); i++) {
            if (getEclipseResourceType(rules[i].getResourceType()) >= resource.getType()) {
                if (canAnalyzeResource(resource, rules[i])) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public void analyze(IResource resource, IEngineListener listener, IRule[] rules) {
        if (listener.isCanceled()) {
            listener.done();
            return;
        }

        for (int i = 0; i < rules.length && !listener.isCanceled(); i++) {
            applyAlgorithm(rules[i], resource, listener);
        }
    }

    private boolean shouldBeIncluded(IResource resource) {
        boolean result = true;

        if (!resource.exists() || resource.isDerived()) {
            result = false;
        } else {
            for (Iterator iter = getResourceFilters().iterator(); iter.hasNext();) {
                AbstractFilter filter = (AbstractFilter) iter.next();

                if (filter.satisfies(resource)) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    private void applyCategory(IResource resource, IEngineListener listener, ICategory category) {
        analyze(resource, listener, getEnabledRules(category));
        applyMetrics(resource, listener, getEnabledMetrics(category));
    }

    private IRule[] getEnabledRules(ICategory category) {
        List rules = new LinkedList();

        for (Iterator iter = category.getRules().iterator(); iter.hasNext();) {
            IRule rule = (IRule) iter.next();

            if (isEnabled(rule)) {
                if (getCurrentReview().includes(rule)) {
                    rules.add(rule);
                }
            }
        }

        return (IRule[]) ArrayUtils.toTypedArray(rules,
                IRule.class);
    }

    private IMetric[] getEnabledMetrics(ICategory category) {
        List metrics = new LinkedList();

        for (Iterator iter = category.getMetrics().iterator(); iter.hasNext();) {
            IMetric metric = (IMetric) iter.next();

            if (isEnabled(metric))
                metrics.add(metric);
        }

        return (IMetric[]) ArrayUtils.toTypedArray(metrics,
                IMetric.class);
    }

    private void applyMetrics(IResource resource, IEngineListener listener, IMetric[] metrics) {
        if (listener.isCanceled()) {
            listener.done();
            return;
        }

        for (int i = 0; i < metrics.length; i++) {
            IMetric metric = metrics[i];

            if (isEnabled(metric)) {
                applyAlgorithm(metric, resource, listener);
            }
        }
    }

    private void applyAlgorithm(IEngineAlgorithm algo, IResource resource, IEngineListener listener) {

        if (listener.isCanceled()) {
            listener.done();
            return;
        }

        if (getEclipseResourceType(algo.getResourceType()) >= resource.getType()) {
            if (getCurrentReview().includes(algo)) {
                if (canAnalyzeResource(resource, algo)) {
                    try {
                        algo.analyze(resource, listener);
                    } catch (Exception e) {
                        R2ARuleEnginePlugin plugin = R2ARuleEnginePlugin.getDefault();
                        plugin.error(plugin.getString(getClass(), "APPLYING_ALGORITHM_ERROR_",
                                new Object[] { algo.getName(), resource.getFullPath().toString() }), e);
                    }
                }
            }
        }
    }

    private boolean canAnalyzeResource(IResource resource, IEngineAlgorithm algo) {
        if (resource instanceof IFile) {
            IFile file = (IFile) resource;
            List extensions = Arrays.asList(algo.getSupportedFileExtensions());

            if (!extensions.contains(file.getFileExtension()))
                return false;
        }

        return EngineUtils.isEnabled(this, algo, resource);
    }

    public int countFiles(IResource[] resourceArray) {
        int count = 0;
        for (int i = 0; i < resourceArray.length; i++) {
            count += countFiles(resourceArray[i]);
        }
        return count;
    }

    private boolean isJavaExtension(IFile resource) {
        boolean result = false;

        if (resource != null) {
            result = (resource.getFileExtension() == null) ? false : resource.getFileExtension().equals("java");
        }

        return result;
    }

    private int countFiles(IResource resource) {
        int count = 0;
        final boolean shouldBeIncluded = shouldBeIncluded(resource);

        if (shouldBeIncluded) {
            if (resource instanceof IFile) {
                final IFile file = (IFile) resource;

                if (isJavaExtension(file)) {
                    count = 1; // only a single file.
                }
            } else if (resource instanceof IContainer) {
                try {
                    count += this.countFiles(((IContainer) resource).members());
                } catch (CoreException e) {
                    R2ARuleEnginePlugin.getDefault().error(e);
                }
            }
        }
        return count;
    }

    public void setRuleEngineManager(IRuleEngineManager manager) {
        ruleEngineExtensionManager = manager;
    }

    private IRuleEngineManager ruleEngineExtensionManager = null;

    public static int getEclipseResourceType(ResourceType rt) {
        int result = 0;

        switch (rt.getValue()) {
            case 1:
                result = IResource.FILE;
                break;

            case 2:
                result = IResource.FOLDER;
                break;

            case 4:
                result = IResource.PROJECT;
                break;

            case 8:
                result = IResource.ROOT;
                break;
        }

        return result;
    }

    private final Map sortMap(ICategory[] categories) {
        Map result = new HashMap(50);

        for (int i = 0; i < categories.length; i++) {
            result.put(categories[i], getOrderedRules(getEnabledRules(categories[i])));
        }

        return result;
    }

    public IResourceVisitor getResourceVisitor(IEngineListener listener, ICategory[] categories) {
        return new EngineResourceVisitor(listener, categories, sortMap(categories));
    }

    /**
     * Analyze this rule engine.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @model
     * @generated NOT
     */

    public void analyze(IEngineListener listener) {
        final ICategory[] all = EngineUtils.getAllCategories(this);
        final IResource[] topLevelResources = getScope().getResources();

        R2AJdtPlugin.getDefault().setToplevelResources(topLevelResources);

        final int size = countFiles(topLevelResources);

        listener.beginTask(getScope().getName(), size);

        final IResourceVisitor visitor = getResourceVisitor(listener, all);

        for (int i = 0; i < topLevelResources.length && !listener.isCanceled(); i++) {
            try {
                topLevelResources[i].accept(visitor);
            } catch (Exception e) {
                R2ARuleEnginePlugin.getDefault().error(e);
            }
        }

        listener.done();
    }
}
