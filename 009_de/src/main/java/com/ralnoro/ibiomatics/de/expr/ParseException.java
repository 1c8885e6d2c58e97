package com.ralnoro.ibiomatics.de.expr;

/**
 * Thrown by GExpr when the text does not follow the grammar. Besides the parser's fields it gives
 * the tokens that could have come next (getExpected), which the builder offers for completion.
 */
public class ParseException extends Exception
{
    /** The last token read correctly; the one after it is where parsing failed. */
    public Token currentToken;
    /** The token kind sequences that would have been accepted. */
    public int[][] expectedTokenSequences;
    /** The images of the token kinds (GExprConstants.tokenImage). */
    public String[] tokenImage;

    public ParseException( Token currentTokenVal, int[][] expectedTokenSequencesVal, String[] tokenImageVal )
    {
        super( message( currentTokenVal, expectedTokenSequencesVal, tokenImageVal ) );
        currentToken = currentTokenVal;
        expectedTokenSequences = expectedTokenSequencesVal;
        tokenImage = tokenImageVal;
    }

    public ParseException()
    {
    }

    public ParseException( String message )
    {
        super( message );
    }

    /**
     * The images of the first tokens of the accepted sequences, each once, in kind order; an
     * empty array when the parser gave none.
     */
    public String[] getExpected()
    {
        // A TreeSet of Integer orders the kinds and keeps each one once; empty sequences add
        // nothing. For sequences {7, 2}, {3} and {7}, the result is the images of 3 and then 7.
        java.util.TreeSet kinds = new java.util.TreeSet();
        for ( int i = 0; i < ( expectedTokenSequences == null ? 0 : expectedTokenSequences.length ); i++ )
            if ( expectedTokenSequences[i].length > 0 )
                kinds.add( new Integer( expectedTokenSequences[i][0] ) );
        String[] ret = new String[kinds.size()];
        int i = 0;
        for ( java.util.Iterator it = kinds.iterator(); it.hasNext(); )
            ret[i++] = tokenImage[( (Integer) it.next() ).intValue()];
        return ret;
    }

    private static String message( Token current, int[][] sequences, String[] images )
    {
        // current.next must be the token that failed; without it this throws NullPointerException.
        Token next = current.next;
        StringBuffer buf = new StringBuffer( "Encountered \"" );
        // Kind 0, the end of input, is shown by images[0] rather than by its own image.
        buf.append( next.kind == 0 ? images[0] : next.image ).append( "\" at line " ).append( next.beginLine )
            .append( ", column " ).append( next.beginColumn ).append( "." );
        if ( sequences.length > 0 )
        {
            // A single accepted sequence is listed without "one of:".
            buf.append( "\nWas expecting " ).append( sequences.length == 1 ? "" : "one of:" );
            for ( int i = 0; i < sequences.length; i++ )
            {
                buf.append( "\n    " );
                for ( int j = 0; j < sequences[i].length; j++ )
                    buf.append( j > 0 ? " " : "" ).append( images[sequences[i][j]] );
            }
        }
        return buf.toString();
    }
}
