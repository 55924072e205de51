/*
 * Narrows annotation removal to one entity's use of a session facade. When the data model names
 * both an entity and a session facade, only facade doclets whose Java class matches the entity's
 * EJB class are collected, together with the removable value-object and query doclets. Otherwise
 * the inherited per-facade removal runs. When a removed facade tag has a fragment starting with
 * name, another facade doclet of the same model, with a different class, gets its first match
 * fragment renamed to name in its own file.
 */
package com.ibm.etools.ejb.sbf.annotations.gen.internal;

import com.ibm.etools.ejb.Entity;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass;
import com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.SBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelFactory;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;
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
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;

public class SBFEntityUsageAnnotationRemovalOperation 
extends SBFAnnotationRemovalOperation {

	public SBFEntityUsageAnnotationRemovalOperation( SBFEntityUsageAnnotationRemovalOperationDataModel operationDataModel ) {
		super( operationDataModel );
	}
	
	protected void execute( IProgressMonitor monitor ) throws CoreException, InvocationTargetException, InterruptedException {
		SBFEntityUsageAnnotationRemovalOperationDataModel dm = 
			(SBFEntityUsageAnnotationRemovalOperationDataModel)getOperationDataModel();
		// Disconnect the entity from the session facade match criteria
		Entity entity = dm.getEntity();
		Session session = dm.getSBF();
		// Both the entity and the session must be set; if either is null, removal falls back to
		// every facade in SESSION_FACADES.
		if ( entity != null && session != null ) {
			// Remove references to beans that correspond to this entity
			removeSessionFacadeDocletTags( session, entity.getEjbClass(), monitor );
		} else {
			// Remove the annotations of all selected session facades
			super.execute( monitor );
		}
	}
	
	/**
	 * Overloads rather than overrides the inherited two-argument method, so super.execute still
	 * uses the parent's version.
	 */
	protected void removeSessionFacadeDocletTags( Session session, JavaClass javaClass, IProgressMonitor monitor ) throws CoreException {
		ProjectSBFModel projectSBFModel = 
			WsSbfModelFactory.eINSTANCE.getModel( ProjectUtilities.getProject( session ) );
		if ( projectSBFModel != null ) {
			SBFModel sbfModel = projectSBFModel.getModelByName( session.getName() );
			removeSBFModelAnnotations( projectSBFModel, javaClass, sbfModel, monitor );
		}
	}
	
	private void removeSBFModelAnnotations( ProjectSBFModel projectSBFModel, JavaClass javaClass, SBFModel sbfModel, IProgressMonitor monitor ) throws CoreException {
		if ( sbfModel != null ) {
			Set docletObjects = getAllDocletObjects( projectSBFModel, javaClass, sbfModel );				
			if ( docletObjects != null ) {
				// Process the JavaElements referenced by the doclets
				Iterator i = docletObjects.iterator();
				// Each doclet is processed directly, without first collapsing doclets that resolve
				// to the same member.
				while ( i.hasNext() ) {
					EObject doclet = (EObject)i.next();
					EClass jc = 
						AnnotationUtil.INSTANCE.getJavaClassFromDoclet( doclet );
					if ( !jc.eIsProxy() ) {
						IMember member =
							(IMember)AnnotationUtil.INSTANCE.getJavaElementFromDoclet( doclet );
						processTagsFromDoclet( member, monitor );
					}
				}
			}			
		}
	}

	private Set getAllDocletObjects( ProjectSBFModel pModel,
	                                 JavaClass javaClass,
									 SBFModel model ) {
		Set docletObjects = new HashSet();
		// Facade doclets are filtered by entity class here, whereas the value-object and query
		// passes reuse the inherited reachability rules.
		getRemovableSessionFacadeDocletObjects( pModel, javaClass, model, docletObjects );
		getRemovableValueObjectDocletObjects( pModel, model, docletObjects );
		getRemovableQueryDocletObjects( pModel, model, docletObjects );
		return docletObjects;		
	}
	
	private void getRemovableSessionFacadeDocletObjects( ProjectSBFModel pModel,
			 				                             JavaClass javaClass,
														 SBFModel model,
														 Set docletObjects ) {
		List sessionFacades = AnnotationUtil.INSTANCE.getDocletObjects( model );
		if ( sessionFacades != null ) {
			for ( Iterator i = sessionFacades.iterator(); i.hasNext(); ) { 
				// The cast assumes every doclet object of the SBF model is a SessionFacadeClass.
				SessionFacadeClass sessionFacade = (SessionFacadeClass)i.next();
				EClass jc =  
					AnnotationUtil.INSTANCE.getJavaClassFromDoclet( sessionFacade );
				if ( !jc.eIsProxy() ) {
					// A doclet is collected only when the entity class's qualified name equals the
					// EClass name string exactly.
					if ( javaClass.getQualifiedName().equals( jc.getName() ) ) {
						docletObjects.add( sessionFacade );
					}
				}
			}
		}
	}

	protected void processTypeDeclarationJavadocTagElement( TagElement te, ListRewrite rewrite )
	throws CoreException {
		// Remove the @ws.sbf.session-facade tag element; if it carries a name
		//   property, another session facade doclet may have to become the primary one
		String docletTag = te.getTagName();
		// Calling equals on the constant handles a null tag name without a separate check.
		if ( SESSION_FACADE_CLASS.equals( docletTag ) ) {
			List fragments = te.fragments();
			int size = fragments.size();
			for ( int x = 0; x < size; x++ ) {
				TextElement textElement = (TextElement)fragments.get(x);
				String text = textElement.getText();
				// Runs once for every fragment starting with name, so two such fragments trigger
				// the promotion twice.
				if ( text.startsWith( "name" ) ) {
					makeOtherPrimaryIfNecessary();
				}
			}
			rewrite.remove( te, null );			
		} else {
			super.processTypeDeclarationJavadocTagElement( te, rewrite );
		}
	}
	
	/**
	 * Promotes the first doclet, in model order, whose non-proxy Java class differs from the
	 * entity's class, then stops; if none qualifies, nothing changes. The model comes from the
	 * data model's project SBF model, not the factory lookup.
	 */
	private void makeOtherPrimaryIfNecessary() throws CoreException {		
		SBFEntityUsageAnnotationRemovalOperationDataModel dm = 
			(SBFEntityUsageAnnotationRemovalOperationDataModel)getOperationDataModel();

		Entity entity = dm.getEntity();
		Session session = dm.getSBF();
		JavaClass entityClass = entity.getEjbClass();
		
		SBFModel sbf = 
			dm.getProjectSBFModel().getModelByName( session.getName() );
		List sessionFacades = AnnotationUtil.INSTANCE.getDocletObjects( sbf );
		
		// If the parent entity is the primary use case of another session facade doclet, 
		// make the other the primary use case
		int size = sessionFacades.size();
		for ( int x = 0; x < size; x++ ) {
			SessionFacadeClass sessionFacade = (SessionFacadeClass)sessionFacades.get( x );
			EClass jc =  
				AnnotationUtil.INSTANCE.getJavaClassFromDoclet( sessionFacade );
			if ( !jc.eIsProxy() ) {
				if ( !entityClass.getQualifiedName().equals( jc.getName() ) ) {
					makePrimaryDoclet( sessionFacade );
					return;
				}
			}
		}		
	}
	
	private void makePrimaryDoclet( SessionFacadeClass sessionFacade ) throws CoreException {
		IMember javaElement = 
			(IMember)AnnotationUtil.INSTANCE.getJavaElementFromDoclet( sessionFacade );
		ICompilationUnit compilationUnit = javaElement.getCompilationUnit();
		ITextFileBufferManager manager = FileBuffers.getTextFileBufferManager();
		IPath path = compilationUnit.getPath();
		
		// Progress is not reported here; the buffer is connected and committed with
		// NullProgressMonitor.
		manager.connect( path, new NullProgressMonitor() );		
		try {
			ITextFileBuffer buffer = manager.getTextFileBuffer( path );
			IDocument document = buffer.getDocument();
			
			ASTParser astParser = ASTParser.newParser( AST.JLS2 );
			
			// Parsed from the compilation unit's source while the edit is applied to the buffer
			// document, so both must hold the same text for the offsets to fit.
			astParser.setSource( compilationUnit );
			CompilationUnit astUnit = (CompilationUnit)astParser.createAST( null );
		
	        TypeDeclaration[] types = 
	        	(TypeDeclaration[])astUnit.types().toArray( new TypeDeclaration[0] );
	        Javadoc javadoc = types[0].getJavadoc();
			
			TextEdit edit = getReplaceTextEditForJavadoc( javadoc, document );				
			edit.apply( document );
			
			buffer.commit( new NullProgressMonitor(), true );
		} catch ( BadLocationException ble ) {
			
		} finally {
			manager.disconnect( path, new NullProgressMonitor() );
		}
	}
	
	private TextEdit getReplaceTextEditForJavadoc( Javadoc javadoc, IDocument document ) throws CoreException { 
		AST ast = javadoc.getAST();
		ASTRewrite rewrite = ASTRewrite.create(ast);
		boolean done = false;
		// Stops after the first replacement: the first fragment starting with match in the first
		// facade tag that has one, for example "match=Foo" becoming "name=Foo" via replaceFirst.
		for ( Iterator i = javadoc.tags().iterator(); i.hasNext() && !done; /* no-op */ ) {
			TagElement te = (TagElement)i.next();
			String docletTag = te.getTagName();
			if ( SESSION_FACADE_CLASS.equals( docletTag ) ) {
				List replacees = te.fragments();
				int size = replacees.size();
				for ( int x = 0; x < size && !done; x++ ) {
					ListRewrite lrw = rewrite.getListRewrite( te, TagElement.FRAGMENTS_PROPERTY );
					TextElement textElement = (TextElement)replacees.get(x);
					String text = textElement.getText();
					if ( text.startsWith( "match" ) ) {				
						TextElement newTextElement = ast.newTextElement();
						newTextElement.setText( textElement.getText().replaceFirst( "match", "name" ) );
						
						lrw.replace( textElement, newTextElement, null );
						done = true;
					}
				}
			} 
		}
        // If no match fragment was found, the rewrite records nothing and the returned edit makes
        // no text changes.
        return rewrite.rewriteAST( document, null );		
	}
}
