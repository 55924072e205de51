/*
 * Keeps a project's SDO models in step with the value-object doclets on bean classes, and puts
 * problem markers on those doclets. In the update pass, a class doclet gets or creates a named SDO
 * model under the current bean class model. A method doclet becomes a field descriptor whose link
 * to the model named by its match is queued on the transformer. In the clean pass, both kinds of
 * doclet are deleted. Changed doclets are collected into two sets, and endModel then resolves
 * dangling descriptors, marks changed models dirty, fills derived fields, runs validation and
 * empties the sets. projectSDOModel is set by startModel and must be in place before any other
 * call uses it.
 */
package com.ibm.etools.ejb.sdo.handler;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.CMRField;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.impl.KeyRelationshipRoleFilter;
import com.ibm.etools.ejb.impl.ModelledKeyAttributeFilter;
import com.ibm.etools.ejb.impl.ModelledPersistentAttributeFilter;
import com.ibm.etools.ejb.sdo.EjbSdoUtil;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoDocletPackage;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.util.WsSdoDocletSwitch;
import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;
import com.ibm.etools.ejb.sdo.util.SDOMessage;
import com.ibm.etools.wrd.extensions.transform.AbstractModelContentHandlerImpl;
import com.ibm.etools.wrd.extensions.transform.AnnotationModelTransformer;
import com.ibm.etools.wrd.extensions.transform.DeferredLinker;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;
import com.ibm.wtp.common.logger.proxy.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JavaModelStatus;

/**
 * Builds and validates the SDO models of a project from the value object
 * doclets of its bean classes.
 */
public class SDOModelContentHandler extends AbstractModelContentHandlerImpl {
    /**
     * Marker type used for every error and warning marker this handler creates.
     */
    public static final String MARKER_ID = "com.ibm.etools.ejb.sdo.SDOProblemMarker";
    /**
     * Bean class model that receives new SDO models and dangling descriptors. setCurrentClass
     * replaces it, and cacheBeanClassModelIfNecessary fills it from a doclet when it is still
     * null.
     */
    private BeanClassSDOModel currentBeanClassModel;
    
	/**
	 * Project-wide root that holds every bean class model; its resource is also the ID registry
	 * that getExistingSDOModel searches.
	 */
	private ProjectSDOModel projectSDOModel;
	private List currentFeatureChanges;
    
    /**
     * SDO models whose class doclets changed in this run, filled by processUpdatedFeatures and
     * emptied in startModel and after endModel. Because this is a set, a model that changed twice
     * is marked dirty only once.
     */
    private Set modifiedClassDoclets = new HashSet();
    /**
     * Field descriptors whose method doclets changed in this run; they have the same lifecycle as
     * modifiedClassDoclets.
     */
    private Set modifiedMethodDoclets = new HashSet();
    
	
	public SDOModelContentHandler(IProject project) {
		super(project);
	}

	/**
	 * Only doclets from the value-object doclet package are routed to this handler.
	 */
	protected Set getInitialInterestingPackages() {
		return Collections.singleton(WsSdoDocletPackage.eINSTANCE);
	}

    /**
     * Hands the doclet object to the delegate switch, which chooses create or delete according to
     * the current pass.
     */
    protected Object delegatedDoSwitch(EObject object) {
		return delegate.doSwitch(object);
	}
    
    /**
     * Keeps currentBeanClassModel tracking the class being processed; it becomes null when the
     * class is null.
     */
    protected void setCurrentClass(EClass clazz) {
        super.setCurrentClass(clazz);
        this.currentBeanClassModel = getOrCreateBeanClassModel();
    }

    /**
     * Only a model with no field descriptors is regenerated, so explicit descriptors are never
     * overwritten here. The model is marked dirty even when it has no bean and its list stays
     * empty.
     */
    private void syncDerivedSDOFields(SDOModel sdoModel) {
    	if (sdoModel.getFieldDescriptors().isEmpty()) {
    		syncFieldDescriptorsForFullValueObject(sdoModel);
            markDirty(sdoModel);
    	}
    }

	/**
	 * Adds one name-only descriptor per modelled persistent attribute, in the bean's order. For
	 * example, a bean with attributes id, name and price yields three descriptors named id, name
	 * and price. Without a bean, the list is cleared and nothing is added.
	 */
	private void syncFieldDescriptorsForFullValueObject(SDOModel sdoModel) {
		ContainerManagedEntity bean = sdoModel.getContainerManagedEntity();
		if (bean == null) {
			sdoModel.getFieldDescriptors().clear();
			return;
		}
		
		List attributes = bean.getFilteredFeatures(ModelledPersistentAttributeFilter.singleton());
		for (int i = 0; i < attributes.size(); i++) {
			CMPAttribute attribute = (CMPAttribute) attributes.get(i);
			FieldDescriptor descriptor = WsSdoModelFactory.eINSTANCE.createFieldDescriptor();
			descriptor.setName(attribute.getName());
			sdoModel.getFieldDescriptors().add(descriptor);
		}
	}

    /**
     * Resolves the current class to its Java element under the SDO namespace string, and returns
     * null when there is no current class.
     */
    private BeanClassSDOModel getOrCreateBeanClassModel() {
        if (currentClass == null)
            return null;
        
        return getOrCreateBeanClassModel(AnnotationUtil.INSTANCE.getJavaElement(currentClass, "com.ibm.etools.ejb.sdo"));
    }
    
    /**
     * Same lookup, but starting from a doclet; used when no current class was set.
     */
    private BeanClassSDOModel getOrCreateBeanClassModelFromDoclet(EObject docletObject) {
        if (docletObject == null)
            return null;
        
        return getOrCreateBeanClassModel(AnnotationUtil.INSTANCE.getJavaElementFromDoclet(docletObject));
    }
    
    /**
     * Bean class models are keyed by fully qualified class name. A missing one is created, added
     * to the project model and registered as the resource ID under that name, so later lookups by
     * that name return the same object.
     */
    private BeanClassSDOModel getOrCreateBeanClassModel(IJavaElement element) {
        if (element == null)
            return null;
        
	    IType clazz = AnnotationUtil.INSTANCE.getJavaType(element);
	    String qualifiedName = clazz.getFullyQualifiedName();
		BeanClassSDOModel result = projectSDOModel.getBeanClassModel(qualifiedName);
		if (result == null) {
			result = WsSdoModelFactory.eINSTANCE.createBeanClassSDOModel();
			result.setAnnotatedClassName(qualifiedName);
			
			projectSDOModel.getBeanClassSdoModels().add(result);
			((XMLResource) projectSDOModel.eResource()).setID(result, qualifiedName);
			
			if (clazz == null)
				return result;
			
			IResource resource = null;
			try {
				// The source file is recorded only when the resource is a file; a lookup failure
				// is logged and leaves the source file unset.
				resource = clazz.getUnderlyingResource();
			}
			catch (JavaModelException e) {
				Logger.getLogger().logError(e);
			}
			
			if (resource != null && resource.getType() == IResource.FILE)
				result.setSourceFile((IFile) resource);

			// The generated package is the class's package plus ".sdo"; for example, a.b becomes
			// a.b.sdo.
			String packageName = clazz.getPackageFragment().getElementName(); 
			result.setPackageName(packageName + ".sdo");
		}
		
		return result;
    }
    
    /**
     * Called at the start of a run. It clears any leftover modified sets and loads this project's
     * SDO model before any doclet is switched.
     */
    public void startModel(AnnotationModelTransformer transformer) {
        super.startModel(transformer);
        
        this.modifiedClassDoclets.clear();
        this.modifiedMethodDoclets.clear();
        this.projectSDOModel = WsSdoModelFactory.eINSTANCE.getProjectSDOModel(project);
    }

    /**
     * The steps run in a fixed order. Dangling descriptors are resolved first so that later steps
     * see them. validateCMPsResolve clears the class-doclet markers before the name, field and
     * duplicate checks add new ones. Derived fields are filled before validateSDOFields, which
     * skips them. markRelatedModelsDirty runs last so its not-yet-dirty test sees all earlier
     * marking. The finally block empties the sets even if a step throws.
     */
    public void endModel() {
        try {
            super.endModel();
            processDanglingMatches();
            markModelsDirtyForModifiedClassAnnotations();
            markModelsDirtyForModifiedMethods();
            validateCMPsResolve();
            syncDerivedSDOFields();
            validateSDOFields();
            markRelatedModelsDirty();
        }
        finally {
            this.modifiedClassDoclets.clear();
            this.modifiedMethodDoclets.clear();
        }
    }

	/**
	 * For each model that has a doclet, clears the markers on its first doclet and adds the
	 * 8_ERROR_ message when the model has no container-managed entity. Models without doclets are
	 * skipped entirely.
	 */
	private void validateCMPsResolve() {
		projectSDOModel.withAllSDOModelsDo(new SDOModel.Function() {
			public void execute(SDOModel model) {
				List docletObjects = AnnotationUtil.INSTANCE.getDocletObjects(model);
				if (docletObjects.size() > 0) {
					EObject docletObject = (EObject) docletObjects.get(0);
					transformer.clearMarkers(docletObject);
					
					if (model.getContainerManagedEntity() == null) {
						String errorMessage = SDOMessage.getResourceString("8_ERROR_");
						transformer.createDocletErrorMarker (
								MARKER_ID,
								errorMessage,
								docletObject);
					}
				}
			}
		});
	}

    /**
     * A changed class doclet dirties its model unless that model is being deleted.
     */
    private void markModelsDirtyForModifiedClassAnnotations() {
        if (this.modifiedClassDoclets.isEmpty())
            return;

        for (Iterator it = this.modifiedClassDoclets.iterator(); it.hasNext();) {
            SDOModel sdoModel = (SDOModel) it.next();
            if (sdoModel != null && !getDeletedModelObjects().contains(sdoModel))
                markDirty(sdoModel);
        }
    }
    
    /**
     * A changed method doclet dirties the descriptor's own model and, through the opposite
     * descriptor, the model on the other side of the relationship. Descriptors whose model is
     * missing or being deleted are skipped.
     */
    private void markModelsDirtyForModifiedMethods() {
        if (this.modifiedMethodDoclets.isEmpty())
            return;

        for (Iterator it = this.modifiedMethodDoclets.iterator(); it.hasNext();) {
            FieldDescriptor descriptor = (FieldDescriptor) it.next();
            SDOModel sdoModel = descriptor.getSdoModel();
            if (sdoModel != null && !getDeletedModelObjects().contains(sdoModel)) {
                markDirty(sdoModel);
                markOppositeFieldDescriptorTypeDirty(descriptor);
            }
        }
    }
    
    /**
     * Nothing is marked when the descriptor has no opposite.
     */
    private void markOppositeFieldDescriptorTypeDirty(FieldDescriptor descriptor) {
        FieldDescriptor opposite = descriptor.getOppositeFieldDescriptor();
        if (opposite != null)
            markDirty(opposite.getSdoModel());
    }
    
    /**
     * A live model that is not yet dirty is dirtied when it refers to the same CMP as any model
     * deleted in this run, so that dependent models are rebuilt.
     */
    private void markRelatedModelsDirty() {
    	this.projectSDOModel.withAllSDOModelsDo(new SDOModel.Function() {
    		public void execute(SDOModel embeddable) {
    			if (!getDeletedModelObjects().contains(embeddable) && 
    					!getDirtyModelObjects().contains(embeddable)) {
                    if (referencesDeletedModel(embeddable))
                        markDirty(embeddable);
    			}
    		}
    	});
    }

	/**
	 * Checks every explicit descriptor of each model; derived descriptors are neither checked nor
	 * counted. Each descriptor's persistent feature is recorded as a CMR field or a plain
	 * attribute. A missing feature, an unresolved CMR target or a containment conflict is reported
	 * on the descriptor's method doclet. The recorded lists feed the missing key and required
	 * field checks, which read-only models skip. The name and duplicate checks run for every
	 * model.
	 */
	private void validateSDOFields() {
    	this.projectSDOModel.withAllSDOModelsDo(new SDOModel.Function() {
    		public void execute(SDOModel sdoModel) {
    			List descriptors = sdoModel.getFieldDescriptors();
    			List foundPersistentAttributes = new ArrayList();
    			List foundCMRFields = new ArrayList();
    			
    			for (int i = 0; i < descriptors.size(); i++) {
    				FieldDescriptor descriptor  = (FieldDescriptor) descriptors.get(i);
    				if (descriptor.isDerived())
    					continue;
                    
    	            // Stale markers are cleared before any new ones are added, so a problem that
    	            // has been corrected disappears.
    	            transformer.clearMarkers(descriptor.getMethodAnnotation());
    				CMPAttribute persistentFeature = descriptor.getPersistentFeature();
    				if (persistentFeature != null) {
    					if (persistentFeature.isCMRField())
    						foundCMRFields.add(persistentFeature);
    					else
    						foundPersistentAttributes.add(persistentFeature);
    				}
    				if (persistentFeature == null)
                        addMissingPersistentAttributeError(descriptor);
    				else {
    					if (persistentFeature.isCMRField()) {
                            SDOModel targetModel = descriptor.getTargetSDOModel((CMRField) persistentFeature);
                            if (targetModel == null) {
                                addUnresolvedTargetError(descriptor);
                            }
                            // This is called even when targetModel is null. The single-valued
                            // branch then skips the opposite descriptor lookup.
                            addContainedErrorIfNecessary(descriptor, targetModel);
    					} 
    				}
    			}
    			
    			if (!sdoModel.isReadOnly())
    				addErrorsForMissingFields(sdoModel, foundPersistentAttributes, foundCMRFields);
    			addErrorsForInvalidSDOName(sdoModel);
                addErrorsForDuplicateCMP(sdoModel);
                addErrorsForDuplicateASN(sdoModel);
    		}
    	});
	}
    
    /**
     * Only a contained, single-valued CMR descriptor whose role has an opposite is checked. If the
     * opposite role is many-valued, 13_ERROR_ is raised. If it is single-valued and the target
     * model's descriptor for the opposite field is also contained, 12_ERROR_ is raised, so the two
     * ends cannot contain each other. The method returns quietly when any link in that chain is
     * missing.
     */
    protected void addContainedErrorIfNecessary(FieldDescriptor descriptor, SDOModel targetModel) {
        if (!descriptor.isContained())
            return;
        EJBRelationshipRole cmrRole = descriptor.getCMRRole();
        if (cmrRole == null)
            return;
        if (cmrRole.isMany())
            return;
        
        EJBRelationshipRole otherSide = cmrRole.getOpposite();
        if (otherSide == null)
            return;
        
        if (otherSide.isMany())
            addMultiplicityContainmentError(descriptor, otherSide);
        else {
            CMRField oppositeField = otherSide.getCmrField();
            if (oppositeField == null || targetModel == null)
                return;
            
            FieldDescriptor field = targetModel.getFieldDescriptor(oppositeField.getName());
            if (field != null && field.isContained()) {
                addDoubleContainedError(descriptor, field);
            }
        }
    }

    /**
     * The marker goes on the descriptor's method doclet and names the descriptor and the opposite
     * role.
     */
    private void addMultiplicityContainmentError(FieldDescriptor descriptor,
            EJBRelationshipRole otherSide) {
        String msg = SDOMessage.getResourceString("13_ERROR_", new String[] { descriptor.getName(), otherSide.getName() } );
        transformer.createDocletErrorMarker (
                MARKER_ID,
                msg,
                descriptor.getMethodAnnotation());
    }

    /**
     * The marker goes only on the first descriptor's doclet; the message names both descriptors
     * and the second descriptor's model.
     */
    private void addDoubleContainedError(FieldDescriptor descriptor1, FieldDescriptor descriptor2) {
        String msg = SDOMessage.getResourceString("12_ERROR_", new String[] { descriptor1.getName(), descriptor2.getName(), descriptor2.getSdoModel().getSdoName() } );
        transformer.createDocletErrorMarker (
                MARKER_ID,
                msg,
                descriptor1.getMethodAnnotation());
    }
    
    /**
     * Starts a depth-first walk from the model with empty state: a map from bean class model to
     * the first descriptor that reached it, a visited list, and a set of CMR roles already
     * followed.
     */
    private void addErrorsForDuplicateCMP(SDOModel sdoModel) {
        Set mapInverseRefs = new HashSet();
        addErrorsForDuplicateCMP(sdoModel, new HashMap(), new ArrayList(), sdoModel, mapInverseRefs);
    }

    /**
     * Visits each model reachable through descriptor targets once. When a later descriptor reaches
     * a bean class model already in the map, it is reported unless it has no CMR role or its
     * opposite role was already followed, so walking back along the inverse of a relationship is
     * not a duplicate. Example: root A reaches B through role r, and B points back through the
     * opposite of r; r is already in the set, so no error is raised. Every followed role,
     * including null, is added to the set.
     */
    private void addErrorsForDuplicateCMP(SDOModel sdoModel, Map cmp2FieldDescriptor, List mappedValueObjects, SDOModel mappedModel, Set mapInverseRefs) {
        if (mappedValueObjects.contains(mappedModel))
            return;

        mappedValueObjects.add(mappedModel);
        EList descriptors = mappedModel.getFieldDescriptors();
        FieldDescriptor prevDescriptor = null;
        for (int i = 0; i < descriptors.size(); i++) {	                    
            FieldDescriptor descriptor = (FieldDescriptor) descriptors.get(i);
            // Descriptors with no target model, such as plain attributes or unresolved references,
            // are ignored.
            SDOModel memberTargetValueObject = descriptor.getTargetSDOModel();
            if (memberTargetValueObject == null)
                continue;

            // For an unvisited target, the descriptor is recorded or compared, and then the walk
            // recurses into that target.
            if (!mappedValueObjects.contains(memberTargetValueObject)) {
                BeanClassSDOModel memberBeanClassModel = memberTargetValueObject.getBeanClassSDOModel();

                if (!cmp2FieldDescriptor.containsKey(memberBeanClassModel))
                    cmp2FieldDescriptor.put(memberBeanClassModel, descriptor);
                else {
                    prevDescriptor = (FieldDescriptor)cmp2FieldDescriptor.get(memberBeanClassModel);
                    if (descriptor.getCMRRole() != null && !mapInverseRefs.contains(descriptor.getCMRRole().getOpposite())) {
                        addDuplicateCMPUseError(memberBeanClassModel, descriptor, prevDescriptor);
                    }
                }
                mapInverseRefs.add(descriptor.getCMRRole());
                addErrorsForDuplicateCMP(sdoModel, cmp2FieldDescriptor, mappedValueObjects, memberTargetValueObject, mapInverseRefs);
            }
            else {
                BeanClassSDOModel memberBeanClassModel = memberTargetValueObject.getBeanClassSDOModel();
                if (cmp2FieldDescriptor.containsKey(memberBeanClassModel)) {
                    prevDescriptor = (FieldDescriptor)cmp2FieldDescriptor.get(memberBeanClassModel);
                    if (descriptor.getCMRRole() != null && !mapInverseRefs.contains(descriptor.getCMRRole().getOpposite())) {
                        addDuplicateCMPUseError(memberBeanClassModel, descriptor, prevDescriptor);
                    }
                }
                mapInverseRefs.add(descriptor.getCMRRole());
            }
        }
    }

    /**
     * Starts the same kind of walk with a fresh map and visited list; the root model is passed
     * separately so that messages can name it.
     */
    private void addErrorsForDuplicateASN(SDOModel sdoModel) {
        addErrorsForDuplicateASN(sdoModel, new HashMap(), new ArrayList(), sdoModel);
    }
    
    /**
     * Validates getName() as a Java type name, and reports any non-OK status on the model's first
     * doclet when the model has one.
     */
    private void addErrorsForInvalidSDOName(SDOModel sdoModel) {
        String sdoName = sdoModel.getName();

        if (JavaConventions.validateJavaTypeName(sdoName) != JavaModelStatus.VERIFIED_OK) {
            List docletObjects = AnnotationUtil.INSTANCE.getDocletObjects(sdoModel);
            if (!docletObjects.isEmpty()) {
                String msg = SDOMessage.getResourceString("1", new Object[] {sdoName});
                transformer.createDocletErrorMarker(MARKER_ID, msg, (EObject)docletObjects.get(0));
            }
        }
    }
    

    /**
     * Reports when one bean class model is reached through two descriptors whose target SDO models
     * differ, meaning one bean appears as two different SDO types in the same graph. Visited
     * targets are skipped without any comparison. Example: root A has fields x and y; x targets
     * model B1 and y targets model B2, both for bean B. The walk maps B to x and visits B1; then y
     * reaches B with B2, which differs from B1, so an error is raised.
     */
    private void addErrorsForDuplicateASN(SDOModel sdoModel, Map cmps2Objects, List mappedValueObjects, SDOModel mappedModel) {
        if (mappedValueObjects.contains(mappedModel))
            return;

        mappedValueObjects.add(mappedModel);
        EList descriptors = mappedModel.getFieldDescriptors();
        FieldDescriptor prevDescriptor = null;
        
        for (int i = 0; i < descriptors.size(); i++) {	                    
            FieldDescriptor descriptor = (FieldDescriptor) descriptors.get(i);
            SDOModel memberTargetValueObject = descriptor.getTargetSDOModel();
            if (memberTargetValueObject == null)
                continue;

            if (!mappedValueObjects.contains(memberTargetValueObject)) {
                BeanClassSDOModel memberBeanClassModel = memberTargetValueObject.getBeanClassSDOModel();

                if (!cmps2Objects.containsKey(memberBeanClassModel))
                    cmps2Objects.put(memberBeanClassModel, descriptor);
                else {
                    prevDescriptor = (FieldDescriptor)cmps2Objects.get(memberBeanClassModel);
                    if (descriptor.getTargetSDOModel() != prevDescriptor.getTargetSDOModel())
                        addDuplicateASNError(sdoModel, descriptor, prevDescriptor );
                }
                addErrorsForDuplicateASN(sdoModel, cmps2Objects, mappedValueObjects, memberTargetValueObject);
            }
        }
    }
    
    /**
     * Puts 14_ERROR_ on the first doclet of each of the two descriptors. Each message names its
     * own descriptor first, then the CMP bean (empty when the bean class has none), then the other
     * descriptor.
     */
    private void addDuplicateCMPUseError(BeanClassSDOModel beanClass, FieldDescriptor prevDescriptor, FieldDescriptor fd) {
        String existing = "";
        String offending =  prevDescriptor.getName();
        String existingObj =  fd.getName();
        if (beanClass.getCMPBean() != null)
            existing = beanClass.getCMPBean().getName();
        
        List docletObjects = AnnotationUtil.INSTANCE.getDocletObjects(fd);
        if (!docletObjects.isEmpty()) {
            String msg = SDOMessage.getResourceString("14_ERROR_", new Object[] {existingObj, existing, offending});
            transformer.createDocletErrorMarker(MARKER_ID, msg, (EObject)docletObjects.get(0));
        }
        
        docletObjects = AnnotationUtil.INSTANCE.getDocletObjects(prevDescriptor);
        if (!docletObjects.isEmpty()) {
            String msg = SDOMessage.getResourceString("14_ERROR_", new Object[] {offending, existing, existingObj});
            transformer.createDocletErrorMarker(MARKER_ID, msg, (EObject)docletObjects.get(0));
        }
    }
    
    /**
     * Puts 11_ERROR_ on both descriptors and on the root model. Each descriptor's marker names the
     * other descriptor and its target model first. The root model's marker uses the same order as
     * the marker on fd.
     */
    private void addDuplicateASNError(SDOModel sdoModel, FieldDescriptor prevDescriptor, FieldDescriptor fd) {
        SDOModel model = fd.getTargetSDOModel();
        SDOModel prevModel = prevDescriptor.getTargetSDOModel();
        
        List docletObjects = AnnotationUtil.INSTANCE.getDocletObjects(fd);
        if (!docletObjects.isEmpty()) {
            String msg = SDOMessage.getResourceString("11_ERROR_", new Object[] {prevDescriptor.getName(), fd.getName(), prevModel.getSdoName(), model.getSdoName(), sdoModel.getSdoName()});
            transformer.createDocletErrorMarker(MARKER_ID, msg, (EObject)docletObjects.get(0));
        }
        
        docletObjects = AnnotationUtil.INSTANCE.getDocletObjects(prevDescriptor);
        if (!docletObjects.isEmpty()) {
            String msg = SDOMessage.getResourceString("11_ERROR_", new Object[] {fd.getName(), prevDescriptor.getName(), model.getSdoName(), prevModel.getSdoName(), sdoModel.getSdoName()});
            transformer.createDocletErrorMarker(MARKER_ID, msg, (EObject)docletObjects.get(0));
        }
       
        docletObjects = AnnotationUtil.INSTANCE.getDocletObjects(sdoModel);
        if (!docletObjects.isEmpty()) {
            String msg = SDOMessage.getResourceString("11_ERROR_", new Object[] {prevDescriptor.getName(), fd.getName(), prevModel.getSdoName(), model.getSdoName(), sdoModel.getSdoName()});
            transformer.createDocletErrorMarker(MARKER_ID, msg, (EObject)docletObjects.get(0));
        }
    }
    

    /**
     * The marker goes on the method doclet of a descriptor that maps to no persistent feature.
     */
    private void addMissingPersistentAttributeError(FieldDescriptor descriptor) {
    	String errorMessage = SDOMessage.getResourceString("7_ERROR_");
    	transformer.createDocletErrorMarker (
                MARKER_ID,
    			errorMessage,
    			descriptor.getMethodAnnotation());
    }
    	
	/**
	 * Needs a bean class model, a class doclet to carry the markers and a CMP bean; if any of
	 * these is missing, no marker is created. For models where isDefault is true, the attribute
	 * checks are skipped and only the role checks run.
	 */
	private void addErrorsForMissingFields(
			SDOModel sdoModel,
			List foundPersistentAttributes, List foundCMRFields) {
		BeanClassSDOModel beanClassSDOModel = sdoModel.getBeanClassSDOModel();
		if (beanClassSDOModel == null)
			return;
        
        List docletObjects = AnnotationUtil.INSTANCE.getDocletObjects(sdoModel);
        if (docletObjects.isEmpty())
            return;
		
		ContainerManagedEntity bean = beanClassSDOModel.getCMPBean();
		if (bean == null)
			return;
		boolean fullValueObject = sdoModel.isDefault();

		addErrorsForMissingKeyFields(bean, sdoModel, fullValueObject, (EObject)docletObjects.get(0), foundPersistentAttributes, foundCMRFields);
		addErrorsForMissingRequiredFields(bean, sdoModel, fullValueObject, (EObject)docletObjects.get(0), foundPersistentAttributes, foundCMRFields);
	}

	private void addErrorsForMissingKeyFields(ContainerManagedEntity bean, SDOModel sdoModel, boolean fullValueObject, EObject docletObject, List foundPersistentAttributes, List foundCMRFields) {
		if (!fullValueObject)
			addErrorForMissingKeyAttributes(bean, sdoModel, docletObject, foundPersistentAttributes);
		addErrorForMissingKeyRoles(bean, sdoModel, docletObject, foundCMRFields);
	}

	/**
	 * Key relationship roles are checked only for beans whose version ID is 20 or higher. Each key
	 * role whose CMR field is not among the found CMR fields gets a key warning.
	 */
	private void addErrorForMissingKeyRoles(ContainerManagedEntity bean, SDOModel sdoModel, EObject docletObject, List foundCMRFields) {
		if (bean.getVersionID() < 20)
			return;
		
		List features = bean.getFilteredFeatures(KeyRelationshipRoleFilter.singleton());
		for (int i = 0; i < features.size(); i++) {
			EJBRelationshipRole role = (EJBRelationshipRole) features.get(i);
			CMPAttribute attribute = role.getCmrField();
			if (!foundCMRFields.contains(attribute))
				addKeyErrorMarker(attribute.getName(), sdoModel.getSdoName(), docletObject);
		}
	}

	/**
	 * Each modelled key attribute that is absent from the found persistent attributes gets a key
	 * warning.
	 */
	private void addErrorForMissingKeyAttributes(ContainerManagedEntity bean, SDOModel sdoModel, EObject docletObject, List foundPersistentAttributes) {
		List features = bean.getFilteredFeatures(ModelledKeyAttributeFilter.singleton());
		for (int i = 0; i < features.size(); i++) {
			CMPAttribute attribute = (CMPAttribute) features.get(i);
			if (!foundPersistentAttributes.contains(attribute))
				addKeyErrorMarker(attribute.getName(), sdoModel.getSdoName(), docletObject);
		}
	}

	private void addErrorsForMissingRequiredFields(ContainerManagedEntity bean, SDOModel sdoModel, boolean fullValueObject, EObject docletObject, List foundPersistentAttributes, List foundCMRFields) {
		if (!fullValueObject)
			addErrorsForMissingRequiredAttributes(bean, sdoModel, docletObject, foundPersistentAttributes);
		addErrorsForMissingRequiredRoles(bean, sdoModel, docletObject, foundCMRFields);
	}

	/**
	 * Each required CMR field from EjbSdoUtil that is absent from the found CMR fields gets a
	 * required-field warning.
	 */
	private void addErrorsForMissingRequiredRoles(ContainerManagedEntity bean, SDOModel sdoModel, EObject docletObject, List foundCMRFields) {
		List required = EjbSdoUtil.getRequiredCMRAttributes(bean);
		for (int i = 0; i < required.size(); i++) {
			CMRField attribute = (CMRField) required.get(i);
			if (!foundCMRFields.contains(attribute))
				addReqErrorMarker(attribute.getName(), sdoModel.getSdoName(), docletObject);
		}
	}

	/**
	 * Each required CMP attribute from EjbSdoUtil that is absent from the found attributes gets a
	 * required-field warning.
	 */
	private void addErrorsForMissingRequiredAttributes(ContainerManagedEntity bean, SDOModel sdoModel, EObject docletObject, List foundPersistentAttributes) {
		List required = EjbSdoUtil.getRequiredCMPAttributes(bean);
		for (int i = 0; i < required.size(); i++) {
			CMPAttribute attribute = (CMPAttribute) required.get(i);
			if (!foundPersistentAttributes.contains(attribute))
				addReqErrorMarker(attribute.getName(), sdoModel.getSdoName(), docletObject);
		}
	}

	/**
	 * Creates a warning marker, not an error marker, using 9_WARNING_ with the missing attribute
	 * and the SDO name.
	 */
	private void addKeyErrorMarker(
			String missingAttributeName,
			String embeddableName,
			EObject docletObject) {
		transformer.createDocletWarningMarker (
                MARKER_ID,
                SDOMessage.getResourceString("9_WARNING_", new Object[] { missingAttributeName, embeddableName } ),
				docletObject);
	}
	
	/**
	 * Creates a warning marker using 10_WARNING_ for a missing required field, with the same
	 * arguments as the key warning.
	 */
	private void addReqErrorMarker(
			String missingAttributeName,
			String embeddableName,
			EObject docletObject) {
		transformer.createDocletWarningMarker (
                MARKER_ID,
                SDOMessage.getResourceString("10_WARNING_", new Object[] {missingAttributeName, embeddableName } ),
				docletObject);
	}

	/**
	 * Names the descriptor whose CMR target model could not be resolved.
	 */
	private void addUnresolvedTargetError(FieldDescriptor descriptor) {
		String message = SDOMessage.getResourceString("6_ERROR_", new Object[] {descriptor.getName() });
		transformer.createDocletErrorMarker (
                MARKER_ID,
				message,
				descriptor.getMethodAnnotation());
	}
	
	/**
	 * Retries the dangling descriptors of every bean class model, clearing their markers first. A
	 * descriptor whose match names a live SDO model in the same bean class model is linked into
	 * that model, and the model is marked dirty. Any other descriptor stays dangling and gets
	 * 3_ERROR_ naming its match.
	 */
	private void processDanglingMatches() {
		this.projectSDOModel.withBeanClassSDOModelsDo(new BeanClassSDOModel.Function() {
			public void execute(BeanClassSDOModel model) {
				for (Iterator it1 = model.getDanglingFieldMatches().iterator(); it1.hasNext();) {
					FieldDescriptor descriptor = (FieldDescriptor) it1.next();
	                transformer.clearMarkers(descriptor.getMethodAnnotation());

					SDOModel embeddable = model.getSdoModel(descriptor.getMatch());
					if (embeddable != null && !isDeleted(embeddable)) {
						// The removal must go through the iterator, because removing directly from
						// the list while walking it would fail.
						it1.remove();
						addActualFieldDescriptor(descriptor, embeddable);
                        markDirty(embeddable);
					}
					else {
						String message = SDOMessage.getResourceString("3_ERROR_", new String[] { descriptor.getMatch() });
		                transformer .createDocletErrorMarker (
		                        MARKER_ID,
								message,
								descriptor.getMethodAnnotation());						
					}
				}
			}
		});
	}

	/**
	 * Skips models marked for deletion, so deleted models are not regenerated.
	 */
	private void syncDerivedSDOFields() {
    	this.projectSDOModel.withAllSDOModelsDo(new SDOModel.Function() {
    		public void execute(SDOModel sdoModel) {
    			if (!isDeleted(sdoModel))
    				syncDerivedSDOFields(sdoModel);
    		}
    	});
	}

	/**
	 * The descriptor starts with only its doclet; its model is set later, when it is linked.
	 */
	private FieldDescriptor createFieldDescriptor(ValueObjectMethod annotation) {
		FieldDescriptor result = WsSdoModelFactory.eINSTANCE.createFieldDescriptor();
        result.setMethodAnnotation(annotation);
		return result;		
	}

    /**
     * SDO models are looked up by name within the current bean class model, so a class doclet seen
     * again reuses its model. A new model is added there, registered under its SDO name as ID so
     * that getExistingSDOModel can find it, and marked new. This relies on currentBeanClassModel
     * being set.
     */
    private SDOModel getOrCreateSDOModel(ValueObjectClass annotation) {
    	String sdoName = annotation.getName();
    	
        SDOModel result = currentBeanClassModel.getSdoModel(sdoName);
        if (result != null)
            return result;
        
        result = WsSdoModelFactory.eINSTANCE.createSDOModel();
        result.setClassAnnotation(annotation);
        result.setSdoName(sdoName);
        currentBeanClassModel.getSdoModels().add(result);
        setID(sdoName, result);
        markNew(result);
        return result;
    }
    
    /**
     * Classifier IDs other than the two handled here are ignored.
     */
    public void doProcessUpdatedFeatures(EObject object, List features) {
        switch (object.eClass().getClassifierID()) {
	    case 0: // ValueObjectClass
	    	processUpdatedFeatures((ValueObjectClass) object, features);
	    	break;
	    case 1: // ValueObjectMethod
	    	processUpdatedFeatures((ValueObjectMethod) object, features);
	    	break;
        }
    }
    
    /**
     * Linking is queued on the transformer instead of done now. The linker's doRun passes its
     * source doclet and reports the descriptor as the affected object.
     */
    private void deferredLink(final FieldDescriptor descriptor, ValueObjectMethod object) {
    	transformer.addDeferredLinker(new DeferredLinker(object) {
			protected EObject[] doRun() {
				doDeferredLink(descriptor, getSource());
                return new EObject[] { descriptor };
			}
    	});
    }
    
    /**
     * With no doclet given, falls back to the descriptor's first doclet, and returns without
     * linking when there is none or it is not in a resource. The descriptor is parked among the
     * current bean class model's dangling matches only when a bean class model is available and no
     * live SDO model has the matched ID. Otherwise it is added to the matched model, which is
     * marked dirty. Parked descriptors are retried by processDanglingMatches.
     */
    final void doDeferredLink(FieldDescriptor descriptor, EObject object) {
    	EObject docletObject = object;
        
        if (object == null) {
        	List roots = AnnotationUtil.INSTANCE.getDocletObjects(descriptor);
            if (roots == null || roots.isEmpty())
            	return;
            docletObject = (EObject)roots.get(0);
        }
        
        if (docletObject == null || docletObject.eResource() == null)
            return;
        
        SDOModel embeddable = getExistingSDOModel(descriptor.getMatch());
        if (cacheBeanClassModelIfNecessary(object) == null || (embeddable != null && !isDeleted(embeddable))) {
            addActualFieldDescriptor(descriptor, embeddable);
            markDirty(embeddable);
        }
        else {
            currentBeanClassModel.getDanglingFieldMatches().add(descriptor);
        }
    }

	/**
	 * Only fills an empty cache, so a model set by setCurrentClass takes precedence, and the
	 * result stays cached for later calls.
	 */
	private Object cacheBeanClassModelIfNecessary(EObject object) {
        if (currentBeanClassModel == null)
	        currentBeanClassModel = getOrCreateBeanClassModelFromDoclet(object);
		return currentBeanClassModel;
	}

    /**
     * Only records the change; the dirty marking happens in endModel. Doclets that have no model
     * object yet are ignored.
     */
    public void processUpdatedFeatures(ValueObjectClass annotation, List features) {
        SDOModel modelObject = (SDOModel) AnnotationUtil.INSTANCE.getModelObject(annotation);
        if (modelObject != null)
            this.modifiedClassDoclets.add(modelObject);
    }
    
    /**
     * Records the descriptor of a changed method doclet for markModelsDirtyForModifiedMethods;
     * doclets that have no descriptor are ignored.
     */
    public void processUpdatedFeatures(ValueObjectMethod annotation, List features) {
        FieldDescriptor modelObject = (FieldDescriptor) AnnotationUtil.INSTANCE.getModelObject(annotation);
        if (modelObject != null)
            this.modifiedMethodDoclets.add(modelObject);
    }
       
    
    /**
     * Looks up by resource ID. This is the same ID space in which bean class models use their
     * qualified names and SDO models use their SDO names.
     */
    private SDOModel getExistingSDOModel(String sdoID) {
		return (SDOModel) ((XMIResource) projectSDOModel.eResource()).getEObject(sdoID);
	}
    
	/**
	 * Only a class doclet in the update pass returns an object, its SDO model; every other case
	 * returns null.
	 */
	private WsSdoDocletSwitch delegate = new WsSdoDocletSwitch() {
		public Object caseValueObjectClass(ValueObjectClass object) {
			// state 0 is the update pass, state 1 the clean pass
			switch (SDOModelContentHandler.this.state) {
			case 0:
				return getOrCreateSDOModel(object);
			case 1: 
				deleteValueObject(object);
            }
			
			return null;
		}

		public Object caseValueObjectMethod(ValueObjectMethod object) {
			switch (SDOModelContentHandler.this.state) {
			case 0:
				FieldDescriptor descriptor = createFieldDescriptor(object);
				deferredLink(descriptor, object);
				break;
			case 1: 
				deleteFieldDescriptor(object);
            }
			
			return null;
		}
	};
	
	/**
	 * Unless its descriptors are derived, a deleted model's descriptors move to its bean class
	 * model's dangling matches, so a later model with the same name can adopt them in
	 * processDanglingMatches. Derived descriptors are dropped, because they are regenerated.
	 */
	protected void deleteValueObject(ValueObjectClass object) {
		SDOModel sdoModel = (SDOModel) AnnotationUtil.INSTANCE.getModelObject(object);
		if (sdoModel == null)
			return;
		
		BeanClassSDOModel beanClassSDOModel = sdoModel.getBeanClassSDOModel();
		if (beanClassSDOModel != null && !sdoModel.hasDerivedFieldDescriptors())
			beanClassSDOModel.getDanglingFieldMatches().addAll(sdoModel.getFieldDescriptors());
		AnnotationUtil.INSTANCE.delete(sdoModel);
        markForDeletion(sdoModel);
	}
	
	/**
	 * A descriptor with no model is still dangling, so it is only removed from the dangling list.
	 * Otherwise, the opposite side's model is dirtied, and the descriptor is removed from its own
	 * model, which is then marked dirty. A missing model object is logged and ignored.
	 */
	protected void deleteFieldDescriptor(ValueObjectMethod object) {
		FieldDescriptor modelObject = (FieldDescriptor) AnnotationUtil.INSTANCE.getModelObject(object);
		if (modelObject == null) {
			Logger.getLogger().logError(new RuntimeException("The model object should not be null"));
			return;
		}
        SDOModel embeddable = modelObject.getSdoModel();
        
        if (embeddable == null && cacheBeanClassModelIfNecessary(object) != null) {
        	currentBeanClassModel.getDanglingFieldMatches().remove(modelObject);
        }
        else {
            markOppositeFieldDescriptorTypeDirty(modelObject);
            embeddable.getFieldDescriptors().remove(modelObject);
            markDirty(embeddable);
        }
	}
    
    /**
     * Derived descriptors are cleared before the explicit one is added. For example, a model
     * holding three descriptors generated from bean attributes ends up holding only the new
     * descriptor.
     */
    private void addActualFieldDescriptor(FieldDescriptor descriptor, SDOModel embeddable) {
        if (embeddable.hasDerivedFieldDescriptors())
            embeddable.getFieldDescriptors().clear();
        embeddable.getFieldDescriptors().add(descriptor);
    }
    
    /**
     * Only SDO models get an ID, which is their SDO name; every other object gets none.
     */
    protected String getIDValue(EObject object) {
        if (object instanceof SDOModel) {
            return ((SDOModel) object).getSdoName();
        }
        
        return null;
    }
    
    /**
     * True when the model shares a CMP with any model marked for deletion in this run.
     */
    private boolean referencesDeletedModel(SDOModel model) {
        for (Iterator it = getDeletedModelObjects().iterator(); it.hasNext();) {
            SDOModel deletedEmbeddable = (SDOModel) it.next();
            if (model.hasReferenceToSameCMP(deletedEmbeddable))
                return true;
        }
        
        return false;
    }
}
