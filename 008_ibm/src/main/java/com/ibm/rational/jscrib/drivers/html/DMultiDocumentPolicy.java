package com.ibm.rational.jscrib.drivers.html;

import com.ibm.rational.jscrib.core.DDocument;

/**
 * How {@link DHtmlWriter} writes a report made of several documents: the
 * directory of the files, their extension, the index document and the
 * directories of the images and charts.
 */
public class DMultiDocumentPolicy {

	private final DHtmlWriter writer;
	private String baseDirectoryPath;
	private String imageDirectoryName;
	private String graphicDirectoryName;
	/**
	 * The extension is stored without a leading dot because the writer adds it, so "htm" gives
	 * "index.htm".
	 */
	private String fileExtension = "html";
	private DDocument indexDocument;

	/**
	 * @param writer the writer that follows this policy
	 * @param baseDirectoryPath the directory of the files
	 * @param imageDirectoryName the directory of the images, or null
	 */
	public DMultiDocumentPolicy(DHtmlWriter writer, String baseDirectoryPath, String imageDirectoryName) {
		this.writer = writer;
		this.baseDirectoryPath = baseDirectoryPath;
		this.imageDirectoryName = imageDirectoryName;
	}

	public DHtmlWriter getWriter() {
		return writer;
	}

	public String getBaseDirectoryPath() {
		return baseDirectoryPath;
	}

	public void setBaseDirectoryPath(String path) {
		baseDirectoryPath = path;
	}

	public String getImageDirectoryName() {
		return imageDirectoryName;
	}

	public void setImageDirectoryName(String name) {
		imageDirectoryName = name;
	}

	public String getGraphicDirectoryName() {
		return graphicDirectoryName;
	}

	public void setGraphicDirectoryName(String name) {
		graphicDirectoryName = name;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String extension) {
		fileExtension = extension;
	}

	public DDocument getIndexDocument() {
		return indexDocument;
	}

	/**
	 * The writer matches this document by identity, and names it "index" only when it has no tag
	 * of its own.
	 */
	public void setIndexDocument(DDocument document) {
		indexDocument = document;
	}
}
