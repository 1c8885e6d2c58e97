/*
 * Receives remote method calls for a SASManagerServer object and runs them on it, carrying
 * arguments and results over the RMI call streams. dispatch first turns the incoming identifier
 * into an index into the operations table. It uses a per-method hash when the operation number is
 * negative, and otherwise checks the interface hash. Each switch case then reads any arguments,
 * releases the input stream, calls the matching server method, opens the result stream and writes
 * the return value. The indices in the hash chain, the operations table and the switch cases must
 * stay aligned, since all three describe the same thirteen methods.
 */
package com.ralnoro.ibiomatics.pacman.sasmanager.server;

import com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.List;
import java.util.Vector;

public final class SASManagerServer_Skel
    implements Skeleton
{

    /**
     * Method signatures in index order: position n here is the method that case n of dispatch
     * invokes, so inserting or reordering entries shifts every later index. The two isAdmin
     * overloads are separate entries, 7 and 8.
     */
    private static final Operation operations[] = {
        new Operation("java.lang.String getAdmins()"), new Operation("java.util.List getPoolList()"), new Operation("java.util.List getProcessList()"), new Operation("java.lang.String getRemotedInterface()"), new Operation("com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem getSelectedPool()"), new Operation("java.lang.String getSystemDefaultPool()"), new Operation("java.lang.String getUserId()"), new Operation("boolean isAdmin()"), new Operation("boolean isAdmin(java.lang.String)"), new Operation("boolean isProcessRunning(com.ralnoro.ibiomatics.pacman.sasmanager.server.ProcessItem)"), 
        new Operation("void killSASSessions(java.util.Vector)"), new Operation("boolean onlyAdminCanViewOthersProcesses()"), new Operation("void setSelectedPool(com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem, boolean)")
    };
    /**
     * Hash of the whole remote interface. dispatch compares the same value, written as a literal,
     * when the caller sends a non-negative operation number, and a mismatch raises
     * SkeletonMismatchException.
     */
    private static final long interfaceHash = 116365222817746185L;

    public SASManagerServer_Skel()
    {
    }

    public Operation[] getOperations()
    {
        // Returns a copy so callers cannot replace entries in the shared static table.
        return (Operation[])operations.clone();
    }

    /**
     * Any exception thrown by a server method is not caught here and propagates out of dispatch,
     * along with the MarshalException and UnmarshalException raised for stream failures. num
     * selects the method, and interfaceHashParam is the interface hash or, when num is negative, a
     * method hash.
     */
    public void dispatch(Remote remote, RemoteCall call, int num, long interfaceHashParam)
        throws Exception
    {
        // A negative operation number means the operation is identified by its method hash
        if(num < 0)
        {
            // Each known method hash maps to one table index, which is how the two isAdmin
            // overloads are told apart; for example, the hash tested for index 8 selects
            // isAdmin(String). A hash not in the chain fails with UnmarshalException before the
            // server is touched.
            if(interfaceHashParam == -4968588332142561136L)
                num = 0;
            else
            if(interfaceHashParam == -3558076798159882605L)
                num = 1;
            else
            if(interfaceHashParam == -4449332966434145965L)
                num = 2;
            else
            if(interfaceHashParam == 1899880252148536580L)
                num = 3;
            else
            if(interfaceHashParam == -9067308566376640784L)
                num = 4;
            else
            if(interfaceHashParam == 7707247094202970702L)
                num = 5;
            else
            if(interfaceHashParam == 7380468583311437461L)
                num = 6;
            else
            if(interfaceHashParam == -8130958699237127582L)
                num = 7;
            else
            if(interfaceHashParam == -7256621504234502969L)
                num = 8;
            else
            if(interfaceHashParam == -1124715027601039554L)
                num = 9;
            else
            if(interfaceHashParam == -2567436669568000074L)
                num = 10;
            else
            if(interfaceHashParam == 7012611027469734050L)
                num = 11;
            else
            if(interfaceHashParam == 2420912986053950587L)
                num = 12;
            else
                throw new UnmarshalException("invalid method hash");
        } else
        if(interfaceHashParam != 116365222817746185L)
            throw new SkeletonMismatchException("interface hash mismatch");
        // The remote object must be a SASManagerServer, and any other type fails here with
        // ClassCastException. A num of 13 or more that passed the interface hash check still gets
        // this far and is rejected by the default case.
        SASManagerServer server = (SASManagerServer)remote;
        switch(num)
        {
        case 0:
            // Methods without arguments still release the input stream before the server call, so
            // the call has finished reading before the result stream is requested.
            call.releaseInputStream();
            String admins = server.getAdmins();
            try
            {
                // Passing true marks a normal return. A failure while opening or writing the
                // stream is reported as MarshalException with the IOException as its cause.
                ObjectOutput out = call.getResultStream(true);
                out.writeObject(admins);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 1:
            call.releaseInputStream();
            List poolList = server.getPoolList();
            try
            {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject(poolList);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 2:
            call.releaseInputStream();
            List processList = server.getProcessList();
            try
            {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject(processList);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 3:
            call.releaseInputStream();
            String remotedInterface = server.getRemotedInterface();
            try
            {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject(remotedInterface);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 4:
            call.releaseInputStream();
            PoolItem selectedPool = server.getSelectedPool();
            try
            {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject(selectedPool);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 5:
            call.releaseInputStream();
            String systemDefaultPool = server.getSystemDefaultPool();
            try
            {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject(systemDefaultPool);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 6:
            call.releaseInputStream();
            String userIdResult = server.getUserId();
            try
            {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject(userIdResult);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 7:
            call.releaseInputStream();
            boolean admin = server.isAdmin();
            try
            {
                ObjectOutput out = call.getResultStream(true);
                // Primitive results are written with writeBoolean rather than writeObject, so the
                // caller must read them back as a raw boolean.
                out.writeBoolean(admin);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 8:
            String userId;
            try
            {
                // Methods that take arguments read them first, and the finally block releases the
                // input stream whether reading succeeds or fails. Both IOException and
                // ClassNotFoundException become UnmarshalException, so the server method is never
                // called with a partly read argument.
                ObjectInput in = call.getInputStream();
                userId = (String)in.readObject();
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
            // The server method runs only after its arguments are fully read and the input stream
            // is released.
            boolean userIsAdmin = server.isAdmin(userId);
            try
            {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean(userIsAdmin);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 9:
            ProcessItem processItem;
            try
            {
                ObjectInput in = call.getInputStream();
                // The argument is cast to ProcessItem, and an object of another type raises
                // ClassCastException, which is not wrapped.
                processItem = (ProcessItem)in.readObject();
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
            boolean processRunning = server.isProcessRunning(processItem);
            try
            {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean(processRunning);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 10:
            Vector vector;
            try
            {
                ObjectInput in = call.getInputStream();
                vector = (Vector)in.readObject();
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
            // The Vector is passed through as read, with no checks on its elements here.
            server.killSASSessions(vector);
            try
            {
                // A void method still requests the result stream so the caller receives a
                // normal-return reply, but no value is written into it.
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 11:
            call.releaseInputStream();
            boolean onlyAdminCanViewOthersProcesses = server.onlyAdminCanViewOthersProcesses();
            try
            {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean(onlyAdminCanViewOthersProcesses);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 12:
            PoolItem poolItem;
            boolean selected;
            try
            {
                ObjectInput in = call.getInputStream();
                poolItem = (PoolItem)in.readObject();
                // The boolean is read after the PoolItem, matching the parameter order of
                // setSelectedPool, so the caller must write them in the same order.
                selected = in.readBoolean();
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
            server.setSelectedPool(poolItem, selected);
            try
            {
                call.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        default:
            // Reached only for a non-negative num outside 0 to 12, since the hash chain yields
            // only valid indices.
            throw new UnmarshalException("invalid method number");
        }
    }
}
