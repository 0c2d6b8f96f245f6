// Stand-in for the MATLAB Runtime (see README): runs the component's MATLAB code with GNU Octave.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/** Reads the CTF archive <code>&lt;name&gt;.ctf</code> that lies beside a class. */
public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> componentClass)
    {
        fClass = componentClass;
    }

    public InputStream openCtf(String componentName)
    {
        return fClass.getResourceAsStream(componentName + ".ctf");
    }
}
