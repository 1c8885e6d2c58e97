package com.ralnoro.ibiomatics.de.expr;

/**
 * Thrown by the token manager of GExpr on a character that starts no token. The line and column
 * of that character are kept, so that the builder can mark it in the text.
 */
public class TokenMgrError extends Error
{
    /** A character that starts no token. */
    public static final int LEXICAL_ERROR = 0;
    /** The static token manager was made twice. */
    public static final int STATIC_LEXER_ERROR = 1;
    /** A lexical state that does not exist. */
    public static final int INVALID_LEXICAL_STATE = 2;
    /** The token manager would loop. */
    public static final int LOOP_DETECTED = 3;

    public int errorCode;
    public int errorLine;
    public int errorColumn;

    public TokenMgrError()
    {
    }

    /**
     * errorLine and errorColumn stay 0 with this constructor.
     */
    public TokenMgrError( String message, int reason )
    {
        super( message );
        errorCode = reason;
    }

    public TokenMgrError( boolean EOFSeen, int lexState, int errorLine, int errorColumn, String errorAfter, int curChar, int reason )
    {
        this( "Lexical error at line " + errorLine + ", column " + errorColumn + ".  Encountered: "
            + ( EOFSeen ? "<EOF>" : "\"" + (char) curChar + "\" (" + curChar + ")" )
            + ( errorAfter == null || errorAfter.length() == 0 ? "" : " after \"" + errorAfter + "\"" ), reason );
        this.errorLine = errorLine;
        this.errorColumn = errorColumn;
    }
}
