package com.ibm.rational.test.ct.generation.stub;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.util.NXTModelCreator;
import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeImage;
import com.ibm.rational.test.ct.infrastructure.codegen.drivers.IOutputDriver;
import com.ibm.rational.test.ct.infrastructure.codegen.drivers.OutputDriverIFile;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Importer de stubs.
 *
 */
public class StubImportFactory {

	/**
	 * Importe un fichier de classe et cree le stub.
	 * @param classfile le fichier de classe a analyser.
	 * @return le stub id correspondant.
	 * @throws IOException en cas de probleme de lecture.
	 * @throws JavaModelException en cas de probleme de lecture.
	 * @throws CoreException en cas de probleme de lecture.
	 */
	public static IStubHandle importStub( IClassFile classfile, IJavaProject current, IStubImportOverwrite toOverwrite ) throws IOException, JavaModelException, CoreException {
		if( classfile==null || toOverwrite==null ) {
			return null;
		}

		// The project of the imported class is added as required by the current project before
		// extraction.
		JavaProjectHelper.addRequiredProject( current, classfile.getJavaProject() );
		String text = new StubImport().extract( classfile, NXTCore.getDefault().getPluginPreferences().getBoolean( "privateGen" ) );
		if( text==null ) {
			return null;
		}
		IFile file = ProjectUtils.createStubFile( current, classfile );
		boolean generate = false;

		// The overwrite context is initialized once per import call, before any toBeOverwrited
		// query on the resulting file.
		toOverwrite.initializeContext();
		if( file.exists() ) {
			generate = toOverwrite.toBeOverwrited( file );
		} else {
			generate = true;
		}
		if( generate ) {
			IOutputDriver fileDriver = new OutputDriverIFile( file );
			fileDriver.open();
			fileDriver.add( text );
			fileDriver.close();
			// Generate is always true at this point. The script is built without progress
			// reporting.
			StubModelCreator.makeStubScript( file, generate, new NullProgressMonitor() );
		}
		// A handle is created whether or not the stub was rewritten, so an existing stub the user
		// chose to keep still gets its handle.
		return NXTModelCreator.createJavaStub( file, classfile );
	}

	/**
	 * Importe tous les .class/.java d'un package (et genere le stub associe).
	 * @param p le package.
	 * @param pm le moniteur.
	 * @return la liste des stub id correspondant.
	 * 
	 * @throws IOException en cas de probleme de lecture.
	 * @throws CoreException en cas de probleme de lecture.
	 */
	public static List importStub( IPackageFragment p, IJavaProject current, IProgressMonitor pm, IStubImportOverwrite toOverwrite ) throws IOException, CoreException {
		if( p==null || toOverwrite==null ) {
			return null;
		}

		List res = new ArrayList();
		JavaProjectHelper.addRequiredProject( current, p.getJavaProject() );
		boolean privateGen = NXTCore.getDefault().getPluginPreferences().getBoolean( "privateGen" );

		IClassFile children[] = p.getClassFiles();
		ICompilationUnit icu[] = p.getCompilationUnits();
		int ccs = children.length;
		int cus = icu.length;
		// An empty package returns an empty list before beginTask, so the monitor is never started
		// and done is never called for it.
		if( ccs+cus<=0 ) {
			return res;
		}

		toOverwrite.initializeContext();
		// Each file costs exactly two ticks: one after the stub text is written and one handed to
		// makeStubScript through a SubProgressMonitor. Skipped or unextractable files report both
		// at once, so three class files and two units give a total of 10 ticks.
		pm.beginTask( NXTGenerationPlugin.getString( "StubImportFactory.progessMonitor", p.getElementName() ), (ccs+cus)*2 );
		try {
			for( int i=0; i<ccs; i++ ) {
				IClassFile classfile = children[i];

				String text = new StubImport().extract( classfile, privateGen );
				if( text==null ) {
					// An unextractable class file still consumes its two ticks, so the total stays
					// consistent.
					pm.worked( 2 );
					continue;
				}
				IFile file = ProjectUtils.createStubFile( current, classfile );
				boolean generate = false;

				if( file.exists() ) {
					generate = toOverwrite.toBeOverwrited( file );
				} else {
					generate = true;
				}
				if( generate ) {
					pm.subTask( NXTGenerationPlugin.getString( "StubImportFactory.generating", file.getName() ) );
					IOutputDriver fileDriver = new OutputDriverIFile( file );
					fileDriver.open();
					fileDriver.add( text );
					fileDriver.close();
					pm.worked( 1 );
					StubModelCreator.makeStubScript( file, generate, new SubProgressMonitor( pm, 1 ) );
					res.add( NXTModelCreator.createJavaStub( file, classfile ) );
				} else {
					pm.worked( 2 );
				}
  	  	  	  	// Cancellation is checked only after a whole file is handled. On cancel the method
  	  	  	  	// returns null rather than the partial list, and the finally block still calls
  	  	  	  	// done.
  	  	  	  	if( pm.isCanceled() ) {
  	  	  	  	  return null;
  	  	  	  	}
			}
			for( int i=0; i<cus; i++ ) {
				ICompilationUnit cu = icu[i];
				// For a compilation unit, extraction yields a list that CodeImage combines with
				// the unit's source, rather than plain text as for class files.
				List text = new StubImport().extract( cu, current );
				if( text==null ) {
					pm.worked( 2 );
					continue;
				}
				IFile file = ProjectUtils.createStubFile( current, cu );
				boolean generate = false;

				if( file.exists() ) {
					generate = toOverwrite.toBeOverwrited( file );
				} else {
					generate = true;
				}
				if( generate ) {
					pm.subTask( NXTGenerationPlugin.getString( "StubImportFactory.generating", file.getName() ) );
					// The stub is written with the charset of the source file's resource, so the
					// resource must be an IFile.
					OutputDriverIFile fid = new OutputDriverIFile( file, ((IFile)cu.getCorrespondingResource()).getCharset() );
					new CodeImage( fid, cu.getSource(), text );
					pm.worked( 1 );
					StubModelCreator.makeStubScript( file, generate, new SubProgressMonitor( pm, 1 ) );
					res.add( NXTModelCreator.createJavaStub( file, cu ) );
				} else {
					pm.worked( 2 );
				}
  	  	  	  	if( pm.isCanceled() ) {
  	  	  	  	  return null;
  	  	  	  	}
			}
		} finally {
			pm.done();
		}
		return res;
	}

	/**
	 * Importe tous les .class/.java d'une racine (package non feuille).
	 * @param packageRoot la racine.
	 * @param pm le moniteur.
	 * @return la liste des stub id correspondant.
	 * 
	 * @throws IOException en cas de probleme de lecture.
	 * @throws CoreException en cas de probleme de lecture.
	 */
	public static List importStub( IPackageFragmentRoot packageRoot, IJavaProject current, IProgressMonitor pm, IStubImportOverwrite toOverwrite ) throws IOException, CoreException {
		if( packageRoot==null || toOverwrite==null ) {
			return null;
		}

		List res = new ArrayList();
		JavaProjectHelper.addRequiredProject( current, packageRoot.getJavaProject() );
		boolean privateGen = NXTCore.getDefault().getPluginPreferences().getBoolean( "privateGen" );

		IJavaElement children[] = packageRoot.getChildren();
		// The count spans every package fragment of the root so that one task covers the whole
		// root, at two ticks per unit. For example, fragments holding 4 and 6 units give n = 10
		// and a total of 20 ticks.
		int n = 0;
		for( int i=0; i<children.length; i++ ) {
			IJavaElement element = children[i];
			if( element instanceof IPackageFragment ) {
				IPackageFragment pack = (IPackageFragment)element;
				n += pack.getCompilationUnits().length+pack.getClassFiles().length;
			}
		}
		// A root without any class file or compilation unit returns null here, not an empty list,
		// and the monitor is left untouched.
		if( n==0 ) {
			return null;
		}

		// The message receives the root name and the unit count as strings, in that order.
		pm.beginTask( NXTGenerationPlugin.getString( "StubImportFactory.stubbingJar",
				new Object[] { packageRoot.getElementName(), ""+n }
		), n*2 );
		try {
			toOverwrite.initializeContext();
			for( int i=0; i<children.length; i++ ) {
				IJavaElement element = children[i];
				if( element instanceof IPackageFragment ) {
					IPackageFragment pack = (IPackageFragment)element;
					IClassFile cf[] = pack.getClassFiles();
					ICompilationUnit icu[] = pack.getCompilationUnits();
					int ccs = cf.length;
					int cus = icu.length;
					String packageName = pack.getElementName();
	
					for( int j=0; j<ccs; j++ ) {
						IClassFile classfile = cf[j];
		
						String text = new StubImport().extract( classfile, privateGen );
						if( text==null ) {
							pm.worked( 2 );
							continue;
						}
						IFile file = ProjectUtils.createStubFile( current, classfile );
						boolean generate = false;
		
						if( file.exists() ) {
							generate = toOverwrite.toBeOverwrited( file );
						} else {
							generate = true;
						}
						if( generate ) {
							pm.subTask( NXTGenerationPlugin.getString( "StubImportFactory.generating", packageName+"."+file.getName() ) );
							IOutputDriver fileDriver = new OutputDriverIFile( file );
							fileDriver.open();
							fileDriver.add( text );
							fileDriver.close();
							pm.worked( 1 );
							StubModelCreator.makeStubScript( file, generate, new SubProgressMonitor( pm, 1 ) );
							res.add( NXTModelCreator.createJavaStub( file, classfile ) );
						} else {
							pm.worked( 2 );
						}
					}
					for( int j=0; j<cus; j++ ) {
						ICompilationUnit cu = icu[j];
						List text = new StubImport().extract( cu, current );
						if( text==null ) {
							pm.worked( 2 );
							continue;
						}
						IFile file = ProjectUtils.createStubFile( current, cu );
		
						boolean generate = false;
						if( file.exists() ) {
							generate = toOverwrite.toBeOverwrited( file );
						} else {
							generate = true;
						}
						if( generate ) {
							pm.subTask( NXTGenerationPlugin.getString( "StubImportFactory.generating", packageName+"."+file.getName() ) );
							OutputDriverIFile fid = new OutputDriverIFile( file, ((IFile)cu.getCorrespondingResource()).getCharset() );
							new CodeImage( fid, cu.getSource(), text );
							pm.worked( 1 );
							StubModelCreator.makeStubScript( file, generate, new SubProgressMonitor( pm, 1 ) );
							res.add( NXTModelCreator.createJavaStub( file, cu ) );
						} else {
							pm.worked( 2 );
						}
					}
				}
			}
		} finally {
			pm.done();
		}
		return res;
	}

	/**
	 * Importe un .java et cree le stub associe.
	 * @param cu le fichier a analyser.
	 * @param pm le moniteur.
	 * @return le fichier de stub correspondant.
	 * 
	 * @throws IOException en cas de probleme de lecture.
	 * @throws CoreException en cas de probleme de creation.
	 */
	public static IFile importStub( ICompilationUnit cu, IJavaProject current, IProgressMonitor pm, IStubImportOverwrite toOverwrite ) throws IOException, JavaModelException, CoreException {
		// This overload delegates with ignoreAbstract set to false, so abstract methods and
		// classes are kept.
		return StubImportFactory.importStub(cu, current, pm, toOverwrite, false);
	}
	/**
	 * Importe un .java et cree le stub associe.
	 * @param cu le fichier a analyser.
	 * @param pm le moniteur.
	 * @return le fichier de stub correspondant.
	 * 
	 * @throws IOException en cas de probleme de lecture.
	 * @throws CoreException en cas de probleme de creation.
	 */
	public static IFile importStub( ICompilationUnit cu, IJavaProject current, IProgressMonitor pm, IStubImportOverwrite toOverwrite, boolean ignoreAbstract ) throws IOException, JavaModelException, CoreException {
		if( cu==null || toOverwrite==null ) {
			return null;
		}

		JavaProjectHelper.addRequiredProject( current, cu.getJavaProject() );

		// Two ticks are reserved: one for writing the stub and one for the stub script.
		pm.beginTask( NXTGenerationPlugin.getString( "StubImportFactory.stubbingonefile" ), 2 );

		try {
			toOverwrite.initializeContext();
			IFile file = ProjectUtils.createStubFile( current, cu );
			boolean generate = false;
	
			if( file.exists() ) {
				generate = toOverwrite.toBeOverwrited( file );
			} else {
				generate = true;
			}
			if( generate ) {
				StubImport si = new StubImport();
				if( ignoreAbstract ) {
				  // pas de methode abstraite et de classes abstraites
				  si.setIgnoreAbstract();
				}
				// Extraction happens only after the overwrite decision. When extraction yields
				// null the method returns null, even though the stub file was already computed.
				List text = si.extract( cu, current );
				if( text==null ) {
					return null;
				}
				OutputDriverIFile fid = new OutputDriverIFile( file, ((IFile)cu.getCorrespondingResource()).getCharset() );
				new CodeImage( fid, cu.getSource(), text );
				pm.worked( 1 );
				StubModelCreator.makeStubScript( file, generate, new SubProgressMonitor( pm, 1 ) );
			} else {
				pm.worked( 2 );
			}
			// The stub file is returned even when it was kept rather than regenerated.
			return file;
		} finally {
			pm.done();
		}
	}

	/**
	 * Importe un .java et cree le stub associe.
	 * @param cu le fichier a analyser.
	 * @param pm le moniteur.
	 * @return le stub id correspondant.
	 * 
	 * @throws IOException en cas de probleme de lecture.
	 * @throws CoreException en cas de probleme de creation.
	 */
	public static IStubHandle importStubAndCreateTestComponent( ICompilationUnit cu, IJavaProject current, IProgressMonitor pm, IStubImportOverwrite toOverwrite ) throws IOException, JavaModelException, CoreException {
		if( cu==null || toOverwrite==null ) {
			return null;
		}

		// A null stub file from importStub is passed on to createJavaStub as is.
		IFile stubFile = importStub( cu, current, pm, toOverwrite );
		return NXTModelCreator.createJavaStub( stubFile, cu );
	}

	/**
	 * Importe un fichier de classe et cree le stub.
	 * @param classfile le fichier de classe.
	 * @param file le fichier de stub.
	 * @throws IOException en cas de probleme de lecture.
	 * @throws JavaModelException en cas de probleme de lecture.
	 * @throws CoreException en cas de probleme de lecture.
	 */
	public static IFile importStub( IClassFile classfile, IFile file, IStubImportOverwrite toOverwrite ) throws IOException, JavaModelException, CoreException {
		if( classfile==null || file==null ) {
			return null;
		}

		boolean generate = false;
		// An existing file is rewritten only if toOverwrite agrees. Otherwise the file is returned
		// untouched and no handle is created.
		if( file.exists() ) {
			generate = toOverwrite.toBeOverwrited( file );
		} else {
			generate = true;
		}
		if( generate ) {
			// The target project is taken from the stub file's project, since no current project
			// is given to this overload.
			JavaProjectHelper.addRequiredProject( JavaCore.create( file.getProject() ), classfile.getJavaProject() );
			boolean privateGen = NXTCore.getDefault().getPluginPreferences().getBoolean( "privateGen" );
			String text = new StubImport().extract( classfile, privateGen );
			if( text==null ) {
				return null;
			}
			IOutputDriver fileDriver = new OutputDriverIFile( file );
			fileDriver.open();
			fileDriver.add( text );
			fileDriver.close();
			StubModelCreator.makeStubScript( file, generate, new NullProgressMonitor() );
			// The handle created here is not returned; the caller only gets the file.
			NXTModelCreator.createJavaStub( file, classfile );
		}
		return file;
	}
}
