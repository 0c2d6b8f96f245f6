// Stand-in for the MATLAB Runtime (see README): runs the component's MATLAB code with GNU Octave.
package com.mathworks.toolbox.javabuilder;

/** An object that holds resources until it is disposed. */
public interface Disposable
{
    void dispose();
}
