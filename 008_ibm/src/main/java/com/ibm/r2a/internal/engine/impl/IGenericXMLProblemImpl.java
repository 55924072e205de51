package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IGenericXMLProblem;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.expression.IExpressionFactory;
import com.ibm.r2a.internal.engine.expression.impl.BaseExpressionFactory;
import com.ibm.r2a.internal.engine.expression.impl.EngineMap;
import com.ibm.r2a.internal.engine.tagcondition.IEvaluationManager;
import com.ibm.r2a.internal.engine.tagcondition.INodeCondition;
import com.ibm.r2a.internal.engine.tagcondition.IRefreshListener;
import com.ibm.r2a.internal.engine.tagcondition.ITagHandler;
import com.ibm.r2a.internal.engine.tagcondition.expression.java.impl.BaseObjectsFactory;
import com.ibm.r2a.internal.engine.tagcondition.impl.BaseNodeConditionHandlerRepository;
import com.ibm.r2a.internal.engine.tagcondition.impl.BaseTagHandler;
import com.ibm.r2a.internal.engine.tagcondition.impl.EvaluationManager;
import com.ibm.r2a.internal.engine.tagcondition.impl.GraphSelector;
import com.ibm.r2a.internal.engine.tagcondition.impl.ImportSupported;
import com.ibm.r2a.internal.engine.tagcondition.impl.TagHandlerRepository;
import com.ibm.r2a.internal.engine.tagcondition.impl.UtilLangage;
import com.ibm.r2a.internal.engine.tagcondition.iterator.IMutableIterator;
import com.ibm.r2a.internal.engine.tagcondition.iterator.impl.ChildDocumentTraversal;
import com.ibm.r2a.internal.engine.tagcondition.iterator.impl.GraphTraversalFactory;
import com.ibm.r2a.internal.engine.tagcondition.result.impl.MatchWithSpecificResult;
import com.ibm.r2a.internal.engine.tagcondition.results.IMatchLinkFactory;
import com.ibm.r2a.internal.engine.tagcondition.results.java.impl.ASTMatchLinkFactory;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.util.EclipseUtils;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.InstanceOfFilter;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.eclipse.IGraphManager;

import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>IGenericXML Problem</b></em>'. <!-- end-user-doc --> <p>
 * </p>
 * <ul>
 * <li>{@link com.ibm.r2a.internal.engine.impl.IGenericXMLProblemImpl#getXmlDefinition <em>Xml Definition</em>}</li>
 * </ul>
 *
 * @generated
 */

public class IGenericXMLProblemImpl extends IProblemImpl implements IGenericXMLProblem {
    protected IGenericXMLProblemImpl() {
        super();
    }

    private void initializeGenericRule(IResource resource, ICompilationUnit unit) {
        // initialize the graph manager;
        if(getGraphManager() == null) {
            setGraphManager(R2AJdtPlugin.getDefault().getGraphManager(false, EclipseUtils.EMPTY_MONITOR));

        }
        if(getEvaluationManager() == null) {
            initializeExpression();
        }
        if(getMatchLinkFactory() == null) {
            initializeMatchLinkFactory();
        }
        loadCommonReferenceToVariablesWithRuleSpecific(resource, unit);
    }

    protected ImportSupported getImports() {
        ImportSupported imp = new ImportSupported();
        imp.addImport("org.eclipse.jdt.core.dom");
        imp.addImport("org.eclipse.jdt.core");
        return imp;
    }

    protected Map getObjectsForQuery() {
        return fac.getExternalObjects();

    }

    private void cleanListeners() {
        getEvaluationManager().removeRefreshListener(internalRListener);

    }

    protected void initializeExpression() {
        BaseNodeConditionHandlerRepository bnchr = new BaseNodeConditionHandlerRepository();
        IExpressionFactory ef = new BaseExpressionFactory();
        bnchr.setExpressionFactory(ef);
        EngineMap map = ef.getVariables();
        setReferenceToVariables(map);
        GraphTraversalFactory gtf = new GraphTraversalFactory(ef, bnchr);
        TagHandlerRepository thr = new TagHandlerRepository();
        bnchr.setImports(getImports());

        IEvaluationManager em = new EvaluationManager(thr, gtf, bnchr);
        ((EvaluationManager) em).setVariableMap(map);
        thr.setDefaultTaghandler(new BaseTagHandler(em));
        setEvaluationManager(em);
    }

    /**
     * @param resource
     * @param unit
     */
    private void loadCommonReferenceToVariablesWithRuleSpecific(IResource resource, ICompilationUnit unit) {
        getReferenceToVariables().putAll(getObjectsForQuery());
        getReferenceToVariables().put("resource", resource);
        if(unit != null) {
            getReferenceToVariables().put("CompilationUnit", unit);
        }
    }

    private void setResource(IResource resource) {
        currentResource = resource;
    }

    /**
     * @return the resource currently analyzed
     */
    private IResource getCurrentResource() {
        return currentResource;
    }

    /**
     * @return Returns the referenceToVariables.
     */
    private Map getReferenceToVariables() {
        return referenceToVariables;
    }

    /**
     * @param referenceToVariables
     *            The referenceToVariables to set.
     */
    private void setReferenceToVariables(Map referenceToVariables) {
        this.referenceToVariables = referenceToVariables;
    }

    protected void initializeMatchLinkFactory() {
        setMatchLinkFactory(new ASTMatchLinkFactory());
    }

    public void analyze(IResource resource, IEngineListener engineListener) {
        setResource(resource);

        initializeGenericRule(resource, JavaCore.createCompilationUnitFrom((IFile) resource));
        updateExecutionContext(resource);
        IGraph graph = null;
        try {
            graph = getGraph(resource, getXmlDefinition());
        } catch (Exception e) {
            R2ARuleEnginePlugin.getDefault().error(e);
            return;
        }
        if(graph == null) {
            return;
        }
        setCurrentGraph(graph);
        Object startPoint = null;
        // first find start Node
        startPoint = StartNodeAlgorithms.findNode(graph, getStartFilter());
        setCompilationUnit(startPoint);
        Document doc = getXmlDefinition();
        Iterator iterator = new ChildDocumentTraversal(doc);
        IMutableIterator iverable =
                getEvaluationManager().getGraphIteratorFactory().getIterator(getCurrentGraph(), doc, startPoint);
        Object previous = null;
        Object current = null;
        MatchWithSpecificResult globalMatch = createMatch();

        while (iterator.hasNext()) {
            // get next xml tag;
            Object next = iterator.next();
            // get tag handler associated to that tag;
            ITagHandler tagHandler=getEvaluationManager().getTagHandlerRepository().getTagHandler((Node) next);
            // get condition that should be applied by matches
            INodeCondition[] conditions = getEvaluationManager().getConditionHandler().getIterationCondition((Node) next);
            MatchWithSpecificResult match = createMatch();
            try {
                while (iverable.hasNext()) {
                    Object targeted = iverable.next();
                    if(targeted instanceof IEdge) {
                        continue;
                    }
                    if(tagHandler.matches(match, (Node) next, targeted, getCurrentGraph(), getGraphManager())) {
                        // the tag matched: change the iteration if a condition asks for it
                        if(shouldChangeIteration(conditions, match)) {
                            iverable.changeBehavior((Node)next, targeted);
                        }
                    }
                }
                mergeMatch(globalMatch, match);
            } catch (Exception e) {
                R2ARuleEnginePlugin.getDefault().error(e);
            }
        }
        // clean object and listeners;
        updateExecutionContext(null);
        // report the matches;
        informListener(engineListener, globalMatch);
        resetContext();
    }

    private void resetContext() {
        resetCompilationUnit();
    }

    /**
     * @param conditions
     * @param match
     */
    protected boolean shouldChangeIteration(INodeCondition[] conditions, IMatch match) {
        for(int i = 0; i < conditions.length; i++) {
            if(conditions[i].applyOn(match)) {
                if(conditions[i].satisfies(match)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param graph
     */
    private void setCurrentGraph(IGraph graph) {
        this.currentGraph = graph;
    }

    /**
     * @return currentGraph.
     */
    private IGraph getCurrentGraph() {
        return currentGraph;
    }

    /**
     * @param resource
     */
    protected void updateExecutionContext(IResource resource) {
        if(resource == null) {
            getReferenceToVariables().clear();
        }
        getEvaluationManager().refreshContext(resource != null);
        getEvaluationManager().setResourceContext(resource);
        getEvaluationManager().setMatchLinkFactory(getMatchLinkFactory());
        if(resource == null) {
            cleanListeners();
        }

    }

    protected EClass eStaticClass() {
        return EnginePackage.eINSTANCE.getIGenericXMLProblem();
    }

    /**
     * The default value of the '{@link #getXmlDefinition() <em>Xml Definition</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getXmlDefinition()
     * @generated
     * @ordered
     */
    protected static final Document XML_DEFINITION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getXmlDefinition() <em>Xml Definition</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getXmlDefinition()
     * @generated
     * @ordered
     */
    protected Document xmlDefinition = XML_DEFINITION_EDEFAULT;


    private BaseObjectsFactory fac = new BaseObjectsFactory();

    private IRefreshListener internalRListener = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public Document getXmlDefinition() {
        return xmlDefinition;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void setXmlDefinition(Document newXmlDefinition) {
        Document oldXmlDefinition = xmlDefinition;
        xmlDefinition = newXmlDefinition;
        if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IGENERIC_XML_PROBLEM__XML_DEFINITION,
                                          oldXmlDefinition, xmlDefinition));
    }

    private IResource currentResource=null;

    private Map referenceToVariables = new HashMap();

    private IGraph currentGraph;

    private IEvaluationManager evaluationManager;

    private IGraphManager gManager = null;


    private IMatchLinkFactory matchLinkFactory;

    private CompilationUnit currentCompilationUnit = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if(featureID >= 0) {
            switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
            case EnginePackage.IGENERIC_XML_PROBLEM__RESOURCE_FILTERS:
                return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
            default:
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch(eDerivedStructuralFeatureID(eFeature)) {
        case EnginePackage.IGENERIC_XML_PROBLEM__NAME:
            return getName();
        case EnginePackage.IGENERIC_XML_PROBLEM__CATEGORY_PATH:
            return getCategoryPath();
        case EnginePackage.IGENERIC_XML_PROBLEM__RESOURCE_TYPE:
            return getResourceType();
        case EnginePackage.IGENERIC_XML_PROBLEM__XML_FILE_URL:
            return getXmlFileURL();
        case EnginePackage.IGENERIC_XML_PROBLEM__SUPPORTED_FILE_EXTENSIONS:
            return getSupportedFileExtensions();
        case EnginePackage.IGENERIC_XML_PROBLEM__QUICK:
            return isQuick() ? Boolean.TRUE : Boolean.FALSE;
        case EnginePackage.IGENERIC_XML_PROBLEM__RESOURCE_FILTERS:
            return getResourceFilters();
        case EnginePackage.IGENERIC_XML_PROBLEM__USER_DEFINED:
            return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
        case EnginePackage.IGENERIC_XML_PROBLEM__META_RULE:
            return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
        case EnginePackage.IGENERIC_XML_PROBLEM__SEVERITY:
            return getSeverity();
        case EnginePackage.IGENERIC_XML_PROBLEM__XML_DEFINITION:
            return getXmlDefinition();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch(eDerivedStructuralFeatureID(eFeature)) {
        case EnginePackage.IGENERIC_XML_PROBLEM__NAME:
            setName((String)newValue);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__CATEGORY_PATH:
            setCategoryPath((String[])newValue);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__RESOURCE_TYPE:
            setResourceType((ResourceType)newValue);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__XML_FILE_URL:
            setXmlFileURL((URL)newValue);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__SUPPORTED_FILE_EXTENSIONS:
            setSupportedFileExtensions((String[])newValue);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__QUICK:
            setQuick((Boolean)newValue);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__RESOURCE_FILTERS:
            getResourceFilters().clear();
            getResourceFilters().addAll((Collection)newValue);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__USER_DEFINED:
            setUserDefined((Boolean)newValue);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__META_RULE:
            setMetaRule((Boolean)newValue);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__SEVERITY:
            setSeverity((ProblemSeverity)newValue);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__XML_DEFINITION:
            setXmlDefinition((Document)newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch(eDerivedStructuralFeatureID(eFeature)) {
        case EnginePackage.IGENERIC_XML_PROBLEM__NAME:
            setName("default");
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__CATEGORY_PATH:
            setCategoryPath(CATEGORY_PATH_EDEFAULT);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__RESOURCE_TYPE:
            setResourceType(RESOURCE_TYPE_EDEFAULT);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__XML_FILE_URL:
            setXmlFileURL(XML_FILE_URL_EDEFAULT);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__SUPPORTED_FILE_EXTENSIONS:
            setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__QUICK:
            setQuick(true);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__RESOURCE_FILTERS:
            getResourceFilters().clear();
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__USER_DEFINED:
            setUserDefined(false);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__META_RULE:
            setMetaRule(false);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__SEVERITY:
            setSeverity(SEVERITY_EDEFAULT);
            return;
        case EnginePackage.IGENERIC_XML_PROBLEM__XML_DEFINITION:
            setXmlDefinition(XML_DEFINITION_EDEFAULT);
            return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch(eDerivedStructuralFeatureID(eFeature)) {
        case EnginePackage.IGENERIC_XML_PROBLEM__NAME:
            return !"default".equals(name);
        case EnginePackage.IGENERIC_XML_PROBLEM__CATEGORY_PATH:
            return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
        case EnginePackage.IGENERIC_XML_PROBLEM__RESOURCE_TYPE:
            return resourceType != RESOURCE_TYPE_EDEFAULT;
        case EnginePackage.IGENERIC_XML_PROBLEM__XML_FILE_URL:
            return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
        case EnginePackage.IGENERIC_XML_PROBLEM__SUPPORTED_FILE_EXTENSIONS:
            return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT
                .equals(supportedFileExtensions);
        case EnginePackage.IGENERIC_XML_PROBLEM__QUICK:
            return !quick;
        case EnginePackage.IGENERIC_XML_PROBLEM__RESOURCE_FILTERS:
            return resourceFilters != null && !resourceFilters.isEmpty();
        case EnginePackage.IGENERIC_XML_PROBLEM__USER_DEFINED:
            return userDefined;
        case EnginePackage.IGENERIC_XML_PROBLEM__META_RULE:
            return metaRule;
        case EnginePackage.IGENERIC_XML_PROBLEM__SEVERITY:
            return severity != SEVERITY_EDEFAULT;
        case EnginePackage.IGENERIC_XML_PROBLEM__XML_DEFINITION:
            return XML_DEFINITION_EDEFAULT == null ? xmlDefinition != null : !XML_DEFINITION_EDEFAULT
                .equals(xmlDefinition);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public String toString() {
        if(eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (xmlDefinition: ");
        result.append(xmlDefinition);
        result.append(')');
        return result.toString();
    }

    /**
     * @return the evaluationManager
     */
    protected IEvaluationManager getEvaluationManager() {
        return evaluationManager;
    }

    /**
     * @param evaluationManager the evaluationManager to set
     */
    protected void setEvaluationManager(IEvaluationManager evaluationManager) {
        this.evaluationManager = evaluationManager;
    }

    /**
     * @param gManager
     */
    protected void setGraphManager(IGraphManager gManager) {
        this.gManager = gManager;
    }

    /**
     * @return gManager.
     */
    protected IGraphManager getGraphManager() {
        return gManager;
    }

    /**
     * @return the matchLinkFactory
     */
    protected IMatchLinkFactory getMatchLinkFactory() {
        return matchLinkFactory;
    }

    /**
     * @param matchLinkFactory the matchLinkFactory to set
     */
    protected void setMatchLinkFactory(IMatchLinkFactory matchLinkFactory) {
        this.matchLinkFactory = matchLinkFactory;
    }

    /**
     * @return a new match named after this rule
     */
    private MatchWithSpecificResult createMatch() {
        MatchWithSpecificResult matchWithSpecificResult = new MatchWithSpecificResult();
        matchWithSpecificResult.setRuleName(getName());
        return matchWithSpecificResult;
    }

    /**
     * @param engineListener
     * @param globalMatch
     */
    protected void informListener(IEngineListener engineListener, IMatch globalMatch) {
        List matches = splitMatches(globalMatch);
        for(Iterator iter = matches.iterator(); iter.hasNext();) {
            IMatch element = (IMatch)iter.next();
            engineListener.foundMatch(element);
        }
    }

    /**
     * @param link
     * @param resource
     */
    protected void addLineNumber(IMatchLink link, IResource resource) {
        link.setLineNumber(getLineNumber(link.getStartPosition()));

    }

    /**
     * @param globalMatch
     * @return one match per link of the given match
     */
    protected List splitMatches(IMatch globalMatch) {
        List result = new Vector();
        List links = globalMatch.getMatchLinks();
        // the head link is taken each time; the list shrinks as links move to the new matches
        int i = 0;
        while(i < links.size()) {
            IMatchLink link = (IMatchLink)links.get(0);
            addLineNumber(link, getCurrentResource());
            IMatch match = createMatch();
            match.setRuleName(getName());
            match.getMatchLinks().add(link);
            result.add(match);
        }
        return result;
    }

    /**
     * @param globalMatch
     * @param match
     */
    private void mergeMatch(IMatch globalMatch, MatchWithSpecificResult match) {
        if(match.containsSpecificResult()) {
            for(int i = 0; i < match.getSpecificLinks().length; i++) {
                globalMatch.getMatchLinks().add(match.getSpecificLinks()[i]);
            }
        } else {
            // the head link is taken each time; the list shrinks as links move to the global match
            int i = 0;
            while(i < match.getMatchLinks().size()) {
                globalMatch.getMatchLinks().add(match.getMatchLinks().get(0));
            }
        }

    }

    /**
     * @param resource
     * @param xmlDefinition
     * @return the graph to traverse
     */
    private IGraph getGraph(IResource resource, Document xmlDefinition) {
        if(UtilLangage.hasChangeGraph(getFirstNode(xmlDefinition)) || UtilLangage.hasChangeLevel(getFirstNode(xmlDefinition))) {
            GraphSelector graphSelector = new GraphSelector();
            return graphSelector.getGraph(getFirstNode(xmlDefinition), getGraphManager());
        }
        return getDefaultGraph(resource);
    }

    /**
     * @return the graph of the resource, or null on error
     */
    protected IGraph getDefaultGraph(IResource resource) {
        try {
            return getGraphManager().getGraph((IFile)resource);
        } catch (Exception e) {
            R2ARuleEnginePlugin.getDefault().error(e);
            return null;
        }
    }

    /**
     * @param xmlDefinition
     * @return the document element
     */
    private Node getFirstNode(Document xmlDefinition) {
        return xmlDefinition.getDocumentElement();
    }

    /**
     * @param startPoint
     */
    private void setCompilationUnit(Object startPoint) {
        if(startPoint instanceof CompilationUnit) {
            currentCompilationUnit = (CompilationUnit)startPoint;
        }

    }

    private void resetCompilationUnit() {
        currentCompilationUnit = null;

    }

    /**
     * @param length
     * @return the line number, or 0 when no compilation unit is known
     */
    private int getLineNumber(int length) {
        if(currentCompilationUnit != null) {
            return currentCompilationUnit.lineNumber(length);
        }
        return 0;
    }

    /**
     * @return a filter accepting compilation units
     */
    protected final AbstractFilter getStartFilter() {
        return new InstanceOfFilter((compilationUnitClass == null) ? (compilationUnitClass =
                loadClass("org.eclipse.jdt.core.dom.CompilationUnit")) : compilationUnitClass);
    }

    static Class compilationUnitClass;

    /**
     * @param className
     * @return the loaded class
     */
    static Class loadClass(String className) {

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

} // IGenericXMLProblemImpl
