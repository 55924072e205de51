package com.ibm.xtools.reqpro.dataaccess.internal.api.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpReqType;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;

/**
 * Runs the queries of views.
 */
public class RpViewUtil {

	private RpViewUtil() {
		// not instantiated
	}

	/**
	 * @param view a view
	 * @return the requirements (RpRequirement) of the view's type, its rows, by key
	 * @throws RpException when the view has no type or is in no open project
	 */
	public static List executePrimaryQuery(RpView view) throws RpException {
		return query(view, view.getReqType());
	}

	/**
	 * @param view a trace matrix
	 * @return the requirements (RpRequirement) of the view's second type, its columns, by key
	 * @throws RpException when the view has no second type or is in no open project
	 */
	public static List executeSecondaryQuery(RpView view) throws RpException {
		// Views other than trace matrices have no second type and so throw here.
		return query(view, view.getSecondaryReqType());
	}

	/**
	 * Shows a view in the requirements tool.
	 *
	 * @param view the view
	 * @throws RpException when the tool cannot show it
	 */
	public static void selectInReqPro(RpView view) throws RpException {
		RpApplicationUtil.getTool().show(view, false);
	}

	private static List query(RpView view, RpReqType type) throws RpException {
		RpProject project = view.getProject();
		// A missing type and a view outside any project give the same message.
		if (type == null || project == null) {
			throw new RpException("View " + view.getName() + " has no query"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		List result = new ArrayList();
		// Scans every requirement of the project, in the map's entry order. Nested requirements
		// are included.
		for (Iterator i = project.getRequirementMap().values().iterator(); i.hasNext();) {
			RpRequirement requirement = (RpRequirement) i.next();
			// Types are compared by identity, so only requirements of this very type object match.
			if (requirement.getReqType() == type) {
				result.add(requirement);
			}
		}
		return result;
	}
}
