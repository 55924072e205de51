/*
 * Opens a requirements project through the data-access layer, creates requirements with commands,
 * traces them and reopens the project to check what was kept. Before each test a project with one
 * requirement type using the prefix UC, one package and one user is saved to a fresh temporary
 * file. After each test the project is closed if open and the file deleted. Tests open the file
 * through open() and create requirements through create(), which fails the test unless the
 * command's status is OK.
 */
package com.ibm.xtools.reqpro.dataaccess.internal.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.reqpro.core.internal.commands.RpCommandFactory;
import com.ibm.xtools.reqpro.core.internal.commands.set.SetRequirementNameCommand;
import com.ibm.xtools.reqpro.core.internal.commands.set.SetTraceabilityCommand;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpLoginRequiredException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.impl.RpFactory;

/**
 * Opens a requirements project through the data-access layer, creates and traces requirements,
 * and reopens the project to see them kept.
 */
public class RequirementsProjectTest {

	private File file;

	private RpProject project;

	@Before
	public void createProjectFile() throws Exception {
		file = File.createTempFile("requirements", ".rpx");
		RpProject created = RpFactory.createProject("Bank");
		RpFactory.createReqType(created, "Use Case", "UC");
		RpFactory.createPackage(created, null, "Use Cases");
		created.getUsers().add("alice");
		created.setPath(file.getAbsolutePath());
		RpApplicationUtil.saveProject(created);
	}

	@After
	public void closeProject() throws Exception {
		if (project != null) {
			RpApplicationUtil.closeProject(project, false);
		}
		file.delete();
	}

	private RpProject open() throws Exception {
		// The login returns an id that openProjectByID turns into the open project.
		String id = RpApplicationUtil.loginProject(file.getAbsolutePath(), "", "alice", true);
		return RpApplicationUtil.openProjectByID(id, null);
	}

	private RpRequirement create(RpPackage pkg, String name) throws Exception {
		ICommand command = RpCommandFactory.getCreateRequirementCommand(pkg, null, name, name + " text", "UC");
		command.execute(null);
		assertTrue(command.getCommandResult().getStatus().isOK());
		// The command's return value is a list whose first element is the new requirement.
		return (RpRequirement) ((List) command.getCommandResult().getReturnValue()).get(0);
	}

	@Test
	public void createTraceSaveAndReopen() throws Exception {
		project = open();
		// While open, the project can be looked up by its file path; after closeProject the lookup
		// gives null.
		assertSame(project, RpApplicationUtil.lookupOpenProjects(file.getAbsolutePath()));
		RpPackage pkg = (RpPackage) project.getPackages().get(0);
		RpRequirement login = create(pkg, "Log in");
		RpRequirement pay = create(pkg, "Pay bill");
		assertEquals("UC1", login.getTag());
		// Tags are the type prefix plus a running number in creation order, and the display text
		// is tag, colon and name.
		assertEquals("UC2: Pay bill", NamedElementUtil.getDisplayText(pay));

		ICommand trace = new SetTraceabilityCommand(pay, login, true);
		trace.execute(null);
		assertTrue(trace.getCommandResult().getStatus().isOK());
		// true makes pay trace to login, so login has pay as its trace from.
		assertEquals(login, RpRequirementUtil.getTracesTo(pay).get(0));
		assertEquals(pay, RpRequirementUtil.getTracesFrom(login).get(0));

		// the same trace twice is refused
		ICommand again = new SetTraceabilityCommand(login, pay, false);
		again.execute(null);
		// With false the arguments name the pair the other way round, login from pay, which is the
		// trace already made, so the command ends with ERROR status.
		assertEquals(IStatus.ERROR, again.getCommandResult().getStatus().getSeverity());

		RpApplicationUtil.closeProject(project, false);
		assertNull(RpApplicationUtil.lookupOpenProjects(file.getAbsolutePath()));
		project = open();

		assertEquals(2, project.getRequirementMap().size());
		RpPackage reopenedPkg = (RpPackage) project.getPackages().get(0);
		assertEquals(2, reopenedPkg.getRequirements().size());
		RpRequirement reopenedPay = (RpRequirement) reopenedPkg.getRequirements().get(1);
		assertEquals("Pay bill", reopenedPay.getName());
		assertEquals("Pay bill text", reopenedPay.getText());
		List to = RpRequirementUtil.getTracesTo(reopenedPay);
		assertEquals(1, to.size());
		assertEquals("UC1", ((RpRequirement) to.get(0)).getTag());
		// Numbering carries over the reload: after UC1 and UC2 the next tag is UC3.
		assertEquals("UC3", create(reopenedPkg, "Log out").getTag());
	}

	@Test
	public void undoTakesTraceBack() throws Exception {
		project = open();
		RpPackage pkg = (RpPackage) project.getPackages().get(0);
		RpRequirement a = create(pkg, "A");
		RpRequirement b = create(pkg, "B");
		ICommand trace = new SetTraceabilityCommand(a, b, true);
		trace.execute(null);
		trace.undo();
		assertFalse(RpRequirementUtil.hasToTraces(a));
		// Undo leaves no trace on a and no relationship in the project.
		assertTrue(project.getRelationships().isEmpty());
	}

	@Test
	public void unknownUserMustLogIn() throws Exception {
		try {
			RpApplicationUtil.loginProject(file.getAbsolutePath(), "", "bob", true);
			fail();
		} catch (RpLoginRequiredException e) {
			// An unknown user is refused with a login-required exception that does not ask for a
			// password.
			assertFalse(e.isPasswdRequired());
		}
		assertEquals("alice", RpApplicationUtil.getProjectUsers(file.getAbsolutePath()).get(0));
	}

	@Test
	public void changesNotifyWithFeatureIds() throws Exception {
		project = open();
		final List notes = new ArrayList();
		project.eAdapters().add(new EContentAdapter() {
			public void notifyChanged(Notification notification) {
				// EContentAdapter's own notifyChanged attaches the adapter to newly added
				// contents, so later changes on the new requirement reach this list too.
				super.notifyChanged(notification);
				notes.add(notification);
			}
		});
		RpRequirement req = create((RpPackage) project.getPackages().get(0), "Old");
		Notification added = null;
		for (int i = 0; i < notes.size(); i++) {
			Notification n = (Notification) notes.get(i);
			if (n.getNotifier() == project && n.getEventType() == Notification.ADD
				&& n.getFeatureID(RpProject.class) == 16) {
				added = n;
			}
		}
		// The last ADD on the project with feature id 16 carries a map entry whose value is the
		// requirement just created.
		assertSame(req, ((Map.Entry) added.getNewValue()).getValue());
		notes.clear();
		new SetRequirementNameCommand(req, "New").execute(null);
		Notification renamed = (Notification) notes.get(0);
		assertSame(req, renamed.getNotifier());
		// The first notification after clear comes from the renamed requirement itself, with
		// feature id 0.
		assertEquals(0, renamed.getFeatureID(RpRequirement.class));
	}
}
