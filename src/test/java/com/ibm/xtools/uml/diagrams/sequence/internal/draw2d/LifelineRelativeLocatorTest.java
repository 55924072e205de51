/*
 * Checks where LifelineRelativeLocator puts a 10×10 handle on lifeline bounds (0, 40, 100, 200) at
 * fractions 1.0 and 0.5: the point is (100, 140), and centring the handle there gives (95, 135).
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import static org.junit.Assert.assertEquals;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.junit.Test;

public class LifelineRelativeLocatorTest {

	@Test
	public void handleSitsAtTheGivenFractionOfTheHeight() {
		LifelineFigure lifeline = new LifelineFigure();
		lifeline.setBounds(new Rectangle(0, 40, 100, 200));
		Figure handle = new Figure();
		handle.setPreferredSize(new Dimension(10, 10));
		new LifelineRelativeLocator(lifeline, 1.0, 0.5).relocate(handle);
		assertEquals(new Rectangle(95, 135, 10, 10), handle.getBounds());
	}
}
