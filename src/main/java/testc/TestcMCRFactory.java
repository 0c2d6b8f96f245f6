package testc;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * The TestcMCRFactory class provides static factory methods for loading the MCR.
 *
 * A class that instantiates a MATLAB Runtime instance
 *  initialized for the component embedded in the current application.
 * 
 * All methods are <em>static</em>.
 */

public class TestcMCRFactory
{
    
    /** Component's uuid */
    private static final String sComponentId = "testc_3C866C150AFA1AE3E515588EE1DD7CC1";
    
    /** Component name */
    private static final String sComponentName = "testc";
    
   /** Pointer to default component options */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions( 
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(TestcMCRFactory.class) 
        );
    
    
    /**
     * Private, so the class cannot be instantiated; only the static methods are used.
     */
    private TestcMCRFactory()
    {
        // Never called.
    }
    
    
    /**
     * Static Factory method for creating new instance of the component with
     * the given options; the default CTF source is used if none is set.
     *
     * @param componentOptions    Options to be passed to MCR constructor
     * @return an instance of the component
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // A null componentOptions throws NullPointerException here. The options are copied before
        // the source is filled in, so the caller's object is left unchanged.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            // Falls back to reading the archive through this class's class loader, as the default
            // options do.
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance( 
            componentOptions, 
            TestcMCRFactory.class, 
            sComponentName, 
            sComponentId,
            new int[]{9,6,0}
        );
    }
    
    
    /**
     * Static Factory method for creating new instance of the component
     *
     * @return an instance of the component
     */
    public static MWMCR newInstance() throws MWException
    {
        // The default options always carry a source, so no copy is made on this path.
        return newInstance(sDefaultComponentOptions);
    }
    
}
