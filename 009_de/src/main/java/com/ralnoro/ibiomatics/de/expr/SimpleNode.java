/*
 * A parse-tree node for the expression grammar that the parser builds child by child, can dump as
 * an indented tree, flattens into numbered rows and type checks against column and function
 * metadata. The public rpTokenize runs numberTokens once, cached by rpCount, to give each
 * descendant a number in pre-order and build its row through rpStringify. A HashMap held in
 * TokenNum merges identical subexpressions onto one number. A second post-order walk then gathers
 * the rows, so every operand row comes before the row that uses it. typeCheck recurses on its own
 * and reports errors as TypeException.
 */
package com.ralnoro.ibiomatics.de.expr;

import com.ralnoro.ibiomatics.de.applet.ColumnInfo;

import java.io.PrintStream;
import java.util.HashMap;

/* Modify the default implementation as you wish. */
public class SimpleNode implements Node
{
    /**
     * Holds the state of one numbering pass: counter is the next number to hand out, dups counts
     * nodes that produce no row, and map links each row's operand text to the number of the first
     * node that produced it.
     */
    private class TokenNum {
        protected int counter;
        protected int dups = 0;
        protected HashMap map;
        protected TokenNum(int ntokens) { counter = ntokens;}
        protected TokenNum(){ counter = 0;}
    }

    protected Node parent;
    protected Node[] children;
    protected int id;
    protected GExpr parser;
    /**
     * Set by the parent's numberTokens pass; it is overwritten with an earlier node's number when
     * this node's row duplicates that node's row.
     */
    protected int tokenNum;
    public  String name;
    /**
     * Null for function-name nodes and for merged duplicates, which therefore add no row of their
     * own.
     */
    public String[] rpText;
    /**
     * Stays -1 until the first rpTokenize call. It then holds the row count, so later calls reuse
     * the numbering and rpText instead of renumbering.
     */
    private int rpCount = -1;
    public int kind;
    public int bline, eline,bcol,ecol;

    public SimpleNode( int i ) {
        id = i;
    }
    
    public SimpleNode( GExpr p, int i )
    {
        this( i );
        parser = p;
    }

    public void jjtOpen()
    { }

    public void jjtClose()
    { }

    public void jjtSetParent( Node n )
    {
        parent = n;
    }

    public Node jjtGetParent()
    {
        return parent;
    }

    /**
     * Grows the array to exactly i + 1 and copies the old slots; slots that are skipped stay null,
     * and every walk below checks for that.
     */
    public void jjtAddChild( Node n, int i )
    {
        if ( children == null )
        {
            children = new Node[ i + 1 ];
        }
        else
            if ( i >= children.length )
        {
            Node c[] = new Node[ i + 1 ];
            System.arraycopy( children, 0, c, 0, children.length );
            children = c;
        }
        children[ i ] = n;
    }

    public Node jjtGetChild( int i )
    {
        return children[ i ];
    }

    public int getId()
    {
        return id;
    }

    public int jjtGetNumChildren()
    {
        // Counts array slots, including any null gaps left by jjtAddChild.
        return children == null ? 0 : children.length;
    }

    /*
    * You can override these two methods in subclasses of SimpleNode to
    * customize the way the node appears when the tree is dumped.  If
    * your output uses more than one line you should override
    * toString(String), otherwise overriding toString() is probably all
    * you need to do.
    */
    
    public String toString()
    {
        // A name set on the node replaces the generated node-type name; a nonzero kind appends the
        // token image, giving "name : image".
        return (name == null ? GExprTreeConstants.jjtNodeName[id] : name) + (kind!=0? " : "+GExprConstants.tokenImage[kind]:"");
    }

    public String toString( String prefix )
    {
        return prefix + toString();
    }

    /* Override this method if you want to customize how the node dumps
    *   out its children.
    *   Default is to do an indented tree dump.
    */
    
    public void dump()
    {
        dump( "", System.out);
    }

    public void dump( String prefix)
    {
        dump( prefix, System.out);
    }

    public void dump(PrintStream ps)
    {
        dump( "", ps );
    }

    public void dump( String prefix, PrintStream ps )
    {
        if ( prefix == null) prefix = "";
        if ( ps == null ) ps = System.out;
        
        ps.println( toString( prefix ) );

        if ( children != null )
            for ( int i = 0; i < children.length; i++ )
        {
            // Children are dumped to the same stream as this node.
            SimpleNode n = (SimpleNode)children[ i ];
            if ( n != null )
                n.dump( prefix + "  ", ps );
        }
    }

    /* Evaluator routines.  Kinda like the above.  *************************/

    public void evalDump()
    {
        evalDump( System.out);
    }

    public void evalDump(PrintStream ps)
    {
        // rpTokenize leaves list[0] as a one-element array holding null, so nothing prints for it
        // unless a caller fills it in.
        String[][] list = rpTokenize();
        if(list[0][0]!=null)
            ps.print(list[0][0]);

        // Outputs each numbered token as "_n = node operands".
        for(int i=1; i<list.length; i++)
        {
            if (list[i]!=null)
            {
                for(int j =0; j<list[i].length; j++)
                    {
                        ps.print(list[i][j]+" ");
                        // Element 0 is the row's "_n" label, so a row {"_3", X, "_1", "_2"} prints
                        // as "_3 = X _1 _2 ".
                        if(j==0)
                            ps.print("= ");
                    }
                    ps.println();
            }
        }
    }

    /**
     * Numbers children in pre-order before descending, then builds this node's row. A child's own
     * recursion can replace its number with a duplicate's number before the parent's row is built.
     */
    private void numberTokens(TokenNum t2)
    {
        
        if(children != null)
            for(int i=0; i<children.length; i++)
            {
                SimpleNode n = (SimpleNode)children[i];
                if(n!=null)
                {
                   n.tokenNum = t2.counter;
                   t2.counter++;
                   n.numberTokens(t2);
                }
            }
        // Built only after all children are numbered and merged, so the row refers to their final
        // numbers.
        String[] s2 = rpStringify();
        if(s2!=null)
        {
            String q ="";
            
            // Skips element 0, this node's own number, so two separate nodes with the same type
            // and operands produce the same key, including the trailing tab.
            for (int i=1; i<s2.length; i++)
                q = q + s2[i] + "\t"; 
            Integer g2 = (Integer) t2.map.get(q);
            if(g2!=null)
            {
                tokenNum = g2.intValue();
                // Example: for two leaf variables both named a, numbered _1 and _2, the second
                // finds the first's key, takes number 1 and drops its row, so any parent row
                // refers to _1 twice.
                s2=null;
            } else {
                t2.map.put(q, new Integer(tokenNum));
            }
        }

        rpText = s2;
        if (s2 == null )
            t2.dups++;
    }
    
    private String[] rpStringify()
    {
        // Nodes of kind 16 are emitted by name inside their parent.
        if(id == GExprTreeConstants.JJTFNAME)
            return null;
        String[] s;
        // Reserves slots 0 and 1 for the number and the node-type name. Each non-null child adds
        // one slot, plus one more if its kind is nonzero, and a leaf adds one slot for its name.
        int offset = 2;
        
        if(children!=null)
        {
            for(int i=0; i<children.length; i++)
            {
                
                SimpleNode n = (SimpleNode)children[i];
                if(n!=null)
                {
                    offset++;
                    if(n.kind!=0)
                        offset++;
                }
            }
        } else {
            offset++;
        }
        s = new String[offset];
        
        s[0] = "_" +tokenNum;
        s[1] = GExprTreeConstants.jjtNodeName[id];
        int i2 = 2;
        if(children!=null)
        {
            for(int i=0; i<children.length; i++)
            {
                SimpleNode n = (SimpleNode)children[i];
                if(n!=null)
                {
                    if(n.id!=GExprTreeConstants.JJTFNAME)
                        s[i2++] = "_" + n.tokenNum;
                    else
                        s[i2++] = n.name;
                    if(n.kind!=0)
                    {
                        String s3 = GExprConstants.tokenImage[n.kind];
                        // Drops the first and last characters of the token image, which are its
                        // surrounding quote marks.
                        s[i2++] = s3.substring(1,s3.length()-1);
                    }
                }
            }
        } else
            s[i2++] = name;
        return s;
    }

    public String[][] rpTokenize()
    {
        return rpTokenize(null, (String[][]) null);
    }

    /**
     * A null t marks the top-level call, which sets up numbering and the list. Recursive calls
     * share t.counter as the next free list index.
     */
    private String[][] rpTokenize(TokenNum t, String[][] list)
    {
        if (t == null)
        {
            t = new TokenNum(1);
            if(rpCount == -1) {
                t.map = new HashMap();
                
                numberTokens(t);
                // counter ends at 1 plus the number of non-null descendants, which equals the node
                // count including the root. Taking away the rowless nodes gives the number of
                // rows.
                rpCount = t.counter - t.dups;
            }
            t.counter = 0;
            t.dups = 0;
            // One extra slot at index 0 for the header row that evalDump prints.
            list = new String[rpCount+1][];
            list[t.counter++] = new String[1];
        }
        
        if(children != null)
            for(int i=0; i<children.length; i++)
            {
                SimpleNode n = (SimpleNode)children[i];
                if(n!=null)
                {
                   n.rpTokenize(t,list);
                }
            }
        // Added after the children, so operand rows always come before the rows that use them and
        // the root's row comes last.
        if(rpText !=null)
            list[t.counter++] = rpText;
        return list;
    }

    /**
     * Returns 'N' for numeric, 'C' for character, a function's declared type character, or 0 for
     * node types not handled here. It throws TypeException on the node where a check fails.
     */
    public char typeCheck(ExpressionMetaModel meta) throws TypeException
    {
        char check = 0;
        SimpleNode n;
        char t,tt,te;
        ColumnInfo c;

        switch(id)
        {
        case GExprTreeConstants.JJTCOND: // conditional: THEN and ELSE must agree
            tt = ((SimpleNode)children[1]).typeCheck(meta);
            te = ((SimpleNode)children[2]).typeCheck(meta);
            if (tt!=te)
            {
                String tts,tes;
                tts = tt=='C'?"Character": (tt == 'N'? "Numeric": "Unknown");
                tes = te=='C'?"Character": (te == 'N'? "Numeric": "Unknown");
                throw new TypeException("Type mismatch: THEN clause is " +tts+", ELSE clause is "+tes,
                                        (SimpleNode)children[2]);
            }
            return tt;
        case GExprTreeConstants.JJTEQ: // equality / relational
        case GExprTreeConstants.JJTREL:
            for(int i=0; i<children.length; i++)
            {
                n = (SimpleNode)children[i];
                if(n!=null)
                {
                    t = n.typeCheck(meta);
                    // Node types that fall to the default branch return 0 and are rejected here.
                    if(t=='\0')
                        throw new TypeException("Type mismatch: Equality/Relational operators require numeric or character type operands.",n);
                    // The first non-null operand fixes the type that every later operand must
                    // match.
                    if (check == '\0')
                    { check = t; }
                    else
                    if(t != check)
                    {
                        throw new TypeException("Type mismatch: Equality/Relational operators require same type operands.",n);
                    }
                }
            }
            return check;
        case GExprTreeConstants.JJTCONCAT: // character operators
            check = 'C';
            for(int i=0; i<children.length; i++)
            {
                n = (SimpleNode)children[i];
                if(n!=null)
                {
                    t = n.typeCheck(meta);
                    if(t!=check)
                        throw new TypeException("Type mismatch:  Character operators require character types.",n);
                }
            }
            return check;
        case GExprTreeConstants.JJTADD: // numeric operators
        case GExprTreeConstants.JJTMULT:
        case GExprTreeConstants.JJTEXP:
        case GExprTreeConstants.JJTNEGATE:
            check='N';
            for(int i=0; i<children.length; i++)
            {
                n = (SimpleNode)children[i];
                if(n!=null)
                {
                    t = n.typeCheck(meta);
                    if(t!=check)
                        throw new TypeException("Type mismatch:  Numeric operators require numeric types.",n);
                }
            }
            return check;
        case GExprTreeConstants.JJTCONSTANT: // numeric literal
            return 'N';
        case GExprTreeConstants.JJTSTRING: // character literal
            return 'C';
        case GExprTreeConstants.JJTVAR: // variable reference
            c = meta.getColumnInfoByMnemonic(name);
            if(c==null)
            {
                throw new TypeException("Unknown variable: "+name,this);
            }
            // Any column datatype other than "N" is treated as character.
            return c.datatype.equals("N")?'N':'C';
        case GExprTreeConstants.JJTFUNC: // function call
            HashMap funcs = meta.getFunctionList();
            SimpleNode f = (SimpleNode)children[0];
            // The function table is looked up by the lower-cased name held in child 0.
            String[] flist = (String[])funcs.get(f.name.toLowerCase());

            if(flist==null)
                throw new TypeException("Unknown function: "+f.name,this);

            // "V" at index 2 marks a function that takes no arguments, so anything after the name
            // child is too many.
            if(flist[2].equals("V"))
            {
                if(children.length>1)
                    throw new TypeException("Too many arguments for function.",this);
            } else {
                // Index 0 holds the name node, so arguments start at 1. Spec entries start at
                // flist index 2: RN and RC are required, ON and OC are optional single arguments,
                // ONN and OCC take a run, and OCN and ONC take the rest.
                int ai=1;
                for(int ti = 2; ti < flist.length; ti++)
                {
                    if(flist[ti].equals("RN"))
                    {
                        if(ai>=children.length)
                            throw new TypeException("Missing a required numeric argument.", this);
                        n = (SimpleNode)children[ai];
                        t = n.typeCheck(meta);
                        if(t!='N')
                            throw new TypeException("Expecting a numeric argument.", n);
                        ai++;
                    } else if (flist[ti].equals("RC"))
                    {
                        if(ai>=children.length)
                            throw new TypeException("Missing a required character argument.", this);
                        n = (SimpleNode)children[ai];
                        t = n.typeCheck(meta);
                        if(t!='C')
                            throw new TypeException("Expecting a character argument.", n);
                        ai++;
                    } else if (flist[ti].equals("OC"))
                    {
                        if(ai<children.length)
                        {
                            n = (SimpleNode)children[ai];
                            t = n.typeCheck(meta);
                            // A mismatched optional argument is not consumed, so the next spec
                            // entry examines the same argument.
                            if(t=='C')
                                ai++;
                        }
                            // Not throwing error, since optional.
                    } else if (flist[ti].equals("ON"))
                    {
                        if(ai<children.length)
                        {
                            n = (SimpleNode)children[ai];
                            t = n.typeCheck(meta);
                            if(t=='N')
                                ai++;
                        }
                            // Not throwing error, since optional.
                    } else if (flist[ti].equals("OCC"))
                    {
                        // Consumes character arguments greedily and stops at the first one that is
                        // not character.
                        for(int i=ai; i<children.length; i++)
                        {
                            n = (SimpleNode)children[i];
                            t = n.typeCheck(meta);
                            if(t!='C')
                                break;
                            ai++;
                        }
                    } else if (flist[ti].equals("ONN"))
                    {
                        for(int i=ai; i<children.length; i++)
                        {
                            n = (SimpleNode)children[i];
                            t = n.typeCheck(meta);
                            if(t!='N')
                                break;
                            ai++;
                        }
                    } else if (flist[ti].equals("OCN") ||
                               flist[ti].equals("ONC"))
                    {
                        // Moves ai to the end without calling typeCheck on these arguments.
                        for(int i=ai; i<children.length; i++)
                        {
                            // remaining arguments are accepted unchecked
                            ai++;
                        }
                    }
                }
                // Example: specs RN, OC with children [name, numeric, character] leave ai at 3,
                // which passes; a fourth child would throw.
                if(ai<children.length)
                    throw new TypeException("Too many arguments for function.",this);
            }
            // Index 0 of the table entry holds the function's result type as its first character.
            return flist[0].charAt(0);
        default:
        }
        return 0;
    }
}
