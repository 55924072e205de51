package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitor;
import com.ibm.r2a.internal.rules.architecturaldiscovery.util.ArchitectureDiscoveryUtils;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IMergedGraph;
import com.ibm.r2a.internal.util.graph.algorithm.impl.AlgorithmUtils;
import com.ibm.r2a.internal.util.graph.impl.FilteredGraph;
import com.ibm.r2a.internal.util.graph.impl.MergedGraph;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import com.ibm.r2a.internal.jdt.ExtendsGraph;
import com.ibm.r2a.internal.jdt.ImplementsGraph;
import com.ibm.r2a.internal.jdt.UsesGraph;

/**
 * This rule recognizes the "Visitor" pattern in a design.
 */
public class IVisitorImpl extends ISingleObjectPatternImpl implements IVisitor {

	/** Additional name prefixes of visit methods */
	protected EList methodPrefixes = null;

	/** The graph which consists of the pattern elements */
	private IGraph visitorGraph;
	/** The visitor element */
	private IType visitor;	
	/** The visitee element */
	private IType element;
	/** The concrete visitors */
	private List lConcreteVisitors;	
	/** The concrete elements */
	private List lConcreteElements;		

	/** The name prefix of the methods used to accept visitors */
	private static final String ACCEPT_PATTERN = "";
	/** The name prefix of the methods used to visit an element */
	private static final String VISIT_PATTERN = "visit";

	public boolean satisfies(Object node, IGraph graph) {
		
		boolean foundPattern = false;
		boolean foundVisitee = false;
		
		int concreteElementCount = 0;	    
		
		if((((IType)node).getElementName().indexOf("Visitor") >= 0) ){
			// has no effect on the result
			int nameMatch = 1;
		}
		
		try {
			
			if (!ArchitectureDiscoveryUtils.isClass(node) &&
				!ArchitectureDiscoveryUtils.isInterface(node)){

				return foundPattern;
			}
			
			// create a merged graph which contains only the necessary graphs
			MergedGraph mg = new MergedGraph();
			mg.addGraph(((IMergedGraph)graph).findGraph(ExtendsGraph.class));
			mg.addGraph(((IMergedGraph)graph).findGraph(ImplementsGraph.class));
			IGraph usesGraph = ((IMergedGraph)graph).findGraph(UsesGraph.class);			
			
			AlgorithmUtils.GraphInclusionFilter filter = new AlgorithmUtils.GraphInclusionFilter();			
			
			// Check if node has methods called visitXXX
			IType owner = (IType)node;
			IType parameter = null;
			// clear the state recorded for any earlier node
			initPattern(true);

			
			IMethod[] visitMethods = findVisitMethods(owner, null);
		
			for(int i = 0; i < visitMethods.length; i++) {

				// this visit method already exists in parent, don't look for it again
				if(foundInParent(owner, mg, new IMethod[] {visitMethods[i]})) {
					foundPattern = false;
					break;
				}
				
				// find the acceptable parameter (a public method with one parameter)
				parameter = getParameter(owner, visitMethods[i]);
				
				// no acceptable parameter, or visitor graph already contains parameter
				if(parameter == null || alreadyInPattern(parameter))
					continue;				

				IMethod[] acceptMethods = findAcceptMethods(parameter, owner);		
			
				IEdge[] concreteEdges = new IEdge[0];				
				// found an accept method with the same parameter
				if(acceptMethods.length > 0){
					if(!foundPattern){
						// if pattern has not been found, initialize it
						foundPattern = true;
						initPattern(false);
						visitorGraph = new FilteredGraph(graph, filter);
						visitor = owner;
					}

					IGraph pmg = AlgorithmUtils.getGlobalNeighborhoodGraph(parameter, mg);
			
					// is parameter the visitee?
					if(!foundInParent(parameter, pmg, acceptMethods) &&
					  ArchitectureDiscoveryUtils.isInterface(parameter)){
																		
						if(foundVisitee) {
							// only one visitee is allowed
							foundPattern = false;
							break;
						}
						foundVisitee = true;

						element = parameter;
						addElement(element, owner, filter, usesGraph, false);
						concreteEdges = getConcreteElementEdges(owner, element, usesGraph, mg, acceptMethods);
					} else {
						// look for the visitee among the parameter's parents
						if(!foundVisitee){
							
							element = findElement(parameter, pmg, acceptMethods);
							if(element != null){
								// looks like we found the visitee
								foundVisitee = true;
					
								addElement(element, owner, filter, usesGraph, false);
								concreteEdges = getConcreteElementEdges(owner, element, usesGraph, mg, acceptMethods);								
							}
						}
						// else, parameter is a concrete element
						if(!foundVisitee)
							concreteEdges = getConcreteElementEdges(owner, parameter, usesGraph, mg, acceptMethods);
						
						addElement(parameter, owner, filter, usesGraph, true);
					}								
				}
				// add the subclasses of the parameter that have the accept methods as concrete elements
				
				for(int k = 0, len = concreteEdges.length; k < len; k++) {					
					IType cElement = (IType)concreteEdges[k].getTo();
					filter.includeEdge(concreteEdges[k]);
					addElement(cElement, owner, filter, usesGraph, true);
				}			
						
			}

			// did not find the pattern, return
			if(!foundPattern){
				// reset attributes
				initPattern(true);
				return foundPattern;
			}

			// check if the node is the concrete visitor	
			Iterator it = AlgorithmUtils.getGlobalOutputGraph(owner, mg).edges();
			while(it.hasNext()) {
				IEdge e = (IEdge)it.next();
				IType v = (IType)e.getTo();
				if(foundMethod(visitMethods, v)){
					filter.includeEdge(e);
					addConcreteVisitor(v, element, filter, usesGraph);
				}
			}
			
		}
		catch(JavaModelException jme) {
			RSAPlugin.getDefault().error(jme);
		}

		return foundPattern;
	}		
   	
   	private void addConcreteVisitor(IType newConcreteVisitor, IType visitee, AlgorithmUtils.IGraphInclusionFilter filter, IGraph usesGraph){
   		
   		if(lConcreteVisitors.contains(newConcreteVisitor))
   			// already recorded
   			return;   		
   		
   		// add new concrete visitor
   		lConcreteVisitors.add(newConcreteVisitor);
   		
   		// add visitee-concreteVisitor edge
	    IEdge e = usesGraph.findEdge(visitee, newConcreteVisitor);
	    if(e != null)
	    	filter.includeEdge(e);
	    
	    // add concreteElement-concreteVisitor edges
	    for(int c = 0, len = lConcreteElements.size(); c < len; c++){
	    	IEdge ce = usesGraph.findEdge(lConcreteElements.get(c), newConcreteVisitor);
		    if(ce != null)
		    	filter.includeEdge(ce);	    	
	    }		   		
    	    	
   	}

	private void addElement(IType newElement, IType visitor, AlgorithmUtils.IGraphInclusionFilter filter, IGraph usesGraph, boolean isConcrete){
		
		if(isConcrete && lConcreteElements.contains(newElement))
			// don't add an element that has already been added
			return;
		
		if(isConcrete)
			lConcreteElements.add(newElement);
   		    
	    // add newElement-visitor edge
	    IEdge e = usesGraph.findEdge(newElement, visitor);
	    if(e != null)
	    	filter.includeEdge(e);
	    
	    // add visitor-newElement edge
	    IEdge e2 = usesGraph.findEdge(visitor, newElement);
	    if(e2 != null)
	    	filter.includeEdge(e2);			
	}	
	
	/**
	 * Returns <code>true</code> if the input node is already part of the pattern
	 */
	private boolean alreadyInPattern(IType node){				
		if(lConcreteElements != null && lConcreteElements.contains(node))
			return true;
		if(element != null && node.equals(element))
			return true;
		if(visitor != null && node.equals(visitor))
			return true;		
		
		return false;
	}
	
	/**
	 * Returns the acceptable parameter to the input method. A method with an acceptable parameter is a public 
	 * method, which has only 1 parameter and whose parameter has a type. Returns <code>null</code> if there
	 * is no acceptable parameter.
	 */
	private IType getParameter(IType owner, IMethod method){
		try {
			// public method and has only one parameter
			if(!Flags.isPublic(method.getFlags()) || 
				method.getNumberOfParameters() != 1)
				return null;
			
			if(JavaCoreUtils.getTypeFromSignature(owner, method.getParameterTypes()[0]) != null)
				return JavaCoreUtils.getTypeFromSignature(owner, method.getParameterTypes()[0]);
			
		} catch (JavaModelException jme) {
			RSAPlugin.getDefault().error(jme);
		}
		
		return null;
	}

	protected ISingleObjectPatternMatch createMatch() {
	    ISingleObjectPatternMatch match = new IVisitorMatchImpl(visitor, element, getConcreteVisitors(), getConcreteElements());
	    return match;
	}
	
	/**
	 * Returns the outgoing edges of <code>node</code> that lead to classes
	 * which have the accept methods.
	 */
	private IEdge[] getConcreteElementEdges(IType visitor, IType node, IGraph usesGraph, IGraph extendsGraph, IMethod[] acceptMethods){

		List v = new ArrayList(10);
		
        try{			
	
			Iterator it = AlgorithmUtils.getDisctinctOutgoingEdges(node, extendsGraph);
			while(it.hasNext()) {
				IEdge e = (IEdge)it.next();
				Object to = e.getTo();
				if(foundMethod(acceptMethods, (IType)to) && 
				ArchitectureDiscoveryUtils.isClass(to)){
					v.add(e);
				}
			}	
        } catch (JavaModelException jme) {
        	RSAPlugin.getDefault().error(jme);
        }
        return (IEdge[]) ArrayUtils.toTypedArray(v, IEdge.class);
	}

	/**
	 * Finds and returns the methods in <code>node</code> whose names begin with one of
	 * the method prefixes or with "visit".
	 */
	private IMethod[] findVisitMethods(IType node, IType topLevel){

		List v = new ArrayList();
		
		IMethod[] methods = null;
		// add methods with the custom prefixes, if any have been set
		if(methodPrefixes != null) {
			for(int i = 0, len = methodPrefixes.size(); i < len; i++) {
				methods = ArchitectureDiscoveryUtils.findMethods(node, topLevel, null, (String)methodPrefixes.get(i));
				for(int m = 0; m < methods.length; m++)
					v.add(methods[m]);
			}
		}

		// add methods with the default prefix 
		methods = ArchitectureDiscoveryUtils.findMethods(node, topLevel, null, VISIT_PATTERN);
		for(int m = 0; m < methods.length; m++)
			v.add(methods[m]);

        return (IMethod[])ArrayUtils.toTypedArray(v, IMethod.class);
    }
    
    /**
     * Finds methods in <code>node</code> which accepts a visitor parameter.
     */
	private IMethod[] findAcceptMethods(IType node, IType topLevel){
		return ArchitectureDiscoveryUtils.findMethods(node, topLevel, null, ACCEPT_PATTERN);
	}
	
	/**
	 * Returns <code>true</code> if any method in <code>methods</code> can 
	 * be found in <code>node</code>.
	 */
	private boolean foundMethod(IMethod[] methodsToFind, IType node) {
		
		try{				
							
			for(int m = 0, len = methodsToFind.length; m < len; m++) {				
				
				IMethod[] nodeMethods = node.getMethods();				
				
				for(int j = 0, jl = nodeMethods.length; j < jl; j++) {
				
					// compare with isSimilar, a looser criterion than isEqualTo
					if(methodsToFind[m].isSimilar(nodeMethods[j])){
						return true;
					}
				}
			}
		} catch (JavaModelException jme) {
			RSAPlugin.getDefault().error(jme);
		}

		return false;
	}

	/**
	 * Returns <code>true</code> if there are similar methods in <code>node</code>'s parents.
	 */
	private boolean foundInParent(IType node, IGraph extendsGraph, IMethod[] methods){	
		
		int c = extendsGraph.getIncomingEdgeCount(node);
		for(int i = 0; i < c; i++) {
			if(foundMethod(methods, (IType)extendsGraph.getIncomingEdge(node, i).getFrom()))
				return true;
		}		
		
		return false;
	}
	
	/**
	 * Returns the visitee in <code>node</code>'s parents hierarchy.
	 */
	private IType findElement(IType node, IGraph extendsGraph, IMethod[] acceptMethods) throws JavaModelException{		

		IType temp = null;
	
		// search in <code>node</code>'s direct parent
		int c = extendsGraph.getIncomingEdgeCount(node);
		for(int i = 0; i < c; i++) {
			IType parent =(IType)extendsGraph.getIncomingEdge(node, i).getFrom();
			if(!ArchitectureDiscoveryUtils.isInterface(parent))
				continue;
			
			if(foundMethod(acceptMethods, parent)){									
				temp = findElement(parent, extendsGraph, acceptMethods);	
			
				// could not find another element parent upstream
				if(temp == null)
					return parent;
			}			
		}
		
		return temp;
	}
	
	private void initPattern(boolean reset){
		visitorGraph = null;
		visitor = null;
		element = null;
		if(reset){
			lConcreteVisitors = null;
			lConcreteElements = null;
		} else {
			lConcreteVisitors = new ArrayList(10);
			lConcreteElements = new ArrayList(10);
		}
	}
	
	protected void setMatchingGraph(ISingleObjectPatternMatch match, Object node, IGraph graph) {
	    match.setMatchingGraph(visitorGraph);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IVisitorImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIVisitor();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getMethodPrefixes() {
		if (methodPrefixes == null) {
			methodPrefixes = new EDataTypeUniqueEList(String.class, this, ArchitecturaldiscoveryPackage.IVISITOR__METHOD_PREFIXES);
		}
		return methodPrefixes;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IType getVisitor() {
		return visitor;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IType getElement() {
		return element;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IType[] getConcreteVisitors() {
		return (IType[])ArrayUtils.toTypedArray(lConcreteVisitors, IType.class);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IType[] getConcreteElements() {
		return (IType[])ArrayUtils.toTypedArray(lConcreteElements, IType.class);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ArchitecturaldiscoveryPackage.IVISITOR__RESOURCE_FILTERS:
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				default:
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
			case ArchitecturaldiscoveryPackage.IVISITOR__NAME:
				return getName();
			case ArchitecturaldiscoveryPackage.IVISITOR__CATEGORY_PATH:
				return getCategoryPath();
			case ArchitecturaldiscoveryPackage.IVISITOR__RESOURCE_TYPE:
				return getResourceType();
			case ArchitecturaldiscoveryPackage.IVISITOR__XML_FILE_URL:
				return getXmlFileURL();
			case ArchitecturaldiscoveryPackage.IVISITOR__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case ArchitecturaldiscoveryPackage.IVISITOR__QUICK:
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IVISITOR__RESOURCE_FILTERS:
				return getResourceFilters();
			case ArchitecturaldiscoveryPackage.IVISITOR__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IVISITOR__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IVISITOR__SEVERITY:
				return getSeverity();
			case ArchitecturaldiscoveryPackage.IVISITOR__GRAPH_LEVEL:
				return getGraphLevel();
			case ArchitecturaldiscoveryPackage.IVISITOR__METHOD_PREFIXES:
				return getMethodPrefixes();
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
			case ArchitecturaldiscoveryPackage.IVISITOR__NAME:
				setName((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__QUICK:
				setQuick(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__RESOURCE_FILTERS:
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__USER_DEFINED:
				setUserDefined(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__META_RULE:
				setMetaRule(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__METHOD_PREFIXES:
				getMethodPrefixes().clear();
				getMethodPrefixes().addAll((Collection)newValue);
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
			case ArchitecturaldiscoveryPackage.IVISITOR__NAME:
				setName("default");
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__CATEGORY_PATH:
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__RESOURCE_TYPE:
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__XML_FILE_URL:
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__QUICK:
				setQuick(true);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__USER_DEFINED:
				setUserDefined(false);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__META_RULE:
				setMetaRule(false);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__SEVERITY:
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__GRAPH_LEVEL:
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IVISITOR__METHOD_PREFIXES:
				getMethodPrefixes().clear();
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
			case ArchitecturaldiscoveryPackage.IVISITOR__NAME:
				return !"default".equals(name);
			case ArchitecturaldiscoveryPackage.IVISITOR__CATEGORY_PATH:
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case ArchitecturaldiscoveryPackage.IVISITOR__RESOURCE_TYPE:
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IVISITOR__XML_FILE_URL:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case ArchitecturaldiscoveryPackage.IVISITOR__SUPPORTED_FILE_EXTENSIONS:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case ArchitecturaldiscoveryPackage.IVISITOR__QUICK:
				return !quick;
			case ArchitecturaldiscoveryPackage.IVISITOR__RESOURCE_FILTERS:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case ArchitecturaldiscoveryPackage.IVISITOR__USER_DEFINED:
				return userDefined;
			case ArchitecturaldiscoveryPackage.IVISITOR__META_RULE:
				return metaRule;
			case ArchitecturaldiscoveryPackage.IVISITOR__SEVERITY:
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IVISITOR__GRAPH_LEVEL:
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
			case ArchitecturaldiscoveryPackage.IVISITOR__METHOD_PREFIXES:
				return methodPrefixes != null && !methodPrefixes.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (methodPrefixes: ");
		result.append(methodPrefixes);
		result.append(')');
		return result.toString();
	}
} //IVisitorImpl
