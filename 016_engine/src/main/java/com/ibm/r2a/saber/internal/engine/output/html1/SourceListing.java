package com.ibm.r2a.saber.internal.engine.output.html1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes each Java source file as an HTML page with numbered, anchored lines
 * (<code>#L12</code>), keeping the package folders.
 */
public class SourceListing {

	/**
	 * Writes the listings.
	 * @param args the report folder, then the source folders
	 */
	public static void main(String[] args) {
		// With only a report folder given, nothing is written.
		if (args.length < 1) {
			System.err.println("Usage: SourceListing <report folder> <source folder>..."); //$NON-NLS-1$
			return;
		}
		File report = new File(args[0]);
		for (int i = 1; i < args.length; i++)
			list(new File(args[i]), report);
	}

	private static void list(File dir, File out) {
		File[] files = dir.listFiles();
		// listFiles gives null for a file or an unreadable folder; it is skipped.
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory())
				list(files[i], new File(out, files[i].getName()));
			else if (files[i].getName().endsWith(".java")) { //$NON-NLS-1$
				try {
					// "A.java" becomes "A.java.html".
					write(files[i], new File(out, files[i].getName() + ".html")); //$NON-NLS-1$
				}
				catch (IOException e) {
					System.err.println(files[i] + ": " + e); //$NON-NLS-1$
				}
			}
		}
	}

	private static void write(File source, File html) throws IOException {
		html.getParentFile().mkdirs();
		BufferedReader in = new BufferedReader(new FileReader(source));
		PrintWriter out = new PrintWriter(new FileWriter(html));
		try {
			out.println("<html><head><title>" + escape(source.getName()) + "</title></head><body><pre>"); //$NON-NLS-1$ //$NON-NLS-2$
			int n = 0;
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				// Numbering starts at 1, so anchor L1 is the first line.
				n++;
				out.println("<a name=\"L" + n + "\">" + n + "</a>\t" + escape(line)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			out.println("</pre></body></html>"); //$NON-NLS-1$
		}
		finally {
			in.close();
			out.close();
		}
	}

	private static String escape(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Quotes are left as they are; only markup characters matter inside pre text.
			if (c == '<')
				sb.append("&lt;"); //$NON-NLS-1$
			else if (c == '>')
				sb.append("&gt;"); //$NON-NLS-1$
			else if (c == '&')
				sb.append("&amp;"); //$NON-NLS-1$
			else
				sb.append(c);
		}
		return sb.toString();
	}
}
