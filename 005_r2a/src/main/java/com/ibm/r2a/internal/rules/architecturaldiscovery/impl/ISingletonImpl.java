/*
 * Decides whether a Java type is a singleton and, if so, keeps the part of the analysis graph that
 * shows it. satisfies first requires the type to create an instance of itself, as found by
 * InstantiationVisitor through ArchDiscoverySelfVisiting. It also requires the type to declare at
 * least one constructor with none public. It then looks for exactly one target type T for which
 * the type has a public static method returning T and a static field of type T, trying the type
 * itself and then the source node of each edge in its extends/implements view. The graph built
 * along the way is kept in singletonGraph, which setMatchingGraph later copies into the match, so
 * satisfies must run first for the same type. The remaining methods route EMF reflective access to
 * the inherited rule features.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ISingleton;
import com.ibm.r2a.internal.rules.architecturaldiscovery.util.ArchitectureDiscoveryUtils;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IMergedGraph;
import com.ibm.r2a.internal.util.graph.algorithm.impl.AlgorithmUtils;
import com.ibm.r2a.internal.util.graph.impl.FilteredGraph;
import com.ibm.r2a.internal.util.graph.impl.MergedGraph;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.ITypeBinding;
import com.ibm.r2a.internal.jdt.ExtendsGraph;
import com.ibm.r2a.internal.jdt.ImplementsGraph;

public class ISingletonImpl extends ISingleObjectPatternImpl implements ISingleton {
	
	/**
	 * Written by every satisfies call and read by setMatchingGraph: a filtered view of the input
	 * while a match is found, null when the type does not match or the match is ambiguous.
	 */
	private IGraph singletonGraph;
	
  /**
   * Returns false for any context that is not an IType; any exception raised while testing, for
   * example a ClassCastException when input is not an IMergedGraph, is logged through the plugin
   * and also yields false.
   */
  public boolean satisfies(Object context, IGraph input) {
  	boolean result = false;     // default.
    if (context instanceof IType) {
      IType javaContext = (IType) context;
      
      try {
        // Only the extends and implements subgraphs are merged, so the candidate view below is
        // derived from inheritance edges alone.
        MergedGraph j2GraphBitOnly = new MergedGraph();          
        IGraph j2BitExtends = ((IMergedGraph)input).findGraph(ExtendsGraph.class);
        j2GraphBitOnly.addGraph(j2BitExtends);
        IGraph j2BitImplements = ((IMergedGraph)input).findGraph(ImplementsGraph.class);
        j2GraphBitOnly.addGraph(j2BitImplements);
        IGraph singletonView = AlgorithmUtils.getGlobalInputGraph(context, j2GraphBitOnly);
        
      	AlgorithmUtils.GraphInclusionFilter gf = new AlgorithmUtils.GraphInclusionFilter();
		  	// The filter is handed over before anything is put into it; the includeNode and
		  	// includeEdge calls further down are the only inclusions made here.
		  	singletonGraph = new FilteredGraph(input, gf);
        
		  	// The gates apply in order: the visitor must find a creation of the type itself, then
		  	// hasNoPubCtor must hold; failing either leaves result false.
		  	if (ArchitectureDiscoveryUtils.ArchDiscoverySelfVisiting.isInstantiated(javaContext, new InstantiationVisitor(javaContext))) {
		  		if (hasNoPubCtor(javaContext)) {
		  			boolean selfMatches = false;
		  			boolean otherMatches = false;
		  		
	        	// Self case: the type has a public static method returning its own type and a
	        	// static field of its own type, so its own node is included.
	        	if (findMatches(javaContext, javaContext)) {
	        		selfMatches=true;
	            ((AlgorithmUtils.IGraphInclusionFilter) gf).includeNode(context);
	        	}

	          for(Iterator eit = singletonView.edges(); eit.hasNext(); ) {
	            IEdge je = (IEdge) eit.next();
	            // The edge's source node is cast to IType; any other node type throws
	            // ClassCastException, which the outer catch logs.
	            IType candidate = (IType)je.getFrom();
	            
	            otherMatches = findMatches(javaContext, candidate);
	            // At most one route to the instance may match. Example: the self check fails, the
	            // first edge's source matches and sets selfMatches, then a second matching edge
	            // arrives here, so the result becomes false and no graph is kept.
	            if (selfMatches && otherMatches) {
	            	// in this singleton, there effectively exists two paths to the created instance.
	            	// both satisfy singleton structure so we can't determine which is the
	            	// singleton instance.
	            	selfMatches = false;
	            	singletonGraph = null;
	            	break;
	            }
	            // A single matching edge makes the result true and adds that edge to the filtered
	            // view.
	            if (otherMatches) {
	            	// we found a potential path to the instance.
	              selfMatches = true;
	              ((AlgorithmUtils.IGraphInclusionFilter) gf).includeEdge(je);
	            }
	          }	
	          // Leaving the loop with exactly one match, self or edge, gives true; none gives
	          // false.
	          result=selfMatches;

		  		}
		  	}
        // Drops the graph for a non-matching type so setMatchingGraph finds nothing from this
        // call.
        if (!result)
          singletonGraph = null;
      }
      catch (Exception ex) {
        RSAPlugin.getDefault().error(ex);
      }
    }
return result;
  }

	/**
	 * True only when the type declares at least one constructor and none of them is public. One
	 * private constructor gives true; a private plus a public one gives false; no declared
	 * constructor at all gives false.
	 */
	private boolean hasNoPubCtor(IType context) throws CoreException {
		boolean rc = true;
		int nCtors = 0;
		IMethod[] m = context.getMethods();
		for (int i = 0; i < m.length; i++)	{
			if (m[i].isConstructor()) {
				nCtors++;
				if (Flags.isPublic(m[i].getFlags()))
					return false;
			}
		}
		if (nCtors == 0)
			return false;
	return rc;
	}

	/**
	 * Both halves must hold for the same target: javaContext needs a public static method
	 * returning candidate and a static field whose type is candidate. The field's visibility is
	 * not checked.
	 */
	private boolean findMatches(IType javaContext, IType candidate) {
		boolean foundstaticFields = false;
		boolean foundMethods = false;
		if (findSingletonMethodsCandidate(javaContext, candidate) != null) {
			foundMethods = true;
		}
		if (findSingletonFieldCandidate(javaContext, candidate) != null) {
			foundstaticFields = true;
		}
		if (foundMethods && foundstaticFields)
			return true;
	return false;
	}

	/**
	 * Resolves each field's type signature against javaContext and returns the declaring type of
	 * the first static field whose type equals returnType. Fields whose signature does not resolve
	 * are skipped. The result is null when nothing matches or when the Java model throws, which is
	 * logged.
	 */
	private IType findSingletonFieldCandidate(IType javaContext, IType returnType) {
		try {
			IField[] fields = javaContext.getFields();
			for (int i = 0, length = fields.length; i < length; i++) {
				if (Flags.isStatic(fields[i].getFlags()) && JavaCoreUtils.getTypeFromSignature(javaContext, fields[i].getTypeSignature())!=null && JavaCoreUtils.getTypeFromSignature(javaContext, fields[i].getTypeSignature()).equals(returnType))
					return fields[i].getDeclaringType();
			}
		} catch (JavaModelException e) {
			RSAPlugin.getDefault().error(e);
		}
		return null;
	}

	/**
	 * Same search over methods, requiring public and static and a resolved return type equal to
	 * returnType; returns the first such method, or null.
	 */
	private IMethod findSingletonMethodsCandidate(IType javaContext, IType returnType) {
		try {
			IMethod[] methods = javaContext.getMethods();
			for (int i = 0, length = methods.length; i < length; i++) {
				if (Flags.isStatic(methods[i].getFlags()) && Flags.isPublic(methods[i].getFlags()) && JavaCoreUtils.getTypeFromSignature(javaContext, methods[i].getReturnType())!=null && JavaCoreUtils.getTypeFromSignature(javaContext, methods[i].getReturnType()).equals(returnType))
					return methods[i];
			}
		} catch (JavaModelException e) {
			RSAPlugin.getDefault().error(e);
		}
		return null;
	}

	/* (non-Javadoc)
   * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl#setMatchingGraph(com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch, java.lang.Object, com.ibm.r2a.internal.util.graph.IGraph)
   */
  protected void setMatchingGraph(ISingleObjectPatternMatch pm, Object context, IGraph matchingGraph) {
    // Ignores the graph passed in and stores the one left by the latest satisfies call, so it
    // relies on satisfies having just run on this instance for the same context.
    pm.setMatchingGraph(singletonGraph);
  }

	protected ISingletonImpl() {
		super();
		// empty constructor
	}
	
	protected EClass eStaticClass() {
		return ArchitecturaldiscoveryPackage.eINSTANCE.getISingleton();
	}
	
	/**
	 * Resource filters are the only feature with list inverse removal here; a negative ID denotes
	 * the container, and this object is detached from it.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ArchitecturaldiscoveryPackage.ISINGLETON__RESOURCE_FILTERS:
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.ISINGLETON__NAME:
				return getName();
			case ArchitecturaldiscoveryPackage.ISINGLETON__CATEGORY_PATH:
				return getCategoryPath();
			case ArchitecturaldiscoveryPackage.ISINGLETON__RESOURCE_TYPE:
				return getResourceType();
			case ArchitecturaldiscoveryPackage.ISINGLETON__XML_FILE_URL:
				return getXmlFileURL();
			case ArchitecturaldiscoveryPackage.ISINGLETON__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case ArchitecturaldiscoveryPackage.ISINGLETON__QUICK:
				// Boolean features are boxed for the reflective API; eSet below unboxes them, so a
				// null value passed there throws NullPointerException.
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.ISINGLETON__RESOURCE_FILTERS:
				return getResourceFilters();
			case ArchitecturaldiscoveryPackage.ISINGLETON__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.ISINGLETON__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.ISINGLETON__SEVERITY:
				return getSeverity();
			case ArchitecturaldiscoveryPackage.ISINGLETON__GRAPH_LEVEL:
				return getGraphLevel();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.ISINGLETON__NAME:
				setName((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__QUICK:
				setQuick(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__RESOURCE_FILTERS:
				// Replaces the filter list in place: clear it, then add everything from the given
				// Collection.
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__USER_DEFINED:
				setUserDefined(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__META_RULE:
				setMetaRule(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.ISINGLETON__NAME:
				// These literal defaults must stay in step with the checks in eIsSet, which
				// compare against the same values: "default" for the name, true for quick, and
				// false for the two flags.
				setName("default");
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__CATEGORY_PATH:
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__RESOURCE_TYPE:
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__XML_FILE_URL:
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__QUICK:
				setQuick(true);
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__USER_DEFINED:
				setUserDefined(false);
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__META_RULE:
				setMetaRule(false);
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__SEVERITY:
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.ISINGLETON__GRAPH_LEVEL:
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.ISINGLETON__NAME:
				// Each check mirrors eUnset: the name counts as set unless it equals "default",
				// quick when false, userDefined and metaRule when true, and resource filters when
				// non-empty.
				return !"default".equals(name);
			case ArchitecturaldiscoveryPackage.ISINGLETON__CATEGORY_PATH:
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case ArchitecturaldiscoveryPackage.ISINGLETON__RESOURCE_TYPE:
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case ArchitecturaldiscoveryPackage.ISINGLETON__XML_FILE_URL:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case ArchitecturaldiscoveryPackage.ISINGLETON__SUPPORTED_FILE_EXTENSIONS:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case ArchitecturaldiscoveryPackage.ISINGLETON__QUICK:
				return !quick;
			case ArchitecturaldiscoveryPackage.ISINGLETON__RESOURCE_FILTERS:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case ArchitecturaldiscoveryPackage.ISINGLETON__USER_DEFINED:
				return userDefined;
			case ArchitecturaldiscoveryPackage.ISINGLETON__META_RULE:
				return metaRule;
			case ArchitecturaldiscoveryPackage.ISINGLETON__SEVERITY:
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case ArchitecturaldiscoveryPackage.ISINGLETON__GRAPH_LEVEL:
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
		}
		return eDynamicIsSet(eFeature);
	}
	
  /**
   * AST visitor handed to isInstantiated; it passes each non-anonymous class instance creation to
   * checkSelfLink in its base class.
   */
  protected static class InstantiationVisitor extends ArchitectureDiscoveryUtils.ArchDiscoveryVisitor {
  	InstantiationVisitor(IType javaContext) {
  		super(javaContext);
    }
    public boolean visit(ClassInstanceCreation instance) {
    	// only look at non-anonymous class instance creations
    	if(instance.getAnonymousClassDeclaration() == null) {
    		//non anonymous class instance create 1 link, check it
    		ITypeBinding binding = instance.resolveConstructorBinding().getDeclaringClass();
    		// Hands the declaring class of the resolved constructor, together with the creation
    		// node, to the base class check.
    		checkSelfLink(binding, instance);
    	}    	
    	// Returning true lets the visitor continue into the creation's arguments and nested
    	// expressions.
    	return true;
    }   
  }
  	  
}
