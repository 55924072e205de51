/*
 * Recursively renames every .xml file under the given directory to its parent directory's name
 * followed by a counter. It prints each subdirectory's absolute path before descending into it.
 */
import java.io.File;

public class RenameRules {

	public static void main(String[] args) {
		assertArgs(args);
		renameRules(new File(args[0]));
	}

	private static void assertArgs(String[] args) {
		if (args.length<1) {
			System.out.println("USAGE: RenameRules <rootdir>");
			System.exit(0);
		}
	}

	private static void renameRules(File dir){
		// The counter is local to each call, so numbering restarts at 0 in every directory, e.g.
		// rules/a.xml and rules/b.xml become rules0.xml and rules1.xml in listing order.
		int i= 0;
		File[] files = dir.listFiles();
		for (int j = 0; j < files.length; j++) {
			if (files[j].isDirectory()) {
				System.out.println(files[j].getAbsolutePath());
				renameRules(files[j]);
			}
			else {
				if (files[j].getName().endsWith(".xml")) {
					files[j].renameTo(getNewFile(files[j], i));
					// Only .xml files advance the counter.
					i++;
				}
			}
		}
	}

	/**
	 * Builds the new name for a rule file: the parent directory name followed by the given index.
	 */
	private static File getNewFile(File file, int i) {
		File parent = file.getParentFile();
		return new File(parent, parent.getName() + i +".xml");
	}

}
