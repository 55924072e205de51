/*
 * Creates workspace bookmark markers for model elements selected in a view. addBookmark walks the
 * elements inside a read operation and, for each one, calls getDescription, whose dialog starts
 * out holding the element's qualified name. When a description comes back, a bookmark marker is
 * created on the workspace file that holds the element's resource. The marker stores the
 * description, the qualified name as its location and the element's ID.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import com.ibm.xtools.modeler.internal.ModelerStatusCodes;

public class BookmarkActionHelper
{

	/**
	 * The part must be a view and every list element an EObject; both conditions are asserted.
	 * Each element gets its own prompt, so three selected elements open three dialogs, and
	 * cancelling one skips only that element.
	 */
	public static void addBookmark(final IWorkbenchPart part, final List elements)
	{
		Assert.isTrue(part instanceof IViewPart);
		final IViewPart viewPart = (IViewPart) part;
		try
		{
			OperationUtil.runAsRead(new Runnable()
			{
				public void run()
				{
					IMarker marker = null;
					Iterator i = elements.iterator();
					while (i.hasNext())
					{
						Object object = i.next();
						Assert.isTrue(object instanceof EObject);
						EObject element = (EObject) object;
						String elementName = "";
						if (element != null)
						{
							elementName = EObjectUtil.getQName(element, true);
						}
						String description = getDescription(elementName, viewPart);
						if (description != null)
						{
							HashMap attribMap = new HashMap();
							attribMap.put(IMarker.MESSAGE, description);
							attribMap.put(IMarker.LOCATION, elementName);
							attribMap.put("elementId", EObjectUtil.getID(element)); //$NON-NLS-1$
							// The element must live in a resource backed by a workspace file,
							// because the marker is attached to that file.
							IResource resource = EObjectResourceUtil.getFile(element.eResource());
							Assert.isNotNull(resource);
							try
							{
								marker = resource.createMarker("com.ibm.xtools.common.ui.bookmark"); //$NON-NLS-1$
								marker.setAttributes(attribMap);
							}
							catch (CoreException e)
							{
								// A failed marker creation is traced and logged as a warning, and
								// the loop moves on to the next element.
								Trace.catching(
									ModelerPlugin.getInstance(),
									ModelerDebugOptions.EXCEPTIONS_CATCHING,
									getClass(),
									e.getMessage(),
									e);
								Log.warning(
									ModelerPlugin.getInstance(),
									ModelerStatusCodes.IGNORED_EXCEPTION_WARNING,
									e.getMessage(),
									e);
							}
						}
					}
				}
			});
		}
		catch (MSLActionAbandonedException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Prompts for a bookmark description.
	 * 
	 * @return the trimmed description, or <code>null</code> if the dialog was
	 *         cancelled or the description is empty
	 */
	private static String getDescription(final String defaultDescription, IWorkbenchPart part)
	{
		String title =
			ResourceManager.getI18NString("AddBookmarkAction.dialog.title"); //$NON-NLS-1$
		String message =
			ResourceManager.getI18NString("AddBookmarkAction.dialog.message"); //$NON-NLS-1$
		IInputValidator inputValidator = new IInputValidator()
		{
			public String isValid(String newText)
			{
				// A non-null result marks the text invalid, which keeps the dialog's OK button
				// disabled while the field is empty.
				return (newText == null || newText.length() == 0) ? " " : null; //$NON-NLS-1$
			}
		};

		InputDialog dialog =
			new InputDialog(
				part.getSite().getShell(),
				title,
				message,
				defaultDescription,
				inputValidator);
		if (dialog.open() != Window.CANCEL)
		{
			String name = dialog.getValue();
			if (name == null)
			{
				return null;
			}
			// Whitespace-only text passes the validator, so trimming catches it here: entering
			// three spaces yields an empty string and null, the same result as cancelling.
			name = name.trim();
			if (name.length() == 0)
			{
				return null;
			}
			return name;
		}
		return null;
	}
}
