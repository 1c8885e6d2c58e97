/*
 * Reads program source from a string or a UTF-8 file, splits it into semicolon-ended statements
 * while tracking quotes, comments and bracket balance, and then scans those statements for macro
 * variable definitions and references. parseSource drives the work: parse fills the SourceInfo
 * with SourceStatement objects and warning messages, then parseStatements walks those statements
 * and registers each macro variable through updateUserMacroVar. updateUserMacroVar sorts every new
 * name into system, reserved, omitted or plain user variables, using the configuration fields, so
 * those fields must be set before parsing. getParameters later turns the collected variables into
 * one Hashtable definition each and caches the array on the SourceInfo.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.utils.SASutils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instances are Serializable, but the logger is transient, so parseSource and getParameters
 * re-create it when it is null; the private methods rely on one of those entry points having done
 * so.
 */
public class SASCodeParser implements Serializable {
    private final String CLASS_NAME = getClass().getName();
    private transient Log logger = LogFactory.getLog(CLASS_NAME);
    /**
     * An ampersand, then a letter or underscore, then up to 31 word characters, so names of 1 to
     * 32 characters; for example "&N1" gives the group "&N1", and the code below strips the
     * ampersand.
     */
    private static final Pattern macroVarPattern = Pattern.compile("&[_a-zA-Z]\\w{0,31}");
    /**
     * Needs one non-word character before SYMGET, SYMGETN or SYMGETC, then an opening parenthesis
     * and a quoted name of 1 to 32 word characters; the alternation tries TN and TC before T, so
     * the N or C suffix stays part of the match.
     */
    private static final Pattern symgetPattern = Pattern.compile("[\\W]SYMGE(TN|TC|T)[(][\"|']\\w{1,32}['|\"][)]");
    /**
     * Used with matches(), so the whole statement must be %INC or %INCLUDE, one blank, a single
     * macro variable reference and the semicolon, as in "%INC &CODE;".
     */
    private static final Pattern includePattern = Pattern.compile("%IN(C|CLUDE) &[_a-zA-Z]\\w{0,31};");
    /**
     * A name found here is recorded as omitted with a true flag and is never looked up in the
     * reserved or omit lists.
     */
    public HashSet systemMacros = null;
    /**
     * Procedures named here stay current after a RUN statement; when this set is null, RUN never
     * clears the current procedure.
     */
    public HashSet interactiveProcs = null;
    /**
     * Wildcards are tried in list order only when no exact reservedNames key matches, and the
     * first Pattern that matches the whole name wins.
     */
    public ArrayList reservedWildCards = null;  //Each element is {macName, Pattern, Hashtable}
    public Hashtable reservedNames = null;      //key=macroName, value=Hashtable
    /**
     * isOmitMacro walks this list in order and stops at the first entry that matches.
     */
    public ArrayList omitMacros = null;         //Each element is {macName, Pattern}, where if Pattern is null, then exact match

    public HashSet getSystemMacros() {
        return systemMacros;
    }

    public void setSystemMacros(HashSet systemMacros) {
        this.systemMacros = systemMacros;
    }

    public HashSet getInteractiveProcs() {
        return interactiveProcs;
    }

    public void setInteractiveProcs(HashSet interactiveProcs) {
        this.interactiveProcs = interactiveProcs;
    }

    public Hashtable getReservedNames() {
        return reservedNames;
    }

    public void setReservedNames(Hashtable resNames) {
        this.reservedNames = resNames;
    }

    public ArrayList getReservedWildCards() {
        return reservedWildCards;
    }

    public void setReservedWildCards(ArrayList resNames) {
        this.reservedWildCards = resNames;
    }

    public ArrayList getOmitMacros() {
        return omitMacros;
    }

    public void setOmitMacros(ArrayList omitMacros) {
        this.omitMacros = omitMacros;
    }

    /**
     * An inputType of "STRING" uses the text itself, "FILE" treats the text as a path, and any
     * other type leaves the source null, so only an empty SourceInfo comes back. Failures are
     * reported as coded messages on the result, never thrown.
     */
    public SourceInfo parseSource(String inputType, String inputText) {
        // The logger is transient and so is null after deserialization.
        if(logger == null) logger = LogFactory.getLog(CLASS_NAME);
        logger.debug(">> SASCodeParser: parseSource: " + inputType);
        SourceInfo sInfo = new SourceInfo();
        String sourceCode = null;
        if("STRING".equalsIgnoreCase(inputType)) {
            sourceCode = inputText;
        }
        else if("FILE".equalsIgnoreCase(inputType)) {
            String line;
            try {
                StringBuffer code = new StringBuffer();
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(inputText), "utf-8"));
                line = "";

                while(line != null) {
                    line = reader.readLine();
                    if(line != null) {
                        // Lines are joined with a blank, so each line break acts as whitespace;
                        // "data a;" and "run;" become "data a; run; ".
                        code.append(line).append(' ');
                    }
                }

                reader.close();
                // A file with no lines gives message 301 and no source; a file of blank lines gets
                // past this test but is dropped by the trim check below.
                if(code.length() > 0) {
                    sourceCode = code.toString();
                }
                else {
                    sInfo.addMessage(new CodedMessage(301, CodedMessage.ERROR_MESSAGE));
                }
            }
            catch (Exception ex) {
                // Any failure while opening or reading, such as a missing file, is reported as
                // message 302.
                this.logger.error("Exception: SASCodeParser: parseSource: ", ex);
                sInfo.addMessage(new CodedMessage(302, CodedMessage.ERROR_MESSAGE));
                sourceCode = null;
            }
        }

        // Whitespace-only source counts as no source, so parse, which reads the first character
        // straight away, only ever sees text with content.
        if(sourceCode != null && sourceCode.trim().length() < 1) {
            sourceCode = null;
        }
        if(sourceCode != null) {
            sInfo.setSourceCode(sourceCode);

            // parse must run first because parseStatements reads the statement list it builds; an
            // exception from either becomes message 301 carrying the exception text.
            try {
                this.parse(sInfo);
                this.parseStatements(sInfo);
            }
            catch (Exception ex) {
                this.logger.error("Exception: SASCodeParser: parseSource: ", ex);
                sInfo.addMessage(new CodedMessage(301, CodedMessage.ERROR_MESSAGE,ex.toString()));
            }
        }

        this.logger.debug("<< SASCodeParser: parseSource");
        return sInfo;
    }

    /**
     * Each element is {name, Pattern, Hashtable}: a null Pattern puts the name into reservedNames
     * as an exact key, otherwise the whole array goes to reservedWildCards. Both fields are
     * replaced, but a null or empty list leaves their current values alone.
     */
    public void setReservedNamesList(ArrayList resList) {
        if(resList != null && resList.size() > 0) {
            this.reservedNames = new Hashtable();
            this.reservedWildCards = new ArrayList();

            for(int i = 0; i < resList.size(); ++i) {
                Object[] resPatt = (Object[])resList.get(i);
                if(resPatt[1] == null) {
                    this.reservedNames.put((String)resPatt[0], (Hashtable)resPatt[2]);
                }
                else {
                    this.reservedWildCards.add(resPatt);
                }
            }
        }

    }

    public String[] getParameterHeaders() {
        String[] headers = new String[]{"Macro Variable", "Assigned"};
        return headers;
    }

    /**
     * Scans the source one character at a time with a set of state flags and builds each statement
     * in lineBuffer, with most blanks removed and case kept until the statement is uppercased. A
     * semicolon outside quotes, block comments and %STR or %NRSTR arguments ends the statement,
     * which is stored with its start and end index and its bracket counts. Messages for unbalanced
     * brackets, open quotes, open comments and trailing text are added at the end.
     */
    private void parse(SourceInfo sInfo) throws Exception {
        this.logger.debug(">> SASCodeParser: parse");

        try {
            String sourceCode = sInfo.getSourceCode();
            int stateStart = -1;
            boolean inSquotes = false;
            boolean inDquotes = false;
            boolean inComment = false;
            boolean inSComment = false;
            boolean inCComment = false;
            boolean inMComment = false;
            // inPCString is set inside a %STR( or %NRSTR( argument, where a semicolon does not end
            // the statement.
            boolean inPCString = false;
            boolean startsWithOpenBracket = false;
            boolean startsWithClosedBracket = false;
            boolean globalBracketCheck = false;
            // rBrackets, sBrackets and cBrackets are per-statement counts of round, square and
            // curly brackets and are reset at each semicolon; the t-prefixed counts run over the
            // whole source.
            int rBrackets = 0;
            int sBrackets = 0;
            int cBrackets = 0;
            int trBrackets = 0;
            int tsBrackets = 0;
            int tcBrackets = 0;
            int pcStringStart = 0;
            // bracketFlag records an unmatched statement without macro %DO, %END or %IF;
            // globalBracketCheck records one with them.
            boolean bracketFlag = false;
            StringBuffer lineBuffer = new StringBuffer();
            // chr is the character being handled and nextChar a one-character lookahead; control
            // characters below 32 are treated as blanks, so tabs and line breaks count as spaces.
            char chr = sourceCode.charAt(0);
            if(chr < 32) {
                chr = 32;
            }

            char lastChar = 32;
            char nextChar = 32;
            char lastAdded = 32;
            int len = sourceCode == null?-1:sourceCode.length();

            for(int i = 0; i < len; ++i) {
                nextChar = (i < len - 1?sourceCode.charAt(i + 1):32);
                if(nextChar < 32) {
                    nextChar = 32;
                }

                if(!inComment) {
                    if(!inMComment && chr == 42 && lastChar != 37 && lineBuffer.length() == 0) {
                        inSComment = true;
                    }
                    else if(!inCComment && chr == 37 && nextChar == 42) {
                        inMComment = true;
                    }
                    else if(!inSComment && chr == 47 && nextChar == 42) {
                        inComment = true;
                    }

                    // The test runs before the current character is added, so for "COMMENT x;" the
                    // buffer holds "COMMENT" when the blank arrives and a COMMENT statement
                    // begins; "COMMENTS" does not qualify because 'S' is a letter.
                    if(lineBuffer.length() == 7 && chr != 95 && !Character.isLetterOrDigit(chr) && "COMMENT".equalsIgnoreCase(lineBuffer.toString())) {
                        inCComment = true;
                    }
                }

                // Blanks are kept only where they separate two words outside a COMMENT statement
                if(!inComment && !inMComment && (chr != 32 || !inCComment && " =(),/[]{}|:+-*<>".indexOf(lastAdded) < 0 && " ;=(),/[]{}|:+-*<>".indexOf(nextChar) < 0)) {
                    // stateStart is the source index of the first kept character, so the stored
                    // span maps back to the raw text.
                    if(lineBuffer.length() == 0) {
                        stateStart = i;
                    }

                    lineBuffer.append(chr);
                    lastAdded = chr;
                    String sWord = lineBuffer.toString().toUpperCase();
                    // Brackets in %LET and %PUT statements, in quotes and in star or COMMENT
                    // statements leave the counts unchanged.
                    if(!sWord.startsWith("%LET") && !sWord.startsWith("%PUT") && !inSComment && !inCComment && !inSquotes && !inDquotes) {
                        // A '(' (40) right after '%' is not counted. A '(' that starts the
                        // statement, or follows such a leading '(', counts only toward the
                        // whole-source total trBrackets.
                        if(chr == 40) {
                            if(lineBuffer.length() == 1) {
                                startsWithOpenBracket = true;
                            }

                            if(lastChar != 37) {
                                ++trBrackets;
                            }

                            if(!startsWithOpenBracket) {
                                // The four or six raw source characters just before '(' are
                                // compared, so "%STR(" and "%NRSTR(" start a quoted string;
                                // pcStringStart saves the depth so it ends when depth falls back.
                                // For "%STR(a;b)", depth goes 0 to 1, the ';' is kept in the
                                // statement, and ')' brings depth to 0, ending the string.
                                if(!inPCString && (lineBuffer.length() > 4 && "%STR".equalsIgnoreCase(sourceCode.substring(i - 4, i)) || lineBuffer.length() > 6 && "%NRSTR".equalsIgnoreCase(sourceCode.substring(i - 6, i)))) {
                                    inPCString = true;
                                    pcStringStart = rBrackets;
                                }

                                if(lastChar != 37) {
                                    ++rBrackets;
                                }
                            }

                            startsWithClosedBracket = false;
                        }
                        else {
                            // Any other character clears the leading-'(' state, so only an
                            // unbroken run of opening brackets at the start of a statement is left
                            // out of rBrackets.
                            startsWithOpenBracket = false;
                            if(chr == 41) {
                                // A ')' that starts the statement, or follows such a leading ')',
                                // is counted only in trBrackets, mirroring the rule for '('.
                                if(lineBuffer.length() == 1) {
                                    startsWithClosedBracket = true;
                                }

                                if(lastChar != 37) {
                                    --trBrackets;
                                }

                                if(!startsWithClosedBracket) {
                                    if(lastChar != 37) {
                                        --rBrackets;
                                    }

                                    if(inPCString && pcStringStart >= rBrackets) {
                                        inPCString = false;
                                    }
                                }
                            }
                            else {
                                startsWithClosedBracket = false;
                                // Square (91, 93) and curly (123, 125) brackets update both the
                                // per-statement and total counts, with no leading-bracket or '%'
                                // exception.
                                if(chr == 91) {
                                    ++sBrackets;
                                    ++tsBrackets;
                                }
                                else if(chr == 93) {
                                    --sBrackets;
                                    --tsBrackets;
                                }
                                else if(chr == 123) {
                                    ++cBrackets;
                                    ++tcBrackets;
                                }
                                else if(chr == 125) {
                                    --cBrackets;
                                    --tcBrackets;
                                }
                            }
                        }
                    }
                }

                // Quotes are tracked outside block and star comments. A quote after '%' is escaped
                // and does not open a string, a double quote inside single quotes is ignored and
                // the reverse also holds, and in a COMMENT statement a quote opens a string only
                // while the buffer holds at most 8 characters.
                if(!inComment && !inSComment) {
                    if(!inDquotes && chr == 39) {
                        if(inSquotes) {
                            inSquotes = false;
                        }
                        else if(lastChar != 37 && (!inCComment || lineBuffer.length() <= 8)) {
                            inSquotes = true;
                        }
                    }
                    else if(!inSquotes && chr == 34) {
                        if(inDquotes) {
                            inDquotes = false;
                        }
                        else if(lastChar != 37 && (!inCComment || lineBuffer.length() <= 8)) {
                            inDquotes = true;
                        }
                    }
                }

                // A semicolon (59) ends a macro comment or COMMENT statement without storing
                // anything; otherwise it ends the current statement.
                if(!inComment && !inDquotes && !inSquotes && !inPCString && chr == 59) {
                    if(inMComment) {
                        inMComment = false;
                    }
                    else {
                        if(inCComment) {
                            inCComment = false;
                        }
                        else if(lineBuffer.length() > 0) {
                            boolean hasEndsas = false;
                            String statement = lineBuffer.toString().toUpperCase();
                            // Statements are uppercased with single blanks kept between words, so
                            // "abort  abend;" becomes "ABORT ABEND;" and matches; such statements
                            // get message 303 and set the source-wide flag.
                            if(!inSComment && (statement.endsWith("ENDSAS;") || statement.endsWith("ABORT ABEND;"))) {
                                hasEndsas = true;
                                sInfo.addMessage(new CodedMessage(303, CodedMessage.ERROR_MESSAGE));
                                sInfo.setContainsEndsas(true);
                            }

                            // Star comments are dropped except the exact text "*PROCESSBODY;"; a
                            // blank after '*' is removed during the scan, so "* processbody;" also
                            // qualifies.
                            if(!inSComment || "*PROCESSBODY;".equals(statement)) {
                                SourceStatement sStatement = new SourceStatement(statement, stateStart, i);
                                // The statement gets its net per-statement counts, which
                                // hasUnmatchedBrackets judges; an unmatched statement with %DO,
                                // %END or %IF sets globalBracketCheck and any other sets
                                // bracketFlag.
                                sStatement.setBrackets(rBrackets, sBrackets, cBrackets);
                                if(sStatement.hasUnmatchedBrackets()) {
                                    if(statement.indexOf("%DO") >= 0 || statement.indexOf("%END") >= 0 || statement.indexOf("%IF") >= 0) {
                                        globalBracketCheck = true;
                                    }
                                    else {
                                        bracketFlag = true;
                                    }
                                }

                                sStatement.setHasEndsas(hasEndsas);
                                // The PROCESSBODY marker gets information message 309, and its
                                // start index is stored as the start of the stored-process code.
                                if(inSComment) {
                                    sInfo.addMessage(new CodedMessage(309, CodedMessage.INFORMATION_MESSAGE));
                                    sStatement.setContext("PROCESSBODY");
                                    sInfo.setStoredProcessCodeStart(stateStart);
                                }

                                sInfo.addStatement(sStatement);
                            }
                        }

                        if(inSComment) {
                            inSComment = false;
                        }

                        // Only per-statement state is reset here; the whole-source totals keep
                        // running.
                        lineBuffer = new StringBuffer();
                        lastAdded = 32;
                        rBrackets = 0;
                        sBrackets = 0;
                        cBrackets = 0;
                    }
                }
                else if(chr == 47 && lastChar == 42) {
                    inComment = false;
                }

                // The lookahead moves into chr, so each character is handled exactly once.
                lastChar = chr;
                chr = nextChar;
            }

            this.logger.debug("trBrackets=" + trBrackets + ", tsBrackets=" + tsBrackets + ", tcBrackets=" + tcBrackets);
            ArrayList unmatch = sInfo.getUnmatchedBracketStatements();
            if(unmatch.size() > 0) {
                // Per-statement bracket warnings are dropped when all whole-source totals are zero
                // and either no plain statement was unmatched or a macro %DO, %END or %IF
                // statement was; otherwise warning 310 is added, followed by one message 52 for
                // each unmatched statement.
                if((!bracketFlag || globalBracketCheck) && trBrackets == 0 && tsBrackets == 0 && tcBrackets == 0) {
                    sInfo.unsetUnmatchedBracketStatements();
                }
                else {
                    sInfo.addMessage(new CodedMessage(310, CodedMessage.WARNING_MESSAGE));

                    for(int i = 0; i < unmatch.size(); ++i) {
                        sInfo.addMessage(new CodedMessage(52, CodedMessage.WARNING_MESSAGE, (String)unmatch.get(i)));
                    }
                }
            }

            if(inSquotes) {
                sInfo.addMessage(new CodedMessage(304, CodedMessage.WARNING_MESSAGE));
            }

            if(inDquotes) {
                sInfo.addMessage(new CodedMessage(305, CodedMessage.WARNING_MESSAGE));
            }

            if(inComment || inSComment || inCComment) {
                sInfo.addMessage(new CodedMessage(306, CodedMessage.WARNING_MESSAGE));
            }

            if(inMComment) {
                sInfo.addMessage(new CodedMessage(307, CodedMessage.WARNING_MESSAGE));
            }

            // Text after the last semicolon means the final statement was never ended.
            if(lineBuffer.length() > 0) {
                sInfo.addMessage(new CodedMessage(308, CodedMessage.WARNING_MESSAGE));
            }
        }
        catch (Exception ex) {
            // Exceptions are logged and not rethrown, so parseStatements still runs over whatever
            // statements were stored.
            this.logger.error("Exception in parse:", ex);
        }

        this.logger.debug("<< SASCodeParser: parse");
    }

    /**
     * Walks the statements in order and picks a branch by the first word, keeping a stack of open
     * %MACRO names. For a stored process it stops at the PROCESSBODY statement, so only the code
     * before it is scanned. Every statement, whatever its first word, is then searched for &name
     * references outside single quotes.
     */
    private void parseStatements(SourceInfo sInfo) {
        this.logger.debug(">> SASCodeParser: parseStatements");
        ArrayList statements = sInfo.getStatements();
        ArrayList macroStack = new ArrayList();
        String currProc = null;
        boolean inData = false;
        boolean isStoredProcess = sInfo.isStoredProcess();

        for(int i = 0; i < (statements == null?0:statements.size()); ++i) {
            SourceStatement sStatement = (SourceStatement)statements.get(i);
            if(isStoredProcess && sStatement.isProcessBodyStatement()) {
                break;
            }

            String statement = sStatement.getStatement();
            // Statements are uppercase, so the comparisons below use uppercase words; for "%LET
            // X=1;" the command is "%LET" and the next word is "X".
            String command = this.getWord(statement, 1, " ;=(");
            if(command != null && command.length() > 0) {
                if("QUIT".equals(command)) {
                    currProc = null;
                }
                else if("RUN".equals(command)) {
                    inData = false;
                    // RUN ends a procedure unless that procedure is in interactiveProcs.
                    if(currProc != null && this.interactiveProcs != null && !this.interactiveProcs.contains(currProc)) {
                        currProc = null;
                    }
                }
                else if("DATA".equals(command)) {
                    inData = true;
                    currProc = null;
                }
                else {
                    String nextWord = this.getWord(statement, 2, " ;=(");
                    if("PROC".equals(command)) {
                        inData = false;
                        currProc = nextWord;
                    }
                    else if("CALL".equals(command) && "SYMPUT".equals(nextWord)) {
                        // For "CALL SYMPUT('N',X);" the third word is "'N'"; the quotes are
                        // removed and N is registered as assigned. A name built from an expression
                        // fails the name check and is skipped.
                        String macVar = this.getWord(statement, 3, " =(;,").trim();
                        if((macVar.startsWith("'") | macVar.startsWith("\"")) && (macVar.endsWith("'") | macVar.endsWith("\"")))
                            macVar = macVar.substring(1, macVar.length() -1);
                        if(SASutils.isValidSASName(macVar)) {
                            this.updateUserMacroVar(sInfo, macVar, sStatement, true);
                        }
                    }
                    else if("%MACRO".equals(command)) {
                        // Parameters between the first '(' and the first ')' are split on commas
                        // and any default after '=' is dropped, so "%MACRO M(A, B=2);" registers A
                        // and B as references, not assignments.
                        macroStack.add(nextWord);
                        int index = statement.indexOf("(");
                        int index2 = statement.indexOf(")");
                        if(index > 0 && index2 > index + 1) {
                            String parmString = statement.substring(index + 1, index2);
                            StringTokenizer token = new StringTokenizer(parmString, ",");

                            while(token.hasMoreTokens()) {
                                String macVar = token.nextToken().trim().toUpperCase();
                                int pindex = macVar.indexOf("=");
                                if(pindex > 0) {
                                    macVar = macVar.substring(0, pindex).trim();
                                }

                                if(SASutils.isValidSASName(macVar)) {
                                    this.updateUserMacroVar(sInfo, macVar, sStatement);
                                }
                            }
                        }
                    }
                    else if(command.equals("%LOCAL")) {
                        // Every token after the keyword itself is treated as a variable name.
                        StringTokenizer token = new StringTokenizer(statement, " ;");
                        int counter = 0;

                        while(token.hasMoreTokens()) {
                            String macVar = token.nextToken().trim().toUpperCase();
                            if(counter++ > 0 && SASutils.isValidSASName(macVar)) {
                                this.updateUserMacroVar(sInfo, macVar, sStatement);
                            }
                        }
                    }
                    else if(command.equals("%GLOBAL")) {
                        StringTokenizer token = new StringTokenizer(statement, " ;");
                        int counter = 0;

                        while(token.hasMoreTokens()) {
                            String macVar = token.nextToken().trim().toUpperCase();
                            if(counter++ > 0 && SASutils.isValidSASName(macVar)) {
                                this.updateUserMacroVar(sInfo, macVar, sStatement);
                            }
                        }
                    }
                    else if(command.equals("%LET") && SASutils.isValidSASName(nextWord)) {
                        this.updateUserMacroVar(sInfo, nextWord, sStatement, true);
                    }
                    else if(command.equals("%DO") && SASutils.isValidSASName(nextWord)) {
                        this.updateUserMacroVar(sInfo, nextWord, sStatement, true);
                        sInfo.setMacVarNumeric(nextWord);
                    }
                    else if("%MEND".equals(command) && macroStack.size() > 0) {
                        // A bare %MEND pops the newest macro; a named one pops back through the
                        // last stack entry with that name, and an unknown name leaves the stack
                        // alone. With [A, B, C], "%MEND B;" finds position 1 and removes 3 - 1 = 2
                        // entries, leaving [A].
                        if(nextWord == null) {
                            macroStack.remove(macroStack.size() - 1);
                        }
                        else {
                            int pos = -1;
                            int nMacs = macroStack.size();

                            for(int j = 0; j < nMacs; ++j) {
                                if(nextWord.equals((String)macroStack.get(j))) {
                                    pos = j;
                                }
                            }

                            if(pos > -1) {
                                for(int j = 0; j < nMacs - pos; ++j) {
                                    macroStack.remove(macroStack.size() - 1);
                                }
                            }
                        }
                    }
                    else if(statement.indexOf("SYMGET") > 1) {
                        Matcher m = symgetPattern.matcher(statement);

                        int end;
                        int start;
                        while(m.find()) {
                            end = m.end();
                            start = m.start();
                            if(start > -1 && end > start + 9) {
                                boolean numeric = false;
                                // w drops the leading non-word character, so index 6 holds the
                                // character after SYMGET, which is 'N' only for SYMGETN.
                                String w = statement.substring(start + 1, end);
                                if(w.charAt(6) == 'N') {
                                    numeric = true;
                                }

                                start = -1;
                                end = -1;
                                // The name is taken between the first pair of matching quotes; "
                                // SYMGETN('CNT')" yields CNT, marked numeric.
                                start = w.indexOf("\"");
                                if(start > 0) {
                                    w = w.substring(start + 1);
                                    end = w.indexOf("\"");
                                }
                                else {
                                    start = w.indexOf("\'");
                                    if(start > 0) {
                                        w = w.substring(start + 1);
                                        end = w.indexOf("\'");
                                    }
                                }

                                if(end > 1) {
                                    String macVar = w.substring(0, end).trim();
                                    if(SASutils.isValidSASName(macVar)) {
                                        this.logger.debug("symget macVar=" + macVar + ", numeric=" + numeric);
                                        this.updateUserMacroVar(sInfo, macVar, sStatement);
                                        if(numeric) {
                                            sInfo.setMacVarNumeric(macVar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else if(command.startsWith("%INC")) {
                        Matcher m = includePattern.matcher(statement);
                        // Only a whole-statement match marks the statement as an include.
                        if(m.matches()) {
                            sStatement.setIsInclude(true);
                        }
                    }
                }
            }

            if(statement.indexOf("&") >= 0) {
                Matcher m = macroVarPattern.matcher(statement);
                ArrayList macros = new ArrayList();
                ArrayList positions = new ArrayList();

                while(m.find()) {
                    String macVar = m.group().substring(1);
                    int end = m.end();
                    if(end < statement.length()) {
                        char sChr = statement.charAt(end);
                        // A name character right after the match means the reference is longer
                        // than 32 characters, so it is skipped.
                        if(sChr == 95 || Character.isLetterOrDigit(sChr)) {
                            macVar = null;
                        }
                    }

                    if(macVar != null) {
                        macros.add(macVar);
                        positions.add(new Integer(m.start()));
                    }
                }

                if(macros.size() > 0) {
                    // The list holds one flag per character of the statement, or is null when
                    // there is no single quote, in which case every reference is registered.
                    ArrayList quotes = this.getSingleQuotePositions(statement);

                    for(int k = 0; k < macros.size(); ++k) {
                        String macVar = (String)macros.get(k);
                        // References inside single quotes are not resolved by SAS
                        if(quotes == null || !((Boolean)quotes.get(((Integer)positions.get(k)).intValue())).booleanValue()) {
                            this.updateUserMacroVar(sInfo, macVar, sStatement);
                        }
                    }
                }
            }
        }

        this.logger.debug("<< SASCodeParser: parseStatements");
    }

    /**
     * Builds one Hashtable per non-omitted macro variable with id, level "<MAIN>", type "TEXT" and
     * resolution INTERNAL for assigned variables or INPUT otherwise, and then refines type and
     * resolution from the reserved-name tables or the variable's own flags. The array is cached on
     * sInfo and returned unchanged by later calls. When no definitions are built, null is stored
     * and returned, so the next call builds them again.
     */
    public Hashtable[] getParameters(SourceInfo sInfo) {
        if(logger == null) logger = LogFactory.getLog(CLASS_NAME);
        this.logger.debug(">> SASCodeParser: getParameters");
        Hashtable[] parms = sInfo.getParameters();
        if(parms == null) {
            MacroVar[] macros = sInfo.getMacroVars();
            if(macros != null && macros.length > 0) {
                ArrayList parmsArray = new ArrayList();

                for(int i = 0; i < macros.length; ++i) {
                    if(!macros[i].isOmitted()) {
                        String name = macros[i].getName();
                        Hashtable p = macros[i].getDef();
                        // A variable that already carries a definition is not added to the
                        // returned array, though the INPROCESS check below still applies to it.
                        if(p == null) {
                            p = new Hashtable();
                            p.put("id", name);
                            p.put("level", "<MAIN>");
                            p.put("type", "TEXT");
                            if(macros[i].isAssignment()) {
                                p.put("resolution", "INTERNAL");
                            }
                            else {
                                p.put("resolution", "INPUT");
                                String resName = macros[i].getReservedName();
                                if(resName != null) {
                                    Hashtable resHash = this.getReservedNameHash(resName);
                                    if(resHash != null) {
                                        String type = (String)resHash.get("type");
                                        if(type != null && !"TEXT".equals(type)) {
                                            p.put("type", type);
                                        }

                                        String resolution = (String)resHash.get("resolution");
                                        if(resolution != null && !"INPUT".equals(resolution)) {
                                            p.put("resolution", resolution);
                                        }

                                        // ATTRS entries are copied last, so they can replace any
                                        // key set above, including id and type.
                                        Hashtable attrs = (Hashtable)resHash.get("ATTRS");
                                        if(attrs != null && attrs.size() > 0) {
                                            Iterator iter = attrs.keySet().iterator();

                                            while(iter.hasNext()) {
                                                String attr = (String)iter.next();
                                                String value = (String)attrs.get(attr);
                                                p.put(attr, value);
                                            }
                                        }
                                    }
                                }
                                else if(macros[i].canBeInprocess()) {
                                    p.put("type", "INPROCESS");
                                }
                                else if(macros[i].isNumeric()) {
                                    p.put("type", "NUMERIC");
                                }
                            }

                            macros[i].setDef(p);
                            parmsArray.add(p);
                        }

                        // A definition typed INPROCESS on a variable that cannot be in-process,
                        // including one set through a reserved name, is changed to "infile".
                        if(!macros[i].canBeInprocess() && "INPROCESS".equalsIgnoreCase((String)p.get("type"))) {
                            p.put("type", "infile");
                        }
                    }
                }

                if(parmsArray.size() > 0) {
                    parms = (Hashtable[])parmsArray.toArray(new Hashtable[parmsArray.size()]);
                }

                sInfo.setParameters(parms);
            }
        }

        this.logger.debug("<< SASCodeParser: getParameters");
        return parms;
    }

    private void parseStatement() {
    }

    /**
     * Returns the num-th token, counting from 1, or null when there are fewer tokens;
     * getWord("PROC SORT DATA=A;", 2, " ;=(") gives "SORT".
     */
    private String getWord(String statement, int num, String delim) {
        String word = null;
        int counter = 0;
        StringTokenizer tokenizer = new StringTokenizer(statement, delim);

        while(tokenizer.hasMoreTokens()) {
            ++counter;
            word = tokenizer.nextToken();
            if(counter >= num) {
                break;
            }

            word = null;
        }

        return word;
    }

    private ArrayList getSingleQuotePositions(String statement) {
        ArrayList quotes = null;
        if(statement.indexOf("\'") > -1) {
            quotes = new ArrayList();
            boolean inSingle = false;
            boolean inDouble = false;
            char prevChar = 32;

            for(int i = 0; i < statement.length(); ++i) {
                // The flag is recorded before the character is handled, so an opening single quote
                // reads false and its closing quote reads true.
                quotes.add(Boolean.valueOf(inSingle));
                char sChr = statement.charAt(i);
                if(i > 0) {
                    prevChar = statement.charAt(i - 1);
                }

                if(!inDouble && sChr == 39) {
                    if(inSingle) {
                        inSingle = false;
                    }
                    else if(prevChar != 37) {
                        inSingle = true;
                    }
                }
                else if(!inSingle && sChr == 34) {
                    if(inDouble) {
                        inDouble = false;
                    }
                    else if(prevChar != 37) {
                        inDouble = true;
                    }
                }
            }
        }

        return quotes;
    }

    /**
     * Registers a reference, not an assignment.
     */
    private void updateUserMacroVar(SourceInfo sInfo, String macVar, SourceStatement sStatement) {
        this.updateUserMacroVar(sInfo, macVar, sStatement, false);
    }

    /**
     * Names seen for the first time are classified in a fixed order: system macros become omitted,
     * then a reserved-name match is stored with that name, then an omit-list match becomes omitted
     * under the entry name, and anything else is a plain user variable. A name already defined
     * skips all of this and is updated with a null reserved name.
     */
    private void updateUserMacroVar(SourceInfo sInfo, String macVar, SourceStatement sStatement, boolean assigns) {
        this.logger.debug(">> SASCodeParser: updateUserMacroVar: " + macVar);

        String resName;
        if(!sInfo.alreadyDefined(macVar)) {
            if(this.systemMacros != null && this.systemMacros.contains(macVar)) {
                sInfo.updateOmittedMacroVar(macVar, true, null);
            }
            else {
                resName = this.getReservedName(macVar);
                if(resName == null) {
                    String omitName = this.isOmitMacro(macVar);
                    if(omitName != null) {
                        sInfo.updateOmittedMacroVar(macVar, false, omitName);
                    }
                    else {
                        sInfo.updateUserMacroVar(macVar, null, sStatement, assigns);
                    }
                }
                else {
                    sInfo.updateUserMacroVar(macVar, resName, sStatement, assigns);
                }
            }
        }
        else {
            sInfo.updateUserMacroVar(macVar, null, sStatement, assigns);
        }

        this.logger.debug("<< SASCodeParser: updateUserMacroVar: " + macVar);
    }

    /**
     * Returns the entry name, not the variable name, for a wildcard hit: with an entry {"PFX",
     * Pattern "PFX_.*"}, the variable PFX_1 yields "PFX". An exact key wins over any wildcard.
     */
    private String getReservedName(String macVar) {
        this.logger.debug(">> SASCodeParser: getReservedName: " + macVar);
        String resName = null;
        if(this.reservedNames != null && this.reservedNames.containsKey(macVar)) {
            resName = macVar;
        }

        for(int j = 0; resName == null && j < (this.reservedWildCards == null?0:this.reservedWildCards.size()); ++j) {
            Object[] resPatt = (Object[])this.reservedWildCards.get(j);
            Matcher m = ((Pattern)resPatt[1]).matcher(macVar);
            if(m.matches()) {
                resName = (String)resPatt[0];
            }
        }

        this.logger.debug("<< SASCodeParser: getReservedName: " + resName);
        return resName;
    }

    /**
     * Looks up by entry name, trying the exact table first and then the first wildcard entry with
     * that name.
     */
    private Hashtable getReservedNameHash(String resName) {
        this.logger.debug(">> SASCodeParser: getReservedNameHash: " + resName);
        Hashtable h = null;
        if(this.reservedNames != null) {
            h = (Hashtable)this.reservedNames.get(resName);
        }

        if(h == null) {
            boolean found = false;

            for(int j = 0; !found && j < (this.reservedWildCards == null?0:this.reservedWildCards.size()); ++j) {
                Object[] resPatt = (Object[])this.reservedWildCards.get(j);
                if(resName.equals((String)resPatt[0])) {
                    h = (Hashtable)resPatt[2];
                    found = true;
                }
            }
        }

        this.logger.debug("<< SASCodeParser: getReservedNameHash");
        return h;
    }

    /**
     * Returns the first entry name whose Pattern matches the whole name or, when the Pattern is
     * null, equals it exactly; returns null when the list is unset or nothing matches.
     */
    private String isOmitMacro(String macVar) {
        if(this.omitMacros == null) {
            return null;
        }
        else {
            this.logger.debug(">> SASCodeParser: isOmitMacro: " + macVar);
            String omitName = null;

            for(int j = 0; omitName == null && j < this.omitMacros.size(); ++j) {
                Object[] resPatt = (Object[])this.omitMacros.get(j);
                Pattern rp = (Pattern)resPatt[1];
                if(rp != null) {
                    Matcher m = rp.matcher(macVar);
                    if(m.matches()) {
                        omitName = (String)resPatt[0];
                    }
                }
                else if(macVar.equals((String)resPatt[0])) {
                    omitName = (String)resPatt[0];
                }
            }

            this.logger.debug("<< SASCodeParser: isOmitMacro: " + omitName);
            return omitName;
        }
    }
}
