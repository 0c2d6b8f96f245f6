package testc;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The TEST class wraps a MATLAB function using the MATLAB Compiler SDK.
 *
 * The appropriate run-time libraries and subfunctions w/in must be available on the system in order to use it.
 */
public class TEST extends MWComponentInstance<TEST>
{
    /**
     * Live instances, so disposeAllInstances can release every one. Guarded by the TEST.class lock
     * because a plain HashSet is not thread-safe.
     */
    private static final Set<Disposable>                      sInstances = new HashSet<>();
    /**
     * Shared by main and every testc overload, so all calls go through the same function
     * description.
     */
    private static final MWFunctionSignature                  sTestcSignature = new MWFunctionSignature(
        1,
        false,
        "testc",
        1,
        false);

    private TEST(final MWMCR mwmcr) throws MWException
    {
        super(mwmcr); 
        // Registers under the same lock that dispose and disposeAllInstances use.
        synchronized(TEST.class) {
            sInstances.add(this);
        }
    }
    
    /**
     * Constructs a new instance of the TEST class, relying on the
     * component being embedded in the application to use default options.
     */     
    public TEST() throws MWException
    {
        this(TestcMCRFactory.newInstance());
    }
    
    /**
     * Wrap the specified path into a MWComponentOptions instance,
     * which contains two elements:
     * <ul>  
     * <li>A <code>MWCtfExtractLocation</code> instance, which specifies
     * the location to which the component's CTF archive should be
     * extracted</li>             
     * <li>A <code>MWCtfDirectorySource</code> instance, which specifies
     * the location from which the component's CTF archive should be read.
     * </ul>
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same path serves as both the archive source and the extraction target.
        return new MWComponentOptions(
            new MWCtfExtractLocation(path),
            new MWCtfDirectorySource(path));
    }     
         
    /**
     * Constructs a new instance of the TEST class.  This instance will
     * assume that the component's CTF archive is stored in the location
     * specified by the path parameter, and the same location will be used
     * for extraction of the component's contents.
     *
     * @param    path                Path to component's CTF archive.
     */
    public TEST(final String path) throws MWException
    {
        this(TestcMCRFactory.newInstance(getPathToComponentOptions(path)));
    }     
    
    /**
     * Constructs a new instance of the TEST class. 
     * @param    componentOptions    Options to be passed to MCR constructor.
     */
    public TEST(MWComponentOptions componentOptions) throws MWException
    {
        this(TestcMCRFactory.newInstance(componentOptions));
    }     
   
    /**
     * Frees native resources associated with this object
     */
    public void dispose()
    {
        try {
            // The finally removes the instance from sInstances even if the runtime's dispose
            // throws, so disposeAllInstances never reaches it again.
            super.dispose();
        } finally {
            synchronized(TEST.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Invokes the first MATLAB function found in the specified CTF archive.
     * See the MATLAB Compiler and MATLAB Compiler SDK documentation for more
     * information about setting up specific MATLAB functions as entry-points.
     *
     * @param    args                    Arguments to be passed to
     *                                   first MATLAB function in CTF archive            
     */
    public static void main (String[] args)
    {
        try {
            MWMCR mcr = TestcMCRFactory.newInstance();
            try {
                // The runtime is disposed whether runMain returns or throws. Any failure,
                // including creating the runtime, is printed rather than rethrown.
                mcr.runMain( sTestcSignature, args);
            } finally {
                mcr.dispose();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } 
     }
    
    /**
     * Disposes of all TEST instances, releasing all
     * resources associated with each.
     *
     * Once this method is called, all instances of TEST
     * will cease to be operational. This method should
     * be called when all TEST instances are no longer
     * required. A call to this method should be the last operation
     * performed in a program that uses TEST instances.       
     */
    public static void disposeAllInstances()
    {
        synchronized(TEST.class)
        {
            // Iterates over a copy because each dispose() removes itself from sInstances, and
            // changing the set during iteration would throw ConcurrentModificationException.
            // Re-entering the TEST.class lock inside dispose() is allowed because Java monitors
            // are reentrant.
            for(Disposable instance : sInstances.toArray(new Disposable[0]))
            {
                instance.dispose(); 
            } 
            sInstances.clear();
        }
    }
    
    /**
     * Provides the interface for calling the <code>testc</code> 
     * MATLAB function where the lhs argument is a List of outputs
     * and where the rhs argument is a List of inputs.  
     * 
     * @param lhs    List to receive outputs 
     * @param rhs    List of inputs
     * @exception MWException An error has occurred during the function call.
     */
    public  void testc(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sTestcSignature);
    }

    /**
     * Provides the interface for calling the <code>testc</code> 
     * MATLAB function where the lhs argument is an array of outputs
     * and where the rhs argument is an array of inputs.  
     *
     * @param lhs    Array of length nargout to receive outputs 
     * @param rhs    Array of inputs
     * @exception MWException An error has occurred during the function call.
     */
    public  void testc(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList gives fixed-size lists backed by the arrays, so outputs written into the
        // list land in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sTestcSignature);
    }

    /**
     * Provides the interface for calling the <code>testc</code> 
     * MATLAB function where the first argument is the number of outputs
     * and where the list of inputs is an Object[].  
     *
     * @param nargout     Number of outputs to return
     * @param rhs         The inputs to the MATLAB function
     * @return   Array of length nargout containing the function outputs
     * @exception MWException An error has occurred during the function call.
     */
    public  Object[] testc(int nargout, Object... rhs) throws MWException
    {
        // The array length sets the output count: 0 gives an empty result, and a negative value
        // throws NegativeArraySizeException before the call. Outputs are written through the
        // array-backed list into this array.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                           MWMCR.getRhsCompat(rhs, sTestcSignature), 
                           sTestcSignature);
        return lhs;
    }
}
