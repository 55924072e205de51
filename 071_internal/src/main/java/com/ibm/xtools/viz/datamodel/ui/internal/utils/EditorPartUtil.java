/*
 * Finds the list item under a point inside a diagram shape, with one overload each for class
 * shapes with attribute lists, IDEF1X tables with key lists, and IE tables with key lists. Each
 * overload copies the point and converts it into the shape's content-pane coordinates. It then
 * walks the shape's children to find the matching list compartment, and that compartment's
 * children to find the matching item kind. The first item whose figure's vertical extent contains
 * the point's y wins. The x value is never compared, and null is returned when nothing matches.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.utils;

import com.ibm.xtools.uml.diagram.internal.editparts.AttributeListCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.DecoratedListItemCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassEditPart;
import com.ibm.xtools.uml.diagrams.idef1x.internal.editparts.KeysListCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.idef1x.internal.editparts.KeysListCompartmentItemEditPart;
import com.ibm.xtools.uml.diagrams.idef1x.internal.editparts.TableEditPart;
import com.ibm.xtools.uml.diagrams.ie.internal.editparts.IEKeysListCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.ie.internal.editparts.IEKeysListCompartmentItemEditPart;
import com.ibm.xtools.uml.diagrams.ie.internal.editparts.IETableEditPart;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * The Class EditorPartUtil.
 */
public class EditorPartUtil
{
 
	
	/**
	 * Gets the under lying list edit part.
	 * 
	 * @param classEditPart The edit part
	 * @param loc The location
	 * 
	 * @return The list edit part
	 */
	public static DecoratedListItemCompartmentEditPart getUnderLyingListEditPart(ClassEditPart classEditPart,Point loc)
	{
		// The point is copied first because translateToRelative changes it in place, which would
		// otherwise alter the caller's point.
		loc = loc.getCopy();
		classEditPart.getContentPane().translateToRelative(loc);
		// Every attribute-list compartment is scanned, not only the first one.
		for(int i=0;i<classEditPart.getChildren().size();i++)
		{
			if(classEditPart.getChildren().get(i) instanceof AttributeListCompartmentEditPart)
			{
				AttributeListCompartmentEditPart parentCompartmentEditPart = (AttributeListCompartmentEditPart)classEditPart.getChildren().get(i);
				for(int j=0;j<parentCompartmentEditPart.getChildren().size();j++)
				{
					if(parentCompartmentEditPart.getChildren().get(j) instanceof DecoratedListItemCompartmentEditPart)
					{
						DecoratedListItemCompartmentEditPart ediPart = (DecoratedListItemCompartmentEditPart)parentCompartmentEditPart.getChildren().get(j);
						Rectangle rectBounds = ediPart.getFigure().getBounds();
						// The range is inclusive at both ends. Bounds of y=20 and height=16 match
						// any y from 20 to 36, so a y of 36 that also touches a next item starting
						// at 36 picks whichever comes first in child order.
						if(loc.y >= rectBounds.y && loc.y <= rectBounds.y+rectBounds.height)
						{
							return ediPart;
						}
					}
				}
			}
		}
		// Reached when there is no attribute compartment or no item spans the y value.
		return null;
	}
	
	/**
	 * Gets the under lying list edit part.
	 * 
	 * @param tableEditPart The edit part
	 * @param loc The location
	 * 
	 * @return The list edit part
	 */
	public static KeysListCompartmentItemEditPart getUnderLyingListEditPart(TableEditPart tableEditPart,Point loc)
	{
		// Same search as the class overload, but over the key-list compartments of an IDEF1X table
		// and their items.
		loc = loc.getCopy();
		tableEditPart.getContentPane().translateToRelative(loc);
		for(int i=0;i<tableEditPart.getChildren().size();i++)
		{
			if(tableEditPart.getChildren().get(i) instanceof KeysListCompartmentEditPart)
			{
				KeysListCompartmentEditPart parentCompartmentEditPart = (KeysListCompartmentEditPart)tableEditPart.getChildren().get(i);
				for(int j=0;j<parentCompartmentEditPart.getChildren().size();j++)
				{
					if(parentCompartmentEditPart.getChildren().get(j) instanceof KeysListCompartmentItemEditPart)
					{
						KeysListCompartmentItemEditPart ediPart = (KeysListCompartmentItemEditPart) parentCompartmentEditPart.getChildren().get(j);
						Rectangle rectBounds = ediPart.getFigure().getBounds();
						if(loc.y >= rectBounds.y && loc.y <= rectBounds.y+rectBounds.height)
						{
							return ediPart;
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Gets the under lying list edit part.
	 * 
	 * @param tableEditPart The edit part
	 * @param loc The location
	 * 
	 * @return The list edit part
	 */
	public static IEKeysListCompartmentItemEditPart getUnderLyingListEditPart(IETableEditPart tableEditPart,Point loc)
	{
		// Same search again for IE-notation tables; only the compartment and item types differ.
		loc = loc.getCopy();
		tableEditPart.getContentPane().translateToRelative(loc);
		for(int i=0;i<tableEditPart.getChildren().size();i++)
		{
			if(tableEditPart.getChildren().get(i) instanceof IEKeysListCompartmentEditPart)
			{
				IEKeysListCompartmentEditPart parentCompartmentEditPart = (IEKeysListCompartmentEditPart)tableEditPart.getChildren().get(i);
				for(int j=0;j<parentCompartmentEditPart.getChildren().size();j++)
				{
					if(parentCompartmentEditPart.getChildren().get(j) instanceof IEKeysListCompartmentItemEditPart)
					{
						IEKeysListCompartmentItemEditPart ediPart = (IEKeysListCompartmentItemEditPart) parentCompartmentEditPart.getChildren().get(j);
						Rectangle rectBounds = ediPart.getFigure().getBounds();
						if(loc.y >= rectBounds.y && loc.y <= rectBounds.y+rectBounds.height)
						{
							return ediPart;
						}
					}
				}
			}
		}
		return null;
	}
	
}
