package com.ibm.xtools.linkage.core.internal.service;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;
import com.ibm.xtools.linkage.core.internal.service.linkable.LinkableActionCategory;

/**
 * Short ways into the {@link LinkageService}.
 */
public final class LinkUtil {

	private LinkUtil() {
		super();
	}

	/**
	 * @param element an element
	 * @return it as a linkable, or <code>null</code>
	 */
	public static ILinkable wrap(Object element) {
		// Null never reaches the service. Any other element goes through LinkageService.wrap,
		// including one that is already a linkable.
		return element == null ? null : LinkageService.getInstance().wrap(element);
	}

	/**
	 * @param elements elements
	 * @return those of them that can be wrapped, as linkables, in their order
	 */
	public static List wrap(Object[] elements) {
		// Sized for the case where every element wraps. Elements no provider wraps are dropped, so
		// the list can be shorter than the array.
		List result = new ArrayList(elements.length);
		for (int i = 0; i < elements.length; i++) {
			ILinkable linkable = wrap(elements[i]);
			if (linkable != null) {
				result.add(linkable);
			}
		}
		return result;
	}

	/**
	 * @param selection a selection
	 * @return the selected elements that can be wrapped, as linkables
	 */
	public static IStructuredSelection wrap(IStructuredSelection selection) {
		// Elements that cannot be wrapped leave the selection, so it can shrink, down to an empty
		// selection.
		return new StructuredSelection(wrap(selection.toArray()));
	}

	/**
	 * @param elements elements
	 * @return those of them that can be wrapped, as linkables
	 */
	public static ILinkable[] wrap2(Object[] elements) {
		List linkables = wrap(elements);
		return (ILinkable[]) linkables.toArray(new ILinkable[linkables.size()]);
	}

	/**
	 * @param selection a selection
	 * @return the selected elements that can be wrapped, as linkables
	 */
	public static ILinkable[] wrap2(IStructuredSelection selection) {
		return wrap2(selection.toArray());
	}

	/**
	 * @param ref a reference
	 * @return the linkable it names, or <code>null</code>
	 */
	public static ILinkable resolve(LinkableRef ref) {
		return ref == null ? null : LinkageService.getInstance().resolve(ref);
	}

	/**
	 * @param uri the serialized form of a reference
	 * @return the linkable it names, or <code>null</code>
	 */
	public static ILinkable resolve(String uri) {
		// A string with no provider id, such as "shop" or ":x", gives a null reference and so a
		// null linkable, without asking the service.
		return resolve(LinkableRef.createFrom(uri));
	}

	/**
	 * @param ref a reference
	 * @return the reference taken apart, or <code>null</code> if there is
	 *         none
	 */
	public static ILinkableRefInfo decompose(LinkableRef ref) {
		return ref == null ? null : new LinkableRefInfo(ref);
	}

	/**
	 * @param uri the serialized form of a reference
	 * @return the reference taken apart, or <code>null</code> if it is not a
	 *         reference
	 */
	public static ILinkableRefInfo decompose(String uri) {
		return decompose(LinkableRef.createFrom(uri));
	}

	/**
	 * @param linkable a linkable
	 * @return whether it was selected in its explorer
	 */
	public static boolean select(ILinkable linkable) {
		// A null linkable is never offered to the service and counts as not selected.
		return linkable != null && LinkageService.getInstance().select(linkable);
	}

	/**
	 * @param elements elements (linkables or not)
	 * @return the names of those that can be wrapped, in their order
	 */
	public static List getNames(List elements) {
		// Elements that cannot be wrapped get no entry, so a name's index need not match its
		// element's index.
		List linkables = wrap(elements.toArray());
		List names = new ArrayList(linkables.size());
		for (int i = 0; i < linkables.size(); i++) {
			names.add(((ILinkable) linkables.get(i)).getName());
		}
		return names;
	}

	/**
	 * @return the domains of the providers
	 */
	public static ILinkableDomain[] getDomains() {
		return LinkageService.getInstance().getDomains();
	}

	/**
	 * @return the kinds of all the domains
	 */
	public static List getUriTargetKinds() {
		return getKinds(false);
	}

	/**
	 * @return the kinds of all the domains that can be the targets of links
	 */
	public static List getLinkableUriTargetKinds() {
		return getKinds(true);
	}

	/**
	 * Kinds come in domain order, then in each domain's own order. Equal kinds from different
	 * domains are all kept.
	 */
	private static List getKinds(boolean linkableOnly) {
		List result = new ArrayList();
		ILinkableDomain[] domains = getDomains();
		for (int i = 0; i < domains.length; i++) {
			ILinkableKind[] kinds = domains[i].getLinkableKinds();
			for (int j = 0; j < kinds.length; j++) {
				if (!linkableOnly || kinds[j].isLinkable()) {
					result.add(kinds[j]);
				}
			}
		}
		return result;
	}

	/**
	 * @param category a category of actions
	 * @param linkables linkables
	 * @return the actions of the category on them
	 */
	public static IAction[] getLinkableActions(LinkableActionCategory category,
			ILinkable[] linkables) {
		return LinkageService.getInstance().getLinkableActions(category, linkables);
	}
}
