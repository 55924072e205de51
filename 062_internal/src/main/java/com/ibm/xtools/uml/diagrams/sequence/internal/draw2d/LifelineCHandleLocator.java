package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.handles.ConnectorHandleLocator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.core.runtime.Assert;

/**
 * @canBeSeenBy %level1
 * 
 */
public class LifelineCHandleLocator
		extends ConnectorHandleLocator {

	/**
	 * @param target
	 *            lifeline figure
	 * @param cursorLocation
	 *            cursor position
	 */
	public LifelineCHandleLocator(IFigure target, Point cursorLocation) {
		super(target, cursorLocation);
		// The cast in relocate depends on this check, so only a LifelineFigure may be passed as
		// target.
		Assert.isTrue(target instanceof LifelineFigure);
		setEastWestSouth(true);
	}

	/**
	 * Relocate in the position given by the tool location.
	 * 
	 * @param targetArg
	 *            to relocate
	 */
	public void relocate(IFigure targetArg) {
		LifelineFigure lifeline = (LifelineFigure) getReference();
		Point cursorPos = getCursorPosition().getCopy();
		Point lifelineAbsLeft = lifeline.getBounds().getLocation().getCopy();

		// Both points are moved to absolute coordinates so they can be compared with the head
		// bottom, which is translated the same way below.
		lifeline.translateToAbsolute(lifelineAbsLeft);
		lifeline.translateToAbsolute(cursorPos);

		// don't allow cursor dragging over its head
		Point headBorderBottom = lifeline.getHeadFigure().getBounds()
			.getBottom().getCopy();
		lifeline.getHeadFigure().translateToAbsolute(headBorderBottom);
		// The cursor is held at least DELTA below the head border, so the handle never sits over
		// the head.
		headBorderBottom.y += MapMode
			.LPtoDP(LayoutHelper.DELTA);
		if (cursorPos.y < headBorderBottom.y)
			cursorPos.y = headBorderBottom.y;

		// find the direction in which to place the resize figure
		boolean east = cursorPos.x > lifelineAbsLeft.x + MapMode.LPtoDP(lifeline
			.getBounds().width / 2);
		// The handle sits on the stem's centre line: on its east side it starts at the centre, on
		// its west side it ends there.
		if (east)
			cursorPos.x = lifelineAbsLeft.x + MapMode.LPtoDP(lifeline
				.getBounds().width / 2);
		else
			cursorPos.x = lifelineAbsLeft.x + MapMode.LPtoDP(lifeline
				.getBounds().width / 2)
				- targetArg.getBounds().width;
		// Centres the handle vertically on the cursor.
		cursorPos.y -= targetArg.getBounds().height / 2;

		// The absolute point is turned back into the handle's own coordinate frame before it is
		// applied.
		targetArg.translateToRelative(cursorPos);
		targetArg.setLocation(cursorPos);
	}

}
