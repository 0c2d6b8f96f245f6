package testc;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * The <code>TESTRemote</code> interface is a remote, poolable proxy for the
 * <code>TEST</code> class and functions the same way.
 */
public interface TESTRemote extends Poolable
{
    /**
     * Provides the interface for calling the <code>testc</code>
     * MATLAB function where the first argument is the number of outputs
     * and where the list of inputs is an Object[].
     *
     * @param nargout     The number of outputs to return
     * @param rhs         The inputs to the MATLAB function
     * @return   Array of length nargout containing the function outputs
     * @exception RemoteException An error has occurred during the function call.
     */
    public  Object[] testc(int nargout, Object... rhs) throws RemoteException;

    /**
     * Frees native resources associated with this object
     */
    public void dispose() throws RemoteException;
}
