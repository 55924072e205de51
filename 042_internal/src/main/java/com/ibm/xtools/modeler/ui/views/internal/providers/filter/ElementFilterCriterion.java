package com.ibm.xtools.modeler.ui.views.internal.providers.filter;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.BaseFilterCriterion;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.core.runtime.Assert;

/**
 * A filter criterion that specifies whether a given element should be filtered.  This is based on
 * the element's EClass and its subkind.
 */
public class ElementFilterCriterion extends BaseFilterCriterion {
	
	/**
	 * identifier for the "show interaction content" attribute
	 */
	public static final String SHOW_INTERACTION_CONTENT_ID = "SHOW_INTERACTION_CONTENT";//$NON-NLS-1$
	
	/**
	 * Joins the EClass id and the subkind, and must match the separator that
	 * ModelExplorerFilterProvider splits ids on.
	 */
	private static final String	SEPARATOR = "@"; //$NON-NLS-1$
	
	private String subkind;
	private EClass eClass;
	
	// cached combined attribute id
	private String elementAttributeId;

	/**
	 * subkind must not be null; it is asserted after the fields are set, so a null fails
	 * construction.
	 */
	public ElementFilterCriterion(IViewerElement element, boolean select, EClass eClass, String subkind, Object attribute) {
		super(element, select, null, attribute);
		this.subkind = subkind;
		this.eClass = eClass;
		Assert.isNotNull(subkind);
	}
	
	/**
	 * Gets the combined attribute ID
	 */
	public String getAttributeId() {
		// Built once and cached; eClass and subkind are fixed after construction, so the id cannot
		// go stale.
		if ( elementAttributeId == null ) {
			// The interaction content criterion uses the bare attribute id and has no EClass part.
			if ( SHOW_INTERACTION_CONTENT_ID.equals(subkind) ) {
				elementAttributeId = SHOW_INTERACTION_CONTENT_ID;				
			} else {
				// Example: an EClass whose id is "uml2.Class" with subkind "Class" gives
				// "uml2.Class@Class". String.valueOf turns a null id into "null".
				elementAttributeId = new StringBuffer(String.valueOf(MetaModelUtil.getID(eClass))).append(SEPARATOR).append(subkind).toString();
			}
		}
		return elementAttributeId;
	}
}
