package com.ibm.xtools.reqpro.ui.internal.views.brokenlinks;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.ILinkableRefInfo;
import com.ibm.xtools.linkage.core.internal.service.ILinkableRefPart.Kind;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.providers.ReqProLabelProvider;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

/**
 * Label provider for the Broken Links view.
 */
public class BrokenLinksLabelProvider
	extends DecoratingLabelProvider
	implements ITableLabelProvider
{
	// Column index indices
	private static final int REQUIREMENT_COLUMN_INDEX = 0;
	/**
	 * These indices must match the order of the column names in BrokenLinksView; the table has
	 * five columns, 0 to 4.
	 */
	private static final int URI_RESOURCE_COLUMN_INDEX = 1;
	private static final int URI_PATH_COLUMN_INDEX = 2;
	private static final int PROJECT_COLUMN_INDEX = 3;
	private static final int MESSAGE_COLUMN_INDEX = 4;
	/**
	 * Construct a BrokenLinksLabelProvider.
	 */
	public BrokenLinksLabelProvider()
	{
		super(new ReqProLabelProvider(),
			  PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
	}

	/* ====================================================================== */
	/* ITableLabelProvider                                                    */
	/* ====================================================================== */

	/**
	 * Get the image for a given column of the given element.
	 *
	 * @param element Element to get the image for.
	 * @param columnIndex Column index to get the image for.
	 * @return Image for the column of the given element. Returns null if
	 * 		   no image to display.
	 */
	public Image getColumnImage(Object element, int columnIndex)
	{
		// Every element is assumed to be an RpRequirement; any other type throws
		// ClassCastException.
		RpRequirement requirement = (RpRequirement) element;
		
		switch (columnIndex)
		{
		case REQUIREMENT_COLUMN_INDEX:
			return getImage(element);
		case URI_RESOURCE_COLUMN_INDEX:
			// The broken-link icon goes on the resource column when the linked resource is
			// missing.
			if(!RequirementUtil.linkedResourceExists(requirement)){
				return ResourceManager.getI18NImage("obj16/ReqProBrokenLink.gif"); //$NON-NLS-1$
				}
			break;
		case URI_PATH_COLUMN_INDEX:
			// When the resource exists, the icon moves to the path column, marking the qualified
			// name as the broken part.
			if (RequirementUtil.linkedResourceExists(requirement)){
				return ResourceManager.getI18NImage("obj16/ReqProBrokenLink.gif"); //$NON-NLS-1$
				}
			break;
		default:
			break;
		}
		
		return null;
	}

	/**
	 * Get the text for a given column of the given element.
	 *
	 * @param element Element to get the text for.
	 * @param columnIndex Column index to get the text for
	 * @return String for the column of the given element.
	 */
	public String getColumnText(Object element, int columnIndex)
	{
		RpRequirement requirement = (RpRequirement) element;
		// The URI info is looked up for every column, including those that never use it.
		ILinkableRefInfo linkableRef = RequirementUtil.getUriInfo(requirement);
		
		switch (columnIndex)
		{
		case REQUIREMENT_COLUMN_INDEX:
			return getText(element);
		case URI_RESOURCE_COLUMN_INDEX:
			return RequirementUtil.getUriPartValueHelper(linkableRef, Kind.ResourcePath);
		case URI_PATH_COLUMN_INDEX:
			return RequirementUtil.getUriPartValueHelper(linkableRef, Kind.QualifiedName);
		case PROJECT_COLUMN_INDEX:
			return requirement.getProject().getName();
		case MESSAGE_COLUMN_INDEX:
			{
				ILinkable linkable = RequirementUtil.getRequirementLinkage(requirement);
				if (linkable != null)
				{
					String msg = linkable.getTargetUnavailabilityMessage();
					// A null message is shown as an empty string so the column and any text sort
					// never see null.
					return msg == null ? "" : msg;	 //$NON-NLS-1$
				}
				// Without a linkage the message column falls through to the empty string.
				break;
			}
		default:
			break;
		}
		return ""; //$NON-NLS-1$
	}
	
}
