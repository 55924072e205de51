package com.ibm.etools.ejb.sbf.handler;

import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.QueryDoclet;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfDocletPackage;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.util.WsSbfDocletSwitch;
import com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.QueryFragment;
import com.ibm.etools.ejb.sbf.WsSbfModel.QueryModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.SBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.SDOModelOwner;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelFactory;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelPackage;
import com.ibm.etools.ejb.sbf.util.SBFMessage;
import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;
import com.ibm.etools.ejb.sdo.gen.SDORootDescriptor;
import com.ibm.etools.wrd.extensions.transform.AbstractModelContentHandlerImpl;
import com.ibm.etools.wrd.extensions.transform.AnnotationModelTransformer;
import com.ibm.etools.wrd.extensions.transform.DeferredLinker;
import com.ibm.etools.wrd.extensions.transform.ModelDependencyTracker;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;
import com.ibm.wtp.common.logger.proxy.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.change.FeatureChange;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

public class SBFModelContentHandler extends AbstractModelContentHandlerImpl {
    private static final String MARKER_ID = "com.ibm.etools.ejb.sbf.SBFProblemMarker";

	ProjectSBFModel currentProjectModel;
	private ProjectSDOModel currentProjectSDOModel;
	private BeanClassSDOModel beanClassModel;
	private Set removedRootDescriptors;
	private ModelDependencyTracker sdoTracker;
	private Set parsedQueries = new HashSet();
	private Set handledFacades = new HashSet();
 
	private static final String AS = "as";
	private static final String WHERE = "where";
	static Pattern CAST_PATTERN;
	static Pattern SELECT_PATTERN;
	static Pattern IN_PATTERN;
	
	static {
		initPatterns();
	}

	public SBFModelContentHandler(IProject project, ModelDependencyTracker sdoTracker) {
		super(project);
		currentProjectModel = WsSbfModelFactory.eINSTANCE.getModel(project);
		currentProjectSDOModel = WsSdoModelFactory.eINSTANCE.getProjectSDOModel(project);
		this.sdoTracker = sdoTracker;
	}
	
	/*
	 * Initialize the regular expressions used to verify syntax in query fragments.
	 */
	private static void initPatterns() {
		// Identifiers must start with an ASCII letter; underscores and digits may follow.
		String identifier = "[a-zA-Z]+\\w*";	// Java identifier
		String optionalWhitespace = "\\s*";
		String openParen = "\\(";
		String closeParen = "\\)";
		
		// {$value_object_name}
		StringBuffer castClause = new StringBuffer();
		castClause.append("\\{\\$");
		castClause.append(identifier);
		castClause.append("\\}");
		CAST_PATTERN = Pattern.compile(castClause.toString(), Pattern.CASE_INSENSITIVE);
		
		// in (parent_alias.child_cmr_name)
		StringBuffer inClause = new StringBuffer();
		inClause.append("in");
		inClause.append(optionalWhitespace);
		inClause.append(openParen);
		inClause.append(optionalWhitespace);
		inClause.append(identifier);
		inClause.append("\\.");
		inClause.append(identifier);
		inClause.append(optionalWhitespace);
		inClause.append(closeParen);		
		IN_PATTERN = Pattern.compile(inClause.toString(), Pattern.CASE_INSENSITIVE);
		
		// matches valid query fragments
		StringBuffer selectClause = new StringBuffer();
		selectClause.append("select");
		selectClause.append(optionalWhitespace);
		// The group matches either the cast clause or the in clause as a whole.
		selectClause.append('(');
		selectClause.append(castClause);		// select {$value_object_name}
		selectClause.append("|");				// or select in (parent_alias.child_cmr_name)
		selectClause.append(inClause);
		selectClause.append(")");
		selectClause.append(optionalWhitespace);
		selectClause.append(AS);
		selectClause.append(optionalWhitespace);
		selectClause.append(identifier);	// alias
		selectClause.append(optionalWhitespace);
		// Everything after "where" or "order by" is accepted here without checks;
		// setAliasAndWhereClause splits it later.
		selectClause.append("((where.*)|(order by.*))?");			// optional where/order by clause	
		SELECT_PATTERN = Pattern.compile(selectClause.toString(), Pattern.CASE_INSENSITIVE);
	}
	
	public void startModel(AnnotationModelTransformer transformer) {
		super.startModel(transformer);
		// Each model pass starts with no parsed queries and no handled facades, so a query can be
		// parsed once again per pass.
		parsedQueries.clear();
		handledFacades.clear();
	}

	public Collection getRemovedRootDescriptors() {
		return removedRootDescriptors;
	}
	
	/*
	 * Marks the SBFModel of the given primary Session Facade Doclet for deletion, records
	 * the match doclets that referred to it as dangling matches and deletes the model.
	 * 
	 * @param sfc
	 */
	private void deletePrimarySBF(SessionFacadeClass sfc) {
		SBFModel sbfModel = (SBFModel)AnnotationUtil.INSTANCE.getModelObject(sfc);
		if (sbfModel != null) {
			markForDeletion(sbfModel);
			addMissingPrimaryErrors(sbfModel);
            AnnotationUtil.INSTANCE.delete(sbfModel);
        }
	}

	/*
	 * Adds a missing primary error to every match doclet of the given model and records
	 * each of them as a dangling match.<p>
	 * 
	 * This method is called when a primary SessionFacadeDoclet is being deleted.
	 */
	private void addMissingPrimaryErrors(SBFModel sbfModel) {

		List refers = AnnotationUtil.INSTANCE.getDocletObjects(sbfModel);
		int next = 0;
		if (refers.isEmpty())
			return;
		
		// refers may grow while this loops over it, since createDanglingMatch and marker creation
		// can add doclet links; indexing by size picks those up.
		while (next < refers.size()) {
			SessionFacadeClass sfc = (SessionFacadeClass)refers.get(next++);
			
			if (sfc.getMatch() != null) {
				// Ensure that the respective session facade is added to the list of dangling SBFs before
				// we paint the missing primary error.
				createDanglingMatch(sfc);
				addMissingPrimaryError(sfc);
            }
		}
	}
	
	private void addMissingValueObjectError(SBFModel sbfModel, SDOModel missingSDOModel) {

		List refers = AnnotationUtil.INSTANCE.getDocletObjects(sbfModel);
		int next = 0;
        
        String sdoName = missingSDOModel.getSdoName();
 
        // A value object with no name cannot be matched against the doclet's names, so no marker
        // is added.
        if (sdoName == null || sdoName.length() == 0) {
            return;
        }
	    
		if (refers.isEmpty())
			return;
		
		while (next < refers.size()) {
			SessionFacadeClass sfc = (SessionFacadeClass)refers.get(next++);
			
			if (hasValueObjectReference(sfc, sdoName)){
                addMissingValueObjectError(sfc, sdoName);
            }
		}	    
	}
	
	private void addMissingQueryError(SBFModel oldSBFModel, QueryModel oldQueryModel) {
		List refers = AnnotationUtil.INSTANCE.getDocletObjects(oldSBFModel);
		int next = 0;
        
        String queryName = currentProjectModel.getQueryName(oldQueryModel);
 
        // The name comes from the project model; without one no doclet reference can be matched.
        if (queryName == null || queryName.length() == 0) {
            return;
        }
	    
		if (refers.isEmpty())
			return;
		
		while (next < refers.size()) {
			SessionFacadeClass sfc = (SessionFacadeClass)refers.get(next++);
			
			if (hasQueryReference(sfc, queryName)){
                addMissingQueryError(sfc, queryName);
            }
		}	    
    }
	
    private void addMissingQueryError(SessionFacadeClass sfc, String missingQueryName) {
        String description = SBFMessage.getResourceString("9_ERROR_", new Object[] {missingQueryName});
        transformer.createDocletErrorMarker(MARKER_ID, description, sfc);
    }

    private void addMissingValueObjectError(SessionFacadeClass sfc, String missingValueObjectName) {
        String description = SBFMessage.getResourceString("8_ERROR_", new String[] {missingValueObjectName});
        transformer.createDocletErrorMarker(MARKER_ID, description, sfc);
	}
		
	/*
	 * Returns true if the given session facade contains the given query name among
	 * its list of query references.
	 */
	private boolean hasQueryReference(SessionFacadeClass sfc, String queryName) {
		String[] queries = AnnotationUtil.INSTANCE.parseStringToArray(sfc.getQueries());
		for (int i=0; i < queries.length; i++) {
			if (queryName.equals(queries[i])){
				return true;
            }
		}
		return false;
	}
	

	/*
	 * Returns true if the given session facade contains the given value object name among
	 * it list of value object references.
	 */
	private boolean hasValueObjectReference(SessionFacadeClass sfc, String valueObjectName) {
		String[] valueObjects = AnnotationUtil.INSTANCE.parseStringToArray(sfc.getValueObjects());
		for (int i=0; i < valueObjects.length; i++) {
			if (valueObjectName.equals(valueObjects[i])){
				return true;
            }
		}
		return false;
	}
	
	/*
	 * Adds an error marker on the given match Session Facade Doclet saying that its
	 * primary Session Facade Doclet is missing.
	 * 
	 * @param sfc
	 */
	private void addMissingPrimaryError(SessionFacadeClass sfc) {
		
		String description = SBFMessage.getResourceString("1_ERROR_");
		transformer.createDocletErrorMarker(MARKER_ID, description, sfc);		
	}
	
	/*
	 * If the SBFModel (primary) associated with the given match is not available, then
	 * simply remove the given match from the dangling Session Facade Doclets.  Otherwise
	 * remove the match's value object and query references from the primary SBFModel.
	 */
	private void deleteMatchSBF(SessionFacadeClass sfc) {
		SBFModel primarySBFModel = currentProjectModel.getModelByName(sfc.getMatch());
		if (primarySBFModel == null) {
            // With no primary the match is only in the dangling list; with a primary its
            // references are taken back out of the primary's model.
            removeDanglingMatch(sfc);
        } else {
            removeSBFProperties(primarySBFModel, sfc);
        }
	}
	
	protected Set getInitialInterestingPackages() {
		return Collections.singleton(WsSbfDocletPackage.eINSTANCE);
	}

	protected Object delegatedDoSwitch(EObject eObject) {
		return delegate.doSwitch(eObject);
	}

	private WsSbfDocletSwitch delegate =  new WsSbfDocletSwitch() {
		public Object caseSessionFacadeClass(SessionFacadeClass sfc) {
			// State 1 handles doclets being removed and state 0 handles doclets being added or
			// refreshed, per the base handler.
			switch (state) {
				case 1:
					// Either deletes the related SBFModel if the doclet was a primary doclet, or merely
					// removes the match value in the model if the doclet was a match doclet.
					if (sfc.getMatch() == null) {
						deletePrimarySBF(sfc);
                    } else {
						deleteMatchSBF(sfc);
                    }
					break;
				case 0:
					// Its markers are cleared now, so the errors its linking raises are kept at
					// the end of the pass.
					transformer.clearMarkers(sfc);
					handledFacades.add(sfc);
					if (verify(sfc)) {
						if (sfc.getMatch() == null) {
							// A primary returns its SBFModel so the base handler can link the
							// doclet to it; a match returns the doclet itself, since its link is
							// resolved later.
							return createPrimarySBF(sfc);
                        } else {
							createMatchSBF(sfc);
                        }
					}
					return sfc;
			}
			return null;
		}
		public Object caseQueryDoclet(QueryDoclet query) {
			switch(state) {
				case 1:
					QueryModel queryModel = (QueryModel)AnnotationUtil.INSTANCE.getModelObject(query);
					markForDeletion(queryModel);
		            AnnotationUtil.INSTANCE.delete(queryModel);
					// The deleted query's descriptor is recorded so its output can be removed;
					// addRemovedRootDescriptor keeps it only if it can be generated.
					addRemovedRootDescriptor(queryModel);
					break;
				case 0:
					// An existing QueryModel with the same ID is reused, so a query doclet seen
					// again is not parsed a second time.
					return getOrCreateQuery(query);
			}
			return null;
		}
	};
	
	private void endClass(EClass oldClass) {
		beanClassModel = null;
	}

	protected void setCurrentClass(EClass eClass) {
		// The cached bean class model belongs to the previous class and must be dropped before the
		// switch.
		endClass(currentClass);
		super.setCurrentClass(eClass);
		if (eClass == null)
			return;
		if (currentProjectSDOModel != null) {
			IType type = (IType)AnnotationUtil.INSTANCE.getJavaElement(eClass, "com.ibm.etools.ejb.sbf");
			if (type != null)
				beanClassModel = currentProjectSDOModel.getBeanClassModel(type.getFullyQualifiedName());
		}
	}

	/*
	 * Create a deferred area to match a secondary Session Facade Doclet to its respective
	 * primary Session Facade Doclet only after all of the SBF models have been created.
	 * If the primary is not found, the secondary is recorded as a dangling match.
	 */
	private void createMatchSBF(final SessionFacadeClass sfc) {
		// Deferred so the primary, which may be in a file processed later in this pass, exists
		// before the lookup by name.
		transformer.addDeferredLinker(new DeferredLinker(sfc) {
			protected EObject[] doRun() {
				SBFModel sbfModel = currentProjectModel.getModelByName(sfc.getMatch());
				
				if (sbfModel == null) {
					createDanglingMatch(sfc);	
					// An empty array leaves the match linked to no model; the dangling entry is
					// picked up when its primary is created.
					return new EObject[0];
				}
					
				addSBFProperties(sbfModel, sfc);
				return (new EObject[] { sbfModel });
			}
		});
	}
	
	/*
	 * Creates a dangling secondary SBF with an additional error message describing
	 * the fact that the primary is missing. When the primary is added later, this
	 * error message is cleared from this secondary Session Facade Doclet.
	 */
	protected void createDanglingMatch(SessionFacadeClass match) {
		
		SBFModel danglingSBFModel = WsSbfModelFactory.eINSTANCE.createSBFModel();
		danglingSBFModel.setSessionFacadeDoclet(match);
		currentProjectModel.getDanglingSbfModelMatches().add(danglingSBFModel);
		addMissingPrimaryError(match);
	}
	
	/*
	 * When a match Session Facade Doclet is no longer needed (because it was either deleted
	 * or deannotated), it must be removed as a dangling match.
	 * 
	 * @param match
	 */
	private void removeDanglingMatch(SessionFacadeClass match) {
		if (currentProjectModel != null) {
			SBFModel danglingSBFModel = currentProjectModel.getDanglingSbfModelMatch(match);
			if (danglingSBFModel != null) {
                currentProjectModel.getDanglingSbfModelMatches().remove(danglingSBFModel);
            }
		}
	}
	
	/*
	 * No checks are done for now; every Session Facade Doclet is accepted.
	 */
	private boolean verify(SessionFacadeClass sfc) {
		return true;
	}
	
	/*
	 * Returns the modified or created SBFModel if the given SessionFacadeDoclet is a primary.  Return the
	 * SessionFacadeDoclet if it is not a primary or the model was not created.
	 */
	private Object createPrimarySBF(SessionFacadeClass sfc) {
		
		SBFModel sbfModel = null;
		if (currentProjectModel != null) {
			sbfModel = getOrCreatePrimarySBFModel(sfc);
			addSBFProperties(sbfModel, sfc);
		}
		// Returns the doclet when there is no project model, so the base handler links nothing.
		if (sbfModel == null)
			return sfc;
		else
			return sbfModel;
	}

	/*
	 * Parses the value objects String property and adds the corresponding SDO references
	 * to the associated SBFModel.
	 */
	private void addValueObjects(SBFModel sbfModel, SessionFacadeClass sfc) {
		
		String[] sdoNames = AnnotationUtil.INSTANCE.parseStringToArray(sfc.getValueObjects());
		for (int i=0; i < sdoNames.length; i++) {
			addValueObjectByName(sbfModel, sdoNames[i], sfc);
        }
	}

	/*
	 * Parses the value objects String property and removes the corresponding SDO references
	 * from the associated SBFModel.
	 */
	private void removeValueObjects(SBFModel sbfModel, SessionFacadeClass sfc) {
		String[] sdoNames = AnnotationUtil.INSTANCE.parseStringToArray(sfc.getValueObjects());
		for (int i=0; i < sdoNames.length; i++) {
			removeValueObjectByName(sbfModel, sdoNames[i]);
        }
	}	
	
	/*
	 * Parses the queries String property and removes the corresponding QueryModel
	 * references from the associated SBFModel.
	 */
	private void removeQueries(SBFModel sbfModel, SessionFacadeClass sfc) {
		
		String[] queryNames = AnnotationUtil.INSTANCE.parseStringToArray(sfc.getQueries());
		for (int i=0; i < queryNames.length; i++) {
			removeQueryByName(sbfModel, queryNames[i]);
        }
	}

	/*
	 * Adds the value object and query references of the given doclet to the given SBFModel
	 * by parsing the properties strings and resolving model references.
	 */
	final void addSBFProperties(SBFModel sbfModel, SessionFacadeClass sfc) {
		addValueObjects(sbfModel, sfc);
		addQueries(sbfModel, sfc);
	}

	/*
	 * Parses the queries String property and adds the corresponding QueryModel references
	 * to the associated SBFModel.
	 */
	private void addQueries(SBFModel sbfModel, SessionFacadeClass sfc) {
		String[] queryNames = AnnotationUtil.INSTANCE.parseStringToArray(sfc.getQueries());
		for (int i=0; i < queryNames.length; i++) {
			addQueryByName(sbfModel, queryNames[i], sfc);
        }
	}
	
	/*
	 * Removes the value object and query references of the given doclet from the given SBFModel.
	 */
	private void removeSBFProperties(SBFModel sbfModel, SessionFacadeClass sfc) {
		removeValueObjects(sbfModel, sfc);
		removeQueries(sbfModel, sfc);
	}

	/*
	 * Adds a model reference to the model's List of value objects.
	 */
	private void addValueObjectByName(SBFModel sbfModel, final String name, SessionFacadeClass sfc) {
		
		SDOModel sdoModel = getValueObjectByName(name);
		if (sdoModel == null) {
			addMissingValueObjectError(sfc, name);
			return;
		}
	
		BeanClassSDOModel bcsm = null;
		if (sdoModel != null && currentProjectSDOModel != null) {
			IType type = (IType)AnnotationUtil.INSTANCE.getJavaElementFromDoclet(sfc);
			if (type != null)
				bcsm = currentProjectSDOModel.getBeanClassModel(type.getFullyQualifiedName());
		}
		// The value object must belong to the same bean class as the facade's own type; an
		// unresolved proxy has no bean class yet and is added so it is reported as missing.
		if (sdoModel != null && !sdoModel.eIsProxy() && bcsm != sdoModel.getBeanClassSDOModel()) {
		    addCrossFileRefValueObjectError(sbfModel, name, sfc);
            
        } else if (sdoModel != null && !sbfModel.getValueObjects().contains(sdoModel)) {
			sbfModel.getValueObjects().add(sdoModel);
			markDirty(sbfModel);
		}
	}
    
    private void addCrossFileRefValueObjectError(SBFModel model, String id, SessionFacadeClass sfc) {
        
        String description = SBFMessage.getResourceString("15_ERROR_", new Object[] {model.getName(), id});
        transformer.createDocletErrorMarker(MARKER_ID, description, sfc);        
    }

    
    private void addCrossFileRefQueryError(SBFModel model, String id, SessionFacadeClass sfc) {
        
        String description = SBFMessage.getResourceString("16_ERROR_", new Object[] {model.getName(), id});
        transformer.createDocletErrorMarker(MARKER_ID, description, sfc);        
    }

	/*
	 * Creates a deferred area to add a query by name.
	 */
	private void addQueryByNameDeferred(final SBFModel model, final String name, final SessionFacadeClass facadeDoclet) {
		transformer.addDeferredLinker(new DeferredLinker(model) {
			protected EObject[] doRun() {
				addQueryByName(model, name, facadeDoclet);
				return null;
			}
		});
	}

	/*
	 * Adds a model reference to the model's List of queries.
	 */
	final void addQueryByName(SBFModel model, String name, SessionFacadeClass facadeDoclet) {
		
		QueryModel queryModel = getQueryByName(name);
		if (queryModel == null) {
			// getQueryByName returns a proxy for unknown names, so this is reached only when there
			// is no project model.
			addMissingQueryError(facadeDoclet, name);
			return;
		}
		
		IJavaElement elt = AnnotationUtil.INSTANCE.getJavaElementFromDoclet(facadeDoclet);
		if (elt != null) {
			IType javaFacade = AnnotationUtil.INSTANCE.getJavaType(elt);
			if (queryModel != null && javaFacade != null) {
				IType targetFacade = queryModel.getSourceType();
				// A query declared in another Java type cannot be referenced; proxies have no
				// source type and skip this check.
				if (targetFacade != null && !javaFacade.equals(targetFacade)) {
					addCrossFileRefQueryError(model, name, facadeDoclet);
					return;
				}	
			}
		}		    

		if (queryModel != null && !model.getQueries().contains(queryModel)) {
			model.getQueries().add(queryModel);
			markDirty(model);
		}
	}

	/*
	 * Returns the QueryModel that corresponds to the given query name.
	 */
	private QueryModel getQueryByName(String name) {
		
		QueryModel queryModel = null;
		if (currentProjectModel != null) {
			queryModel = currentProjectModel.getQueryByName(name);
			if (queryModel == null)
				queryModel = createQueryModelProxy(name);
		}			
		return queryModel;		
	}

	/*
	 * Returns a query model proxy object for the given query model name.
	 */
	private QueryModel createQueryModelProxy(String name) {
		
		QueryModel queryModel = WsSbfModelFactory.eINSTANCE.createQueryModel();
		// The proxy URI uses the same fragment as the ID set in getOrCreateQuery, so it resolves
		// once the query is defined.
		URI fullQueryModelURI = currentProjectModel.eResource().getURI().appendFragment(currentProjectModel.getQueryModelID(name));
		((InternalEObject)queryModel).eSetProxyURI(fullQueryModelURI);
		return queryModel;
	}

	/*
	 * Returns the SDOModel that corresponds to the given value object name, or a proxy
	 * if no such SDOModel exists.
	 */
	private SDOModel getValueObjectByName(final String name) {
		
		if (name == null)
			return null;
		
		SDOModel sdoModel = null;
		if (currentProjectModel != null) {
			// Guarded by currentProjectModel but uses currentProjectSDOModel; a null SDO model
			// would throw here.
			sdoModel = currentProjectSDOModel.findSDOModel(name);
			if (sdoModel == null)
				sdoModel = createValueObjectProxy(name);
		}			
		return sdoModel;
	}
	
	/*
	 * Removes a model reference from the model's List of value objects.
	 */
	private void removeValueObjectByName(SBFModel sbfModel, String name) {

		BeanClassSDOModel bcsm = getBeanClassModel(sbfModel);
		if (bcsm != null) {
    		// Resolved SDOs are removed by identity; unresolved names fall back to removing
    		// proxies whose URI fragment equals the name.
    		SDOModel sdoModel = bcsm.getSdoModel(name);
    		if (sdoModel != null) {
    			if (sbfModel.getValueObjects().remove(sdoModel)) {
    				markDirty(sbfModel);
    				addRemovedRootDescriptor(sdoModel);
    			}
    		} else {
    			removeValueObjectProxiesForID(sbfModel, name);
    		}
		}
	}
	
	/*
	 * Removes all model references for the given query name from the model's List of queries.
	 * The model could contain more than one since the list of query references could contain
	 * duplicates.
	 */
	private void removeQueryByName(SBFModel model, String name) {
		
		if (name == null)
			return;
			
		Iterator queries = model.getQueries().iterator();
		while (queries.hasNext()) {
			QueryModel queryModel = (QueryModel)queries.next();
			if (queryMatches(name, queryModel)) {
                // Proxies are dropped without dirtying the model or recording descriptors, since
                // they generated nothing.
                if (!queryModel.eIsProxy()) {
					markDirty(model);					
					addRemovedRootDescriptor(queryModel);					
				}
				queries.remove();
			}
		}
	}
	
	/*
	 * Returns true if the given model object has a name that is equal to the given name.
	 */
	private boolean queryMatches(String name, QueryModel queryModel) {
		return name != null && name.equals(currentProjectModel.getQueryName(queryModel));
	}
	
	/*
	 * Returns the BeanClassSDOModel for the given SBFModel.
	 */
	private BeanClassSDOModel getBeanClassModel(SBFModel sbfModel) {
		
		// The cached bean class model is reset at each class switch in setCurrentClass; otherwise
		// the one found for the first facade is reused.
		if (beanClassModel == null) {
			ProjectSDOModel projectModel = WsSdoModelFactory.eINSTANCE.getProjectSDOModel(project);
			if (projectModel != null) {
				IType type = (IType)AnnotationUtil.INSTANCE.getJavaElementFromDoclet(sbfModel.getSessionFacadeDoclet());
				if (type != null)
				    beanClassModel = projectModel.getBeanClassModel(type.getFullyQualifiedName());
			}
		}	
		return beanClassModel;
	}
	
	/*
	 * Returns the removedRootDescriptors, creating the set on first use.
	 */
	private Collection doGetRemovedRootDescriptors() {
		
		if (removedRootDescriptors == null)
			removedRootDescriptors = new HashSet();
		return removedRootDescriptors;
	}
	
	/*
	 * Adds all of the SDORootDescriptors in the given collection to the list of
	 * removed descriptors.
	 * 
	 * @param removed
	 */
	private void addRemovedRootDescriptors(Collection removed) {
        if (removed == null)
            return;
        
	    Iterator next;
	    next = removed.iterator();
	    while (next.hasNext()) {
	        SDORootDescriptor descriptor = (SDORootDescriptor)next.next();
            addRemovedRootDescriptor(descriptor);
	    }
	}
	
	/*
	 * Adds the given root descriptor to the list of removed descriptors if it
	 * can be generated.
	 * 
	 * @param descriptor
	 */
	private void addRemovedRootDescriptor(SDORootDescriptor descriptor) {
        // Only descriptors that can be generated have output that needs removing.
        if (AnnotationUtil.INSTANCE.canGenerate((EObject)descriptor))
            doGetRemovedRootDescriptors().add(descriptor);
	}
    
    private void removeValueObjectProxiesForID(SBFModel model, String id) {
    
        List proxies = model.getValueObjects();
        if (proxies.isEmpty())
            return;
            
        Iterator next = proxies.iterator();
        while (next.hasNext()) {
            SDOModel value = (SDOModel)next.next();
            if (value.eIsProxy() && id.equals(((InternalEObject)value).eProxyURI().fragment())) {
                next.remove();
            }
        }
    }
	
	/*
	 * Returns a value object proxy object for the given sdo id.
	 */
	private SDOModel createValueObjectProxy(String name) {
		
		SDOModel sdoModel = WsSdoModelFactory.eINSTANCE.createSDOModel();
		// The fragment is the raw name, which removeValueObjectProxiesForID later compares
		// against.
		URI fullSDOURI = currentProjectSDOModel.eResource().getURI().appendFragment(name);
		((InternalEObject)sdoModel).eSetProxyURI(fullSDOURI);
	    sdoModel.setSdoName(name);
		return sdoModel;		
	}
	
	private SBFModel getOrCreatePrimarySBFModel(SessionFacadeClass sfd) {
		String modelID = sfd.getName();
		SBFModel primarySBFModel = currentProjectModel.getModelByName(modelID);
		if (primarySBFModel == null) {
			primarySBFModel = WsSbfModelFactory.eINSTANCE.createSBFModel();
			primarySBFModel.setSessionFacadeDoclet(sfd);
			currentProjectModel.getSbfModels().add(primarySBFModel);
			// The ID must be set before dangling matches are processed so references to this model
			// resolve by its ID.
			setID(currentProjectModel.getSBFModelID(modelID), primarySBFModel);
			processDanglingMatches(modelID, primarySBFModel);
            markDirty(primarySBFModel);    
		}
		return primarySBFModel;
	}
	
	/*
	 * Moves the dangling matches of the given newly created primary over to its model: their
	 * markers are cleared, their references are added to the primary model, their domains are
	 * linked and they are removed from the dangling matches.
	 */
	private void processDanglingMatches(String modelID, SBFModel primarySBFModel) {
		List danglingSBFModels = currentProjectModel.getDanglingSbfModelMatches();
		if (danglingSBFModels.isEmpty())
			return;
		
		Iterator danglers = danglingSBFModels.iterator();			
		while (danglers.hasNext()) {
			SessionFacadeClass sessionFacadeDoclet = ((SBFModel)danglers.next()).getSessionFacadeDoclet();
			// Dangling matches naming this primary are moved over: markers cleared, references
			// added, domains linked, then removed from the dangling list.
			if (modelID.equals(sessionFacadeDoclet.getMatch())) {	// Remove it since adding here
				transformer.clearMarkers(sessionFacadeDoclet);
				handledFacades.add(sessionFacadeDoclet);
                addSBFProperties(primarySBFModel, sessionFacadeDoclet);
    			AnnotationUtil.INSTANCE.linkDomains(sessionFacadeDoclet, primarySBFModel);				
				danglers.remove();
			}
		}
	}

	protected String getIDValue(EObject model) {
		if (model instanceof SBFModel)
			return ((SBFModel)model).getName();
		return null;
	}

	protected void doProcessUpdatedFeatures(EObject model, List featureChanges) {
		switch (model.eClass().getClassifierID()) {
			// These cases use the classifier IDs within WsSbfDocletPackage, the only package
			// listed by getInitialInterestingPackages.
			case 0 :	// QueryDoclet
				doProcessUpdatedFeatures((QueryDoclet) model, featureChanges);
				break;
			case 1 :	// SessionFacadeClass
				doProcessUpdatedFeatures((SessionFacadeClass) model, featureChanges);
				break;
		}
	}

	/*
	 * Marks the query model dirty and reparses its query fragments when the query
	 * feature has changed.
	 */
	protected void doProcessUpdatedFeatures(QueryDoclet queryDoclet, List featureChanges) {
		QueryModel queryModel = (QueryModel)AnnotationUtil.INSTANCE.getModelObject(queryDoclet);
		if (queryModel == null){
			Logger.getLogger().logError(new RuntimeException("The query model object for the doclet should not be null!!"));
			return;
		}
		
		markDirty(queryModel);
		
		for (int x=0; x < featureChanges.size(); x++) {
			FeatureChange featureChange = (FeatureChange)featureChanges.get(x);
			EStructuralFeature feature = featureChange.getFeature();
			
			if (feature != null) {
				switch (feature.getFeatureID()) {
					// Feature ID 1 of QueryDoclet holds the query text; only that change needs the
					// fragments parsed again.
					case 1 :
						processQueries(queryModel);
						break;
				}
			}
		}
	}
		
	protected void doProcessUpdatedFeatures(SessionFacadeClass facadeDoclet, List featureChanges) {

		SBFModel model = getSBFModel(facadeDoclet);
		if (model == null)
			return;

		for (int x = 0; x < featureChanges.size(); x++) {
			FeatureChange featureChange = (FeatureChange) featureChanges.get(x);
			EStructuralFeature feature = featureChange.getFeature();
			if (feature != null) {
				switch (feature.getFeatureID()) {
					// Don't support deltas yet for the following properties
					case 7 :
					case 8 :
						System.out.println("[SBFModelContentHandler] We should not be here!!!");
						break;
					case 9 :
						facadeQueriesChanged(model, facadeDoclet, featureChange);
						break;
					case 11 :
						facadeValueObjectsChanged(model, facadeDoclet, featureChange);
						break;
					// Any other feature change just dirties the model so it gets generated again.
					default :
						markDirty(model);
				}
			}
		}
	}
			
	/*
	 * Processes a change that was posted against the queries feature on a Session Facade Doclet.  We
	 * extract the deletions and removes by computing the set difference and performing the necessary
	 * adds and removes.  All of this is done in a deferred area
	 */
	private void facadeQueriesChanged(final SBFModel model, final SessionFacadeClass sfc, final FeatureChange change) {
		transformer.addDeferredLinker(new DeferredLinker(model) {
			protected EObject[] doRun() {
				doDeferredFacadeQueriesChanged(model, sfc, change);
				return null;
			}
		});
	}

	/*
	 * See comment for facadeQueriesChanged().
	 */
	final void doDeferredFacadeQueriesChanged(SBFModel model, SessionFacadeClass sfc, FeatureChange change) {
		
		// The facade may have been deleted between posting the change and running this linker;
		// then nothing is updated.
		if (getDeletedModelObjects().contains(model))		
			return;
		
		List newQueryNames = AnnotationUtil.INSTANCE.parseStringToList(sfc.getQueries());
		// The FeatureChange data value holds the old queries string; old names are removed, then
		// the current names are added again, and only names that are truly gone count as removed
		// descriptors.
		List oldQueryNames = AnnotationUtil.INSTANCE.parseStringToList(change.getDataValue());
		
		// removeModelsByName drops only the first model per name, so duplicate references leave
		// one copy behind.
		removeModelsByName(model.getQueries(), oldQueryNames);
		addQueriesByName(newQueryNames, model, sfc);				

		List removedQueries = new ArrayList(oldQueryNames.size());
		for (int x=0; x < oldQueryNames.size(); x++) {
			String oldQueryName = (String)oldQueryNames.get(x);
			if (!newQueryNames.contains(oldQueryName)) {
			    // For a name no longer resolvable this returns a new proxy, which
			    // addRemovedRootDescriptor keeps only if canGenerate allows it.
			    QueryModel oldQuery = getQueryByName(oldQueryName);
			    if (oldQuery != null)
			        removedQueries.add(oldQuery);
			}
		}
		addRemovedRootDescriptors(removedQueries);
		markDirty(model);
	}

	/*
	 * Processes a change that was posted against the value objects feature on a Session Facade Doclet.  We
	 * extract the deletions and removes by computing the set difference and performing the necessary
	 * adds and removes.
	 */
	private void facadeValueObjectsChanged(SBFModel model, SessionFacadeClass sfc, FeatureChange change) {
		List newSDONames = AnnotationUtil.INSTANCE.parseStringToList(sfc.getValueObjects());
		List oldSDONames = AnnotationUtil.INSTANCE.parseStringToList(change.getDataValue());
		
		// Unlike queries, value objects are changed at once and not through a deferred linker.
		removeModelsByName(model.getValueObjects(), oldSDONames);
		addValueObjectsByName(newSDONames, model);				

		List removedValueObjects = new ArrayList(oldSDONames.size());
		for (int x=0; x < oldSDONames.size(); x++) {
			String oldSDOName = (String)oldSDONames.get(x);
			if (!newSDONames.contains(oldSDOName)) {
			    SDOModel oldSDO = getValueObjectByName(oldSDOName);
			    if (oldSDO != null)
				    removedValueObjects.add(oldSDO);
			}
		}	
        addRemovedRootDescriptors(removedValueObjects);
		markDirty(model);
	}
	
	public void removeModelsByName(List models, List names) {

		for (int x=0; x < names.size(); x++) {
			for (int y = 0; y < models.size(); y++) {
				// Cast to SDORootDescriptor so that SDO and query models can share the same name
				// matching.
				if (((SDORootDescriptor)models.get(y)).getName().equals((String)names.get(x))) {
					models.remove(y);
					break;
				}
			}
		}
	}
	
	/*
	 * Adds all of the new search queries by name (ie. as model objects) to the model's list.
	 */
	private void addQueriesByName(List newQueryNames, SBFModel model, SessionFacadeClass sfc) {
		for (int x=0; x < newQueryNames.size(); x++) {
			addQueryByName(model, (String)newQueryNames.get(x), sfc);
        }
	}
			
	/*
	 * Adds all of the new SDO references by name (ie. as model objects) to the model's list.
	 */	
	private void addValueObjectsByName(List newSDONames, SBFModel model) {
		List sdoList = model.getValueObjects();
		for (int x=0; x < newSDONames.size(); x++) {
		    String newSDOName = (String)newSDONames.get(x);
            if (newSDOName != null) {
        		SDOModel newSDO = getValueObjectByName(newSDOName);
        		// Unlike addValueObjectByName, this performs no bean class check and no duplicate
        		// check.
        		if (newSDO != null)
        			sdoList.add(newSDO);
            }
		}
	}
	
	
	private SBFModel getSBFModel(SessionFacadeClass facadeDoclet) {
		return (SBFModel) AnnotationUtil.INSTANCE.getModelObject(facadeDoclet);
	}

	protected QueryModel getOrCreateQuery(QueryDoclet queryDoclet) {
		String modelID = currentProjectModel.getQueryModelID(queryDoclet.getName());
		QueryModel queryModel = (QueryModel) ((XMLResource) currentProjectModel.eResource()).getEObject(modelID);
		if (queryModel == null) {
			queryModel = WsSbfModelFactory.eINSTANCE.createQueryModel();
			queryModel.setQueryDoclet(queryDoclet);
			currentProjectModel.getQueries().add(queryModel);
			setID(modelID, queryModel);
			processQueries(queryModel);
			markNew(queryModel);
		}

		return queryModel;
	}

	/*
	 * Processes the query fragments and adds them to an object model
	 * that represents the query fragments in a hierarchical structure.
	 */
	private void processQueries(QueryModel model) {
		
		// Only need to clear the fragments and the doclet's markers since the doclet is
		// already populated by now.
		model.getFragments().clear();
		parsedQueries.add(model);
		transformer.clearMarkers(model.getQueryDoclet());
		
		QueryDoclet queryDoclet = model.getQueryDoclet();	
		String selectClause = queryDoclet.getQuery();
		if (selectClause == null)      // no query, return
			return;
	
		tokenizeAndParseQueries(model, queryDoclet);		
	}
	
	/* 
	 * Parses the query fragments and adds them to an object model
	 * that represents the query fragments in a hierarchical structure.
	 */
	private void tokenizeAndParseQueries(QueryModel model, QueryDoclet queryDoclet) {
		int fragCount = 0;
		String clause = null;
		QueryFragmentTokenizer qt = new QueryFragmentTokenizer(queryDoclet.getQuery());
		List fragments = new ArrayList(5);
		boolean invalidParse = false;
		Map fragMap = new HashMap();
		
		while ((clause = qt.nextFragment()) != null) {
			fragCount++;
			
			// Invalid parses are always ignored.  If any errors are detected, 
			// errors are set but the fragment is not added to the model.
			invalidParse = !parseQuery(clause, queryDoclet, invalidParse, fragments, fragCount, fragMap);
		}
		
		// Add all fragments as child of the query model.
		model.getFragments().addAll(fragments);
		
		// Add derived fragments that are not user-specified in the query.
		addDerivedFragments(model, fragMap);
	}
	
	/*
	 * Does all syntax checking and populates the query fragment.
	 */
	private boolean parseQuery(String clause, QueryDoclet queryDoclet, boolean invalidParse, List fragments, int fragmentIndex, Map fragMap) {
		
		int index = 0;
		
		if (!validateBrackets(clause, queryDoclet, fragmentIndex)) {
			return false;
		}
		
		// Only safe after validateBrackets; for "[select {$Emp} as e]" this leaves "select {$Emp}
		// as e".
		clause = clause.substring(1, clause.length()-1);	// remove [ & ]
		
		if (!invalidParse && validateSyntax(clause, queryDoclet, fragmentIndex)) {
			QueryFragment qf = WsSbfModelFactory.eINSTANCE.createQueryFragment();
			qf.setIndex(fragmentIndex);		// roots have no parent alias.
	
			// A fragment with a {$name} cast is a root; any other fragment matched SELECT_PATTERN
			// through the "in (alias.cmr)" branch and is attached to its parent by alias.
			if (setSDOFromCast(qf, clause, queryDoclet))	// Root Fragment
				fragments.add(qf);
			else
				setSDOAndCMR(qf, clause, queryDoclet, fragMap);	// child fragments look up parent SDO
			
			setAliasAndWhereClause(qf, clause, queryDoclet);
			
			// Only the first fragment with a given alias is registered; a later duplicate is
			// reported and left out of fragMap, so children cannot resolve to it.
			if (validateDuplicateAlias(qf, queryDoclet, fragMap))
				fragMap.put(qf.getAlias(), qf);
				
			// invalidParse is always false at this point, so a fragment that passed the syntax
			// check returns true.
			return (!invalidParse);
		} else {
			return false;
		}
	}

	private boolean validateBrackets(String clause, QueryDoclet queryDoclet, int fragmentIndex) {
		
		// A clause shorter than one character would throw here; a one-character "[" fails the
		// second check.
		if (clause.charAt(0) != '[' || clause.charAt(clause.length()-1) != ']') {
			String errorMsg = SBFMessage.getResourceString("2_ERROR_", new Object[]{new Integer(fragmentIndex)});
			transformer.createDocletErrorMarker(MARKER_ID, errorMsg, queryDoclet);
			return false;
		}
		return true;
	}

	private boolean validateSyntax(String clause, QueryDoclet queryDoclet, int fragmentIndex) {
		
		Matcher matcher = SELECT_PATTERN.matcher(clause);
		if (!matcher.matches())  {
			String errorMsg = SBFMessage.getResourceString("10_ERROR_", new Object[]{new Integer(fragmentIndex)});
			transformer.createDocletErrorMarker(MARKER_ID, errorMsg, queryDoclet);
			return false;
		}
		return true;
	}

	private void addDerivedFragments(QueryModel model, Map fragMap) {
		List fragments = model.getFragments();
		
		int i = 0;
		while (i < fragments.size()) {
			addDerivedFragments((QueryFragment)fragments.get(i++), fragMap);
		}
	}

	/*
	 * For each child in a query fragment, add derived fragments for all
	 * top-level CMRs that are not already query fragments of the query.
	 */
	private void addDerivedFragments(QueryFragment fragment, Map fragMap) {
		
		SDOModel sdoModel = fragment.getSdo();
		// Fragments without an SDO or whose SDO cannot be generated, including unresolved
		// proxies, get no derived children.
		if (sdoModel == null || !sdoModel.canGenerate()) 
			return;
			
		Collection explicitCMRs = fragment.getChildrenCMRNames();
		List fieldDescriptors = sdoModel.getFieldDescriptors();
		
		int x = 0;
		while (x < fieldDescriptors.size()) {
			FieldDescriptor fd = (FieldDescriptor)fieldDescriptors.get(x++);
			SDOModel destinationSDOModel = fd.getTargetSDOModel();
			
			// A CMR already named by an explicit child is skipped, and so is a target SDO already
			// in the ancestor chain, which keeps cyclic relationships from recursing forever.
			if (destinationSDOModel != null && !explicitCMRs.contains(fd.getName()) && !sdoExistsInParentChain(fragment, destinationSDOModel)) {
				
					addDerivedQueryFragment(fragment, fd, destinationSDOModel, fragMap);
				}
		}
		
		List children = fragment.getChildren();
		x = 0;
		while (x < children.size()) {
			addDerivedFragments((QueryFragment)children.get(x++), fragMap);
		}
	}
	
	private boolean sdoExistsInParentChain(QueryFragment parent, SDOModel sdoModel) {
		if (parent == null) 
			return false;
		
		// Compares by identity up the parent links until the root, whose parent is null.
		return (parent.getSdo() == sdoModel || sdoExistsInParentChain(parent.getParent(), sdoModel));
	}

	/*
	 * Add a derived query fragment.
	 */
	private void addDerivedQueryFragment(QueryFragment parent, FieldDescriptor cmrFd, SDOModel destinationSDOModel, Map fragMap) {
		QueryFragment childFragment = WsSbfModelFactory.eINSTANCE.createQueryFragment();
		childFragment.setSdo(destinationSDOModel);
		childFragment.setIsDerived(true);
		// Index -1 separates derived fragments from user fragments, which are numbered from 1 in
		// parse order.
		childFragment.setIndex(-1);			// -1 for derived fragments.
		childFragment.setParent(parent);
		childFragment.setParentAlias(parent.getAlias());
		childFragment.setCmr(cmrFd.getName());	
		// Derived aliases start from the lower-cased first letter of the target SDO name and get a
		// counter until unique, e.g. "a", then "a1", "a2" for Address.
		String alias = destinationSDOModel.getSdoName().substring(0, 1).toLowerCase();
		String aliasPrefix = alias;
		int x = 1;
		while (fragMap.containsKey(alias))
			alias = new StringBuffer().append(aliasPrefix).append(x++).toString();
		childFragment.setAlias(alias);
		fragMap.put(alias, childFragment);
		parent.getChildren().add(childFragment);
	}

	/*
	 * Set the SDO for the fragment and validate the syntax of the CMR.
	 */
	private void setSDOAndValidateCMRFragment(QueryFragment queryFragment, QueryDoclet queryDoclet, Map fragMap) {
		String parentAlias = queryFragment.getParentAlias();
		QueryFragment parentFragment = (QueryFragment)fragMap.get(parentAlias);
		// An alias not yet seen, because it is declared later or was rejected as a duplicate,
		// leaves the fragment unattached and without an SDO.
		if (parentFragment == null) { // error
			String errorMsg = SBFMessage.getResourceString("12_ERROR_", new Object[]{parentAlias, new Integer(queryFragment.getIndex())});			
			transformer.createDocletErrorMarker(MARKER_ID, errorMsg, queryDoclet);	
			return;
		}
		
		// The child is attached before the CMR check, so it stays in the tree even when the CMR
		// turns out to be missing.
		parentFragment.getChildren().add(queryFragment);
		String cmrName = queryFragment.getCmr();
		SDOModel parentSDO = parentFragment.getSdo();
		
		if (parentSDO == null || !parentSDO.canGenerate()) {
			return;
		}

		FieldDescriptor fd = parentSDO.getFieldDescriptor(cmrName);		
		EJBRelationshipRole cmrRole = (fd == null) ? null : fd.getCMRRole();
		if (cmrRole == null) { // missing cmr
			String errorMsg = SBFMessage.getResourceString("13_ERROR_", new Object[]{cmrName, new Integer(queryFragment.getIndex()), parentSDO.getSdoName()});			
			transformer.createDocletErrorMarker(MARKER_ID, errorMsg, queryDoclet);			
		} else {
			// set the related SDO for the fragment
			SDOModel childSDO = fd.getTargetSDOModel(cmrRole.getCmrField());
			if (childSDO != null)
				queryFragment.setSdo(childSDO);
		}
	}
	
	private boolean validateDuplicateAlias(QueryFragment fragment, QueryDoclet queryDoclet, Map fragMap) {
		if (fragMap.get(fragment.getAlias()) != null) {
			QueryFragment prevFragment = (QueryFragment)fragMap.get(fragment.getAlias());
			String errorMsg = SBFMessage.getResourceString("11_ERROR_", new Object[]{fragment.getAlias(), new Integer(prevFragment.getIndex()), new Integer(fragment.getIndex())});			
			transformer.createDocletErrorMarker(MARKER_ID, errorMsg, queryDoclet);	
			return false;
		} else {
			return true;
		}
	}
	
	private void setAliasAndWhereClause(QueryFragment queryFragment, String clause, QueryDoclet queryDoclet) {
		// Splits the bracket-stripped fragment on whitespace; the token after "as" becomes the
		// alias in lower case, so aliases compare case-insensitively in fragMap.
		StringTokenizer st = new StringTokenizer(clause);
		StringBuffer whereClause = null;
		StringBuffer orderByClause = null;
		boolean foundWhere = false;
		boolean foundOrderBy = false;
		
		while (st.hasMoreElements()) {
			String curr = st.nextToken();
			String currLower = curr.toLowerCase();
			// Once inside a where clause every token but "order" is appended, and the check below
			// reads the following token to spot an "order" keyword.
			if (foundWhere && !"order".equals(currLower)) {
				whereClause.append(' ').append(curr);
			} else if (foundOrderBy) {
				orderByClause.append(' ').append(curr);
				// Tokens after "order by" all go to the order by clause; nothing after it can
				// start a new where clause.
				continue;
			} else if (AS.equals(currLower)) {
				if (st.hasMoreElements())
					queryFragment.setAlias(st.nextToken().toLowerCase());
				continue;
			} else if (WHERE.equals(currLower)) {
				whereClause = new StringBuffer();
				foundWhere = true;
				continue;
			}
			
			// inside the where clause, look at the following token for an order by
			if (foundWhere && !"order".equals(currLower)) {
				// Reads one token ahead inside the where clause; when the clause ends here the
				// loop stops without a second append.
				if (!st.hasMoreTokens()) break;
				curr = st.nextToken();
				currLower = curr.toLowerCase();
			} 
			
			// build another string buffer for the order by clause if present
			if ("order".equals(currLower)) {
				orderByClause = new StringBuffer();
				foundWhere = false;		// must turn off if we're now in order by (no longer in where)
				foundOrderBy = true;
				
				if (!st.hasMoreTokens()) break;
				String curr2 = st.nextToken();
				if (!"by".equals(curr2.toLowerCase())) {
					orderByClause.append(' ').append(curr2);
				}
			} else if (foundWhere) {
				whereClause.append(' ').append(curr);
			}
		}
		
		// The where clause and/or order by clause could be null since it is not mandatory.
		if (whereClause != null)
			queryFragment.setWhereClause(whereClause.toString());
			
		if (orderByClause != null)
			queryFragment.setOrderByClause(orderByClause.toString());
	}

	private void setSDOAndCMR(QueryFragment queryFragment, String clause, QueryDoclet queryDoclet, Map fragMap) {
		
		Matcher matcher = IN_PATTERN.matcher(clause);
		// The fragment already matched SELECT_PATTERN without a cast, so find() is expected to
		// succeed here; group() throws IllegalStateException if it does not.
		matcher.find();
		
		String cmrClause = matcher.group();
		// From "in ( d.employees )" this yields "d.employees", giving parent alias "d" and CMR
		// "employees".
		String idClause = cmrClause.substring(cmrClause.indexOf('(')+1, cmrClause.indexOf(')')).trim();
		
		int dotIndex = idClause.indexOf('.');
		queryFragment.setParentAlias(idClause.substring(0, dotIndex).toLowerCase());
		queryFragment.setCmr(idClause.substring(dotIndex+1));
		setSDOAndValidateCMRFragment(queryFragment, queryDoclet, fragMap);
	}

	private boolean setSDOFromCast(QueryFragment queryFragment, String clause, EObject queryDoclet) {
		
		Matcher matcher = CAST_PATTERN.matcher(clause);
		if (matcher.find()) {	// there is a cast.
			String castClause = matcher.group();
			// Drops the leading "{$" and trailing "}", so "{$Employee}" links the SDO named
			// "Employee".
			linkSdoModel(queryFragment, castClause.substring(2, castClause.length()-1).trim());
			return true;
		}
		return false;
	}

	/*
	 * Get the existing SDO model or create a proxy and associate the SDO model
	 * with the query fragment.
	 */
	private void linkSdoModel(QueryFragment fragment, String sdoName) {
		// Find or create an SDO proxy.
		SDOModel sdoModel = currentProjectSDOModel.findSDOModel(sdoName);
		if (sdoModel == null) {
			sdoModel = createValueObjectProxy(sdoName);
		}
		fragment.setSdo(sdoModel);
	}

	private Set getDirtyQueryModels() {
		return getFilteredDirtyModelObjects(WsSbfModelPackage.eINSTANCE.getQueryModel());
	}
	private Set getDeletedQueryModels() {
		return getFilteredDeletedModelObjects(WsSbfModelPackage.eINSTANCE.getQueryModel());
	}
	
	public Set getDirtySBFModels() {
		return getFilteredDirtyModelObjects(WsSbfModelPackage.eINSTANCE.getSBFModel());
	}
	public Set getDeletedSBFModels() {
		return getFilteredDeletedModelObjects(WsSbfModelPackage.eINSTANCE.getSBFModel());
	}
	private List getCleanSBFModels() {
		// Clean means neither dirty nor deleted in this pass; only these might still need dirtying
		// for query changes.
		List cleanModels = new ArrayList(currentProjectModel.getSbfModels());
		cleanModels.removeAll(getDirtyModelObjects());
		cleanModels.removeAll(getDeletedModelObjects());
		return cleanModels;
	}
	public void endModel() {
		super.endModel();
		// Order matters: SDO changes mark owners dirty before query changes spread to clean SBF
		// models, and markers are rebuilt only after both.
		processSDOModelChanges();
		markDirtySBFModelsForQueryChanges();
		addMissingReferenceErrors();
		addDuplicateASNErrors();
		if (sdoTracker != null)
			sdoTracker.clear();
		/*
		 * Don't clear the removed descriptors after every endModel since it can come over 
		 * multiple calls.
		 */
		parsedQueries.clear();
	}
	/*
	 * Update the state of sbf models to dirty if query models they reference have changed
	 * or been deleted. Dirty query models that cannot be generated but can be deleted are
	 * added to the removed root descriptors.
	 */
	private void markDirtySBFModelsForQueryChanges() {		
		// clean sbf models might need to be marked dirty
		List clean = getCleanSBFModels();
		if (clean.isEmpty())
			return;
		
		Set dirtyQueries = getDirtyQueryModels();
		Set deletedQueries = getDeletedQueryModels();
		if (!dirtyQueries.isEmpty() || !deletedQueries.isEmpty())  {
				
			for (int x=0; x < clean.size(); x++) {
				SBFModel sbfModel = (SBFModel)clean.get(x);
				List queries = sbfModel.getQueries();
			
				for (int y=0; y < queries.size(); y++) {
					QueryModel queryModel = ((QueryModel)queries.get(y));
					// Any dirty or deleted referenced query makes the facade dirty, so it gets
					// generated again.
					if (dirtyQueries.contains(queryModel) || deletedQueries.contains(queryModel))
						markDirty(sbfModel);
				}
			}
			
			// for all dirty queries in the model that cannot be generated, add
			// the descriptor to the removed set.
			Iterator dirty = dirtyQueries.iterator();
			while(dirty.hasNext()) {
				QueryModel qModel = (QueryModel)dirty.next();
				// Dirty queries that can no longer be generated but can be deleted have their
				// output removed.
				if (!qModel.canGenerate() && qModel.canDelete())
					addRemovedRootDescriptor(qModel);
			}
		}
	}

	/*
  	 * Any SDOModel that is referenced from more than one cmr path requires
  	 * an error marker. The marker will be added for each query. For each query, 
  	 * depth first traversal of all root SDOs (and their targets) adds all 
  	 * direct references to a map. 
  	 */
	private void addDuplicateASNErrors() {
		List queries = currentProjectModel.getQueries();
		Map descriptors = new HashMap();
		List visitedSDOList = new ArrayList();
		
		// for each referencing query...
		for (int x=0; x < queries.size(); x++) {
			addDuplicateASNErrors((QueryModel)queries.get(x), descriptors, visitedSDOList);
			
			// reset the map and visited sdo list
			descriptors.clear();
			visitedSDOList.clear();
		}
	}

	/*
  	 * Add duplicate ASN errors for all root SDOs (and their targets) of
  	 * the given query.
  	 */
	private void addDuplicateASNErrors(QueryModel queryModel, Map descriptors, List visitedSDOList) {
		List rootFragments = queryModel.getRootSDOs();
		for (int x=0; x < rootFragments.size(); x++) {
			addDuplicateASNErrors(queryModel, descriptors, visitedSDOList, (SDOModel)rootFragments.get(x));
		}
	}

	private void addDuplicateASNErrors(QueryModel queryModel, Map descriptors, List visitedSDOList, SDOModel sdoModel) {
		
		// Each SDO is walked once per query, so cyclic relationships end and each edge is compared
		// once.
		if (visitedSDOList.contains(sdoModel)) return;
		visitedSDOList.add(sdoModel);
		
		EList fdList = sdoModel.getFieldDescriptors();
		FieldDescriptor newFD = null;
		BeanClassSDOModel destinationBean = null;
		int x = 0;
		while (x < fdList.size()) {
			newFD = (FieldDescriptor)fdList.get(x++);
			SDOModel destinationSDOModel = newFD.getTargetSDOModel();
			
			if (destinationSDOModel != null && !visitedSDOList.contains(destinationSDOModel)) {
				
				destinationBean = destinationSDOModel.getBeanClassSDOModel();
				
				// The first field descriptor that reaches a bean class is kept; a later one
				// reaching a different SDO of the same bean is reported as a duplicate against it.
				if (!descriptors.containsKey(destinationBean)) {
					descriptors.put(destinationBean, newFD);					
				// it's only a duplicate if the fragments reference different sdos
				// of the same type.
				} else if (newFD.getTargetSDOModel() != ((FieldDescriptor)descriptors.get(destinationBean)).getTargetSDOModel()) {
					addDuplicateASNError(queryModel, newFD, (FieldDescriptor)descriptors.get(destinationBean));
				}
				addDuplicateASNErrors(queryModel, descriptors, visitedSDOList, destinationSDOModel);
			}
		}	
	}

	private void addDuplicateASNError(QueryModel model, FieldDescriptor fd1, FieldDescriptor fd2) {
		List queryDoclets = AnnotationUtil.INSTANCE.getDocletObjects(model);
		if (!queryDoclets.isEmpty()) {
			// The error goes on the query doclet and on each field descriptor's doclet; for the
			// second one the names are swapped so it mentions itself first.
			String duplicateASNError = SBFMessage.getResourceString("17_ERROR_", new Object[]{model.getName(), fd1.getName(), fd2.getName(), fd1.getTargetSDOModel().getSdoName(), fd2.getTargetSDOModel().getSdoName()});
			transformer.createDocletErrorMarker(MARKER_ID, duplicateASNError, (EObject) queryDoclets.get(0));
		}

		/*
		 * Add reference errors to first fd
		 */
		queryDoclets = AnnotationUtil.INSTANCE.getDocletObjects(fd1);
		if (!queryDoclets.isEmpty()) {
			String duplicateASNError = SBFMessage.getResourceString("17_ERROR_", new Object[]{model.getName(), fd1.getName(), fd2.getName(), fd1.getTargetSDOModel().getSdoName(), fd2.getTargetSDOModel().getSdoName()});
			transformer.createDocletErrorMarker(MARKER_ID, duplicateASNError, (EObject) queryDoclets.get(0));
		}
		
		/*
		 * Add reference errors to second fd
		*/
		queryDoclets = AnnotationUtil.INSTANCE.getDocletObjects(fd2);
		if (!queryDoclets.isEmpty()) {
			String duplicateASNError = SBFMessage.getResourceString("17_ERROR_", new Object[]{model.getName(), fd2.getName(), fd1.getName(), fd2.getTargetSDOModel().getSdoName(), fd1.getTargetSDOModel().getSdoName()});
			transformer.createDocletErrorMarker(MARKER_ID, duplicateASNError, (EObject) queryDoclets.get(0));
		}
	}	
	
	private void addMissingReferenceErrors() {
		List sbfModels = currentProjectModel.getSbfModels();
		
		for (int x=0; x < sbfModels.size(); x++) {
			addMissingReferenceErrors((SBFModel)sbfModels.get(x));
		}
		
		List queryModels = currentProjectModel.getQueries();
		for (int x=0; x < queryModels.size(); x++) {
			addMissingReferenceErrors((QueryModel)queryModels.get(x));
		}
	}

	private void addMissingReferenceErrors(QueryModel queryModel) {
		// Markers of queries parsed in this pass were cleared before parsing; the others are
		// cleared here before errors are recomputed.
		if (!parsedQueries.contains(queryModel))
			transformer.clearMarkers(queryModel.getQueryDoclet());

		List fragments = queryModel.getFragments();
		for (int x=0; x < fragments.size(); x++) {
			QueryFragment fragment = (QueryFragment)fragments.get(x);
			SDOModel sdoModel = fragment.getSdo();
			// Only top-level fragments are checked for unresolved SDOs; the reported number is the
			// one-based position in that list.
			if (sdoModel != null && sdoModel.eIsProxy()) {
				String missingSDOError = SBFMessage.getResourceString("4_ERROR_", new Object[]{sdoModel.getSdoName(), new Integer(x+1)});
				transformer.createDocletErrorMarker(MARKER_ID, missingSDOError, queryModel.getQueryDoclet());
			}
		}
		
		// detect dangling queries - if no SBFModels reference the query, set unreferenced warning
		if (currentProjectModel.getModelsThatReference(queryModel).isEmpty()){
			String danglingQueryError = SBFMessage.getResourceString("14_WARNING_");
			transformer.createDocletWarningMarker(MARKER_ID, danglingQueryError, queryModel.getQueryDoclet());			
		}
	}

	private void addMissingReferenceErrors(SBFModel sbfModel) {
		List doclets = AnnotationUtil.INSTANCE.getDocletObjects(sbfModel);
		if (doclets != null) {
			int x = 0;
			while (x < doclets.size()) {
				// Markers of facades handled in this pass were cleared then, and hold the errors
				// raised since; the others are cleared here before the missing reference errors
				// are recomputed below.
				EObject doclet = (EObject) doclets.get(x++);
				if (!handledFacades.contains(doclet))
					transformer.clearMarkers(doclet);
			}
		}

		List sdoModels = sbfModel.getValueObjects();
		int x = 0;
		while (x < sdoModels.size()) {
			SDOModel sdoModel = (SDOModel)sdoModels.get(x++);
			if (sdoModel.eIsProxy()) {
				addMissingValueObjectError(sbfModel, sdoModel);
			}
		}
		
		List queries = sbfModel.getQueries();
		x = 0;
		while (x < queries.size()) {
			QueryModel queryModel = (QueryModel)queries.get(x++);
			if (queryModel.eIsProxy()) {
				addMissingQueryError(sbfModel, queryModel);
			}
		}		
	}

    /*
     * Process changes in SDO Models.  Reprocess all query fragments with all SBFModels
     * if definitions have changed.
     */
	private void processSDOModelChanges() {
		if (sdoTracker == null)
			return;
		
		List sbfModels = currentProjectModel.getSbfModels();
		for (int x=0; x < sbfModels.size(); x++) 
			processSDOModelChanges((SBFModel)sbfModels.get(x));
					
		List queryModels = currentProjectModel.getQueries();
		for (int x=0; x < queryModels.size(); x++) 
			processSDOModelChanges((QueryModel)queryModels.get(x));
	}

	private void processSDOModelChanges(SDOModelOwner owner) {
		// Deleted SDOs are also added to the removed root descriptors, besides marking affected
		// owners dirty.
		processSDOChanges(owner, sdoTracker.getNewObjects(), false);
		processSDOChanges(owner, sdoTracker.getDeletedObjects(), true);
		processSDOChanges(owner, sdoTracker.getModifiedObjects(), false);
	}
	
	private void processSDOChanges(SDOModelOwner owner, Collection changeSet, boolean deleted) {
		if (changeSet.isEmpty())
			return;
		
		Collection flatValueObjectSet = owner.getDeepValueObjectsFlattened();
		if (flatValueObjectSet.isEmpty())
			return;
		
		Iterator changed = changeSet.iterator();
		while (changed.hasNext()) {
			SDOModel sdoModel = (SDOModel)changed.next();
			if (flatValueObjectSet.contains(sdoModel)) {
				// Owners whose flattened value objects include a changed SDO are reparsed once per
				// pass; parsedQueries prevents a second parse.
				reprocessQueryFragmentsIfNecessary(owner);
				markDirty(owner);
			}
		}		
		
		if (deleted)
			addRemovedRootDescriptors(changeSet);
	}

    private void reprocessQueryFragmentsIfNecessary(SDOModelOwner owner) {
		if (owner.eClass() == WsSbfModelPackage.eINSTANCE.getQueryModel()) {
			// A query already parsed in this pass, as new or through a feature change, is not
			// parsed again.
			if (!parsedQueries.contains(owner)) {
				processQueries((QueryModel)owner);
			}
		} 
	}
}
