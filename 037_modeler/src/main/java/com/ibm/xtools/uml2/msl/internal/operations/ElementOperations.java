package com.ibm.xtools.uml2.msl.internal.operations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Relationship;
import org.eclipse.uml2.Stereotype;

/**
 * Operations on UML elements: stereotype tests, documentation, shortcuts and
 * the relationships an element takes part in.
 */
public class ElementOperations {

	/** The source of the annotations that are shortcuts to other elements. */
	public static final String SHORTCUT = "eObjectShortcut"; //$NON-NLS-1$

	/** The qualified name of the stereotype of documentation comments. */
	public static final String DOCUMENTATION_STEREOTYPE = "Default::Documentation"; //$NON-NLS-1$

	/** The keyword of documentation comments where the stereotype is not available. */
	public static final String DOCUMENTATION_KEYWORD = "documentation"; //$NON-NLS-1$

	/**
	 * Not instantiated.
	 */
	protected ElementOperations() {
		super();
	}

	/**
	 * Tells whether the stereotype of the qualified name is applied to the element.
	 * 
	 * @param element the element
	 * @param stereotypeName the stereotype's qualified name ("Profile::Stereotype")
	 * @return true if it is applied
	 */
	public static boolean isStereotypedAs(Element element, String stereotypeName) {
		if (element == null || stereotypeName == null) {
			return false;
		}
		// Qualified names must be equal. Unlike a keyword check, an unapplied stereotype never
		// counts here.
		for (Iterator i = element.getAppliedStereotypes().iterator(); i.hasNext();) {
			Stereotype stereotype = (Stereotype) i.next();
			if (stereotypeName.equals(stereotype.getQualifiedName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param element an element
	 * @return the model holding it, or null
	 */
	public static Model getModel(Element element) {
		return element == null ? null : element.getModel();
	}

	/**
	 * Finds the owned comment that documents the element.
	 * 
	 * @param element the element
	 * @return the comment, or null
	 */
	public static Comment getDocumentationComment(Element element) {
		// The element must not be null. The first comment with the keyword or the stereotype wins.
		for (Iterator i = element.getOwnedComments().iterator(); i.hasNext();) {
			Comment comment = (Comment) i.next();
			if (comment.hasKeyword(DOCUMENTATION_KEYWORD)
				|| isStereotypedAs(comment, DOCUMENTATION_STEREOTYPE)) {
				return comment;
			}
		}
		return null;
	}

	/**
	 * @param element the element
	 * @return the body of its documentation comment; an empty string if it
	 *         has none
	 */
	public static String getDocumentation(Element element) {
		Comment comment = element == null ? null : getDocumentationComment(element);
		// A documentation comment with a null body reads as empty, the same as having no comment.
		if (comment == null || comment.getBody() == null) {
			return ""; //$NON-NLS-1$
		}
		return comment.getBody();
	}

	/**
	 * Sets the documentation of the element: the body of its documentation
	 * comment, created if needed; an empty or null text removes the comment.
	 * Must run in a write operation.
	 * 
	 * @param element the element
	 * @param documentation the text
	 */
	public static void setDocumentation(Element element, String documentation) {
		Comment comment = getDocumentationComment(element);
		// Only the first documentation comment is removed. Any others stay.
		if (documentation == null || documentation.length() == 0) {
			if (comment != null) {
				EcoreUtil.remove(comment);
			}
			return;
		}
		if (comment == null) {
			comment = element.createOwnedComment();
			// The stereotype is used when its profile is applicable, else the keyword.
			// getDocumentationComment recognizes either one.
			Stereotype stereotype = comment.getApplicableStereotype(DOCUMENTATION_STEREOTYPE);
			if (stereotype != null) {
				comment.apply(stereotype);
			} else {
				comment.addKeyword(DOCUMENTATION_KEYWORD);
			}
			comment.getAnnotatedElements().add(element);
		}
		comment.setBody(documentation);
	}

	/**
	 * The shortcuts the element owns: annotations whose first reference is
	 * the element they stand for.
	 * 
	 * @param element the owner
	 * @param create unused: the shortcuts are the element's annotations
	 * @return the shortcut annotations (a copy)
	 */
	public static List getOwnedShortcuts(Element element, boolean create) {
		// The create flag is ignored. The result is a new list, so changing it leaves the
		// annotations untouched.
		List result = new ArrayList();
		for (Iterator i = element.getEAnnotations().iterator(); i.hasNext();) {
			EAnnotation annotation = (EAnnotation) i.next();
			if (SHORTCUT.equals(annotation.getSource())) {
				result.add(annotation);
			}
		}
		return result;
	}

	/**
	 * Creates, in the owner, a shortcut to the target. Must run in a write
	 * operation.
	 * 
	 * @param owner the owner of the shortcut
	 * @param target the element it stands for
	 * @return the shortcut
	 */
	public static EAnnotation createOwnedShortcut(Element owner, EObject target) {
		EAnnotation shortcut = EcoreFactory.eINSTANCE.createEAnnotation();
		shortcut.setSource(SHORTCUT);
		// The target must be the first reference, since that reference is what a shortcut stands
		// for.
		shortcut.getReferences().add(target);
		owner.getEAnnotations().add(shortcut);
		return shortcut;
	}

	/**
	 * Moves an existing shortcut into the owner. Must run in a write
	 * operation.
	 * 
	 * @param owner the new owner
	 * @param shortcut the shortcut annotation
	 */
	public static void addOwnedShortcut(Element owner, EAnnotation shortcut) {
		// The source is reset so that getOwnedShortcuts finds the annotation. Adding it to the
		// containment list removes it from its previous owner.
		shortcut.setSource(SHORTCUT);
		owner.getEAnnotations().add(shortcut);
	}

	/**
	 * The relationships that the element owns or that are owned by its
	 * namespace and relate it.
	 * 
	 * @param element the element
	 * @return the relationships (a new list)
	 */
	public static List getRelationships(Element element) {
		List result = new BasicEList();
		// The element's own contents are searched first, then its siblings. result.contains keeps
		// each relationship once.
		collectRelated(element, element.eContents(), result);
		if (element.eContainer() != null) {
			// A root element has no siblings, so only its contents are searched.
			collectRelated(element, element.eContainer().eContents(), result);
		}
		return result;
	}

	/**
	 * The relationships that relate the element, found through the
	 * references of every element of its resource set.
	 * 
	 * @param element the element
	 * @return the relationships (a new list)
	 */
	public static List getRelationshipsUsingReverseReferences(Element element) {
		List result = new BasicEList();
		Collection usages = findUsages(element);
		for (Iterator i = usages.iterator(); i.hasNext();) {
			// Each setting's object is the one that refers to the element.
			EObject user = ((EStructuralFeature.Setting) i.next()).getEObject();
			if (user instanceof Relationship && relates((Relationship) user, element)) {
				result.add(user);
			}
		}
		// Relationships found by reverse references come first. Containment-found ones are
		// appended only if not already present.
		for (Iterator i = getRelationships(element).iterator(); i.hasNext();) {
			Object r = i.next();
			if (!result.contains(r)) {
				result.add(r);
			}
		}
		return result;
	}

	/**
	 * The relationships that relate the element anywhere in its resource set.
	 * 
	 * @param element the element
	 * @param monitor progress, may be cancelled
	 * @return the relationships
	 */
	public static List queryRelationships(Element element, IProgressMonitor monitor) {
		List result = getRelationshipsUsingReverseReferences(element);
		// The search always runs to the end. The monitor is only told that it is done.
		if (monitor != null) {
			monitor.done();
		}
		return result;
	}

	private static Collection findUsages(EObject element) {
		// The search uses the widest available scope: the resource set, else the resource, else
		// the element's root containment tree.
		Resource resource = element.eResource();
		ResourceSet resourceSet = resource == null ? null : resource.getResourceSet();
		if (resourceSet != null) {
			return EcoreUtil.UsageCrossReferencer.find(element, resourceSet);
		}
		if (resource != null) {
			return EcoreUtil.UsageCrossReferencer.find(element, resource);
		}
		return EcoreUtil.UsageCrossReferencer.find(element, EcoreUtil.getRootContainer(element));
	}

	private static void collectRelated(Element element, Collection candidates, List result) {
		for (Iterator i = candidates.iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof Relationship && !result.contains(o)
				&& relates((Relationship) o, element)) {
				result.add(o);
			}
		}
	}

	private static boolean relates(Relationship relationship, Element element) {
		// A directed relationship relates an element only as a source or a target. Other
		// relationships use their related elements.
		if (relationship instanceof DirectedRelationship) {
			DirectedRelationship r = (DirectedRelationship) relationship;
			return r.getSources().contains(element) || r.getTargets().contains(element);
		}
		return relationship.getRelatedElements().contains(element);
	}
}
