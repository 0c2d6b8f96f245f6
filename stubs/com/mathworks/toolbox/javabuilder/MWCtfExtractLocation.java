// Stand-in for the MATLAB Runtime (see README): runs the component's MATLAB code with GNU Octave.
package com.mathworks.toolbox.javabuilder;

/** The folder that a component's CTF archive is extracted to. */
public class MWCtfExtractLocation
{
    /** The system's temporary folder. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(System.getProperty("java.io.tmpdir"));

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public String getPath()
    {
        return fPath;
    }
}
