package com.ibm.xtools.reqpro.dataaccess.internal.api.util.misc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpAttrValueUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpViewUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;

/**
 * The content of an attribute matrix view: its requirements and the attribute values of each,
 * read when the content is made.
 */
public class AttributeMatrixContent {

	private final List requirements;

	/**
	 * Keyed by Integer, while the project's requirement map uses String keys. Lookups here need
	 * new Integer(key).
	 */
	private final Map attributeValues = new HashMap();

	/**
	 * Runs the view's query and reads the attribute values of the requirements found.
	 *
	 * @param view an attribute matrix view
	 * @throws RpException when the query or a requirement cannot be read
	 */
	public AttributeMatrixContent(RpView view) throws RpException {
		// An exception from the query or from any requirement escapes the constructor, so no
		// partial content is made.
		requirements = RpViewUtil.executePrimaryQuery(view);
		for (Iterator i = requirements.iterator(); i.hasNext();) {
			RpRequirement requirement = (RpRequirement) i.next();
			// Values are read once, so later changes to the requirements do not show here.
			attributeValues.put(new Integer(requirement.getKey()), RpAttrValueUtil.getAttrValues(requirement));
		}
	}

	/**
	 * @return the requirements (RpRequirement), the rows
	 */
	public List getRequirements() {
		// The list itself is returned, and changes to it change this content.
		return requirements;
	}

	/**
	 * @return the attribute values (a List of RpAttrValue) by requirement key (an Integer)
	 */
	public Map getRequirementsToAttributeValues() {
		return attributeValues;
	}
}
