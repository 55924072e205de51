/*
 * Strips session-facade, value-object and query doclet tags from the Javadoc of Java source files
 * that back the session facades listed in the data model. execute walks each Session and looks up
 * its SBFModel by bean name in the project's ProjectSBFModel. It gathers that model's own doclet
 * objects, plus those of value-object children and queries that no other model references. Each
 * doclet is mapped to its Java member, and each member's compilation unit is parsed from its
 * shared text file buffer, edited through an ASTRewrite, and committed back. Whether value-object
 * and query tags go is decided tag by tag from the data model's REMOVE_SDO and REMOVE_QUERY flags.
 */
package com.ibm.etools.ejb.sbf.annotations.gen.internal;

import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.QueryModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.SBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelFactory;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;

public class SBFAnnotationRemovalOperation extends WTPOperation {

	/**
	 * Compared exactly with TagElement.getTagName(), so the leading @ is part of each match.
	 */
	public static final String SESSION_FACADE_CLASS = "@ws.sbf.session-facade";
	public static final String VALUE_OBJECT         = "@ws.sdo.value-object";
	public static final String QUERY_OBJECT         = "@ws.sbf.query";
	
	public SBFAnnotationRemovalOperation( SBFAnnotationRemovalOperationDataModel model ) {
		super( model );
	}

	/**
	 * Each Session is handled in turn; a CoreException from one stops the loop, and files already
	 * committed for earlier sessions stay changed.
	 */
	protected void execute( IProgressMonitor monitor ) throws CoreException, InvocationTargetException, InterruptedException {
		SBFAnnotationRemovalOperationDataModel dm = (SBFAnnotationRemovalOperationDataModel)getOperationDataModel();
		
		// Update the session facades and their references 
		List sessionFacades = dm.getSessionFacades();
		int size = sessionFacades.size();
		for ( int i = 0; i < size; i++ ) {
			// The cast relies on the data model's validation, which only accepts Session entries
			// in SESSION_FACADES.
			Session session = (Session)sessionFacades.get( i );
			removeSessionFacadeDocletTags( session, monitor );
		}		
	}
	
	/**
	 * Nothing happens when the project has no SBF model; a session name with no matching SBFModel
	 * yields null, which removeSBFModelAnnotations ignores.
	 */
	protected void removeSessionFacadeDocletTags( Session session, IProgressMonitor monitor ) throws CoreException {
		ProjectSBFModel projectSBFModel = 
			WsSbfModelFactory.eINSTANCE.getModel( ProjectUtilities.getProject( session ) );
		if ( projectSBFModel != null ) {
			SBFModel sbfModel = projectSBFModel.getModelByName( session.getName() );
			removeSBFModelAnnotations( projectSBFModel, sbfModel, monitor );
		}
	}
	
	private void removeSBFModelAnnotations( ProjectSBFModel projectSBFModel, SBFModel sbfModel, IProgressMonitor monitor ) throws CoreException {
		if ( sbfModel != null ) {
			Set docletObjects = getAllDocletObjects( projectSBFModel, sbfModel );
				
			if ( docletObjects != null ) {
				// Get unique set of JavaElements referenced by each doclet
				Iterator i = docletObjects.iterator();
				// Several doclets, for example a type tag and a method tag, can resolve to equal
				// members; the HashSet makes each distinct member's file get processed once here.
				Set uniqueMembers = new HashSet();
				while ( i.hasNext() ) {
					EObject doclet = (EObject)i.next();
					EClass javaClass = 
						AnnotationUtil.INSTANCE.getJavaClassFromDoclet( doclet );
					// Doclets whose Java class is an unresolved EMF proxy are skipped, so no Java
					// element is looked up for them.
					if ( !javaClass.eIsProxy() ) {
						Object member =
							AnnotationUtil.INSTANCE.getJavaElementFromDoclet( doclet );
						uniqueMembers.add( member );
					}
				}
				i = uniqueMembers.iterator();
				while ( i.hasNext() ) {
					processTagsFromDoclet( (IMember)i.next(), monitor );
				}				
			}
		}
	}
	
	/**
	 * getAllDocletObjects always returns a set, empty at worst, and duplicates from the three
	 * sources collapse in the HashSet.
	 */
	private Set getAllDocletObjects( ProjectSBFModel pModel, SBFModel model ) {
		Set sdoModels = new HashSet();
		List docletObjects =
			AnnotationUtil.INSTANCE.getDocletObjects( model );
		if ( docletObjects != null ) {
			sdoModels.addAll( docletObjects );
		}
		getRemovableValueObjectDocletObjects( pModel, model, sdoModels );
		getRemovableQueryDocletObjects( pModel, model, sdoModels );
		return sdoModels;
	}
	
	protected void getRemovableValueObjectDocletObjects( ProjectSBFModel pModel,
	                                                     SBFModel model,
													     Set sdoModels ) {		
		Iterator i = model.getValueObjects().iterator();
		while ( i.hasNext() ) {
			SDOModel sdo = (SDOModel)i.next(); 
			List sdoChildren = sdo.getDeepSDOModelListFlattened();
			
			// For each child SDOModel of the parent
			Iterator j = sdoChildren.iterator();
			while ( j.hasNext() ) {
				SDOModel sdoChild = (SDOModel)j.next();
				// The flattened list is checked against the parent by identity; only other entries
				// are candidates for removal.
				if ( sdoChild == sdo ) {
					continue;
				}
				List models = pModel.getModelsThatReference( sdoChild );
				Iterator k = models.iterator();
				// Removable when no model other than this one references the child.
				boolean removable = true;
				// Example: references [model] keep removable true; [model, other] turn it false at
				// other and stop the loop; an empty reference list leaves it true.
				while ( removable && k.hasNext() ) {
					removable = k.next() == model;
				}
				if ( removable ) {
					List docletObjects =
						 AnnotationUtil.INSTANCE.getDocletObjects( sdoChild );
					if ( docletObjects != null ) {
						sdoModels.addAll( docletObjects );
					}
				}
			}
		}
	}
	
	protected void getRemovableQueryDocletObjects( ProjectSBFModel pModel,
												   SBFModel model,
												   Set docletObjects ) {
		Iterator i = model.getQueries().iterator();
		while ( i.hasNext() ) {
			QueryModel query = (QueryModel)i.next();			
			List models = pModel.getModelsThatReference( query );
			// Only the count is checked, not which model holds the reference: zero or one
			// reference makes the query's doclets removable, two or more keep them.
			if ( models.size() <= 1 ) { // removing the one reference is okay 
				List objects =
					AnnotationUtil.INSTANCE.getDocletObjects( query );
				if ( objects != null ) {
					docletObjects.addAll( objects );			
				}
			}
		}		
	}	
	
	/**
	 * Parses the buffer's current text rather than the saved file, so unsaved editor content is
	 * what gets edited. Only the first top-level type and the methods it declares are examined.
	 */
	protected void processTagsFromDoclet( IMember member, IProgressMonitor monitor )
	throws CoreException {
		if ( member == null ) {
			return;
		} 
		ICompilationUnit compilationUnit = member.getCompilationUnit();
		ITextFileBufferManager manager = FileBuffers.getTextFileBufferManager();
		IPath path = compilationUnit.getPath();
		// Create or update the new text file buffer for the class
		// @see IFileBufferManager
		manager.connect( path, new SubProgressMonitor( monitor, 1 ) );
		try {
			// Get buffer, document
			// @see ITextFileBuffer
			ITextFileBuffer buffer = manager.getTextFileBuffer( path );
			IDocument document = buffer.getDocument();
			
			// Get an AST that can be refactored and then re-applied
			ASTParser astParser = ASTParser.newParser( AST.JLS2 );	
			astParser.setSource( document.get().toCharArray() );
	        CompilationUnit astUnit = (CompilationUnit)astParser.createAST( monitor );	                         
	        AST ast = astUnit.getAST();			
	
	        ASTRewrite rewrite = ASTRewrite.create( ast );
	        
	        // Process the doclet type declaration tag elements
	        TypeDeclaration[] types = 
	        	(TypeDeclaration[])astUnit.types().toArray( new TypeDeclaration[0] );
        	Javadoc typeDeclJavadoc = types[0].getJavadoc();
	        
        	processTypeDeclarationJavadoc( typeDeclJavadoc, rewrite );
        	
        	// Process the doclet method declaration tag elements
	        MethodDeclaration[] methods = types[0].getMethods();
	        for ( int i = 0; i < methods.length; i++ ) {
	        	Javadoc methodDeclJavadoc = methods[i].getJavadoc();
	        	processMethodDeclarationJavadoc( methodDeclJavadoc, document, rewrite ); 
	        }
	        
	        // The removals recorded in the ListRewrites become one TextEdit; it is applied to the
	        // buffer document before commit writes it out, with overwrite set to true.
	        TextEdit edit = rewrite.rewriteAST( document, null );
	        monitor.worked( 1 );	        
	        edit.apply( document );
	        buffer.commit( new SubProgressMonitor( monitor, 1 ), true );	                            
		} catch ( BadLocationException ble ) {
			
		} finally {
			manager.disconnect( path, new SubProgressMonitor( monitor, 1 ) );
		}			

	}
	
	protected void processTypeDeclarationJavadoc( Javadoc javadoc, ASTRewrite rewrite )
	throws CoreException {				      		
		if ( javadoc == null ) {
			return;
		}		
		// Removals go to the ListRewrite and do not change javadoc.tags(), so the iteration below
		// is not disturbed.
		ListRewrite lrw = rewrite.getListRewrite( javadoc, Javadoc.TAGS_PROPERTY );
		Iterator i = javadoc.tags().iterator();
		while ( i.hasNext() ) {
			TagElement tte = (TagElement)i.next();
			processTypeDeclarationJavadocTagElement( tte, lrw );
		}
	}

	protected void processTypeDeclarationJavadocTagElement( TagElement te, ListRewrite rewrite )
	throws CoreException {
		// Remove the session facade tag, and the value object and query tags
		// when the data model asks for it
		SBFAnnotationRemovalOperationDataModel model = 
			(SBFAnnotationRemovalOperationDataModel)getOperationDataModel();
		
		// Tag elements without a name, such as leading description text, give null and match none
		// of the branches.
		String docletTag = te.getTagName();
		// The session-facade tag is removed unconditionally, while value-object and query tags
		// depend on their flags; other tags stay.
		if ( docletTag != null && docletTag.equals( SESSION_FACADE_CLASS ) ) {
			rewrite.remove( te, null );
		} else if ( docletTag != null && docletTag.equals( VALUE_OBJECT ) ) {
			if ( model.getRemoveSDO() ) {
				rewrite.remove( te, null );
			}
		} else if ( docletTag != null && docletTag.equals( QUERY_OBJECT ) ) {
			if ( model.getRemoveQuery() ) {
				rewrite.remove( te, null );
			}
		}
	}

	protected void processMethodDeclarationJavadoc( Javadoc javadoc, IDocument document, ASTRewrite rewrite )
	throws CoreException {				      		
		if ( javadoc == null ) {
			return;
		}
		ListRewrite lrw = rewrite.getListRewrite( javadoc, Javadoc.TAGS_PROPERTY );
		Iterator i = javadoc.tags().iterator();
		while ( i.hasNext() ) {
			TagElement tte = (TagElement)i.next();
			processMethodDeclarationJavadocTagElement( tte, lrw );
		}
	}

	/**
	 * On methods only value-object tags are considered; query and session-facade tags there are
	 * left alone.
	 */
	protected void processMethodDeclarationJavadocTagElement( TagElement te, ListRewrite rewrite )
	throws CoreException {
		SBFAnnotationRemovalOperationDataModel model = 
			(SBFAnnotationRemovalOperationDataModel)getOperationDataModel();
		
		boolean removeSDOs = model.getRemoveSDO();		
		String docletTag = te.getTagName();
		
		if ( docletTag != null && docletTag.equals( VALUE_OBJECT ) ) {
			if ( removeSDOs ) {
				rewrite.remove( te, null );
			}
		}
	}
}
