/*
 * Supplies the text and images for the matrix cells. Column 0 shows the decorated ReqPro label and
 * image of the requirement. Other columns show the attribute value found through the content
 * provider's getColumn. A missing attribute, a null value or a read failure each show an empty
 * string, and read failures are logged rather than opened in a dialog.
 */
package com.ibm.xtools.reqpro.ui.internal.views.queryresults;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpAttrValue;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.providers.ReqProLabelProvider;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

/**
 * @InternalAPI
 */
public class AttributeMatrixLabelProvider extends DecoratingLabelProvider
		implements ITableLabelProvider {

	private AttributeMatrixContentProvider contentProvider;

	public AttributeMatrixLabelProvider(AttributeMatrixContentProvider contentProvider) {
		super(new ReqProLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager()
				.getLabelDecorator());
		this.contentProvider = contentProvider;
	}

	/**
	 * Method getColumnImage in interface ITableLabelProvider
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// Only the requirement column has an icon.
		if (columnIndex == 0) {
			return getImage(element);
		}
		return null;
	}

	/**
	 * Method getColumnText in interface ITableLabelProvider
	 */
	public String getColumnText(Object element, int columnIndex) {
		if (columnIndex == 0) {
			return getText(element);
		}
		RpAttrValue attribute = null;
		try {
			attribute =
				contentProvider.getColumn((RpRequirement) element, columnIndex);
		} catch (RpException re) {
			ErrorUtil.logError(ResourceManager.getMessage("_ERROR_ReqPro.Error.CantReadAttributes.text", //$NON-NLS-1$
					((RpRequirement) element).getName()), re);
			// After logging, the cell is left blank instead of propagating the error to the
			// viewer.
			return ""; //$NON-NLS-1$
		}
		// getColumn returns null for column indices past the visible attributes.
		if (attribute != null) {
			String text = attribute.getValue();
			if (text == null) {
				text = ""; //$NON-NLS-1$
			}
			return text;
		}
		return ""; //$NON-NLS-1$
	}

}
