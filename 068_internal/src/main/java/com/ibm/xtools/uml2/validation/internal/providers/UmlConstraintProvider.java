package com.ibm.xtools.uml2.validation.internal.providers;

import com.ibm.xtools.emf.validation.internal.model.IModelConstraint;
import com.ibm.xtools.emf.validation.internal.service.AbstractConstraintProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.ValueSpecification;

/**
 * A provider of validation rules implemented in UML metamodels.
 * 
 * @see StereotypeUtil
 */
public class UmlConstraintProvider
    extends AbstractConstraintProvider {

    static final String LANG_OCL = "OCL"; //$NON-NLS-1$

    static final String LANG_JAVACLASS = "JavaClass"; //$NON-NLS-1$

    static final String LANG_JAVA = "Java"; //$NON-NLS-1$

    /**
     * Initializes me.
     */
    public UmlConstraintProvider() {
        super();
    }

    /*
     * Overrides the inherited method to return constraints defined on meta-elements
     * and applied stereotypes of the specified element. It also first purges
     * reclaimed resources from the profile constraint categories.
     */
    public Collection getBatchConstraints(EObject eObject, Collection collection) {
        if (eObject instanceof Element) {
            // Stale profile categories are purged before any lookup so that reclaimed resources
            // are not matched; the purge repeats on every call, not once.
            ProfileConstraintCategoryManager.purgeReclaimedResources();
            // A null collection from the caller is replaced by a fresh list, so the returned
            // collection is never null for an Element.
            return getBatchConstraints((Element) eObject, ensureNotNull(collection));
        }

        // Objects that are not UML elements fall back to the inherited lookup unchanged.
        return super.getBatchConstraints(eObject, collection);
    }

    /*
     * Overrides the inherited method to return constraints defined on meta-elements
     * and applied stereotypes of the element that sent the notification (or that
     * owns the notifying stereotype application). It also first purges reclaimed
     * resources from the profile constraint categories.
     */
    public Collection getLiveConstraints(Notification notification, Collection result) {
        // A notifier is handled in one of three ways: the element itself, its appliedStereotypes
        // annotation, or an object held by that annotation.
        if (notification.getNotifier() instanceof Element) {
            ProfileConstraintCategoryManager.purgeReclaimedResources();
            return getLiveConstraints
                (
                    (Element) notification.getNotifier(), notification, ensureNotNull(result)
                );
        } else if (isAppliedStereotypesAnnotation(notification.getNotifier())) {
            ProfileConstraintCategoryManager.purgeReclaimedResources();
            // The annotation's container is always an Element here, because
            // isAppliedStereotypesAnnotation checks that before this branch runs.
            return getLiveConstraints
                (
                    (Element) ((EAnnotation) notification.getNotifier()).eContainer(), notification,
                    ensureNotNull(result)
                );
        } else if (isAppliedStereotypeObject(notification.getNotifier())) {
            ProfileConstraintCategoryManager.purgeReclaimedResources();
            // Two levels up: a stereotype application sits in the annotation, which sits in the
            // element. The cast relies on the container check in isAppliedStereotypeObject.
            return getLiveConstraints
                (
                    (Element) ((EObject) notification.getNotifier()).eContainer().eContainer(),
                    notification, ensureNotNull(result)
                );
        }

        return super.getLiveConstraints(notification, result);
    }

    /**
     * Is the specified object an <tt>appliedStereotypes</tt> {@link EAnnotation}?
     * @param object an object, possibly an annotation. <code>null</code> is accepted
     * @return whether the <code>object</code> is indeed an <tt>appliedStereotypes</tt>
     * annotation
     */
    static boolean isAppliedStereotypesAnnotation(Object object) {
        boolean result = false;

        if (object instanceof EAnnotation) {
            EAnnotation annotation = (EAnnotation) object;
            String source = annotation.getSource();
            // The source is compared by exact case, and an annotation that is not held by an
            // Element is not counted, which keeps the casts in getLiveConstraints valid.
            result = (source != null) && source.equals("appliedStereotypes") //$NON-NLS-1$
                && (annotation.eContainer() instanceof Element);
        }

        return result;
    }
    
    /**
     * Determines whether an object is a contained object of an <tt>appliedStereotypes</tt>
     * {@link EAnnotation}.  This is an object containment check, not a messaging check.
     * 
     * @param object an object
     * @return whether it is contained by an <tt>appliedStereotypes</tt> annotation
     */
    static boolean isAppliedStereotypeObject(Object object) {
        boolean result = false;

        if (object instanceof EObject) {
            EObject container = ((EObject) object).eContainer();
            // A null container ends the check without error for detached or root objects.
            result = (container != null) && isAppliedStereotypesAnnotation(container);
        }

        return result;
    }

    /**
     * Obtains an element's "appliedStereotypes" annotation, if any.
     * @param element
     *            an element that may have an "appliedStereotypes" annotation
     * @return the "appliedStereotypes" annotation, which may be <code>null</code>
     */
    static EAnnotation getAppliedStereotypesAnnotation(EObject element) {
        EAnnotation result = null;

        if (element instanceof EModelElement) {
            // This lookup does not check the container type the way isAppliedStereotypesAnnotation
            // does.
            result = ((EModelElement) element).getEAnnotation("appliedStereotypes"); //$NON-NLS-1$
        }

        return result;
    }

    /**
     * Obtains the batch-mode constraints defined on the element's meta-elements.
     * @param element
     *            an element
     * @param result
     *            the result collection
     * @return the <code>result</code> of this method, which is the same
     *         object that was passed in
     */
    private Collection getBatchConstraints(Element element, Collection result) {
        // Only namespaces own rules, so other elements get stereotype constraints only.
        if (element instanceof Namespace) {
            Namespace ns = (Namespace) element;
    
            appendBatchOwnedMetaConstraints(ns, result);
        }

        // Stereotype constraints are added after meta constraints; the result keeps that order
        // when it is a list.
        Set stereotypes = StereotypeUtil.getAppliedStereotypes(element);
        for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
            Stereotype next = (Stereotype) iter.next();

            appendBatchStereoConstraints(element, next, result);
        }

        return result;
    }

    /**
     * Obtains the live-mode constraints defined on the element's meta-elements.
     * @param element
     *            an element
     * @param event
     *            a notification that has been received from the
     *            <code>element</code>
     * @param result
     *            the result collection
     * @return the <code>result</code> of this method, which is the same
     *         object that was passed in
     */
    private Collection getLiveConstraints
        (
            Element element,
            Notification event,
            Collection result) {

        if (element instanceof Namespace) {
            Namespace ns = (Namespace) element;

            appendLiveOwnedMetaConstraints(ns, result);
        }

        Set stereotypes = StereotypeUtil.getAppliedStereotypes(element);
        for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
            Stereotype next = (Stereotype) iter.next();

            appendLiveStereoConstraints(element, next, result);
        }

        return result;
    }

    /**
     * Appends to a result collection the constraints owned by a namespace for
     * batch validation.
     * 
     * @param namespace
     *            an element that is capable of owning rules (prima facie
     *            constraints) to be included for batch validation
     * @param result
     *            the result collection
     */
    private void appendBatchOwnedMetaConstraints(Namespace namespace, Collection result) {
        List constraints = namespace.getOwnedRules();
        // The isEmpty test repeats on every pass but does not change the outcome; the hasNext test
        // alone ends the loop.
        for (Iterator iter = constraints.iterator(); !constraints.isEmpty() && iter.hasNext();) {
            Constraint next = (Constraint) iter.next();
			IModelConstraint adapter = getAdapter(next);

            // An adapter that already exists is reused and filtered by its descriptor's batch
            // flag. Only constraints without one are checked by language and mode before a new
            // adapter is made.
            if (adapter != null) {
				if (adapter.getDescriptor().isBatch()
					&& StereotypeUtil.isMetaConstraint(next)) {

					result.add(adapter);
				}
            } else if (
                (isSupportedLanguage(next) && StereotypeUtil.isMetaConstraint(next)) 
				&& StereotypeUtil.isBatchMode(next)) {

                // Meta constraints are adapted with a null stereotype, which marks them as not
                // owned by a profile.
                result.add(createAdapter(next, null));
            }
        }
    }

    /**
     * Appends to a result collection the constraints owned by a stereotype for
     * batch validation.
     * 
     * @param owner
     *            the element that has the specified <code>stereotype</code>
     *            applied to it
     * @param stereotype
     *            a stereotype applied to the <code>owner</code> element, the
     *            metamodel of which <code>owner</code> conforms to
     * @param result
     *            the result collection
     */
    private void appendBatchStereoConstraints
        (
            Element owner,
            Stereotype stereotype,
            Collection result) {

        Collection constraints = StereotypeUtil.getAllConstraints(stereotype);
        for (Iterator iter = constraints.iterator(); !constraints.isEmpty() && iter.hasNext();) {
            Constraint next = (Constraint) iter.next();
			IModelConstraint adapter = getAdapter(next);

            if (adapter != null) {
				// A stereotype constraint with an existing adapter is filtered by mode only,
				// without the isProfileConstraint check.
				if (adapter.getDescriptor().isBatch()) {
					result.add(adapter);
				}
            } else {
				// Unlike the live variant, the mode is not checked here, so any supported profile
				// constraint is added for batch runs.
				if (isSupportedLanguage(next) 
					&& StereotypeUtil.isProfileConstraint(next)) {
					
					result.add(createAdapter(next, stereotype));
				}
            }
        }
    }

    /**
     * Appends to a result collection the constraints owned by a namespace for
     * live validation.
     * 
     * @param namespace
     *            an element that is capable of owning rules (prima facie
     *            constraints) to be included for live validation
     * @param result
     *            the result collection
     */
    private void appendLiveOwnedMetaConstraints(Namespace namespace, Collection result) {
        List constraints = namespace.getOwnedRules();
        for (Iterator iter = constraints.iterator(); !constraints.isEmpty() && iter.hasNext();) {
            Constraint next = (Constraint) iter.next();
			IModelConstraint adapter = getAdapter(next);
            
			if (adapter != null) {
				if (adapter.getDescriptor().isLive()
					&& StereotypeUtil.isMetaConstraint(next)) {
				
					result.add(adapter);
				}
            } else if (
                (isSupportedLanguage(next) && StereotypeUtil.isMetaConstraint(next))
				&& StereotypeUtil.isLiveMode(next)) {

                result.add(createAdapter(next, null));
            }
        }
    }

    /**
     * Appends to a result collection the constraints owned by a stereotype for
     * live validation.
     * 
     * @param owner
     *            the element that has the specified <code>stereotype</code>
     *            applied to it
     * @param stereotype
     *            a stereotype applied to the <code>owner</code> element, the
     *            metamodel of which <code>owner</code> conforms to
     * @param result
     *            the result collection
     */
    private void appendLiveStereoConstraints
        (
            Element owner,
            Stereotype stereotype,
            Collection result) {

        Collection constraints = StereotypeUtil.getAllConstraints(stereotype);
        for (Iterator iter = constraints.iterator(); !constraints.isEmpty() && iter.hasNext();) {
            Constraint next = (Constraint) iter.next();
			IModelConstraint adapter = getAdapter(next);

            if (adapter != null) {
				if (adapter.getDescriptor().isLive()) {
					result.add(adapter);
				}
            } else {
                if (isSupportedLanguage(next) 
					&& StereotypeUtil.isProfileConstraint(next)
					&& StereotypeUtil.isLiveMode(next)) {
					
					result.add(createAdapter(next, stereotype));
				}
            }
        }
    }

    /**
     * Queries whether the language of a UML constraint's specification expression
     * is supported by me.
     * 
     * @param umlConstraint
     *            a UML constraint
     * @return whether its specification language is supported
     */
    static boolean isSupportedLanguage(Constraint umlConstraint) {
        ValueSpecification specification = umlConstraint.getSpecification();

        // A constraint whose specification is not an OpaqueExpression, or that has none, is never
        // supported.
        if (specification instanceof OpaqueExpression) {
            OpaqueExpression expr = (OpaqueExpression) specification;
            // The language is checked trimmed, as AdapterDescriptor.setBody does.
            String language = expr.getLanguage();
            return isSupportedLanguage((language == null) ? null : language.trim());
        }

        return false;
    }

    /**
     * Queries whether the specified specification <code>language</code> name is
     * supported by me (OCL or JavaClass, ignoring case).
     * 
     * @param language
     *            a specification language name
     * @return whether <code>language</code> is supported
     */
    static boolean isSupportedLanguage(String language) {
        if (language != null) {
            // LANG_JAVA is not accepted here, so a language of "Java" is rejected. Case is
            // ignored, so "ocl" is accepted.
            if (language.equalsIgnoreCase(LANG_OCL)
                || language.equalsIgnoreCase(LANG_JAVACLASS)) {

                return true;
            }
        }

        return false;
    }

    private static Collection ensureNotNull(Collection c) {
        return (c == null) ? new ArrayList() : c;
    }

    /**
     * The Class object is cached lazily; concurrent first calls may each resolve it, with the same
     * result.
     */
    static Class modelConstraintClass;
    
	/**
	 * Obtains the UML2 validation adapter, if any, for a UML constraint.
	 * @param umlConstraint a UML constraint
	 * @return the UML2 constraint adapter, or <code>null</code> if it has
	 * not yet been created
	 */
    static IModelConstraint getAdapter(Constraint umlConstraint) {
		
		Class type = modelConstraintClass;
		
		if (type == null) {
			try {
				// The class is resolved by name and used as the adapter type key for
				// getExistingAdapter.
				type = Class.forName("com.ibm.xtools.emf.validation.internal.model.IModelConstraint");
			} catch (ClassNotFoundException e) {
				// A missing class is turned into a linkage error, not a checked exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
			
			modelConstraintClass = type;
		}
		
        return (IModelConstraint) EcoreUtil.getExistingAdapter(umlConstraint, type);
    }

    /**
     * Creates the UML2 validation adapter for a UML constraint.
     * @param umlConstraint a UML constraint
     * @param owningProfile the stereotype that owns it (non-<code>null</code> for
     *         profile constraints, otherwise <code>null</code>)
     * @return the UML2 constraint adapter
     */
    static IModelConstraint createAdapter(Constraint umlConstraint, Stereotype owningProfile) {
        // The existing adapter is checked first so that a constraint never gets a second one.
        IModelConstraint result = getAdapter(umlConstraint);

        if (result == null) {
            result = ConstraintAdapter.adapt(umlConstraint, owningProfile);
        }

        return result;
    }

 }
