package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.query.internal.statements.QueryResultSet;
import com.ibm.xtools.emf.query.ocl.IOclQueryHelper;
import com.ibm.xtools.emf.query.ocl.internal.OclQueryHelper;
import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.Method;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Serializer;
import org.apache.xml.serialize.SerializerFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource.XMLInfo;
import org.eclipse.emf.ecore.xmi.XMLResource.XMLMap;
import org.eclipse.uml2.UML2Package;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Utility class used to support of the publishing processing.
 */
public class PublishUtil {
	
	/**
	 * This method calculates the approiate xml tag to use for the supplied element
	 * If the XML map declares the element's class as an element, the qualified type is used.
	 * Otherwise the containing eStructuralFeature is used as the xml tag, however, if the element
	 * is a root element the qualified type is used as the tag.
	 */
	public static String getXMLTag(EObject element, XMLHelper xmlHelper){
		String xmlTag = null;
		XMLMap map = xmlHelper.getXMLMap();
		// With no map or no info for the class, the tag falls back to the containment feature.
		XMLInfo info = (map == null ? null : map.getInfo(element.eClass()));
		if (info != null && info.getXMLRepresentation() == XMLInfo.ELEMENT){
			xmlTag = xmlHelper.getQName(element.eClass());
		} else {
			EStructuralFeature containingFeature = element.eContainmentFeature();
			if(containingFeature != null){
				xmlTag = xmlHelper.getQName(containingFeature);
			} else {
				// A root element has no containment feature, so its class name is used as the tag.
				xmlTag = xmlHelper.getQName(element.eClass());
			}
		}
		return xmlTag;
	}	
	
	
    /**
     * Given a string as input return the set of strings delimited by a given character
     * 
     * @param string containing the set of substrings
     * @param separator delimiter
     * @return Set of substrings
     */
	public static Set getSubstrings(String string, char separator) {
		
    	Set     set = new HashSet();
    	int     nStart = 0;
    	int     nFound = string.indexOf(separator);

    	// Empty or blank pieces are skipped, so "a,,b ," with ',' gives {"a","b"}, and duplicates
    	// collapse into the set.
    	while (-1 != nFound) {
        	if (nFound - nStart > 0) {
        		String	nature = string.substring(nStart, nFound).trim();
        		if(nature.length() != 0)
        			set.add(nature);
        	}
        	nStart = nFound + 1; nFound = -1;
        	// A separator at the very end leaves nFound at -1 and ends the loop without searching
        	// past the end.
        	if (nStart < string.length()) { nFound = string.indexOf(separator, nStart); }
        }
        if (nStart < string.length()) { 
        	String substring = string.substring(nStart).trim();
        	if(substring.length() != 0)
        		set.add(substring);
        }
        return set;
	}
	
	
    /** 
     * Retrieves the nature ids of the project containing the eObject's resource. Also stores
     * the lower-cased file extension of that resource's file in file_ext[0].
     * @param elem the objects whose nature we want.
     * @param file_ext receives the file ext of the file of which the nature is being extractd.
     * @return the nature ids, or null if they cannot be determined.
     */
	public static String[] getNaturesAndExt(EObject elem, String[] file_ext){
		String path_str = ResourceUtil.getFilePath(elem.eResource());
		if(path_str == null || "".equals(path_str)) //$NON-NLS-1$
			return null;
		IPath path = new Path(path_str);
		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = workspace.getFileForLocation(path);
		// bail if we can't figure out the file in which this model resides
		if(file == null)
			return null;
		IProject project = file.getProject();
		// bail if we can't figure out the project in which this model resides
		if(project == null)
			return null;
		try {
			IProjectDescription description = project.getDescription( );
			// Set before the natures are read; if getDescription throws, file_ext[0] stays
			// unchanged. file_ext must have length at least 1.
			file_ext[0] = file.getFileExtension().toLowerCase();
			return description.getNatureIds( );
		} catch (Exception e) {
			Trace.catching(PublishCorePlugin.getInstance(),
							PublishDebugOptions.EXCEPTIONS_CATCHING, PublishUtil.class, e.getMessage(), e);
			String [] args = {path_str};
			PublishCorePlugin.logException("Publisher_ERROR_natureAnalysisFailure", args, PublishStatusCodes.GET_NATURE_FAILURE, e); //$NON-NLS-1$
			return null;
		}
	}
	

    /**
     * Creates the specified directory. If it already exists nothing happens.
     * @param dir  the directory to create.
     */
	public static void createDir(String dir){
        File dest_dir = new File(dir);
        
        if(!dest_dir.exists()){
        	try {
				// mkdir makes only the last part of the path, so the parent directory must already
				// exist; its false result is ignored.
				dest_dir.mkdir();
			} catch (Exception e) {
				Trace.catching(PublishCorePlugin.getInstance(),
						PublishDebugOptions.EXCEPTIONS_CATCHING, PublishUtil.class, e.getMessage(), e);
				String [] args = {dir};
				PublishCorePlugin.logException("Publisher_ERROR_folderCreationFailure", args, PublishStatusCodes.FOLDER_CREATION_FAILURE, e); //$NON-NLS-1$
			}
        }
	}

	
	/**
	 * Executes the supplied ocl query on the root object. If no query is given,
	 * the result holds only the root object.
	 * @param oclStr the ocl query
	 * @param oclSelfStr name of the UML2 classifier used as the type of self
	 * @param rootObj EObject to execute the ocl query
	 * @return Set of query results
	 */
	public static Set executePublishOcl(String oclStr, String oclSelfStr, EObject rootObj) {
		
		if(oclStr == null || oclStr.trim().length() == 0){
			Set tmp = new HashSet();
			tmp.add(rootObj);
			return tmp;
		}
		
		// oclSelfStr must name a UML2 classifier; the cast assumes that classifier is an EClass.
		EClass oclSelfType = (EClass)UML2Package.eINSTANCE.getEClassifier(oclSelfStr);
		
		IOclQueryHelper oclQueryHelper = new OclQueryHelper();

		Set resultSet = null;
		try {
			resultSet = oclQueryHelper.executeQueryUsingOclFilter(rootObj, oclSelfType, oclStr, new NullProgressMonitor());
		} catch (Exception e) {
			Trace.catching(PublishCorePlugin.getInstance(),
					PublishDebugOptions.EXCEPTIONS_CATCHING, PublishUtil.class, e.getMessage(), e);
			String [] args = {oclStr};
			PublishCorePlugin.logException("Publisher_ERROR_oclQueryFailure", args, PublishStatusCodes.OCL_QUERY_FAILURE, e); //$NON-NLS-1$
		}
		
		// A failed query may report its error inside the result set, not by throwing, so it is
		// rethrown here.
		if(resultSet instanceof QueryResultSet){
			Exception e = ((QueryResultSet)resultSet).getException();
			if(e != null)
				PublishRuntimeException.throwWrappedException(e);
		}
		
		// Null when the query threw, because that error is only logged.
		return resultSet;
	}


	/** create an empty document 
	 * 
	 * @return instance of document
	 * @throws ParserConfigurationException
	 */
	public static Document createEmptyDoc() throws ParserConfigurationException{
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed so namespaced elements and attributes are built correctly.
		docBuilderFactory.setNamespaceAware(true);
		DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		return docBuilder.newDocument();
	}

	
	/**
	 * Records the supplied document as an xml file to the specified path
	 * @param doc document to save
	 * @param file_path path used to save the document
	 * @throws IOException
	 */
	public static void saveDocument(Document doc, String file_path) throws IOException {
		
		Element rootElement = doc.getDocumentElement();
		// An empty document writes no file at all, and any file already at the path stays as it
		// was.
		if(rootElement == null)
			return;
		
		SerializerFactory serFactory = SerializerFactory.getSerializerFactory(Method.XML);
		FileOutputStream out  = new FileOutputStream(file_path);
		try {
			Serializer serializer = serFactory.makeSerializer (out, new OutputFormat());
			serializer.asDOMSerializer().serialize(rootElement);
		} finally {
			// Closed in finally so a serialization failure does not leak the file handle.
			out.close();
		}
	}
	
	
	public static Document loadDocument(String xmlSource) { 
		// Null when the file cannot be opened or parsed; the error is logged, not thrown.
		Document result = null;
		
		try {
			FileInputStream stream = new FileInputStream(xmlSource);
			InputSource src = new InputSource(stream);
			DocumentBuilderFactory theFactory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities
			theFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			// Turning off external entities and external DTD loading stops parsing from reading
			// other files or network resources named in the document.
			theFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			theFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			DocumentBuilder theBuilder = theFactory.newDocumentBuilder();
			result = theBuilder.parse(src);
			stream.close();
			stream = null;
		} catch (Exception e) {
			Trace.catching(PublishCorePlugin.getInstance(),
					PublishDebugOptions.EXCEPTIONS_CATCHING, PublishUtil.class, e.getMessage(), e);
			String [] args = {xmlSource};
			PublishCorePlugin.logException("Publisher_ERROR_xmlLoadFailure", args, PublishStatusCodes.LOAD_XML_FAILURE, e); //$NON-NLS-1$
		}
		return result; 
	} 
	
	
    /**
     * Returns true if we have write access to the specified file or directory;
     * returns false otherwise.
	 * 
	 * @param  outputPath  The path to check.
     * @return boolean value true if we have write access.
     */
	public static boolean canWrite(String outputPath){
		boolean bRet = false;
		
		try{
			File pTemp = new File(outputPath);
			if(pTemp.exists()){
				if(pTemp.isDirectory()){
					
					// Create a temporary file in the specified folder, then delete the file
					// If an exception was not thrown, we have write access.

					File T = File.createTempFile("zyxw", "zyxw", pTemp);  //$NON-NLS-1$//$NON-NLS-2$
					// Making a real file is the only sure way to test a directory, since canWrite
					// on a directory does not prove files can be created in it.
					T.delete();
					bRet = true;
				}
				else {
					// Opened in append mode so the test does not truncate the file.
					FileOutputStream fp = new FileOutputStream(outputPath, true);
					fp.close();
					bRet = true;
				}
			}
			
		} catch( IOException e )	{
			bRet = false;
		} catch( Exception e ){
			bRet = false;
		}
		
		// A path that does not exist always gives false, even if it could be created.
		return bRet;
	}
}
