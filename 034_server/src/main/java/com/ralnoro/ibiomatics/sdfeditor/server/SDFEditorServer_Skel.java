/*
 * Receives remote calls for an SDFEditorServer object and runs each one. The call arrives as
 * either a method number or a method hash, and is resolved to one of 48 operations. The
 * operation's arguments are read from the call's input stream, the matching server method is
 * invoked, and any return value is written back on the call's result stream. dispatch is the only
 * entry point, and getOperations exposes the static operations table, whose entry at index i
 * describes the method that case i of dispatch invokes. Every case keeps the same order: read the
 * arguments, release the input stream, call the server, then open the result stream and write the
 * value. Stream failures surface as UnmarshalException or MarshalException, while exceptions from
 * the server method itself leave dispatch unchanged.
 */
package com.ralnoro.ibiomatics.sdfeditor.server;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Hashtable;

/**
 * Holds no instance fields, so nothing carries over from one dispatch call to the next; the only
 * shared data is the static operations table and interface hash, both fixed when the class loads.
 */
public final class SDFEditorServer_Skel
    implements Skeleton
{

    /**
     * Does no setup of its own, because all lookup data lives in static fields initialised with
     * the class.
     */
    public SDFEditorServer_Skel()
    {
    }

    /**
     * Runs one remote call against obj. opnum selects the method unless it is negative, in which
     * case hash selects it instead. The broad throws Exception clause lets the marshalling
     * exceptions built here and any exception thrown by the server method leave dispatch without
     * being wrapped. A non-negative opnum beyond 47 that passes the interface check falls to the
     * default case and raises UnmarshalException.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
        throws Exception
    {
        // A negative operation number means the client identified the method by its hash
        if(opnum < 0)
        {
            // Each recognised hash becomes the index of its method in operations, so both ways of
            // addressing a method share the switch below; for example, hash -6453335178495735803L
            // becomes opnum 1 and reaches getAllDomainColumns. An unrecognised hash stops the call
            // with UnmarshalException. Only a non-negative opnum is checked against the interface
            // hash, which holds the same value as the interfaceHash field, and a mismatch raises
            // SkeletonMismatchException; a call resolved by method hash skips that check.
            if(hash == 2294816171013973107L)
                opnum = 0;
            else
            if(hash == -6453335178495735803L)
                opnum = 1;
            else
            if(hash == 738573881312634575L)
                opnum = 2;
            else
            if(hash == 1280461698116791269L)
                opnum = 3;
            else
            if(hash == -6480609999910220405L)
                opnum = 4;
            else
            if(hash == -91185698497649555L)
                opnum = 5;
            else
            if(hash == -4437480336717500549L)
                opnum = 6;
            else
            if(hash == 8613632852773379012L)
                opnum = 7;
            else
            if(hash == 5770447770553956855L)
                opnum = 8;
            else
            if(hash == 691261907795821693L)
                opnum = 9;
            else
            if(hash == -4410650444053574977L)
                opnum = 10;
            else
            if(hash == -680881849692721373L)
                opnum = 11;
            else
            if(hash == -6333403478914893100L)
                opnum = 12;
            else
            if(hash == -6182262488395039225L)
                opnum = 13;
            else
            if(hash == -8663562322074014786L)
                opnum = 14;
            else
            if(hash == 1899880252148536580L)
                opnum = 15;
            else
            if(hash == -5324970439069859287L)
                opnum = 16;
            else
            if(hash == 481564489692617558L)
                opnum = 17;
            else
            if(hash == -802589204429990647L)
                opnum = 18;
            else
            if(hash == 5749110731079806365L)
                opnum = 19;
            else
            if(hash == 7222866522972925839L)
                opnum = 20;
            else
            if(hash == 8177497467094481077L)
                opnum = 21;
            else
            if(hash == -4842060288633492647L)
                opnum = 22;
            else
            if(hash == 4356946977291418904L)
                opnum = 23;
            else
            if(hash == 8341053850081625269L)
                opnum = 24;
            else
            if(hash == -8930019706206406484L)
                opnum = 25;
            else
            if(hash == -2179862064977289914L)
                opnum = 26;
            else
            if(hash == -411838374753097738L)
                opnum = 27;
            else
            if(hash == -1082454112465815004L)
                opnum = 28;
            else
            if(hash == 175252522541212952L)
                opnum = 29;
            else
            if(hash == 2011709249389507053L)
                opnum = 30;
            else
            if(hash == 1206400609867705807L)
                opnum = 31;
            else
            if(hash == -9023173268672708179L)
                opnum = 32;
            else
            if(hash == 4935690120703926630L)
                opnum = 33;
            else
            if(hash == -3501636681511597198L)
                opnum = 34;
            else
            if(hash == -6987751425981423048L)
                opnum = 35;
            else
            if(hash == 838189658052639826L)
                opnum = 36;
            else
            if(hash == 1887587028680067264L)
                opnum = 37;
            else
            if(hash == -1703439382686908958L)
                opnum = 38;
            else
            if(hash == 2523661544753005864L)
                opnum = 39;
            else
            if(hash == -7352091716573019369L)
                opnum = 40;
            else
            if(hash == -2399593557742701735L)
                opnum = 41;
            else
            if(hash == -3173984220793277192L)
                opnum = 42;
            else
            if(hash == 6188174679750748551L)
                opnum = 43;
            else
            if(hash == 7093288037171774750L)
                opnum = 44;
            else
            if(hash == -8689853609115827767L)
                opnum = 45;
            else
            if(hash == 67558351428466429L)
                opnum = 46;
            else
            if(hash == -8723487037305196252L)
                opnum = 47;
            else
                throw new UnmarshalException("invalid method hash");
        } else
        if(hash != 2721490702158360915L)
            throw new SkeletonMismatchException("interface hash mismatch");
        // The cast throws ClassCastException if obj does not implement SDFEditorServer; it comes
        // after opnum is settled, so an unknown hash or a mismatched interface hash is reported
        // first.
        SDFEditorServer server = (SDFEditorServer)obj;

        // Each case number must line up with the entry at the same index in operations and with
        // the hash mapping above; reordering one of the three without the others would send calls
        // to the wrong server method with wrongly typed arguments.
        switch(opnum)
        {
        // addDomains takes one Hashtable and returns a Hashtable array, which is written as a
        // single object so the caller receives the whole array from one read.
        case 0:
        {
            // Starts as null only so the variable is definitely assigned after the try block; a
            // null sent by the caller also arrives here and is passed on to the server unchanged.
            Hashtable arg1 = null;
            try
            {
                // Arguments must be read in exactly the order and with the types the caller wrote
                // them. A value of another type makes the cast throw ClassCastException, which
                // neither catch clause handles, so it leaves dispatch directly once the finally
                // block has run.
                ObjectInput in = call.getInputStream();
                arg1 = (Hashtable)in.readObject();
            }
            catch(IOException e)
            {
                // A broken or truncated stream is reported as an unmarshalling failure, keeping
                // the original IOException as the cause so the underlying error stays visible.
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                // Raised when the class of a sent object cannot be loaded on this side; it is
                // reported the same way as a stream error.
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                // Releasing in finally frees the input stream whether the reads succeed or fail,
                // and because it runs before the server method, the input side is always finished
                // before the result stream is requested.
                call.releaseInputStream();
            }
            // Any exception from addDomains is thrown outside the try blocks, so it leaves
            // dispatch as it is rather than becoming a MarshalException, and no result stream is
            // opened for that call.
            Hashtable result[] = server.addDomains(arg1);
            try
            {
                // Passing true requests a result stream marked as a normal return; it is requested
                // only after the server method has returned without throwing.
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                // A failure while writing the return value is reported as a marshalling error
                // after the server method has already run, so any changes that method made on the
                // server remain in place.
                throw new MarshalException("error marshalling return", ex);
            }
            // Without this break, control would fall into the next case and try to read arguments
            // and run a second server method on the same call.
            break;
        }

        // getAllDomainColumns takes no arguments, so the input stream is released at once without
        // reading anything, and the String array it returns is written as one object.
        case 1:
        {
            call.releaseInputStream();
            // The server call happens after the release, matching the order used by the cases that
            // do read arguments.
            String result[] = server.getAllDomainColumns();
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getBasePath returns a single FileInfo sent as one object; the receiving side needs the
        // FileInfo class available to read it back. Its setter counterpart is case 27, which reads
        // a FileInfo and returns nothing.
        case 2:
        {
            call.releaseInputStream();
            FileInfo result = server.getBasePath();
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getColumnUses takes no arguments and returns one Hashtable, written with writeObject.
        case 3:
        {
            call.releaseInputStream();
            Hashtable result = server.getColumnUses();
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getColumnValues reads two String arguments in sequence; the first value read becomes the
        // first parameter, so swapping the two reads would silently swap them in the server call.
        case 4:
        {
            String arg1 = null;
            String arg2 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // The String array result is written as a single object once the input stream has been
            // released.
            String result[] = server.getColumnValues(arg1, arg2);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getDomain takes one String and returns one Hashtable. The same single-String read serves
        // cases 7, 8, 11, 14 and 19, which differ only in the server method and in the type of
        // value written back.
        case 5:
        {
            String arg1 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            Hashtable result = server.getDomain(arg1);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getDomainColumnValues reads two Strings exactly as case 4 does and also returns a String
        // array; the two cases differ only in which server method receives the arguments.
        case 6:
        {
            String arg1 = null;
            String arg2 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            String result[] = server.getDomainColumnValues(arg1, arg2);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getDomainColumns takes one String and returns a Hashtable array, written as one object
        // like the results of cases 0, 9 and 20.
        case 7:
        {
            String arg1 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // The array returned here is passed directly to writeObject, so its elements are
            // serialised together with it.
            Hashtable result[] = server.getDomainColumns(arg1);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getDomainUniqueness takes one String and returns a single String, written with
        // writeObject.
        case 8:
        {
            String arg1 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            String result = server.getDomainUniqueness(arg1);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getDomains takes no arguments, so nothing is read before the release, and it returns a
        // Hashtable array.
        case 9:
        {
            call.releaseInputStream();
            Hashtable result[] = server.getDomains();
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getFormatSearchPath takes no arguments and returns a FileInfo array. Its counterpart is
        // case 37, setFormatSearchPath, which reads a FileInfo array and answers with a boolean.
        case 10:
        {
            call.releaseInputStream();
            FileInfo result[] = server.getFormatSearchPath();
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getMDCColumns takes one String and returns a String array; only the server method called
        // distinguishes it from case 14.
        case 11:
        {
            String arg1 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            String result[] = server.getMDCColumns(arg1);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getOption reads three Strings and returns one String. resetOption in case 22 has the
        // same signature, and setOption in case 39 reads a fourth String and returns nothing.
        case 12:
        {
            String arg1 = null;
            String arg2 = null;
            String arg3 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
                arg3 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // All three values are passed in the order they were read from the stream.
            String result = server.getOption(arg1, arg2, arg3);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getOptions reads two Strings and returns a two-dimensional String array, the same shape
        // that setOptions in case 40 reads as its third argument and resetOptions in case 23
        // returns.
        case 13:
        {
            String arg1 = null;
            String arg2 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // A String[][] goes out as one object, so the receiving side reads the nested arrays
            // back in a single readObject call.
            String result[][] = server.getOptions(arg1, arg2);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getRMColumns takes one String and returns a String array, using the same read and write
        // steps as case 11.
        case 14:
        {
            String arg1 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            String result[] = server.getRMColumns(arg1);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getRemotedInterface takes no arguments and returns one String.
        case 15:
        {
            call.releaseInputStream();
            String result = server.getRemotedInterface();
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getStatistics takes no arguments and returns one Hashtable.
        case 16:
        {
            call.releaseInputStream();
            Hashtable result = server.getStatistics();
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getStudyLocation takes no arguments and returns one FileInfo; its setter is case 44,
        // which reads a FileInfo and sends back no value.
        case 17:
        {
            call.releaseInputStream();
            FileInfo result = server.getStudyLocation();
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // getStudyMetadata reads one Hashtable and returns one Hashtable. Apart from addDomains in
        // case 0, it is the only operation whose sole argument is a Hashtable.
        case 18:
        {
            Hashtable arg1 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (Hashtable)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            Hashtable result = server.getStudyMetadata(arg1);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // initCustomizeDomain takes one String and returns a boolean; case 47,
        // termCustomizeDomain, takes the same String plus a boolean and returns a Hashtable.
        case 19:
        {
            String arg1 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            boolean result = server.initCustomizeDomain(arg1);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                // A primitive boolean is written with writeBoolean, not writeObject, so the
                // receiving side has to read it back with readBoolean to stay in step with the
                // stream.
                out.writeBoolean(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // refreshDomainLocations takes no arguments and returns a Hashtable array.
        case 20:
        {
            call.releaseInputStream();
            Hashtable result[] = server.refreshDomainLocations();
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // removeDomains reads a whole String array with one readObject call and returns a boolean.
        // Cases 36 and 41 use the same argument and result types.
        case 21:
        {
            String arg1[] = null;
            try
            {
                ObjectInput in = call.getInputStream();
                // The cast to String[] fails with ClassCastException if the sent object is any
                // other type, including an array of a different element type.
                arg1 = (String[])in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            boolean result = server.removeDomains(arg1);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeBoolean(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // resetOption reads three Strings and returns one String, with the same argument and
        // result types as getOption in case 12.
        case 22:
        {
            String arg1 = null;
            String arg2 = null;
            String arg3 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
                arg3 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            String result = server.resetOption(arg1, arg2, arg3);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // resetOptions reads two Strings and returns a two-dimensional String array, the same
        // types as getOptions in case 13.
        case 23:
        {
            String arg1 = null;
            String arg2 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            String result[][] = server.resetOptions(arg1, arg2);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // save takes no arguments and returns one String.
        case 24:
        {
            call.releaseInputStream();
            String result = server.save();
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // saveToServer takes no arguments and returns one Hashtable.
        case 25:
        {
            call.releaseInputStream();
            Hashtable result = server.saveToServer();
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setAudit reads one primitive boolean and returns nothing. readBoolean cannot throw
        // ClassNotFoundException, so only IOException needs handling here.
        case 26:
        {
            // Defaults to false only to satisfy definite assignment; if the read fails, an
            // exception is thrown and this value is never passed on.
            boolean arg1 = false;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = in.readBoolean();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            server.setAudit(arg1);
            try
            {
                // setAudit returns nothing, but the result stream is still opened so the reply is
                // marked as a normal return, even though nothing is written to it.
                call.getResultStream(true);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setBasePath reads one FileInfo and returns nothing, so after the call only the result
        // stream is opened.
        case 27:
        {
            FileInfo arg1 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (FileInfo)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            server.setBasePath(arg1);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setColumnAlias reads three Strings and returns a Hashtable; case 32, setColumnUse, has
        // the same signature.
        case 28:
        {
            String arg1 = null;
            String arg2 = null;
            String arg3 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
                arg3 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            Hashtable result = server.setColumnAlias(arg1, arg2, arg3);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setColumnLabel reads three Strings like case 28 but returns a boolean, which is written
        // as a primitive.
        case 29:
        {
            String arg1 = null;
            String arg2 = null;
            String arg3 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
                arg3 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            boolean result = server.setColumnLabel(arg1, arg2, arg3);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeBoolean(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setColumnMetadata reads two Strings and then a Hashtable. The mixed types must be read
        // in this order, since each readObject result is cast to the type expected at that
        // position.
        case 30:
        {
            String arg1 = null;
            String arg2 = null;
            Hashtable arg3 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
                arg3 = (Hashtable)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            // The returned Hashtable is written back with writeObject once the server method has
            // finished.
            Hashtable result = server.setColumnMetadata(arg1, arg2, arg3);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setColumnOrder reads one String followed by a String array and returns a boolean; the
        // array arrives whole from a single readObject call.
        case 31:
        {
            String arg1 = null;
            String arg2[] = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String[])in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            boolean result = server.setColumnOrder(arg1, arg2);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeBoolean(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setColumnUse reads three Strings and returns a Hashtable, with the same steps as case 28
        // apart from the server method.
        case 32:
        {
            String arg1 = null;
            String arg2 = null;
            String arg3 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
                arg3 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            Hashtable result = server.setColumnUse(arg1, arg2, arg3);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setDomainKeys reads a String and a Hashtable and returns a Hashtable; case 35,
        // setDomainLocation, has the same argument and result types.
        case 33:
        {
            String arg1 = null;
            Hashtable arg2 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (Hashtable)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            Hashtable result = server.setDomainKeys(arg1, arg2);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setDomainLabel reads two Strings and returns a boolean. Cases 38, 43 and 46 follow the
        // same pattern with other server methods.
        case 34:
        {
            String arg1 = null;
            String arg2 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            boolean result = server.setDomainLabel(arg1, arg2);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeBoolean(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setDomainLocation reads a String and a Hashtable and returns a Hashtable, in the same
        // order as case 33.
        case 35:
        {
            String arg1 = null;
            Hashtable arg2 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (Hashtable)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            Hashtable result = server.setDomainLocation(arg1, arg2);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setDomainOrder reads one String array and returns a boolean, the same types as cases 21
        // and 41.
        case 36:
        {
            String arg1[] = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String[])in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            boolean result = server.setDomainOrder(arg1);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeBoolean(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setFormatSearchPath reads a FileInfo array and returns a boolean; what it accepts can be
        // fetched back through case 10.
        case 37:
        {
            FileInfo arg1[] = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (FileInfo[])in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            boolean result = server.setFormatSearchPath(arg1);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeBoolean(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setMultiIDs reads two Strings and returns a boolean written with writeBoolean.
        case 38:
        {
            String arg1 = null;
            String arg2 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            boolean result = server.setMultiIDs(arg1, arg2);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeBoolean(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setOption reads four Strings and returns nothing; case 42, setRMTime, reads the same
        // four Strings but returns a Hashtable.
        case 39:
        {
            String arg1 = null;
            String arg2 = null;
            String arg3 = null;
            String arg4 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
                arg3 = (String)in.readObject();
                arg4 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            server.setOption(arg1, arg2, 
                    arg3, arg4);
            try
            {
                // Opened with no value written, because setOption is void; the caller learns only
                // that the call returned normally.
                call.getResultStream(true);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setOptions reads two Strings and a two-dimensional String array and returns nothing; the
        // array has the same shape that getOptions in case 13 returns.
        case 40:
        {
            String arg1 = null;
            String arg2 = null;
            String arg3[][] = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
                arg3 = (String[][])in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            server.setOptions(arg1, arg2, arg3);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setPatientIDs reads one String array and returns a boolean.
        case 41:
        {
            String arg1[] = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String[])in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            boolean result = server.setPatientIDs(arg1);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeBoolean(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setRMTime reads four Strings in order and returns a Hashtable, written with writeObject.
        case 42:
        {
            String arg1 = null;
            String arg2 = null;
            String arg3 = null;
            String arg4 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
                arg3 = (String)in.readObject();
                arg4 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            Hashtable result = server.setRMTime(arg1, arg2, 
                    arg3, arg4);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setStudyInfo reads two Strings and returns a boolean.
        case 43:
        {
            String arg1 = null;
            String arg2 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            boolean result = server.setStudyInfo(arg1, arg2);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeBoolean(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setStudyLocation reads one FileInfo and returns nothing; the getter for the same value
        // is case 17.
        case 44:
        {
            FileInfo arg1 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (FileInfo)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            server.setStudyLocation(arg1);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setUniqueOption reads two Strings, like case 34, but returns a Hashtable written with
        // writeObject rather than a primitive boolean.
        case 45:
        {
            String arg1 = null;
            String arg2 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            Hashtable result = server.setUniqueOption(arg1, arg2);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // setVisitID reads two Strings and returns a boolean.
        case 46:
        {
            String arg1 = null;
            String arg2 = null;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                arg2 = (String)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            boolean result = server.setVisitID(arg1, arg2);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeBoolean(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // termCustomizeDomain reads a String followed by a primitive boolean and returns a
        // Hashtable. Because the String still uses readObject, the ClassNotFoundException handler
        // is needed here, unlike in case 26.
        case 47:
        {
            String arg1 = null;
            boolean arg2 = false;
            try
            {
                ObjectInput in = call.getInputStream();
                arg1 = (String)in.readObject();
                // The boolean follows the String on the stream, so it must be read second and with
                // readBoolean to match how it was written.
                arg2 = in.readBoolean();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                call.releaseInputStream();
            }
            Hashtable result = server.termCustomizeDomain(arg1, arg2);
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject(result);
            }
            catch(IOException ex)
            {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }

        // Reached only by a non-negative opnum above 47 that passed the interface hash check;
        // calls resolved by hash never arrive here, because every accepted hash maps to a number
        // from 0 to 47.
        default:
            throw new UnmarshalException("invalid method number");
        }
    }

    /**
     * Returns a copy of the operations array, so callers cannot reorder or replace the entries
     * whose positions must match the dispatch cases. The copy is shallow, so the Operation objects
     * themselves are shared.
     */
    public Operation[] getOperations()
    {
        return operations.clone();
    }

    /**
     * Entry i describes the method that case i of dispatch calls. Each string gives the return
     * type, then the method name and parameter types, with any array brackets of the return type
     * placed after the parameter list. For example, "java.util.Hashtable
     * addDomains(java.util.Hashtable)[]" describes a method returning a Hashtable array, matching
     * what case 0 writes back.
     */
    private static final Operation operations[] = {
        new Operation("java.util.Hashtable addDomains(java.util.Hashtable)[]"), new Operation("java.lang.String getAllDomainColumns()[]"), new Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getBasePath()"), new Operation("java.util.Hashtable getColumnUses()"), new Operation("java.lang.String getColumnValues(java.lang.String, java.lang.String)[]"), new Operation("java.util.Hashtable getDomain(java.lang.String)"), new Operation("java.lang.String getDomainColumnValues(java.lang.String, java.lang.String)[]"), new Operation("java.util.Hashtable getDomainColumns(java.lang.String)[]"), new Operation("java.lang.String getDomainUniqueness(java.lang.String)"), new Operation("java.util.Hashtable getDomains()[]"), 
        new Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getFormatSearchPath()[]"), new Operation("java.lang.String getMDCColumns(java.lang.String)[]"), new Operation("java.lang.String getOption(java.lang.String, java.lang.String, java.lang.String)"), new Operation("java.lang.String getOptions(java.lang.String, java.lang.String)[][]"), new Operation("java.lang.String getRMColumns(java.lang.String)[]"), new Operation("java.lang.String getRemotedInterface()"), new Operation("java.util.Hashtable getStatistics()"), new Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getStudyLocation()"), new Operation("java.util.Hashtable getStudyMetadata(java.util.Hashtable)"), new Operation("boolean initCustomizeDomain(java.lang.String)"), 
        new Operation("java.util.Hashtable refreshDomainLocations()[]"), new Operation("boolean removeDomains(java.lang.String[])"), new Operation("java.lang.String resetOption(java.lang.String, java.lang.String, java.lang.String)"), new Operation("java.lang.String resetOptions(java.lang.String, java.lang.String)[][]"), new Operation("java.lang.String save()"), new Operation("java.util.Hashtable saveToServer()"), new Operation("void setAudit(boolean)"), new Operation("void setBasePath(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"), new Operation("java.util.Hashtable setColumnAlias(java.lang.String, java.lang.String, java.lang.String)"), new Operation("boolean setColumnLabel(java.lang.String, java.lang.String, java.lang.String)"), 
        new Operation("java.util.Hashtable setColumnMetadata(java.lang.String, java.lang.String, java.util.Hashtable)"), new Operation("boolean setColumnOrder(java.lang.String, java.lang.String[])"), new Operation("java.util.Hashtable setColumnUse(java.lang.String, java.lang.String, java.lang.String)"), new Operation("java.util.Hashtable setDomainKeys(java.lang.String, java.util.Hashtable)"), new Operation("boolean setDomainLabel(java.lang.String, java.lang.String)"), new Operation("java.util.Hashtable setDomainLocation(java.lang.String, java.util.Hashtable)"), new Operation("boolean setDomainOrder(java.lang.String[])"), new Operation("boolean setFormatSearchPath(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[])"), new Operation("boolean setMultiIDs(java.lang.String, java.lang.String)"), new Operation("void setOption(java.lang.String, java.lang.String, java.lang.String, java.lang.String)"), 
        new Operation("void setOptions(java.lang.String, java.lang.String, java.lang.String[][])"), new Operation("boolean setPatientIDs(java.lang.String[])"), new Operation("java.util.Hashtable setRMTime(java.lang.String, java.lang.String, java.lang.String, java.lang.String)"), new Operation("boolean setStudyInfo(java.lang.String, java.lang.String)"), new Operation("void setStudyLocation(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"), new Operation("java.util.Hashtable setUniqueOption(java.lang.String, java.lang.String)"), new Operation("boolean setVisitID(java.lang.String, java.lang.String)"), new Operation("java.util.Hashtable termCustomizeDomain(java.lang.String, boolean)")
    };
    /**
     * Holds the same value that dispatch compares against for calls addressed by a non-negative
     * method number.
     */
    private static final long interfaceHash = 2721490702158360915L;
}
