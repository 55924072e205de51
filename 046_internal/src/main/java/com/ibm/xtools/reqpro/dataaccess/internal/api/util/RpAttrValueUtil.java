package com.ibm.xtools.reqpro.dataaccess.internal.api.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpAttrValue;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

/**
 * Helpers for attribute values.
 */
public class RpAttrValueUtil {

	private RpAttrValueUtil() {
		// not instantiated
	}

	/**
	 * Returns the values of all attributes of a requirement's type, in the type's order: the value
	 * set on the requirement or else the type's default.
	 *
	 * @param requirement the requirement
	 * @return the values (RpAttrValue)
	 * @throws RpException when the requirement has no type
	 */
	public static List getAttrValues(RpRequirement requirement) throws RpException {
		if (requirement.getReqType() == null) {
			throw new RpException("Requirement " + requirement.getTag() + " has no type"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		List result = new ArrayList();
		// The type's attribute values are both the list of attributes and their defaults, so the
		// result has one entry per type attribute, in type order.
		for (Iterator i = requirement.getReqType().getAttrValues().iterator(); i.hasNext();) {
			RpAttrValue definition = (RpAttrValue) i.next();
			// Matched by name; a value on the requirement whose name the type does not list is
			// left out.
			RpAttrValue value = RpRequirementUtil.find(requirement.getAttrValues(), definition.getName());
			result.add(value != null ? value : definition);
		}
		return result;
	}
}
