/*
 * Lays out two lifelines of a sequence diagram with InteractionLayoutProvider and checks the
 * positions it asks for. The model, the interaction, its diagram and one shape view per lifeline
 * are made inside a single write of a fresh editing domain. LifelineEditParts are then built on
 * those views and linked to each other as next and previous. The first figure is given bounds 1000
 * wide at x 0. layoutEditParts answers with a CompoundCommand whose children, taken in the order
 * of the parts, are EtoolsProxyCommands around SetPropertyCommands. Their new values are 0 for the
 * first lifeline and 1000 + LIFLINE_DELTA for the second, so the second starts one delta right of
 * the first's right edge.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.providers;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.junit.Test;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LayoutHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;

public class InteractionLayoutProviderTest {

	@Test
	public void arrangingLifelinesPlacesEachRightOfThePreviousOne() {
		MEditingDomain domain = MEditingDomain.createNewDomain();
		final Model model = (Model) ResourceUtil.getFirstRoot(domain.createResource(
			"memory:/seq.uml2", UML2Package.eINSTANCE.getModel(), MEditingDomain.OPTION_URI)); //$NON-NLS-1$
		// Filled inside the write's anonymous run, which can only reach final locals.
		final IShapeView[] views = new IShapeView[2];
		domain.runAsWrite(new MRunnable() {

			public Object run() {
				Interaction interaction = (Interaction) model.createOwnedMember(UML2Package.eINSTANCE
					.getInteraction());
				IDiagramView diagram = ViewService.getInstance().createDiagramView(
					new EObjectAdapter(interaction), "Sequence"); //$NON-NLS-1$
				for (int i = 0; i < views.length; i++)
					views[i] = (IShapeView) ViewService.getInstance().createNodeView(
						new EObjectAdapter(interaction.createLifeline()), diagram, "", -1); //$NON-NLS-1$
				return null;
			}
		});
		LifelineEditPart first = new LifelineEditPart(views[0]);
		LifelineEditPart second = new LifelineEditPart(views[1]);
		first.setNextLifeline(second);
		second.setPreviousLifeline(first);
		first.getFigure().setBounds(new Rectangle(0, 0, 1000, 5000));
		List commands = ((CompoundCommand) new InteractionLayoutProvider().layoutEditParts(
			Arrays.asList(new Object[] {first, second}), null)).getCommands();
		assertEquals(new Integer(0), newValue(commands.get(0)));
		assertEquals(new Integer(1000 + LayoutHelper.LIFLINE_DELTA), newValue(commands.get(1)));
	}

	private static Object newValue(Object command) {
		return ((SetPropertyCommand) ((EtoolsProxyCommand) command).getICommand()).getNewValue();
	}
}
