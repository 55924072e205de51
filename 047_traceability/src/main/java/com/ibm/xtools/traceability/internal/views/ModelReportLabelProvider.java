/*
 * Supplies column texts and icons for a table of trace relationships in a model trace report.
 * getColumnText first checks whether a relationship is a UML one, read through its Relationship
 * adapter, or another kind with one source and one target. It then maps columns 0 to 4 to sources,
 * targets, type name, broken state and comments. Broken state comes from resolving each end with
 * ProxyUtil and asking TraceabilityHelper about it, through getBrokenString for text and
 * getBrokenType for the icon. Callers share one instance from getInstance, and the two status
 * icons are loaded once into static fields and registered in a static ImageRegistry.
 */
package com.ibm.xtools.traceability.internal.views;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.modeler.ui.properties.internal.views.ElementLabelProvider;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.traceability.TraceRelationship;
import com.ibm.xtools.traceability.internal.TraceabilityHelper;
import com.ibm.xtools.traceability.internal.commands.TraceToReqProRequirementCommand;
import com.ibm.xtools.traceability.internal.l10n.TraceResourceManager;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLTypeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Relationship;

/**
 * Helper class for creating labels for model trace report.
 */
public class ModelReportLabelProvider
	extends LabelProvider
	implements ITableLabelProvider
{
	/**
	 * Shared by every caller; loadImage stores each created image here under a key built from the
	 * file name.
	 */
	private static final ImageRegistry imageRegistry = new ImageRegistry();
	/**
	 * Filled on first request by its getter; if the descriptor is missing it stays null, so the
	 * next call tries to load it again.
	 */
	private static Image errorRelationshipImage;
	private static Image warrningRelationshipImage;
	/**
	 * The single instance, created lazily by getInstance without any locking.
	 */
	private static ModelReportLabelProvider myself;
	/**
	 * Created on first use by getElementLabelProvider and used only when fully qualified names are
	 * asked for.
	 */
	private ElementLabelProvider elementLabelProvider;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private ModelReportLabelProvider()
	{
	}

	public static ModelReportLabelProvider getInstance()
	{
		// The first call creates the instance and later calls return that same object, so the
		// element label provider is shared too.
		if (myself == null)
		{
			myself = new ModelReportLabelProvider();
		}
		return myself;
	}

	public Image getColumnImage(Object element, int columnIndex)
	{
		// Only the first column gets an icon; other columns and elements that are not
		// TraceRelationship get null.
		if ((columnIndex == 0 && element instanceof TraceRelationship))
			return getImage((TraceRelationship) element);
		else
			return null;
	}

	public String getColumnText(Object element, int columnIndex)
	{
		// The two-argument form always uses short, not fully qualified, names.
		return getColumnText(element, columnIndex, false);
	}

	public String getColumnText(Object element, int columnIndex, boolean fullyQualifiedName)
	{
		// Rows that are not trace relationships show empty text in every column.
		if (!(element instanceof TraceRelationship))
		{
			return ""; //$NON-NLS-1$;
		}

		TraceRelationship traceRelationship = (TraceRelationship) element;

		if (traceRelationship.getType() == TraceRelationship.TYPE_UML)
		{
			// For UML relationships the ends come from the Relationship adapter, which may give
			// several sources or targets; these are joined into one string.
			Relationship relationship = (Relationship) traceRelationship.getAdapter(Relationship.class);
			switch (columnIndex)
			{
				case 0:
					return getElementsName(TraceabilityHelper.getSources(relationship), fullyQualifiedName);
				case 1:
					return getElementsName(TraceabilityHelper.getTargets(relationship), fullyQualifiedName);
				case 2:
				{
					String stereotypeName =
						TraceabilityHelper.getElementStereotypeName(new EObjectAdapter(relationship));
					// The stereotype prefix is added only when it is non-empty, so stereotype "S"
					// and display name "D" give "S D", while an empty stereotype gives just "D".
					if (stereotypeName.length() > 0)
						return stereotypeName + ' ' + MetaModelUtil.getDisplayName(relationship.eClass());
					else
						return MetaModelUtil.getDisplayName(relationship.eClass());
				}
				case 3:
					return getBrokenString(relationship);
				case 4:
				{
					String ret = ""; //$NON-NLS-1$
					// Joins the bodies of owned comments, adding a separator only when another
					// owned item follows; bodies "a" and "b" give "a", the separator, then "b".
					for (Iterator it = relationship.getOwnedComments().iterator(); it.hasNext();)
					{
						Object object = it.next();
						if (!(object instanceof Comment))
							continue;
						Comment c = (Comment) object;
						ret += c.getBody();
						if (it.hasNext())
							ret += TraceResourceManager.getI18NString("ModelReportLabelProvider.CommaSeperator"); //$NON-NLS-1$
					}
					return ret;
				}
			}
		}
		else
		{
			// Other relationships have exactly one source and one target.
			switch (columnIndex)
			{
				case 0:
					return getDisplayName(traceRelationship.getSource(), fullyQualifiedName);
				case 1:
					return getDisplayName(traceRelationship.getTarget(), fullyQualifiedName);
				case 2:
					return getRelationshipTypeName(traceRelationship);
				case 3:
					// Always shows the fixed "broken implied" text instead of checking its ends.
					if (traceRelationship.getType() == TraceRelationship.TYPE_IMPLIED_ACCESS_VIOLATION)
						return TraceResourceManager.getI18NString("ModelReportLabelProvider.BrokenImpliedRelationship"); //$NON-NLS-1$
					else
						return getBrokenString(traceRelationship);
				case 4:
					return TraceToReqProRequirementCommand.getReqProRequirementComment(traceRelationship);
			}
		}
		// Column indices outside 0 to 4 reach this point and give empty text.
		return "";
	}

	private String getDisplayName(EObject element, boolean fullyQualifiedName)
	{
		// Requirement elements use their own display name and skip the stereotype and
		// qualified-name formatting.
		if (TraceToReqProRequirementCommand.isElementReqProRequirement(element))
		{
			return TraceToReqProRequirementCommand.getReqProRequirementDisplayName(element);
		}
		return getElementName(element, fullyQualifiedName);
	}

	/**
	 * Checks sources, then targets, and stops scanning an end at its first unresolved element or
	 * broken artifact. noFileName is shared by both ends, so a broken artifact on either end
	 * switches the whole message to the file-name variant. For example, an unresolved source and a
	 * broken-artifact target set both flags and clear noFileName, which gives
	 * SupplierAndClientInvaildFileName.
	 */
	private String getBrokenString(Object relationship)
	{
		List list;
		String ret = ""; //$NON-NLS-1$
		boolean supplierBroken = false;
		boolean clientBroken = false;
		boolean noFileName = true;
		// Objects of any other type get an empty string before any end is resolved.
		if (relationship instanceof Relationship)
			list = TraceabilityHelper.getSources((Relationship) relationship);
		else if (relationship instanceof TraceRelationship)
		{
			list = new ArrayList();
			list.add(((TraceRelationship) relationship).getSource());
		}
		else
			return ret;

		for (Iterator it = list.iterator(); it.hasNext();)
		{
			EObject element = ((InternalEObject) it.next());
			// A null result after resolving the proxy counts as a missing end rather than a broken
			// artifact.
			element = ProxyUtil.resolve((InternalEObject) element);
			if (element == null)
			{
				clientBroken = true;
				break;
			}
			else if (TraceabilityHelper.isBrokenArtifact(element))
			{
				clientBroken = true;
				noFileName = false;
				break;
			}
		}

		// Only Relationship or TraceRelationship can reach this point, because other types
		// returned earlier.
		if (relationship instanceof Relationship)
			list = TraceabilityHelper.getTargets((Relationship) relationship);
		else
		{
			list = new ArrayList();
			list.add(((TraceRelationship) relationship).getTarget());
		}

		for (Iterator it = list.iterator(); it.hasNext();)
		{
			EObject element = ((InternalEObject) it.next());
			element = ProxyUtil.resolve((InternalEObject) element);
			if (element == null)
			{
				supplierBroken = true;
				break;
			}
			else if (TraceabilityHelper.isBrokenArtifact(element))
			{
				supplierBroken = true;
				noFileName = false;
				break;
			}
		}

		// When neither end is broken, ret stays empty.
		if (clientBroken && supplierBroken)
		{
			if (noFileName)
				ret = TraceResourceManager.getI18NString("ModelReportLabelProvider.SupplierAndClientMissing"); //$NON-NLS-1$
			else
				ret = TraceResourceManager.getI18NString("ModelReportLabelProvider.SupplierAndClientInvaildFileName"); //$NON-NLS-1$

		}
		else if (clientBroken)
		{
			if (noFileName)
				ret = TraceResourceManager.getI18NString("ModelReportLabelProvider.ClientMissing"); //$NON-NLS-1$
			else
				ret = TraceResourceManager.getI18NString("ModelReportLabelProvider.ClientInvaildFileName"); //$NON-NLS-1$

		}
		else if (supplierBroken)
		{
			if (noFileName)
				ret = TraceResourceManager.getI18NString("ModelReportLabelProvider.SupplierMissing"); //$NON-NLS-1$
			else
				ret = TraceResourceManager.getI18NString("ModelReportLabelProvider.SupplierInvaildFileName"); //$NON-NLS-1$
		}
		return ret;
	}

	/**
	 * Returns 1 or 2 when an end is broken, 3 when an end may be broken,
	 * and 0 when the relationship is intact.
	 */
	private int getBrokenType(TraceRelationship relationship)
	{
		boolean isTrace2012Relationship = relationship.getType() == TraceRelationship.TYPE_UML;
		Relationship uml2Relationship = null;
		List list;
		boolean noFileName = true;

		if (isTrace2012Relationship)
			uml2Relationship = (Relationship) relationship.getAdapter(Relationship.class);

		// Implied access violation relationships return 1 without any end being checked.
		if (isTrace2012Relationship)
			list = TraceabilityHelper.getSources(uml2Relationship);
		else if (relationship.getType() == TraceRelationship.TYPE_IMPLIED_ACCESS_VIOLATION)
			return 1;
		else
		{
			list = new ArrayList();
			list.add(relationship.getSource());
		}

		for (Iterator it = list.iterator(); it.hasNext();)
		{
			EObject element = ((InternalEObject) it.next());
			element = ProxyUtil.resolve((InternalEObject) element);
			// Codes 1 and 2 return at once, so later ends are never checked. Code 3 only clears
			// noFileName and scanning goes on, so a later 1 or 2 on either end still wins; a
			// source with 3 and a target with 2 returns 2.
			switch (TraceabilityHelper.getBrokenArtifactType(element))
			{
				case 1:
					return 1;
				case 3:
					noFileName = false;
					break;
				case 2:
					return 2;
				default:
					break;
			}

		}

		if (isTrace2012Relationship)
			list = TraceabilityHelper.getTargets(uml2Relationship);
		else
		{
			list = new ArrayList();
			list.add(relationship.getTarget());
		}

		for (Iterator it = list.iterator(); it.hasNext();)
		{
			EObject element = ((InternalEObject) it.next());
			element = ProxyUtil.resolve((InternalEObject) element);

			switch (TraceabilityHelper.getBrokenArtifactType(element))
			{
				case 1:
					return 1;
				case 3:
					noFileName = false;
					break;
				case 2:
					return 2;
				default:
					break;
			}
		}

		// Reached only when no end returned 1 or 2; it gives 3 if at least one end reported 3,
		// otherwise 0.
		if (!noFileName)
			return 3;

		return 0;
	}

	private String getElementsName(List list, boolean fullyQualifiedName)
	{
		// Items that are not EObjects are skipped, and the separator is added only when another
		// item follows.
		String ret = new String();
		for (Iterator it = list.iterator(); it.hasNext();)
		{
			Object obj = it.next();
			if (!(obj instanceof EObject))
				continue;
			ret += getElementName((EObject) obj, fullyQualifiedName);
			if (it.hasNext())
				ret += TraceResourceManager.getI18NString("ModelReportLabelProvider.CommaSeperator"); //$NON-NLS-1$
		}
		return ret;
	}

	public String getElementName(EObject obj, boolean fullyQualifiedName)
	{
		// A qualified name comes from ElementLabelProvider. Otherwise the result is stereotype
		// name, a space, then the simple name, and the space is there even when the stereotype is
		// empty.
		EObjectAdapter adapter = new EObjectAdapter(obj);
		if (fullyQualifiedName)
			return getElementLabelProvider().getText(adapter);
		else
		{
			String ret = TraceabilityHelper.getElementStereotypeName(adapter) + ' ';
			ret += TraceabilityHelper.getElementName(obj);
			return ret;
		}
	}

	public Image getImage(TraceRelationship traceRelationship)
	{
		// Takes its image from the requirement command, whatever its broken state.
		if (traceRelationship.getType() == TraceRelationship.TYPE_REQPRO_LINK)
		{
			return TraceToReqProRequirementCommand.getReqProRequirementImage(traceRelationship);
		}
		Image ret = null;
		// Codes 1 and 2 give the error icon, 3 gives the warning icon, and 0 or any other code
		// falls to the type icon.
		switch (getBrokenType(traceRelationship))
		{
			case 1:
			case 2:
				ret = getErrorRelationshipImage();
				break;
			case 3:
				ret = getWarrningRelationshipImage();
				break;
			default:
				// Uses the icon of its UML type and keeps null if that type is unknown.
				// The break stops it from falling through to the dependency icon.
				if (traceRelationship.getType() == TraceRelationship.TYPE_UML)
				{
					Relationship relationship = (Relationship) traceRelationship.getAdapter(Relationship.class);
					UMLType type = UMLTypeUtil.getTypeInfo(relationship);
					if (type != null)
						ret = IconService.getInstance().getIcon(type);
					break;
				}
				// Intact relationships that are not UML ones all get the dependency icon.
				ret = IconService.getInstance().getIcon(UMLType.DEPENDENCY);
		}
		return ret;
	}

	private static Image loadImage(String fileName)
	{
		// A null descriptor leaves img null and puts nothing in the registry.
		ImageDescriptor descriptor = TraceabilityHelper.getImageDescriptor(fileName);
		Image img = null;
		if (descriptor != null)
		{
			img = descriptor.createImage();
			imageRegistry.put("com.ibm.xtools.traceability." + fileName, img); //$NON-NLS-1$
		}

		return img;
	}

	private static Image getErrorRelationshipImage()
	{
		if (errorRelationshipImage == null)
			errorRelationshipImage = loadImage("BrokenRelationship.gif"); //$NON-NLS-1$
		return errorRelationshipImage;
	}

	private static Image getWarrningRelationshipImage()
	{
		if (warrningRelationshipImage == null)
			warrningRelationshipImage = loadImage("MayBeBrokenRelationship.gif"); //$NON-NLS-1$
		return warrningRelationshipImage;
	}

	/**
	 * Returns the ElementLabelProvider, creating it on first use.
	 * 
	 * @return The ElementLabelProvider instance. 
	 */
	public ElementLabelProvider getElementLabelProvider()
	{
		if (null == elementLabelProvider)
		{
			elementLabelProvider = new ElementLabelProvider();
		}

		return elementLabelProvider;
	}

	public String getRelationshipTypeName(TraceRelationship relationship)
	{
		// Each listed numeric type code returns its own resource string. Code 16 builds a name
		// from the UML adapter, and any unlisted code falls through to the generic implied text.
		switch (relationship.getType())
		{
			case 16:
			{
				Relationship umlRelationship = (Relationship)relationship.getAdapter(Relationship.class);
				// With no Relationship adapter the name is empty. Otherwise a space always follows
				// the stereotype, unlike column 2 of getColumnText.
				if (umlRelationship != null)
				{
					return TraceabilityHelper.getElementStereotypeName(new EObjectAdapter(umlRelationship)) + ' '
						+ MetaModelUtil.getDisplayName(umlRelationship.eClass());
				}
				else
					return "";
			}
			case 4:
			{
				return TraceResourceManager.getI18NString("ImpliedRelationship.BrokenImplied"); //$NON-NLS-1$
			}
			case 1:
			{
				return TraceResourceManager.getI18NString("ImpliedRelationship.RefineImplied"); //$NON-NLS-1$
			}
			case 2:
			{
				return TraceResourceManager.getI18NString("ImpliedRelationship.UsageImplied"); //$NON-NLS-1$
			}
			case 8:
			{
				return TraceResourceManager.getI18NString("ImpliedRelationship.ReqProRequirement"); //$NON-NLS-1$
			}
		}

		return TraceResourceManager.getI18NString("ImpliedRelationship.Implied"); //$NON-NLS-1$

	}
}
