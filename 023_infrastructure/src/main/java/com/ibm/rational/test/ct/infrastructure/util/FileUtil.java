package com.ibm.rational.test.ct.infrastructure.util;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * An utility class gathering methods concerning file manipulation
 */
public class FileUtil {
	/**
	 * Execute a file copy
	 * @param src the source file
	 * @param dest the destination file
	 * @throws CoreException
	 */
	public static void copyFile(File src, File dest) throws CoreException{
		
		FileInputStream in = null;
		FileOutputStream out = null;
		
		// Any failure while opening, reading or writing is rethrown through Log.throwException as
		// a CoreException. dest is created or overwritten.
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dest);
  
			// create a 1kb buffer and loop to extract the data from the
			// source and put it to the destination
			byte[] buf = new byte[1024];
			int len;
			// Only len bytes are written each pass, because the last read may fill just part of
			// the buffer.
			while ((len = in.read(buf)) != -1) {
			    out.write(buf, 0, len);
			}
		} catch (Exception e) {
			Log.throwException(InfrastructurePlugin.getDefault(), "file copy failed", e);
		} finally {
			// If in.close() throws, out.close() is skipped. A close error raised here replaces any
			// exception from the copy.
			try {
				// close data streams
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
				Log.throwException(InfrastructurePlugin.getDefault(), "file copy failed : unable to close files", e);
			}
		}
	}
	
	/**
	 * filePath is relative to the project. The refresh runs with no progress monitor, and any
	 * failure is wrapped and rethrown through the log.
	 */
	public static void refreshLocal(IProject project, String filePath) throws CoreException{
		// get the file
		IFile newFile = project.getFile(filePath);
		
		try {
			newFile.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			Log.throwException(InfrastructurePlugin.getDefault(), "refresh local failed", e);
		}
	}
	
	/**
	 * Same as the project version, but filePath is relative to the folder.
	 */
	public static void refreshLocal(IFolder folder, String filePath) throws CoreException{
		// get the file
		IFile newFile = folder.getFile(filePath);
		
		try {
			newFile.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			Log.throwException(InfrastructurePlugin.getDefault(), "refresh local failed", e);
		}
	}
	
}
