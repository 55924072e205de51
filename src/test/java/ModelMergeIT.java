import static com.ibm.xtools.ide.library.PlatformBoot.bundle;
import static com.ibm.xtools.ide.library.PlatformBoot.call;
import static com.ibm.xtools.ide.library.PlatformBoot.fork;
import static com.ibm.xtools.ide.library.PlatformBoot.read;
import static com.ibm.xtools.ide.library.PlatformBoot.start;
import static com.ibm.xtools.ide.library.PlatformBoot.stop;
import static com.ibm.xtools.ide.library.PlatformBoot.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Three-way merges of a small model on the platform that the build assembles under target/eclipse, as the
 * README shows: the merge manager that the plug-ins declare for the file, with the compare/merge engine that
 * they declare for its content type. One side renames a class and the other adds an attribute: the merge
 * completes and is saved; both sides rename the class: the one conflict is reported and nothing is saved.
 */
public class ModelMergeIT {

	/**
	 * Merges args[2] (older) and args[3] (newer) from their ancestor args[1] into args[4], with the workspace
	 * args[0], resolving what resolves without asking, and prints the manager, the status, the differences and
	 * the conflicts. Run in its own process, since the platform boots once a process.
	 */
	public static void main(String[] args) throws Exception {
		BundleContext context = start(new File(args[0]), null);
		try {
			Bundle plugin = bundle(context, "com.ibm.xtools.comparemerge.emf.model");
			// The manager is chosen by the newer file's name only, e.g. ".../newer/shop.xmi" gives
			// "shop.xmi"; the directories play no part.
			String fileType = new File(args[3]).getName();
			Object manager = call(call(plugin.loadClass("com.ibm.xtools.comparemerge.ui.internal.services.MergeManagerService"),
					"getInstance", new Object[0]), "createMergeManager", new Object[] { fileType });
			System.out.println("merge manager: " + manager.getClass().getName());
			// inputs[0..3] are args[1..4] in order (ancestor, older, newer, merged), and
			// MergeSessionInfo takes them in that order.
			Object[] inputs = new Object[4];
			for (int i = 0; i < inputs.length; i++)
				inputs[i] = plugin.loadClass("com.ibm.xtools.comparemerge.core.internal.utils.DefaultInputOutputDescriptor")
						.getConstructors()[0].newInstance(new Object[] { "String FilePath",
								new File(args[i + 1]).getAbsolutePath(), args[i + 1], args[i + 1], null });
			Object info = plugin.loadClass("com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo")
					.getConstructors()[0].newInstance(new Object[] { inputs[0], inputs[1], inputs[2], inputs[3], fileType,
							null, Boolean.TRUE, Boolean.TRUE });
			// Loaded from the platform's own bundle so that its class is the one the manager's run
			// method takes, not one from the test's class path.
			Object monitor = bundle(context, "org.eclipse.equinox.common").loadClass(
					"org.eclipse.core.runtime.NullProgressMonitor").getConstructor().newInstance();
			call(manager, "run", new Object[] { info, monitor });
			System.out.println("status: " + call(manager, "getStatus", new Object[0]) + " "
					+ call(manager, "getMergeDescription", new Object[0]));
			Object session = call(manager, "getSession", new Object[0]);
			// a merge that failed (a file that cannot be read) has no session: its status says why
			Object[] contributors = session == null ? new Object[0]
					: (Object[]) call(session, "getContributors", new Object[0]);
			for (int i = 0; i < contributors.length; i++) {
				List deltas = (List) call(session, "getDeltas", new Object[] { contributors[i] });
				for (Iterator d = deltas.iterator(); d.hasNext();) {
					Object delta = d.next();
					// Contributor 0 is labelled older and every later one newer; this relies on
					// the session listing the older side first.
					System.out.println("difference (" + (i == 0 ? "older" : "newer") + "): "
							+ call(delta, "getType", new Object[0]) + " "
							+ call(delta, "getAffectedObjectMatchingId", new Object[0]));
				}
			}
			List conflicts = session == null ? Collections.EMPTY_LIST
					: (List) call(session, "getConflicts", new Object[0]);
			for (Iterator c = conflicts.iterator(); c.hasNext();)
				System.out.println("conflict: " + call(c.next(), "getType", new Object[0]));
			// The merged directory starts empty, so the file exists only if the merge saved it.
			System.out.println(new File(args[4]).isFile() ? "saved " + args[4] : "not saved");
		} finally {
			stop();
		}
	}

	/** A model file: the package shop with the given classes. */
	private static void model(File file, String classes) throws Exception {
		write(file, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ecore:EPackage xmi:version=\"2.0\""
				+ " xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:ecore=\"http://www.eclipse.org/emf/2002/Ecore\" xmi:id=\"shop\" name=\"shop\" nsURI=\"shop\""
				+ " nsPrefix=\"shop\">\n" + classes + "</ecore:EPackage>\n");
	}

	/** Merges in a child process: the output of main. */
	private static String merge(String older, String newer) throws Exception {
		// A fresh directory per call, so a merged file left by an earlier run cannot make "saved"
		// show up.
		File dir = Files.createTempDirectory(new File("target").toPath(), "merge").toFile().getAbsoluteFile();
		// Both sides keep xmi:id "item", so their changes to the class are matched to the same
		// ancestor element.
		model(new File(dir, "ancestor/shop.xmi"), "<eClassifiers xsi:type=\"ecore:EClass\" xmi:id=\"item\" name=\"Item\"/>\n");
		model(new File(dir, "older/shop.xmi"), older);
		model(new File(dir, "newer/shop.xmi"), newer);
		new File(dir, "merged").mkdirs();
		File log = new File(dir, "merge.log");
		// The order must match main's args[0..4]; the workspace directory "ws" is not made here.
		int exit = fork(ModelMergeIT.class, new String[] { new File(dir, "ws").getPath(),
				new File(dir, "ancestor/shop.xmi").getPath(), new File(dir, "older/shop.xmi").getPath(),
				new File(dir, "newer/shop.xmi").getPath(), new File(dir, "merged/shop.xmi").getPath() }, log);
		String output = read(log);
		// The log is the failure message; conflicts still end with exit 0, since main prints them
		// and returns.
		assertEquals(output, 0, exit);
		File merged = new File(dir, "merged/shop.xmi");
		// The merged model is appended so the tests can look for the new names in it.
		return merged.isFile() ? output + read(merged) : output;
	}

	@Test
	public void aRenameAndAnAddedAttributeMerge() throws Exception {
		String output = merge("<eClassifiers xsi:type=\"ecore:EClass\" xmi:id=\"item\" name=\"Article\"/>\n",
				"<eClassifiers xsi:type=\"ecore:EClass\" xmi:id=\"item\" name=\"Item\">\n"
						+ "<eStructuralFeatures xsi:type=\"ecore:EAttribute\" xmi:id=\"price\" name=\"price\"/>\n"
						+ "</eClassifiers>\n");
		assertTrue(output, output.indexOf("merge manager: com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeManager") >= 0);
		assertTrue(output, output.indexOf("status: COMPLETED") >= 0);
		assertTrue(output, output.indexOf("conflict:") < 0);
		assertTrue(output, output.indexOf("saved ") >= 0);
		// "> 0" holds for a found name, since the output always starts with "merge manager:".
		assertTrue(output, output.indexOf("name=\"Article\"") > 0 && output.indexOf("name=\"price\"") > 0);
	}

	@Test
	public void bothSidesRenamingTheClassIsTheOneConflict() throws Exception {
		String output = merge("<eClassifiers xsi:type=\"ecore:EClass\" xmi:id=\"item\" name=\"Article\"/>\n",
				"<eClassifiers xsi:type=\"ecore:EClass\" xmi:id=\"item\" name=\"Product\"/>\n");
		assertTrue(output, output.indexOf("status: UNRESOLVED_CONFLICTS") >= 0);
		// First and last index agree on one "conflict:" line, but also on none (both -1); the next
		// assertion rules that out.
		assertEquals(output, output.indexOf("conflict:"), output.lastIndexOf("conflict:"));
		assertTrue(output, output.indexOf("conflict: ChangeChangeConflict") >= 0);
		assertTrue(output, output.indexOf("not saved") >= 0);
	}
}
