/*
 * Decides whether a string literal is marked as externalized by a line comment on the same line.
 * The literal's line is scanned with a JDT scanner, which counts string literals to find the
 * literal's 1-based position among them. The first line comment is then searched for a NON-NLS-n
 * marker whose n equals that position. Scanner and document errors are logged and answered with
 * false.
 */
package com.ibm.r2a.rules.rdj.j2se.declaration;

import com.ibm.r2a.rules.rdj.RDJPlugin;

import java.util.StringTokenizer;

import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.compiler.IScanner;
import org.eclipse.jdt.core.compiler.InvalidInputException;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;

final class ExternalizedStringVerifier
{

  private final IDocument document;

  public ExternalizedStringVerifier( final IDocument document )
  {
    super();
    this.document = document;
  }

  public boolean isExternalizedString( final StringLiteral literal )
  {
    try
    {
      final IRegion lineInformation = document.getLineInformationOfOffset( literal.getStartPosition() );
      // The first argument turns on comment tokenizing; without it the scanner would never produce
      // line comment tokens and no marker could be found.
      final IScanner scanner = ToolFactory.createScanner( true, false, false, false );
      scanner.setSource( document.get().toCharArray() );
      // Limiting the scan to the literal's own line means only the quotes and comments on that
      // line are counted.
      scanner.resetTo( lineInformation.getOffset(), lineInformation.getOffset() + lineInformation.getLength() );

      int numberOfQuotes = 0;
      // This stays 0 when the literal is not met before the comment, and then only a marker
      // numbered 0 could match.
      int quoteIndex = 0;
      int currentToken = 0;
      // 158: end of input
      while ( ( currentToken = scanner.getNextToken() ) != 158 )
      {
        // 45: string literal token
        if ( currentToken == 45 )
        {
          numberOfQuotes++;
          if ( scanner.getCurrentTokenStartPosition() == literal.getStartPosition() )
            quoteIndex = numberOfQuotes;
        }
        // 1001: line comment token
        else if ( currentToken == 1001 )
        {
          // The first line comment ends the scan, since it runs to the end of the line. The
          // substring drops the leading "//". For `f("x", "y"); //$NON-NLS-1$ //$NON-NLS-2$`, the
          // literal "y" gets index 2, and the single comment token holds both markers.
          return analyzeComment( String.valueOf( scanner.getCurrentTokenSource() ).substring( 2 ), quoteIndex );
        }
      }
      // A line without any line comment is treated as not externalized.
      return false;
    }
    catch ( final InvalidInputException e )
    {
      RDJPlugin.getDefault().error( e );
    }
    catch ( final BadLocationException e )
    {
      RDJPlugin.getDefault().error( e );
    }
    return false;
  }

  private boolean analyzeComment( final String source, final int quoteIndex )
  {
    // Splitting on "$" turns "$NON-NLS-1$ //$NON-NLS-2$" into the tokens "NON-NLS-1", " //" and
    // "NON-NLS-2".
    final StringTokenizer tokens = new StringTokenizer( source, "$" );
    while ( tokens.hasMoreTokens() )
    {
      final String currentToken = tokens.nextToken();
      if ( currentToken.startsWith( "NON-NLS-" ) )
      {
        try
        {
          // The substring drops the eight characters of "NON-NLS-". A suffix that is not a number
          // is logged and skipped, and later markers are still checked.
          if ( Integer.valueOf( currentToken.substring( 8 ) ).intValue() == quoteIndex )
            return true;
        }
        catch ( final NumberFormatException e )
        {
          RDJPlugin.getDefault().error( e );
        }
      }
    }
    return false;
  }
}
