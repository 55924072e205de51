package com.ibm.xtools.presentation.internal.ui.parts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.EditPart;

/**
 * Finds the edit parts that show a semantic element, by the element's id.
 */
public class ElementToEditPartsMap {

	/** Element id to the list of its edit parts. */
	private final Map map = new HashMap();

	/**
	 * Finds the edit parts of an element.
	 * 
	 * @param elementIdStr the element's id
	 * @param editPartClass keeps only parts of this class, or
	 *            <code>null</code> for all
	 * @return the parts, in registration order
	 */
	public List findEditPartsForElement(String elementIdStr,
			Class editPartClass) {
		List parts = (List) map.get(elementIdStr);
		// The shared empty list cannot be changed, so callers must not add to it.
		if (parts == null)
			return Collections.EMPTY_LIST;
		// A fresh list, so callers may change it without touching the map.
		List result = new ArrayList(parts.size());
		for (Iterator i = parts.iterator(); i.hasNext();) {
			Object ep = i.next();
			if (editPartClass == null || editPartClass.isInstance(ep))
				result.add(ep);
		}
		return result;
	}

	/**
	 * Records that an edit part shows an element.
	 * 
	 * @param elementIdStr the element's id
	 * @param ep the edit part
	 */
	public void registerEditPartForElement(String elementIdStr, EditPart ep) {
		List parts = (List) map.get(elementIdStr);
		if (parts == null) {
			parts = new ArrayList(1);
			map.put(elementIdStr, parts);
		}
		// Registering the same part twice keeps one entry.
		if (!parts.contains(ep))
			parts.add(ep);
	}

	/**
	 * Forgets that an edit part shows an element.
	 * 
	 * @param elementIdStr the element's id
	 * @param ep the edit part
	 */
	public void unregisterEditPartForElement(String elementIdStr, EditPart ep) {
		List parts = (List) map.get(elementIdStr);
		if (parts != null) {
			// An unknown id or part is ignored.
			parts.remove(ep);
			// Ids left with no parts are dropped, so a later find gives the empty list.
			if (parts.isEmpty())
				map.remove(elementIdStr);
		}
	}
}
