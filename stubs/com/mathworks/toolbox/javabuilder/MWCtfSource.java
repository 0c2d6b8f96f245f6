// Stand-in for the MATLAB Runtime (see README): runs the component's MATLAB code with GNU Octave.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's CTF archive is read from. */
public abstract class MWCtfSource
{
    /**
     * @param componentName    Name of the component
     * @return the component's CTF archive, or null if this source has none
     */
    public abstract InputStream openCtf(String componentName) throws IOException;
}
