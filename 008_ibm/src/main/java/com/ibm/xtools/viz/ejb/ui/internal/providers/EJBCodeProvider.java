/*
 * Turns change deltas on UML visualization elements into commands that carry each change over to
 * the underlying EJB model. There are two entry points. emit searches a delta tree, compound or
 * not, for the first leaf of six kinds, in a fixed priority: bean creation and deletion,
 * relationship creation, generalization creation and deletion, then CMP attribute creation. If
 * none is found it falls back to the superclass. doEmit classifies a single delta against eight
 * predicates covering renames, EJB reference creation and three kinds of deletion. Create and
 * delete commands get a helper object from a static weak map that callers fill through
 * storeHelper; a helper stored after the command is built is not seen by it.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.commands.MCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.commands.UnexecutableCommand;
import com.ibm.xtools.viz.core.internal.delta.CompoundVizDelta;
import com.ibm.xtools.viz.core.internal.delta.VizDelta;
import com.ibm.xtools.viz.core.internal.services.AbstractCodeProvider;
import com.ibm.xtools.viz.core.internal.services.ICodeProvider;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateCMPAttributeCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateCommonRelationshipCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateEjbGeneralizationCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateEjbRefCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateEnterpriseBeanCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands.DeleteCMPAttributeCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands.DeleteCommonRelationshipCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands.DeleteEjbGeneralizationCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands.DeleteEjbRefCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands.DeleteEnterpriseBeanCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands.ChangeBeanDisplayNameCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands.ChangeCommonRelationshipNameCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands.ChangeCommonRelationshipRoleNameCommand;
import com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands.ChangeEjbRefNameCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.List;
import java.util.WeakHashMap;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

/**
 * This is the package-specific code provider.
 */
public class EJBCodeProvider extends AbstractCodeProvider implements ICodeProvider {

	/**
	 * Helpers are keyed by the model element they belong to and shared by every instance of this
	 * provider. A WeakHashMap drops an entry once its key is no longer strongly reachable
	 * elsewhere. get returns null for an element that was never stored, and that null is passed on
	 * to the command constructors unchanged.
	 */
	private static WeakHashMap helperStore = new WeakHashMap();
	/**
	 * Storing a second helper for a key equal to an existing one replaces the earlier helper, so
	 * only the latest helper reaches the command.
	 */
	public static void storeHelper(Object main, Object helper)
	{
	    helperStore.put(main, helper);
	}
	
    /**
     * Holds a property together with optional lower and upper multiplicity bounds. The two flags
     * tell whether each bound was given, because a bound of 0 alone cannot be told apart from the
     * default.
     */
    private static class MultiplicityChangeInfo {
        IVizElement property;

        boolean isLowerValueSet = false, isUpperValueSet = false;

        int lowerValue = 0, upperValue = 0;
    }

    MultiplicityChangeInfo multiplicityChangeInfo = null;

    /**
     * Predicates are tested in a fixed order and the first match picks the handler. A delta that
     * matches none keeps the unexecutable default.
     */
    public ICommand doEmit(VizDelta qualifiedDelta) {
        ICommand result = UnexecutableCommand.getInstance();

        try {
            if (isEjbRefRename(qualifiedDelta)) {
                result = handleEjbRefRename(qualifiedDelta);
            } else if (isEnterpriseBeanRename(qualifiedDelta)) {
                result = handleEnterpriseBeanRename(qualifiedDelta);
            } else if (isCommonRelationshipRename(qualifiedDelta)) {
                result = handleCommonRelationshipRename(qualifiedDelta);
            } else if (isCommonRelationshipRoleRename(qualifiedDelta)) {
                result = handleCommonRelationshipRoleRename(qualifiedDelta);
            } else if (isEjbRefCreation(qualifiedDelta)) {
                result = handleEjbRefCreation(qualifiedDelta);
            } else if (isCommonRelationshipDeletion(qualifiedDelta)) {
                result = handleCommonRelationshipDeletion(qualifiedDelta);
            } else if (isEjbRefDeletion(qualifiedDelta)) {
                result = handleEjbRefDeletion(qualifiedDelta);
            } else if (isCMPAttributeDeletion(qualifiedDelta)) {
                result = handleCMPAttributeDeletion(qualifiedDelta);
            }

        } catch (Exception ex) {
            ex.printStackTrace(System.out);
            result = UnexecutableCommand.getInstance();
        }
        return result;
    }

    /**
     * Must stay in step with the eight predicates that doEmit tests. The order differs here, but
     * that does not change the OR result. There is no catch here, so an exception from a
     * predicate's casts reaches the caller.
     */
    protected boolean matchesEmitCriteria(VizDelta qualifiedDelta) {
        return isEjbRefRename(qualifiedDelta) || isEnterpriseBeanRename(qualifiedDelta)
                || isCommonRelationshipRename(qualifiedDelta)
                || isCommonRelationshipRoleRename(qualifiedDelta) || isEjbRefCreation(qualifiedDelta)
                || isEjbRefDeletion(qualifiedDelta) || isCommonRelationshipDeletion(qualifiedDelta)
                || isCMPAttributeDeletion(qualifiedDelta);
    }
    
    /**
     * Each finder walks the whole delta tree before the next finder runs, so the priority does not
     * depend on where a leaf sits. For example, a compound whose first child adds a generalization
     * and whose second child adds a bean yields the bean creation command. Only the one matched
     * leaf becomes a command here; the other leaves in that compound are not turned into commands
     * by this method.
     */
    public ICommand emit(VizDelta delta)
    {
        VizDelta _delta = findEnterpriseBeanCreationDelta(delta);
	    if (_delta != null)
	    {
	        return handleEnterpriseBeanCreation(_delta);
	    }
	    
	    _delta = findEnterpriseBeanDeletionDelta(delta);
	    if (_delta != null)
	    {
	        return handleEnterpriseBeanDeletion(_delta);
	    }
	    
	    _delta = findCommonRelationshipCreationDelta(delta);
	    if (_delta != null)
	    {
	        return handleCommonRelationshipCreation(_delta);
	    }
	    
	    _delta = findEjbGeneralizationCreationDelta(delta);
	    if (_delta != null)
	    {
	        return handleEjbGeneralizationCreation(_delta);
	    }
	    
	    _delta = findEjbGeneralizationDeletionDelta(delta);
	    if (_delta != null)
	    {
	        return handleEjbGeneralizationDeletion(_delta);
	    }
	    
	    _delta = findCMPAttributeCreationDelta(delta);
	    if (_delta != null)
	    {
	        return handleCmpAttributeCreation(_delta);
	    }
	    
        // Reached only when none of the six finders matched.
        return super.emit(delta);
    }
	
	/**
	 * Uses the same six finders in the same order as emit, so this answers true exactly when emit
	 * would handle the delta itself. Otherwise the superclass decides.
	 */
	protected boolean supports(VizDelta delta)
	{
		if (null != findEnterpriseBeanCreationDelta(delta))
		{
		    return true;
		}
		if (null != findEnterpriseBeanDeletionDelta(delta))
		{
		    return true;
		}
		if (null != findCommonRelationshipCreationDelta(delta))
		{
		    return true;
		}
		if (null != findEjbGeneralizationCreationDelta(delta))
		{
		    return true;
		}
		if (null != findEjbGeneralizationDeletionDelta(delta))
		{
		    return true;
		}
		if (null != findCMPAttributeCreationDelta(delta))
		{
		    return true;
		}
		return super.supports(delta);
	}
	
    /**
     * The owner must be a Component. The helper is looked up by the added attribute, not by its
     * owner.
     */
    private ICommand handleCmpAttributeCreation(VizDelta qualifiedDelta)
    {
        // getValue holds the element added by an ADD delta.
        Property attribute = (Property) qualifiedDelta.getValue();
        return new CreateCMPAttributeCommand.CodeProviderPortion(
                (Component) qualifiedDelta.getOwner(), helperStore.get(attribute));
    }	
    
    private ICommand handleEjbRefCreation(VizDelta qualifiedDelta)
    {
        // For this creation, the helper is the one stored under the Usage itself.
        Usage ejbRef = (Usage) qualifiedDelta.getValue();

        return new CreateEjbRefCommand.CodeProviderPortion(ejbRef, helperStore.get(ejbRef));                
    }
	
    private ICommand handleCommonRelationshipCreation(VizDelta qualifiedDelta)
    {
        Association commonRelationship = (Association) qualifiedDelta.getValue();

        return new CreateCommonRelationshipCommand.CodeProviderPortion(commonRelationship, helperStore.get(commonRelationship));                
    }

    private ICommand handleEjbGeneralizationCreation(VizDelta qualifiedDelta)
    {
        // No helper is looked up for a generalization creation; the command gets only the new
        // Generalization.
        Generalization generalization = (Generalization) qualifiedDelta.getValue();

        return new CreateEjbGeneralizationCommand.CodeProviderPortion(generalization);                
    }
        
    private ICommand handleCommonRelationshipDeletion(VizDelta qualifiedDelta)
    {
        // For a removal, getOldValue holds the deleted relationship, and the owner is the root
        // package it was removed from; both go to the command.
        org.eclipse.uml2.Package root = (org.eclipse.uml2.Package) qualifiedDelta.getOwner();
        Association commonRelationship = (Association) qualifiedDelta.getOldValue();

        return new DeleteCommonRelationshipCommand.CodeProviderPortion(commonRelationship, root);                
    }
    
    private ICommand handleEjbRefDeletion(VizDelta qualifiedDelta)
    {
        // The deleted Usage is taken from getOldValue, because a REMOVE delta has no new value.
        Usage ejbRef = (Usage) qualifiedDelta.getOldValue();

        return new DeleteEjbRefCommand.CodeProviderPortion(ejbRef);                
    }
    
    private ICommand handleEnterpriseBeanDeletion(VizDelta qualifiedDelta)
    {
        // The helper is looked up by the removed Component, so storeHelper must have been called
        // with that same object.
        Component eb = (Component) qualifiedDelta.getOldValue();

        return new DeleteEnterpriseBeanCommand.CodeProviderPortion(eb, helperStore.get(eb));                
    }

    private ICommand handleEnterpriseBeanCreation(VizDelta qualifiedDelta)
    {
        // The bean command receives the added Component and any helper stored under it.
        Component eb = (Component) qualifiedDelta.getValue();

        return new CreateEnterpriseBeanCommand.CodeProviderPortion(eb, helperStore.get(eb));                
    }

    private ICommand handleCMPAttributeDeletion(VizDelta qualifiedDelta)
    {
        // The deleted Property is the only input; no helper is used for this deletion.
        Property cmpAttribute = (Property) qualifiedDelta.getOldValue();

        return new DeleteCMPAttributeCommand.CodeProviderPortion(cmpAttribute);                
    }

    private ICommand handleEjbGeneralizationDeletion(VizDelta qualifiedDelta)
    {
        // Unlike generalization creation, the deletion command also receives a helper stored under
        // the Generalization.
        Generalization generalization = (Generalization) qualifiedDelta.getOldValue();

        return new DeleteEjbGeneralizationCommand.CodeProviderPortion(generalization, helperStore.get(generalization));                
    }
        
    /**
     * Resolves the renamed element's reference to its underlying model element and passes it on
     * uncast. The new name is read from the element itself rather than from the delta, so the
     * command gets whatever name the element holds at this moment.
     */
    private ICommand handleEjbRefRename(VizDelta qualifiedDelta) {
        IVizElement vizElement = (IVizElement) qualifiedDelta.getOwner();
        Object resolved = VizRefManager.resolveToPSMElement(vizElement.getVizRef());
        PSMElementInfo psmElementInfo = new PSMElementInfo();
        psmElementInfo.setPsmElement(resolved);
        String name = ((NamedElement) vizElement).getName();
        return new ChangeEjbRefNameCommand(psmElementInfo, name);
    }

    private ICommand handleEnterpriseBeanRename(VizDelta qualifiedDelta) {
        IVizElement vizElement = (IVizElement) qualifiedDelta.getOwner();
        // The resolved element is cast to EnterpriseBean; any other type throws, and doEmit then
        // yields an unexecutable command.
        EnterpriseBean eb = (EnterpriseBean) VizRefManager.resolveToPSMElement(vizElement
                .getVizRef());

        String name = ((NamedElement) vizElement).getName();
        return createEnterpriseBeanRenameCommand(eb, name);
    }

    private ICommand handleCommonRelationshipRename(VizDelta qualifiedDelta) {
        IVizElement vizElement = (IVizElement) qualifiedDelta.getOwner();
        // Like the bean case, this resolves through the element's reference and expects a
        // CommonRelationship.
        CommonRelationship cr = (CommonRelationship) VizRefManager.resolveToPSMElement(vizElement
                .getVizRef());

        String name = ((NamedElement) vizElement).getName();
        return createCommonRelationshipRenameCommand(cr, name);
    }

    private ICommand handleCommonRelationshipRoleRename(VizDelta qualifiedDelta) {
        IVizElement vizElement = (IVizElement) qualifiedDelta.getOwner();
        // A renamed Property is treated as a relationship role, and its resolved element must be a
        // CommonRelationshipRole.
        CommonRelationshipRole crr = (CommonRelationshipRole) VizRefManager
                .resolveToPSMElement(vizElement.getVizRef());

        String name = ((NamedElement) vizElement).getName();
        return createCommonRelationshipRoleRenameCommand(crr, name);
    }

    /**
     * These public static factories build rename commands directly from model elements, with no
     * delta involved. Each wraps the element in a new PSMElementInfo.
     */
    public static ICommand createEnterpriseBeanRenameCommand(EnterpriseBean fb,
            String name) {
        PSMElementInfo psmElementInfo = new PSMElementInfo();
        psmElementInfo.setPsmElement(fb);
        return new ChangeBeanDisplayNameCommand(psmElementInfo,
                name);
    }

    /**
     * Wraps the relationship in a new PSMElementInfo and returns a command that sets its name.
     */
    public static ICommand createCommonRelationshipRenameCommand(CommonRelationship cr, String name) {
        PSMElementInfo psmElementInfo = new PSMElementInfo();
        psmElementInfo.setPsmElement(cr);
        return new ChangeCommonRelationshipNameCommand(psmElementInfo, name);
    }
    
    /**
     * Wraps the role in a new PSMElementInfo and returns a command that sets its name.
     */
    public static ICommand createCommonRelationshipRoleRenameCommand(CommonRelationshipRole crr, String name) {
        PSMElementInfo psmElementInfo = new PSMElementInfo();
        psmElementInfo.setPsmElement(crr);
        return new ChangeCommonRelationshipRoleNameCommand(psmElementInfo, name);
    }
    
    /**
     * All six finders share this shape. A compound is searched depth-first through its children in
     * list order, and the first matching leaf is returned. A compound itself never matches, and
     * null means no leaf matched.
     */
    private VizDelta findEjbGeneralizationCreationDelta(VizDelta delta) {
        VizDelta result = null;
        if(delta.isCompound()) {
            for(VizDelta child : (List<VizDelta>) ((CompoundVizDelta) delta).getDeltaList()) {
                result = findEjbGeneralizationCreationDelta(child);
                if(result != null) {
                    break;
                }
            }
        } else {
            MCommand.Type type = delta.getType();
            EStructuralFeature feature = delta.getFeature();
            // A leaf matches when a Generalization is added to the generalization list of a
            // classifier whose reference marks it as an enterprise bean. That lets inheritance
            // between beans become EJB inheritance.
            if(type == MCommand.ADD && feature == UML2Package.eINSTANCE.getClassifier_Generalization() && delta.getOwner() instanceof IVizElement) {
                VizRef ref = ((IVizElement)delta.getOwner()).getVizRef();
                if(delta.getValue() instanceof Generalization && EJBUtil.isEnterpriseBeanVizRef(ref)) {
                    result = delta;
                }
            }
        }
        return result;
    }
    
    private VizDelta findEjbGeneralizationDeletionDelta(VizDelta delta) {
        VizDelta result = null;
        if(delta.isCompound()) {
            for(VizDelta child : (List<VizDelta>) ((CompoundVizDelta) delta).getDeltaList()) {
                result = findEjbGeneralizationDeletionDelta(child);
                if(result != null) {
                    break;
                }
            }
        } else {
            MCommand.Type type = delta.getType();
            EStructuralFeature feature = delta.getFeature();
            // Removal from the generalization list of an enterprise bean. The removed
            // Generalization is cast to IVizElement and must carry its own reference with the
            // "ejbGeneralization" handler; a generalization without a reference does not match.
            if(type == MCommand.REMOVE && feature == UML2Package.eINSTANCE.getClassifier_Generalization() && delta.getOwner() instanceof IVizElement) {
                VizRef ref = ((IVizElement)delta.getOwner()).getVizRef();
                Object deleted = delta.getOldValue();
                if(deleted instanceof Generalization && EJBUtil.isEnterpriseBeanVizRef(ref) && ((IVizElement)deleted).getVizRef() != null && ((IVizElement)deleted).getVizRef().getHandlerId().equals("ejbGeneralization")) {
                    result = delta;
                }
            }
        }
        return result;
    }    

    private VizDelta findEnterpriseBeanCreationDelta(VizDelta delta) {
        VizDelta result = null;
        if(delta.isCompound()) {
            for(VizDelta child : (List<VizDelta>) ((CompoundVizDelta) delta).getDeltaList()) {
                result = findEnterpriseBeanCreationDelta(child);
                if(result != null) {
                    break;
                }
            }
        } else {
            MCommand.Type type = delta.getType();
            EStructuralFeature feature = delta.getFeature();
            // Matches a Component added as an owned member of the element whose reference has the
            // "ejbRootPackage" handler. A null reference on the owner fails the test before the
            // handler is read.
            if(type == MCommand.ADD && feature == UML2Package.eINSTANCE.getPackage_OwnedMember() && delta.getOwner() instanceof IVizElement) {
                VizRef ref = ((IVizElement)delta.getOwner()).getVizRef();
                if(delta.getValue() instanceof Component && ref != null && ref.getHandlerId().equals("ejbRootPackage")) {
                    result = delta;
                }
            }
        }
        return result;
    }
    
    private VizDelta findEnterpriseBeanDeletionDelta(VizDelta delta) {
        VizDelta result = null;
        if(delta.isCompound()) {
            for(VizDelta child : (List<VizDelta>) ((CompoundVizDelta) delta).getDeltaList()) {
                result = findEnterpriseBeanDeletionDelta(child);
                if(result != null) {
                    break;
                }
            }
        } else {
            MCommand.Type type = delta.getType();
            EStructuralFeature feature = delta.getFeature();
            // Both the owner and the removed member must be visualization elements. The removed
            // Component's own reference must mark it as an enterprise bean, and the owner must be
            // the EJB root package.
            if(type == MCommand.REMOVE && feature == UML2Package.eINSTANCE.getPackage_OwnedMember() && delta.getOwner() instanceof IVizElement && delta.getOldValue() instanceof IVizElement) {
                VizRef ref = ((IVizElement)delta.getOwner()).getVizRef();
                VizRef ref2 = ((IVizElement)delta.getOldValue()).getVizRef();
                if(delta.getOldValue() instanceof Component && EJBUtil.isEnterpriseBeanVizRef(ref2) && ref != null && ref.getHandlerId().equals("ejbRootPackage")) {
                    result = delta;
                }
            }
        }
        return result;
    }   
    
    private VizDelta findCommonRelationshipCreationDelta(VizDelta delta) {
        VizDelta result = null;
        if(delta.isCompound()) {
            for(VizDelta child : (List<VizDelta>) ((CompoundVizDelta) delta).getDeltaList()) {
                result = findCommonRelationshipCreationDelta(child);
                if(result != null) {
                    break;
                }
            }
        } else {
            MCommand.Type type = delta.getType();
            EStructuralFeature feature = delta.getFeature();
            // Same test as bean creation, except that the added member must be an Association;
            // emit checks beans first, so a Component never reaches this case.
            if(type == MCommand.ADD && feature == UML2Package.eINSTANCE.getPackage_OwnedMember() && delta.getOwner() instanceof IVizElement) {
                Object value = delta.getValue();
                VizRef ref = ((IVizElement)delta.getOwner()).getVizRef();
                if(value instanceof Association && ref != null && ref.getHandlerId().equals("ejbRootPackage")) {
                    result = delta;
                }
            }
        }
        return result;
    }
    
    /**
     * Only attributes added to an "ejbEntityBean" owner are matched. A property with no type is
     * accepted. A typed property is accepted only when its type is a visualization object, so
     * attributes typed by other kinds of elements do not match.
     */
    private VizDelta findCMPAttributeCreationDelta(VizDelta delta) {
        VizDelta result = null;
        // Children are searched depth-first, as in the other finders, and the search stops at the
        // first match.
        if(delta.isCompound()) {
            for(VizDelta child : (List<VizDelta>) ((CompoundVizDelta) delta).getDeltaList()) {
                result = findCMPAttributeCreationDelta(child);
                if(result != null) {
                    break;
                }
            }
        } else {
            MCommand.Type type = delta.getType();
            EStructuralFeature feature = delta.getFeature();
            // Only additions to a structured classifier's owned attributes are considered.
            if(type == MCommand.ADD && feature == UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute() && delta.getOwner() instanceof IVizElement) {
                VizRef ref = ((IVizElement)delta.getOwner()).getVizRef();
                if(ref != null && ref.getHandlerId().equals("ejbEntityBean")) {
                    Object value = delta.getValue();
                    if(value instanceof Property) {
                        Type type2 = ((Property)value).getType();
                        if(type2 != null) {
                            // The type is classified by EObjectUtil, and only the visualization
                            // kind is accepted.
                            if(EObjectUtil.getType(type2).equals(VizObjectType.VISUALIZATION)) {
                                result = delta;
                            }
                        } else {
                            result = delta;
                        }
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Matches a Usage added as an owned member. The root package test is made on the Usage's own
     * owner, not on the delta's owner, so it depends on the Usage already being contained when
     * this runs.
     */
    private boolean isEjbRefCreation(VizDelta delta) {
        if (delta.getType() == MCommand.ADD
                && delta.getFeature() == UML2Package.eINSTANCE.getPackage_OwnedMember()) {
            Object value = delta.getValue();
            if (value instanceof Usage) {
                return ((Usage) value).getOwner() instanceof IVizElement
                        && ((IVizElement) ((Usage) value).getOwner()).getVizRef() != null
                        && ((IVizElement) ((Usage) value).getOwner()).getVizRef().getHandlerId()
                                .equals("ejbRootPackage");
            }
        }
        return false;
    }
    
    /**
     * The old value must be an Association whose reference has the "ejbCommonRelationship"
     * handler, removed from the EJB root package. The owner is cast to IVizElement without an
     * instanceof test, so it must be one. The Association test comes first, which keeps other
     * removed values from reaching the casts.
     */
    private boolean isCommonRelationshipDeletion(VizDelta delta) {
        return  delta.getType() == MCommand.REMOVE
                && delta.getFeature() == UML2Package.eINSTANCE.getPackage_OwnedMember()
                && delta.getOldValue() instanceof Association
                && ((IVizElement) delta.getOwner()).getVizRef() != null
                && ((IVizElement) delta.getOldValue()).getVizRef() != null
                && ((IVizElement) delta.getOldValue()).getVizRef().getHandlerId().equals(
                        "ejbCommonRelationship")
                && ((IVizElement) delta.getOwner()).getVizRef().getHandlerId().equals(
                        "ejbRootPackage");
    }
    
    /**
     * Same checks as relationship deletion, but for a removed Usage whose reference has the
     * "ejbRef" handler.
     */
    private boolean isEjbRefDeletion(VizDelta delta) {
        return delta.getType() == MCommand.REMOVE
                && delta.getFeature() == UML2Package.eINSTANCE.getPackage_OwnedMember()
                && delta.getOldValue() instanceof Usage
                && ((IVizElement) delta.getOwner()).getVizRef() != null
                && ((IVizElement) delta.getOldValue()).getVizRef() != null
                && ((IVizElement) delta.getOldValue()).getVizRef().getHandlerId().equals(
                        "ejbRef")
                && ((IVizElement) delta.getOwner()).getVizRef().getHandlerId().equals(
                        "ejbRootPackage");
    }

    /**
     * Matches a removed Property whose reference has the "ejbCMPAttribute" handler, where the
     * owner's reference marks it as an enterprise bean. The owner's reference is passed to EJBUtil
     * without a null test.
     */
    private boolean isCMPAttributeDeletion(VizDelta delta) {
        return delta.getType() == MCommand.REMOVE
                && delta.getFeature() == UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute()
                && delta.getOldValue() instanceof Property
                && ((IVizElement) delta.getOldValue()).getVizRef() != null
                && ((IVizElement) delta.getOldValue()).getVizRef().getHandlerId().equals("ejbCMPAttribute")
                && EJBUtil.isEnterpriseBeanVizRef(((IVizElement) delta.getOwner()).getVizRef());
    }
        
    /**
     * The four rename predicates differ only in the owner's UML type. Each requires a SET of the
     * name feature on a visualization element with a non-null reference; here a Usage marks an EJB
     * reference.
     */
    private boolean isEjbRefRename(VizDelta delta) {
        return delta.getOwner() instanceof IVizElement
                && ((IVizElement) delta.getOwner()).getVizRef() != null
                && delta.getType() == MCommand.SET
                && delta.getFeature() == UML2Package.eINSTANCE.getNamedElement_Name()
                && delta.getOwner() instanceof Usage;
    }

    /**
     * A renamed Component is treated as an enterprise bean, whose display name the resulting
     * command changes.
     */
    private boolean isEnterpriseBeanRename(VizDelta delta) {
        return delta.getOwner() instanceof IVizElement
                && ((IVizElement) delta.getOwner()).getVizRef() != null
                && delta.getType() == MCommand.SET
                && delta.getFeature() == UML2Package.eINSTANCE.getNamedElement_Name()
                && delta.getOwner() instanceof Component;
    }

    /**
     * A renamed Association maps to a relationship rename.
     */
    private boolean isCommonRelationshipRename(VizDelta delta) {
        return delta.getOwner() instanceof IVizElement
                && ((IVizElement) delta.getOwner()).getVizRef() != null
                && delta.getType() == MCommand.SET
                && delta.getFeature() == UML2Package.eINSTANCE.getNamedElement_Name()
                && delta.getOwner() instanceof Association;
    }
    
    /**
     * Any renamed Property with a reference is treated as a relationship role, and this predicate
     * runs after the other three in doEmit.
     */
    private boolean isCommonRelationshipRoleRename(VizDelta delta) {
        return delta.getOwner() instanceof IVizElement
                && ((IVizElement) delta.getOwner()).getVizRef() != null
                && delta.getType() == MCommand.SET
                && delta.getFeature() == UML2Package.eINSTANCE.getNamedElement_Name()
                && delta.getOwner() instanceof Property;
    }

    /**
     * Reports every delta as editable, whatever its type or owner.
     */
    public boolean isEditable(VizDelta delta) {
        return true;
    }
}
