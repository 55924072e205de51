/*
 * Loads a view's requirements and each requirement's attribute values once, at construction,
 * through AttributeMatrixContent, and serves them to a JFace table. getElements returns the
 * requirement rows for the bound view. getColumnNames builds the header from the first
 * requirement's visible attributes. getColumn maps a table column index to one of a row's
 * attributes. Column 0 is the requirement itself, so attribute columns are shifted by one. If
 * loading fails, an error dialog opens and the row list stays empty.
 */
package com.ibm.xtools.reqpro.ui.internal.views.queryresults;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.misc.AttributeMatrixContent;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpAttrValue;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.views.AbstractContentProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * @InternalAPI
 */
public class AttributeMatrixContentProvider extends AbstractContentProvider
		implements IStructuredContentProvider {

	private StructuredViewer structuredViewer;
	private List queryResults = new ArrayList();
	private RpView reqProView;
	private AttributeMatrixContent content;

	public AttributeMatrixContentProvider(RpView reqProView) {
		this.reqProView = reqProView;
		try {
			content = new AttributeMatrixContent(reqProView);
			// If getRequirements throws, queryResults keeps the empty ArrayList from its field
			// initializer, so callers see size 0 rather than null.
			queryResults = content.getRequirements();
		} catch (RpException re) {
			ErrorUtil.openError(ResourceManager.getI18NString("_ERROR_ExecuteViewQueryAction.Error.text"), re);
		}
	}

	public void setViewer(StructuredViewer structuredViewer) {
		this.structuredViewer = structuredViewer;
	}

	public List getQueryResults() {
		return queryResults;
	}

	public Object[] getElements(Object inputElement) {
		// The input is compared by identity with the view given at construction; any other input
		// yields null instead of rows.
		if (inputElement == reqProView)
			return queryResults.toArray();
		else
			return null;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public String[] getColumnNames() {
		ArrayList columnNames = new ArrayList();
		if (queryResults.size() > 0) {
			columnNames.add(ResourceManager.getI18NString("QueryResultsView.Requirement.text")); //$NON-NLS-1$
			List attributes = null;
			// Header names come from the first requirement only, so every row is expected to
			// expose the same visible attributes in the same order as that row.
			RpRequirement req = (RpRequirement)queryResults.get(0);
			try {
				attributes = getColumns(req);
			} catch (RpException re) {
				ErrorUtil.openError(ResourceManager.getMessage(
						"_ERROR_ReqPro.Error.CantReadAttributes.text", req.getName()), re); //$NON-NLS-1$
				return new String[0];
			}
			for (Iterator i = attributes.iterator(); i.hasNext(); ) {
				RpAttrValue attrValue = (RpAttrValue)i.next();
				columnNames.add(attrValue.getName());
			}
		}
		return (String[])columnNames.toArray(new String[0]);
	}
	
	public List getColumns(RpRequirement requirement) throws RpException {
		ArrayList list = new ArrayList();
		if (queryResults.size() > 0) {
			List values = getAttributeValues(requirement);
			for (Iterator i = values.iterator(); i.hasNext();) {
				RpAttrValue value = (RpAttrValue) i.next();
				// Hidden attributes are skipped here, so column indices count visible attributes
				// only, the same set getColumnNames lists.
				if (!value.isIsHidden()) 
					list.add(value);
			}
			return list;
		}
		return list;
	}

	public RpAttrValue getColumn(RpRequirement requirement, int index) throws RpException {
		// Example: index 3 becomes 2 and returns the third visible attribute; index 0, or an index
		// past the visible attributes, returns null.
		if (index > 0) {
			/* the zero-th column is always the requirement column */
			index -= 1;
			List attributes = getColumns(requirement);
			if (index < attributes.size()) {
				return (RpAttrValue)attributes.get(index);				
			}
		}
		return null;
	}
	
	private List getAttributeValues(RpRequirement requirement) throws RpException {
		Integer key = new Integer(requirement.getKey());
		// The lookup is keyed by the requirement's key boxed to Integer, in the map
		// AttributeMatrixContent built at construction.
		return (List)content.getRequirementsToAttributeValues().get(key);
	}

	public StructuredViewer getViewer() {
		return structuredViewer;
	}

}
